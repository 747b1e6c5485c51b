/*
 * Reads the coupon code typed on the e-book checkout screen and, unless it is blank, posts it to
 * the coupon-check endpoint. The request also carries the order total and the category id from the
 * launching intent, and the reply goes to EbookCouponResponseListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.utils.HideKeyboard;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class EbookCouponClickListener implements View.OnClickListener {

    private final EbookCheckoutActivity activity;

    public EbookCouponClickListener(EbookCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new HideKeyboard(activity);
        AppCompatEditText editText = activity.findViewById(R.id.couponInput);
        // The code is trimmed and stored on the activity, so a code made only of spaces counts as
        // empty.
        activity.couponCode = editText.getText().toString().trim();

        if (activity.couponCode.isEmpty()) {

            activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Enter Coupon Code");

        } else {

            // The map built from the progress dialog and two extra values is the base; the coupon
            // fields are added on top of it.
            HashMap<String, String> params = ApiParams.defaultParams(activity.progressDialog,"menu","1");
            params.put("coupon_code", activity.couponCode);
            params.put("total_amount", activity.totalAmount);
            params.put("category",activity.getIntent().getStringExtra("category_id"));

            new VolleyApi(activity.thisActivity, Constant.CHECK_COUPON_CODE, params, new EbookCouponResponseListener(activity)).getResponse();

        }
    }
}
