// Stand-in for the PhonePe intent SDK's entry point, com.phonepe.intent.sdk.api.PhonePe. No payment
// app is reached: the intent opens the stand-in's OpenIntentTransactionActivity, which answers
// unpaid unless a test set the next transaction paid.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;

public final class PhonePe {

    private PhonePe() {
    }

    public static void init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        // Nothing to set up: the stand-in talks to no PhonePe server in either environment.
    }

    /** The intent to start for a result; the answer carries "key_txn_result" (JSON with "status"). */
    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) {
        return new Intent(context, OpenIntentTransactionActivity.class)
                .putExtra(OpenIntentTransactionActivity.EXTRA_REQUEST, request)
                .putExtra(OpenIntentTransactionActivity.EXTRA_PACKAGE, packageName);
    }
}
