/*
 * Click handler for the two payment actions on the subscription checkout screen, chosen by mode.
 * Mode 0 asks the server for PhonePe payment parameters, and any other mode saves the order
 * through the activity's static saveOrder.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class PhonePeCheckoutClickListener
implements View.OnClickListener {
    public final int mode;
    public final SubscriptionCheckoutActivity activity;

    public PhonePeCheckoutClickListener(SubscriptionCheckoutActivity subscriptionCheckoutActivity, int n) {
        this.mode = n;
        this.activity = subscriptionCheckoutActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                SubscriptionCheckoutActivity.saveOrder(this.activity);
                break;
            }
            case 0: {
                SubscriptionCheckoutActivity subscriptionCheckoutActivity = this.activity;
                subscriptionCheckoutActivity.progressDialog.setMessage("Please Wait...");
                HashMap<String, String> hashMap = ApiParams.newRequestParams(subscriptionCheckoutActivity.progressDialog);
                // payAmount holds whatever CouponResponseListener last wrote after its coupon and
                // coins deductions, or the activity's own value if no coupon was applied.
                hashMap.put("amount", subscriptionCheckoutActivity.payAmount);
                // The mobile number comes from the user details stored in the session.
                hashMap.put("usermobile", subscriptionCheckoutActivity.sessionManager.getUserDetails().get("mobile"));
                // The reply goes to SubscriptionCheckoutResultListener with code 3.
                new VolleyApi(subscriptionCheckoutActivity.activityContext, Constant.GET_PARAMS_PHONEPE, hashMap, new SubscriptionCheckoutResultListener(subscriptionCheckoutActivity, 3)).getResponse();
            }
        }
    }
}
