// Stand-in for the PhonePe intent SDK's com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity, the
// screen behind PhonePe.getImplicitIntent. No payment app is opened: the transaction is unpaid, and
// a dialog offers Retry or Cancel (app.dispatch2.OpenIntentDialogListener, the SDK's own listener;
// the field names are the ones it reads). Cancel ends with RESULT_CANCELED and status FAILED. Only a
// test's call to setNextTransactionPaid(true) makes the next transaction end RESULT_OK, SUCCESS.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.phonepe.intent.sdk.api.B2BPGRequest;

import app.dispatch2.OpenIntentDialogListener;

public class OpenIntentTransactionActivity extends Activity {
    public static final String EXTRA_REQUEST = "request";
    public static final String EXTRA_PACKAGE = "package";
    public static final String zihjx = "OpenIntentTransactionActivity";

    private static boolean nextTransactionPaid;

    /** Opens the payment app for the request. */
    public final Launcher jmjou = new Launcher();
    /** Builds the transaction results. */
    public final Results irjuc = new Results();
    /** The request, the payment app's package, and how many times the payment was retried. */
    public B2BPGRequest cqqlq;
    public String chmha;
    public int wlgrx;

    /** For tests only: the next transaction answers paid (once). */
    public static void setNextTransactionPaid(boolean paid) {
        nextTransactionPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cqqlq = (B2BPGRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        chmha = getIntent().getStringExtra(EXTRA_PACKAGE);
        jmjou.irjuc(cqqlq, chmha, this);
    }

    public static final class Launcher {
        public void irjuc(B2BPGRequest request, String packageName, OpenIntentTransactionActivity activity) {
            if (nextTransactionPaid) {
                nextTransactionPaid = false;
                activity.setResult(RESULT_OK, new Intent().putExtra("key_txn_result", activity.irjuc.chmha("SUCCESS").toJsonString()));
                activity.finish();
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage("Payment not completed.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new OpenIntentDialogListener(activity, 0))
                    .setNegativeButton("Cancel", new OpenIntentDialogListener(activity, 1))
                    .show();
        }
    }

    public static final class Results {
        public Result chmha(String status) {
            return new Result(status);
        }
    }

    public static final class Result {
        public final String status;

        Result(String status) {
            this.status = status;
        }

        public String toJsonString() {
            return "{\"status\":\"" + status + "\"}";
        }
    }
}
