/*
 * Handles the coupon apply button on the course checkout screen. It hides the keyboard and reads
 * the trimmed coupon code into the activity. If the code is empty it asks for one; otherwise it
 * sends the code, the order total and the course id to the coupon-check endpoint, and the reply
 * goes to a coupon result listener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.utils.HideKeyboard;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

// CourseCheckoutActivity
public final class CouponApplyClickListener implements View.OnClickListener {
    private final CourseCheckoutActivity activity;

    public CouponApplyClickListener(CourseCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new HideKeyboard(activity);
        // Input made only of whitespace trims to an empty string and is treated the same as no
        // input.
        activity.couponCode = ((AppCompatEditText) activity.findViewById(R.id.coupon_check)).getText().toString().trim();
        if (!activity.couponCode.isEmpty()) {
            HashMap<String, String> hashMap = ApiParams.prepareParamsWith(activity.progressDialog, "menu", "7");
            hashMap.put("coupon_code", activity.couponCode);
            hashMap.put("total_amount", activity.totalAmount);
            // The course id comes from the extras of the intent that started the checkout
            // activity.
            hashMap.put("category", activity.getIntent().getStringExtra("course_id"));
            VolleyResultListner volleyResultListner = new CouponResultListener(activity);
            new VolleyApi(activity.activity, Constant.CHECK_COUPON_CODE, hashMap, volleyResultListner).getResponse();
        } else {
            activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Enter Coupon Code");
        }
    }
}
