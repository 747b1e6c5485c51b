/*
 * Reads the typed mock-test coupon code and, when it is not blank, sends it with the cart total
 * and category to the coupon check endpoint, leaving the reply to CouponApplyListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.utils.HideKeyboard;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class MockCouponApplyClickListener implements View.OnClickListener {

    public final MockCheckoutActivity activity;

    public MockCouponApplyClickListener(MockCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new HideKeyboard(activity);
        // The trimmed text is stored on the activity before validation, so a blank entry leaves
        // couponCode empty.
        activity.couponCode = ((AppCompatEditText) activity.findViewById(R.id.input_coupon_code)).getText().toString().trim();

        if (activity.couponCode.isEmpty())
            activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Enter Coupon Code");
        else {
            // The map starts with menu set to 6, besides whatever ApiParams adds for the progress
            // dialog. The category comes from the category_id intent extra.
            final HashMap<String, String> nameValuePairs = ApiParams.newParamsWithEntry(activity.progressDialog, "menu", "6");

            nameValuePairs.put("coupon_code", activity.couponCode);
            nameValuePairs.put("total_amount", activity.totalAmount);
            nameValuePairs.put("category", activity.getIntent().getStringExtra("category_id"));

            new VolleyApi(activity.activity, Constant.CHECK_COUPON_CODE,
                    nameValuePairs, new CouponApplyListener(activity)).getResponse();
        }
    }
}
