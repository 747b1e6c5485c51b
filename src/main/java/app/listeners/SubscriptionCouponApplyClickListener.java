/*
 * Apply-coupon click handler on the subscription checkout screen. It reads the coupon text into
 * the activity's couponCode and, when that is not blank, sends a CHECK_COUPON_CODE request whose
 * reply CouponResponseListener applies; otherwise it asks for a code.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.utils.HideKeyboard;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class SubscriptionCouponApplyClickListener
implements View.OnClickListener {
    public final SubscriptionCheckoutActivity activity;

    public SubscriptionCouponApplyClickListener(SubscriptionCheckoutActivity subscriptionCheckoutActivity) {
        this.activity = subscriptionCheckoutActivity;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionCheckoutActivity subscriptionCheckoutActivity = this.activity;
        new HideKeyboard(subscriptionCheckoutActivity);
        // Because the text is trimmed, a field holding only spaces counts as empty and sends no
        // request.
        subscriptionCheckoutActivity.couponCode = ((AppCompatEditText)subscriptionCheckoutActivity.findViewById(R.id.coupon_code_text)).getText().toString().trim();
        if (!subscriptionCheckoutActivity.couponCode.isEmpty()) {
            // The request carries menu 8, the code, totalAmount before any discount, and, as
            // category, the package_id extra the screen was opened with.
            HashMap<String, String> hashMap = ApiParams.newRequestParamsWith(subscriptionCheckoutActivity.progressDialog, "menu", "8");
            hashMap.put("coupon_code", subscriptionCheckoutActivity.couponCode);
            hashMap.put("total_amount", subscriptionCheckoutActivity.totalAmount);
            hashMap.put("category", subscriptionCheckoutActivity.getIntent().getStringExtra("package_id"));
            new VolleyApi(subscriptionCheckoutActivity.activityContext, Constant.CHECK_COUPON_CODE, hashMap, new CouponResponseListener(subscriptionCheckoutActivity)).getResponse();
            return;
        }
        subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "Enter Coupon Code");
    }
}
