/*
 * Applies the server's answer to a coupon request on the mock-test checkout screen. The reply's
 * "result" code picks a case: "-1", "-2", "-3" and "0" show why the coupon was refused and clear
 * the stored coupon code. A result of "1" sets the coupon amount, recomputes the amount to pay
 * and, if coins are selected, takes the coin discount off the new total. Amounts live on the
 * activity as strings, are parsed to double for each sum and are formatted back with its
 * decimalFormat. The progress dialog is dismissed on a request error, on a parse failure and after
 * every parsed reply.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponApplyListener implements VolleyResultListner {
    private final MockCheckoutActivity activity;

    public CouponApplyListener(final MockCheckoutActivity mockCheckoutActivity) {
        this.activity = mockCheckoutActivity;
    }

    @Override
    public final void Error(final String s) {
        // Unlike a refusal, a request failure leaves couponCode as it was.
        this.activity.progressDialog.dismiss();
        final MockCheckoutActivity mockCheckoutActivity = this.activity;
        mockCheckoutActivity.displayMessage.displaySnackBarLong(mockCheckoutActivity.rootLayout, s);
    }

    @Override
    public final void Success(final String s) {
        final MockCheckoutActivity mockCheckoutActivity = this.activity;
        try {
            final JSONObject jSONObject = new JSONObject(s);
            final String string = jSONObject.getString("result");
            // Each refusal clears couponCode so a rejected code is not carried forward. A result
            // other than the five handled here changes nothing but still reaches the dialog
            // dismissal at the end.
            if (string.equals("-1")) {
                mockCheckoutActivity.displayMessage.displaySnackBarLong((mockCheckoutActivity).rootLayout, "Coupon code is not available.");
                mockCheckoutActivity.couponCode = "";
            } else if (string.equals("-2")) {
                mockCheckoutActivity.displayMessage.displaySnackBarLong((mockCheckoutActivity).rootLayout, "This coupon code is apply only on amount ₹ " + jSONObject.getString("cart_amount") + " or above.");
                mockCheckoutActivity.couponCode = "";
            } else if (string.equals("-3")) {
                mockCheckoutActivity.displayMessage.displaySnackBarLong((mockCheckoutActivity).rootLayout, "Total amount must be greater than ₹ " + jSONObject.getString("coupon_amount") + " for this coupon code.");
                mockCheckoutActivity.couponCode = "";
            } else if (string.equals("0")) {
                mockCheckoutActivity.displayMessage.displaySnackBarLong((mockCheckoutActivity).rootLayout, "This coupon code is not apply on this category");
                mockCheckoutActivity.couponCode = "";
            } else if (string.equals("1")) {
                mockCheckoutActivity.couponAmount = jSONObject.getString("coupon_amount");
                mockCheckoutActivity.couponText.setText("- ₹ " + mockCheckoutActivity.couponAmount);
                // For example, totalAmount "500" and coupon_amount "100" give a pay amount of 400,
                // which is shown before any coins are taken off.
                mockCheckoutActivity.totalPayAmount = mockCheckoutActivity.decimalFormat.format(Double.parseDouble(mockCheckoutActivity.totalAmount) - Double.parseDouble(mockCheckoutActivity.couponAmount));
                mockCheckoutActivity.payAmountText.setText("₹ " + mockCheckoutActivity.totalPayAmount);
                // When the coupon covers the whole total, no coins are applied and the coin row is
                // hidden. The coin discount below runs only while the checkbox is ticked.
                if (Double.parseDouble(mockCheckoutActivity.totalPayAmount) > 0.0) {
                    if (mockCheckoutActivity.useCoinsCheckBox.isChecked()) {
                        // When the coins exactly equal what is left, for example 400 left and
                        // useCoinsAmount "400", the pay amount becomes 0 and the other pay button
                        // replaces payButton.
                        if (Double.parseDouble(mockCheckoutActivity.totalPayAmount) == Double.parseDouble(mockCheckoutActivity.useCoinsAmount)) {
                            mockCheckoutActivity.coinsText.setText("-₹ " + mockCheckoutActivity.useCoinsAmount);
                            mockCheckoutActivity.totalPayAmount = mockCheckoutActivity.decimalFormat.format(Double.parseDouble(mockCheckoutActivity.totalPayAmount) - Double.parseDouble(mockCheckoutActivity.useCoinsAmount));
                            mockCheckoutActivity.payAmountText.setText("₹ " + mockCheckoutActivity.totalPayAmount);
                            mockCheckoutActivity.phonePeButton.setVisibility(View.VISIBLE);
                            mockCheckoutActivity.payButton.setVisibility(View.GONE);
                            mockCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        } else if (Double.parseDouble(mockCheckoutActivity.totalPayAmount) > Double.parseDouble(mockCheckoutActivity.useCoinsAmount)) {
                            mockCheckoutActivity.coinsText.setText("-₹ " + mockCheckoutActivity.useCoinsAmount);
                            mockCheckoutActivity.totalPayAmount = mockCheckoutActivity.decimalFormat.format(Double.parseDouble(mockCheckoutActivity.totalPayAmount) - Double.parseDouble(mockCheckoutActivity.useCoinsAmount));
                            mockCheckoutActivity.payAmountText.setText("₹ " + mockCheckoutActivity.totalPayAmount);
                            mockCheckoutActivity.payButton.setVisibility(View.VISIBLE);
                            mockCheckoutActivity.phonePeButton.setVisibility(View.GONE);
                            mockCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Coins worth more than what is left are cut down to that amount. With
                            // 400 left and 450 in coins, d is 50, so useCoins drops by 500 (ten
                            // per unit of amount, truncated to int). useCoinsAmount then becomes
                            // 400.0 and the pay amount 0.
                            double d = Double.parseDouble(mockCheckoutActivity.useCoinsAmount) - Double.parseDouble(mockCheckoutActivity.totalPayAmount);
                            mockCheckoutActivity.useCoins = String.valueOf(Integer.parseInt(mockCheckoutActivity.useCoins) - (int) (10.0 * d));
                            mockCheckoutActivity.useCoinsAmount = String.valueOf(Double.parseDouble(mockCheckoutActivity.useCoinsAmount) - d);
                            mockCheckoutActivity.coinsText.setText("-₹ " + mockCheckoutActivity.useCoinsAmount);
                            mockCheckoutActivity.totalPayAmount = mockCheckoutActivity.decimalFormat.format(Double.parseDouble(mockCheckoutActivity.totalPayAmount) - Double.parseDouble(mockCheckoutActivity.useCoinsAmount));
                            mockCheckoutActivity.payAmountText.setText("₹ " + mockCheckoutActivity.totalPayAmount);
                            mockCheckoutActivity.phonePeButton.setVisibility(View.VISIBLE);
                            mockCheckoutActivity.payButton.setVisibility(View.GONE);
                            mockCheckoutActivity.coinsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mockCheckoutActivity.phonePeButton.setVisibility(View.VISIBLE);
                    mockCheckoutActivity.payButton.setVisibility(View.GONE);
                    mockCheckoutActivity.coinsLayout.setVisibility(View.GONE);
                }
                // Once the new amounts are shown, the coupon entry label is swapped for the
                // applied-coupon view.
                mockCheckoutActivity.displayMessage.displaySnackBarLong((mockCheckoutActivity).rootLayout, "Applied coupon code");
                mockCheckoutActivity.findViewById(R.id.coupon_text).setVisibility(View.GONE);
                mockCheckoutActivity.findViewById(R.id.view_coupon_text).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be parsed is treated like a refusal: the code is cleared and a
            // message shown.
            mockCheckoutActivity.couponCode = "";
            mockCheckoutActivity.displayMessage.displaySnackBarLong(mockCheckoutActivity.rootLayout, "Unable to apply coupon code.");
        }
        mockCheckoutActivity.progressDialog.dismiss();
    }
}
