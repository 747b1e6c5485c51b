/*
 * Handles the server's reply to a coupon check on the course checkout screen. The JSON result code
 * either rejects the coupon or applies it. A rejection shows a snackbar and clears the activity's
 * couponCode. An acceptance takes the discount from the full course amount, applies any checked
 * coin deduction again on top, trims that deduction so it does not exceed the discounted total,
 * and updates the buttons and discount views. Every state change is written into the
 * CourseCheckoutActivity passed in.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponResultListener implements VolleyResultListner {
    public final CourseCheckoutActivity activity;
 
    public CouponResultListener(CourseCheckoutActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public void Success(String response) {



        try {

            JSONObject responseObject = new JSONObject(response);

            String result = responseObject.getString("result");
            // Codes -1, -2, -3 and 0 reject the coupon. Any code other than these and 1 changes
            // nothing except closing the progress dialog.
            if (result.equals("-1"))
            {
               activity.displayMessage. displaySnackBarLong(activity.rootLayout, "Coupon code is not available.");

                activity.couponCode = "";
            }
            else if (result.equals("-2"))
            {
               activity.displayMessage. displaySnackBarLong(activity.rootLayout,"This coupon code is apply only on amount ₹ "+responseObject.getString("cart_amount")+" or above.");
                activity.couponCode = "";
            }
            else if (result.equals("-3"))
            {
               activity.displayMessage. displaySnackBarLong(activity.rootLayout,"Total amount must be greater than ₹ "+responseObject.getString("coupon_amount")+" for this coupon code." );

                activity.couponCode = "";
            }
            else if (result.equals("0"))
            {
               activity.displayMessage. displaySnackBarLong(activity.rootLayout, "This coupon code is not apply on this course");
                activity.couponCode = "";
            }
            else if (result.equals("1"))
            {
                activity.couponAmount = responseObject.getString("coupon_amount");

                // The discount starts from totalAmount, not the current totalPayAmount, so any
                // earlier coin deduction is dropped here and recomputed below.
                activity.discountText.setText("- ₹ " + activity.couponAmount);

                //apply discount to total amount
                activity. totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalAmount) - Double.parseDouble(activity.couponAmount));
                activity.totalText.setText("₹ " + activity.totalPayAmount);



                // If the discounted total is positive but the coin box is unchecked, the buttons
                // keep their current visibility.
                if (Double.parseDouble(activity.totalPayAmount)>0) {

                    if (activity.useCoinsCheckBox.isChecked()) {

                        // These branches compare the discounted total with the coin amount. An
                        // equal or smaller total ends at zero and shows payButton; a larger total
                        // leaves a remainder and shows couponButton.
                        if (Double.parseDouble(activity. totalPayAmount) == Double.parseDouble(activity.useCoinsAmount)) {

                            activity.coinsText.setText("-₹ " + activity.useCoinsAmount);
                            activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalPayAmount) - Double.parseDouble(activity.useCoinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);

                            activity.payButton.setVisibility(View.VISIBLE);
                            activity.couponButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);

                        } else if (Double.parseDouble(activity.totalPayAmount) > Double.parseDouble(activity.useCoinsAmount)) {

                            activity.coinsText.setText("-₹ " + activity.useCoinsAmount);


                            //reduce available coins amount to total amount
                            activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalPayAmount) - Double.parseDouble(activity.useCoinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);


                            activity.couponButton.setVisibility(View.VISIBLE);
                            activity.payButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);

                        } else {

                            //calculate remaining total amount
                            double remainingAmount = Double.parseDouble(activity.useCoinsAmount) - Double.parseDouble(activity.totalPayAmount);

                            //remove remaining coins
                            int remainingCoins = (int) (remainingAmount * 10);


                            // Coins worth more than the total are trimmed. The excess amount is
                            // multiplied by 10, truncated and taken off useCoins, and
                            // useCoinsAmount drops to the total, leaving 0 to pay. For example, a
                            // total of 20 and a coin amount of 50 give an excess of 30, so 300
                            // coins are removed, useCoinsAmount becomes 20.0 and the total becomes
                            // 0.
                            activity.useCoins = String.valueOf(Integer.parseInt(activity.useCoins) - remainingCoins);
                            activity.useCoinsAmount = String.valueOf(Double.parseDouble(activity.useCoinsAmount) - remainingAmount);

                            activity.coinsText.setText("-₹ " + activity.useCoinsAmount);


                            //reduce available coins amount to total amount
                            activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalPayAmount) - Double.parseDouble(activity.useCoinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);

                            activity.payButton.setVisibility(View.VISIBLE);
                            activity.couponButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);

                        }

                    }

                }
                 else {
                    // A coupon that brings the total to zero or below also hides the coins row
                    // entirely.
                    activity.payButton.setVisibility(View.VISIBLE);
                 activity.couponButton.setVisibility(View.GONE);
                 activity.coinsLayout.setVisibility(View.GONE);
               }

                // This runs for every accepted coupon, whichever coin branch was taken above.
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Applied coupon code");
                activity.findViewById(R.id.cancel_coupon).setVisibility(View.GONE);
                activity.findViewById(R.id.discount_layout).setVisibility(View.VISIBLE);
                
            }
            

        } catch (JSONException e) {
            e. printStackTrace();
            activity.couponCode = "";
            activity.displayMessage. displaySnackBarLong(activity.rootLayout, "Unable to apply coupon code.");
        }


        // This line is reached after the JSON handling, including after a caught JSONException, so
        // the dialog closes whether the coupon was applied or rejected.
        activity.progressDialog.dismiss();
    }

    @Override
    public void Error( String response) {

        // A request failure leaves couponCode and the totals untouched and shows the error text as
        // given.
        activity.progressDialog.dismiss();
        activity.displayMessage. displaySnackBarLong(activity.rootLayout, response);
    }
}
