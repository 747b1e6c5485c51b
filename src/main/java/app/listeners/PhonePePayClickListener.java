/*
 * Handles the checkout pay button. Option 0 requests PhonePe payment parameters for the payable
 * amount and the session's mobile number. The reply goes to the checkout result listener with step
 * 3, which lands in that listener's PhonePe branch. Any other option skips payment and saves the
 * order directly.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

// CourseCheckoutActivity
public final class PhonePePayClickListener  implements View.OnClickListener {
    private final int option;
    private final CourseCheckoutActivity activity;
    public PhonePePayClickListener(CourseCheckoutActivity activity, int view) {
        this.option = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0: {
                activity.progressDialog.setMessage("Please Wait...");

                HashMap<String, String> hashMap = ApiParams.prepareParams(activity.progressDialog);
                hashMap.put("amount", activity.totalPayAmount);
                hashMap.put("usermobile", (String) activity.sessionManager.getUserDetails().get("mobile"));

                // Step 3 has no case of its own and reaches the default branch of the result
                // listener.
                VolleyResultListner volleyResultListner1 = new CourseCheckoutResultListener(activity, 3);
                new VolleyApi(activity.activity, Constant.GET_PARAMS_PHONEPE, hashMap, volleyResultListner1).getResponse();
                break;
            }
            default: {
                CourseCheckoutActivity.saveOrder(activity);
                break;
            }
        }
    }
}
