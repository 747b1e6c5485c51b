/*
 * Handles a mock-test checkout button click in one of two ways chosen by mode. Mode 0 asks the
 * server for payment-gateway parameters for the amount due, and any other mode saves the order
 * straight away through MockCheckoutActivity.saveOrder.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class MockCheckoutPayClickListener implements View.OnClickListener {

    public final MockCheckoutActivity activity;
    // Selects which button this listener handles
    public final int mode;

    public MockCheckoutPayClickListener(MockCheckoutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                activity.progressDialog.setMessage("Please Wait...");

                // The amount and the session's mobile number go in the map. The reply is handled
                // by MockCheckoutVolleyListener in mode 3, which falls to its default branch and
                // opens the PhonePe payment screen.
                final HashMap<String,String> nameValuePairs_6 = ApiParams.newParams(activity.progressDialog);

                nameValuePairs_6.put("amount", activity.totalPayAmount);
                nameValuePairs_6.put("usermobile", activity.sessionManager.getUserDetails().
                        get("mobile"));

                new VolleyApi(activity.activity,
                        Constant.GET_PARAMS_PHONEPE,
                        nameValuePairs_6, new MockCheckoutVolleyListener(activity, 3)).getResponse();
                break;
            default:
                MockCheckoutActivity.saveOrder(activity);
                break;
        }

    }
}
