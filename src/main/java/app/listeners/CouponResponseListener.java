/*
 * Handles the server reply to a coupon check on the subscription checkout screen, a request
 * started by SubscriptionCouponApplyClickListener. Success reads the JSON result code: -1, -2, -3
 * and 0 show a reason and clear the activity's couponCode, while 1 stores the discount, recomputes
 * payAmount from totalAmount, re-applies coins when the coins box is checked and swaps the pay and
 * coupon buttons. The listener writes straight into the activity's shared fields and views, and
 * PhonePeCheckoutClickListener later sends payAmount as the amount. The progress dialog is
 * dismissed after the reply is handled, including after a JSON parse failure.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponResponseListener
implements VolleyResultListner {
    public final SubscriptionCheckoutActivity activity;

    public CouponResponseListener(SubscriptionCheckoutActivity subscriptionCheckoutActivity) {
        this.activity = subscriptionCheckoutActivity;
    }

    @Override
    public final void Error(String string) {
        // Error shows the failure text exactly as received, and couponCode keeps whatever the
        // click listener stored.
        SubscriptionCheckoutActivity subscriptionCheckoutActivity = this.activity;
        subscriptionCheckoutActivity.progressDialog.dismiss();
        subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, string);
    }

    @Override
    public final void Success(String string) {
        SubscriptionCheckoutActivity subscriptionCheckoutActivity = this.activity;
        try {
            JSONObject jSONObject = new JSONObject(string);
            // The result string selects the branch; any value other than -1, -2, -3, 0 or 1
            // changes nothing and only leads to the dialog being dismissed.
            string = jSONObject.getString("result");
            // Each rejection clears couponCode, so the activity no longer holds the rejected code.
            if (string.equals("-1")) {
                subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "Coupon code is not available.");
                subscriptionCheckoutActivity.couponCode = "";
            } else if (string.equals("-2")) {
                subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "This coupon code is apply only on amount ₹ " + jSONObject.getString("cart_amount") + " or above.");
                subscriptionCheckoutActivity.couponCode = "";
            } else if (string.equals("-3")) {
                subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "Total amount must be greater than ₹ " + jSONObject.getString("coupon_amount") + " for this coupon code.");
                subscriptionCheckoutActivity.couponCode = "";
            } else if (string.equals("0")) {
                subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "This coupon code is not apply on this package");
                subscriptionCheckoutActivity.couponCode = "";
            } else if (string.equals("1")) {
                subscriptionCheckoutActivity.couponAmount = jSONObject.getString("coupon_amount");
                subscriptionCheckoutActivity.totalText.setText("- ₹ " + subscriptionCheckoutActivity.couponAmount);
                // Example: totalAmount "500" and coupon_amount "100" give 400, written through
                // amountFormat; the branches below re-parse payAmount from that formatted string.
                subscriptionCheckoutActivity.payAmount = subscriptionCheckoutActivity.amountFormat.format(Double.parseDouble(subscriptionCheckoutActivity.totalAmount) - Double.parseDouble(subscriptionCheckoutActivity.couponAmount));
                subscriptionCheckoutActivity.payAmountText.setText("₹ " + subscriptionCheckoutActivity.payAmount);
                // At zero or below nothing remains to pay, so the pay button shows and the coins
                // section is hidden. Coins are only reconsidered when an amount remains and
                // useCoinsCheckBox is checked; with the box unchecked the buttons keep their
                // current visibility.
                if (Double.parseDouble(subscriptionCheckoutActivity.payAmount) > 0.0) {
                    if (subscriptionCheckoutActivity.useCoinsCheckBox.isChecked()) {
                        // When the coins exactly cover the amount, zero is left to pay, so
                        // payButton is shown and the coupon button is hidden.
                        if (Double.parseDouble(subscriptionCheckoutActivity.payAmount) == Double.parseDouble(subscriptionCheckoutActivity.coinsAmount)) {
                            subscriptionCheckoutActivity.coinsText.setText("-₹ " + subscriptionCheckoutActivity.coinsAmount);
                            subscriptionCheckoutActivity.payAmount = subscriptionCheckoutActivity.amountFormat.format(Double.parseDouble(subscriptionCheckoutActivity.payAmount) - Double.parseDouble(subscriptionCheckoutActivity.coinsAmount));
                            subscriptionCheckoutActivity.payAmountText.setText("₹ " + subscriptionCheckoutActivity.payAmount);
                            subscriptionCheckoutActivity.payButton.setVisibility(View.VISIBLE);
                            subscriptionCheckoutActivity.couponButton.setVisibility(View.GONE);
                            subscriptionCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        } else if (Double.parseDouble(subscriptionCheckoutActivity.payAmount) > Double.parseDouble(subscriptionCheckoutActivity.coinsAmount)) {
                            subscriptionCheckoutActivity.coinsText.setText("-₹ " + subscriptionCheckoutActivity.coinsAmount);
                            subscriptionCheckoutActivity.payAmount = subscriptionCheckoutActivity.amountFormat.format(Double.parseDouble(subscriptionCheckoutActivity.payAmount) - Double.parseDouble(subscriptionCheckoutActivity.coinsAmount));
                            subscriptionCheckoutActivity.payAmountText.setText("₹ " + subscriptionCheckoutActivity.payAmount);
                            subscriptionCheckoutActivity.couponButton.setVisibility(View.VISIBLE);
                            subscriptionCheckoutActivity.payButton.setVisibility(View.GONE);
                            subscriptionCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        } else {
                            // coins exceed the amount due: use only as many coins as needed
                            double d = Double.parseDouble(subscriptionCheckoutActivity.coinsAmount) - Double.parseDouble(subscriptionCheckoutActivity.payAmount);
                            // Example: coinsAmount 50 and payAmount 30 give d = 20. coinsToUse
                            // "500" drops by (int)(10.0 * 20) = 200 to 300, coinsAmount becomes
                            // 30.0 and payAmount becomes 0, which takes 10 coins per rupee of
                            // surplus.
                            subscriptionCheckoutActivity.coinsToUse = String.valueOf(Integer.parseInt(subscriptionCheckoutActivity.coinsToUse) - (int)(10.0 * d));
                            subscriptionCheckoutActivity.coinsAmount = String.valueOf(Double.parseDouble(subscriptionCheckoutActivity.coinsAmount) - d);
                            subscriptionCheckoutActivity.coinsText.setText("-₹ " + subscriptionCheckoutActivity.coinsAmount);
                            subscriptionCheckoutActivity.payAmount = subscriptionCheckoutActivity.amountFormat.format(Double.parseDouble(subscriptionCheckoutActivity.payAmount) - Double.parseDouble(subscriptionCheckoutActivity.coinsAmount));
                            subscriptionCheckoutActivity.payAmountText.setText("₹ " + subscriptionCheckoutActivity.payAmount);
                            subscriptionCheckoutActivity.payButton.setVisibility(View.VISIBLE);
                            subscriptionCheckoutActivity.couponButton.setVisibility(View.GONE);
                            subscriptionCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    subscriptionCheckoutActivity.payButton.setVisibility(View.VISIBLE);
                    subscriptionCheckoutActivity.couponButton.setVisibility(View.GONE);
                    subscriptionCheckoutActivity.coinsLayout.setVisibility(View.GONE);
                }
                subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "Applied coupon code");
                // On success the entry area is swapped for the applied view.
                subscriptionCheckoutActivity.findViewById(R.id.coupon_add_layout).setVisibility(View.GONE);
                subscriptionCheckoutActivity.findViewById(R.id.coupon_applied_layout).setVisibility(View.VISIBLE);
            }
        }
        catch (JSONException jSONException) {
            // A missing key or a malformed body clears couponCode and shows a generic message in
            // place of any server text.
            jSONException.printStackTrace();
            subscriptionCheckoutActivity.couponCode = "";
            subscriptionCheckoutActivity.displayMessage.displaySnackBarLong(subscriptionCheckoutActivity.rootLayout, "Unable to apply coupon code.");
        }
        subscriptionCheckoutActivity.progressDialog.dismiss();
    }
}
