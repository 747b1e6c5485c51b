/*
 * Handles the server replies for the subscription checkout, with mode choosing the handler. Mode 0
 * takes a payment id and hands off to SubscriptionCheckoutActivity.saveOrder. Mode 1 confirms the
 * saved order and opens the thank-you screen. Mode 2 loads the coin balance and fits it to the
 * payable amount, and any other mode starts a PhonePe payment from server-supplied parameters.
 * Every result is written into the activity's fields and views, and Error shows the message and
 * closes the progress dialog in every mode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.activity.SubscriptionOrderThankActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionCheckoutResultListener implements VolleyResultListner {
    public final SubscriptionCheckoutActivity activity;
    /**
     * The values are 0 for the payment id, 1 for the saved order, 2 for the coin balance, and any
     * other value for the PhonePe payment. Both Success and Error switch on it.
     */
    public final int mode;
 
    public SubscriptionCheckoutResultListener(SubscriptionCheckoutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
 
    @Override
    public void Success(String response)
    {

        switch (mode) {
            case 0:
                try {

                    JSONObject responseObject = new JSONObject(response);

                    String result = responseObject.getString("result");
                    // The progress dialog is not dismissed on this path; saveOrder is called with
                    // txnId already stored in the activity.
                    if (result.equals("1"))
                    {
                        activity.txnId = responseObject.getString("paymentid");
                        SubscriptionCheckoutActivity.saveOrder(activity);


                    }
                    else {
                        // A result other than "1" is reported as a failed transaction, and the
                        // flow stops here.
                        activity.displayMessage. displayToastLong(activity.activityContext, "Your transaction is failed");

                        activity.progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e. printStackTrace();
                    activity.displayMessage. displayToastLong(activity.activityContext, "Something went wrong");

                    activity.progressDialog.dismiss();
                }
                break;

            case 1:
                try {

                    JSONObject responseObject=new JSONObject(response);

                    // The dialog is dismissed before the result is checked, so it closes on both
                    // outcomes. A JSONException thrown before this line is handled in the catch.
                    activity.progressDialog.dismiss();

                    String result=responseObject.getString("result");
                    if (result.equals("1"))
                    {
                        // The checkout screen is finished as the thank-you screen starts, so going
                        // back does not return to checkout.
                        Intent thankIntent=new Intent(activity.activityContext,SubscriptionOrderThankActivity.class);
                        activity.finish();
                        activity.startActivity(thankIntent);
                    }

                    else
                    {
                       // On failure, the checkout screen stays open with its state unchanged.
                       activity. displayMessage.displaySnackBarLong(activity.rootLayout,"Some error found.");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity. displayMessage.displaySnackBarLong(activity.rootLayout,"Some error found.");
                    activity.progressDialog.dismiss();
                }
                break;

            case 2:
                try {

                    JSONObject responseObject = new JSONObject(response);

                    String result = responseObject.getString("result");
                    if (result.equals("1")) {

                        // amountValue divides the coin count to give coinsAmount and multiplies a
                        // rupee excess back into coins. For example, 500 coins with a value of 10
                        // give "50.0". total_coins must parse as an int for the checks below.
                        activity.amountValue = Double.parseDouble(responseObject.getString("coins_1inr"));
                        activity.coinsToUse = responseObject.getString("total_coins");

                        activity.coinsAmount = String.valueOf(Double.parseDouble(activity.coinsToUse) / activity.amountValue);

                        if (Integer.parseInt(activity.coinsToUse) > 0) {
                            // Only the coin row, checkbox and buttons change here; payAmount
                            // itself is not reduced. setChecked(true) notifies the checkbox's
                            // change listener, if any, only when the box was unchecked. An equal
                            // or smaller payAmount shows payButton, while a larger one shows
                            // couponButton.
                            if (Double.parseDouble(activity.payAmount) == Double.parseDouble(activity.coinsAmount)) {

                                activity.coinsText.setText("-₹ " + activity.coinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.couponButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);

                            } else if (Double.parseDouble(activity.payAmount) > Double.parseDouble(activity.coinsAmount)) {

                                activity.coinsText.setText("-₹ " + activity.coinsAmount);


                                activity.useCoinsCheckBox.setChecked(true);
                                activity.couponButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);

                            } else {
                                //calculate remaining total amount
                                double remainingAmount = Double.parseDouble(activity.coinsAmount) - Double.parseDouble(activity.payAmount);

                                //remove remaining coins
                                int remainingCoins = (int) ( activity.amountValue * remainingAmount);


                                // Excess coins are trimmed. With payAmount 30 and 500 coins at a
                                // value of 10, the excess is 20.0, so 200 coins are removed,
                                // leaving coinsToUse at 300 and coinsAmount at 30.0.
                                activity.coinsToUse = String.valueOf(Integer.parseInt(activity.coinsToUse) - remainingCoins);
                                activity.coinsAmount = String.valueOf(Double.parseDouble(activity.coinsAmount) - remainingAmount);

                                activity.coinsText.setText("-₹ " + activity.coinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);

                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.couponButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // With no coins, the coins row is hidden and couponButton is shown
                            // instead of payButton.
                            activity.payButton.setVisibility(View.GONE);
                            activity.couponButton.setVisibility(View.VISIBLE);
                            activity.coinsLayout.setVisibility(View.GONE);
                        }

                    } else {


                        activity.displayMessage. displaySnackBarLong(activity.rootLayout, "Something went wrong");
                    }

                } catch (JSONException e) {
                    e. printStackTrace();
                    activity.displayMessage. displaySnackBarLong(activity.rootLayout, "Something went wrong");
                }
                // The dialog closes after any outcome of this mode, including a caught
                // JSONException.
                activity.progressDialog.dismiss();
                break;

            default:
                try {

                    JSONObject responseObject = new JSONObject(response);

                    String result = responseObject.getString("result");
                    if (result.equals("1"))
                    {

                        // params carries everything the PhonePe request needs: the transaction id,
                        // merchantId, environment, base64body, checksum and apiendpoint.
                        JSONObject paramObject = responseObject.getJSONObject("params");
                        activity.phonepeTxnId=paramObject.getString("phonepeid");

                        // Only the exact value "sandbox" selects the test environment; any other
                        // value initialises PhonePe for release.
                        if (paramObject.getString("environment").equals("sandbox"))
                        {
                            com.phonepe.intent.sdk.api.PhonePe.init(activity.activityContext, com.phonepe.intent.sdk.api.models.PhonePeEnvironment.SANDBOX, paramObject.getString("merchantId"), null);

                        }
                        else {
                            com.phonepe.intent.sdk.api.PhonePe.init(activity.activityContext, com.phonepe.intent.sdk.api.models.PhonePeEnvironment.RELEASE, paramObject.getString("merchantId"), null);


                        }

                        android.content.Intent intent = com.phonepe.intent.sdk.api.PhonePe.getImplicitIntent(activity,
                                new com.phonepe.intent.sdk.api.B2BPGRequestBuilder()
                                        .setData(paramObject.getString("base64body"))
                                        .setChecksum(paramObject.getString("checksum"))
                                        .setUrl(paramObject.getString("apiendpoint"))
                                        .build(), "com.phonepe.app");


                        // The payment result returns to the activity's onActivityResult under
                        // request code 777. The progress dialog stays open on this path.
                        activity. startActivityForResult(intent, 777);

                    }
                    else
                    {
                      activity.  displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");

                        activity.progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Unlike the other modes, this catch takes any Exception, so a failure in
                    // PhonePe setup also shows the message and closes the dialog.
                    e. printStackTrace();
                    activity.displayMessage. displaySnackBarLong(activity.rootLayout, "Something went wrong.");

                    activity.progressDialog.dismiss();
                }
                break;
        }
    }
    
    @Override
    public void Error(String response)
    {

        switch (mode) {
            case 0:
                // Mode 0 reports the error as a toast; the other modes use a snackbar on
                // rootLayout.
                activity.displayMessage. displayToastLong(activity.activityContext, response);

                activity.progressDialog.dismiss();
                break;
            case 1:
                activity. displayMessage.displaySnackBarLong(activity.rootLayout, response);
                activity.progressDialog.dismiss();
                break;
            case 2:
                activity. progressDialog.dismiss();
                activity. displayMessage.displaySnackBarLong(activity.rootLayout, response);
                break;

            default:
                activity.   displayMessage.displaySnackBarLong(activity.rootLayout, response);
                activity.progressDialog.dismiss();
                break;
        }
    }
}
