/*
 * Reacts to the server's answer to an ebook coupon check by updating the checkout activity's
 * amounts, labels and pay buttons. The reply's result field picks the branch: the codes -1, -2, -3
 * and 0 show a reason and clear the stored coupon code, while 1 subtracts the coupon, re-applies
 * any checked coins against what remains and decides whether the wallet button or the pay button
 * is shown. The progress dialog is dismissed after a parsed reply, after a JSON failure and on a
 * request error.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class EbookCouponResponseListener implements VolleyResultListner {

    public final EbookCheckoutActivity activity;

    public EbookCouponResponseListener(EbookCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        // A failed request shows the message and leaves the coupon and amount state as it was.
        activity.progressDialog.dismiss();
        activity.messageHelper.displaySnackBarLong(activity.rootLayout, message);
    }

    @Override
    public void Success(String result) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
            // A result value other than the five handled below changes nothing except closing the
            // dialog.
            String through = jsonObj.getString("result");

            if(through.equals("-1")){
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Coupon code is not available.");
                activity.couponCode = "";
            }
            else if(through.equals("-2")){
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, "This coupon code is apply only on amount ₹ " +
                jsonObj.getString("cart_amount") + " or above.");
                activity.couponCode = "";
            }
            else if(through.equals("-3")){
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Total amount must be greater than ₹ " +
                        jsonObj.getString("coupon_amount") + " for this coupon code.");
                activity.couponCode = "";
            }
            else if(through.equals("0")){
                activity.messageHelper.displaySnackBarLong(activity.rootLayout,
                        "This coupon code is not apply on this category");
                activity.couponCode = "";
            }
            else if(through.equals("1")){

                // Apply path: totalAmount 500 and coupon_amount 50 give totalPayAmount as
                // priceFormat's rendering of 450.0.
                activity.couponAmount = jsonObj.getString("coupon_amount");
                activity.couponAmountText.setText("- ₹ " + activity.couponAmount);

                activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalAmount)-Double.
                        parseDouble(activity.couponAmount));
                activity.totalText.setText("₹ " + activity.totalPayAmount);

                // At zero or below, the coupon covers everything, so the else branch shows only
                // the wallet button and hides the coins row.
                if(Double.parseDouble(activity.totalPayAmount)>0){

                    // With the coins box unchecked, the new total stands and the buttons keep
                    // their current visibility.
                    if(activity.coinsCheckBox.isChecked()){

                        // Coins exactly cover the rest, so the payable total becomes zero and the
                        // wallet button replaces the pay button.
                        if(Double.parseDouble(activity.totalPayAmount)==Double.parseDouble(activity.coinsAmount)){
                            activity.coinsText.setText("-₹ "+activity.coinsAmount);

                            activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalPayAmount)-Double.
                                    parseDouble(activity.coinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);
                            activity.walletPayButton.setVisibility(View.VISIBLE);
                            activity.payButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);
                        }
                        else if(Double.parseDouble(activity.totalPayAmount)>Double.parseDouble(activity.coinsAmount)){
                            activity.coinsText.setText("-₹ "+activity.coinsAmount);

                            activity.totalPayAmount = activity.priceFormat.format(Double.parseDouble(activity.totalPayAmount)-Double.
                                    parseDouble(activity.coinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);
                            activity.payButton.setVisibility(View.VISIBLE);
                            activity.walletPayButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Coins exceed the rest, so the surplus is given back. For
                            // totalPayAmount 50 and coinsAmount 80, the surplus is 30, coinsToUse
                            // drops by 300, coinsAmount becomes 50 and the payable total becomes
                            // 0.
                            double remianCoinsAmount = (Double.parseDouble(activity.coinsAmount) - Double.
                                    parseDouble(activity.totalPayAmount));

                            // Coins are counted here as ten per rupee, and the int cast drops any
                            // fraction of a coin.
                            int remianCoins = (int) (remianCoinsAmount * 10);

                            activity.coinsToUse = String.valueOf(Integer.parseInt(activity.coinsToUse) -
                                    remianCoins);

                            activity.coinsAmount = String.valueOf(Double.parseDouble(activity.coinsAmount) -
                                    remianCoinsAmount);

                            activity.coinsText.setText("-₹ "+activity.coinsAmount);
                            activity.totalPayAmount =activity.priceFormat.format( Double.parseDouble(activity.totalPayAmount)-Double.
                                    parseDouble(activity.coinsAmount));
                            activity.totalText.setText("₹ " + activity.totalPayAmount);
                            activity.walletPayButton.setVisibility(View.VISIBLE);
                            activity.payButton.setVisibility(View.GONE);
                            activity.coinsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{

                    activity.walletPayButton.setVisibility(View.VISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.coinsLayout.setVisibility(View.GONE);
                }

                activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Applied coupon code");
                // Hides the coupon entry row and shows the clear-coupon row.
                activity.findViewById(R.id.input_coupon_code_layout).setVisibility(View.GONE);
                activity.findViewById(R.id.clear_coupon_layout).setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both the parsed path and the JSONException catch, so a malformed JSON reply
        // still closes the dialog.
        activity.progressDialog.dismiss();
    }
}
