/*
 * Interprets the server's replies during course checkout; the step given at construction says
 * which request a reply belongs to. Step 0 expects a payment id and, on success, records it and
 * asks the activity to save the order. Step 1 reads the save-order reply and opens the thank-you
 * screen. Step 2 loads the user's coin balance and decides how much of the price coins cover. Any
 * other step, such as 3 from the PhonePe pay button, receives PhonePe request parameters and
 * launches the PhonePe app. The activity's public fields are the state these steps share.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseOrderThankActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

// CourseCheckoutActivity
public final class CourseCheckoutResultListener implements VolleyResultListner {
    /**
     * Fixed for each instance, so a separate listener is created for each request.
     */
    private final int step;
    private final CourseCheckoutActivity activity;

    public CourseCheckoutResultListener(CourseCheckoutActivity activity, int view) {
        this.step=view;
        this.activity = activity;
    }

    @Override
    public void Error(String response) {
        // Errors differ only in how they are shown: step 0 uses a toast, every other step a
        // snackbar on the root layout, and each branch dismisses the progress dialog so the screen
        // can be used again.
        switch (step) {
            case 0: {
                activity.displayMessage.displayToastLong(activity.activity, response);
                activity.progressDialog.dismiss();
                break;

            }
            case 1: {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, response);
                activity.progressDialog.dismiss();
                break;
            }
            case 2: {
                activity.progressDialog.dismiss();
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, response);
                break;
            }
            default: {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, response);
                activity.progressDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void Success(String response) {
        switch (step) {
            case 0: {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact string "1" counts as success. Any other value is reported as
                    // a failed transaction, and a missing key throws JSONException and gets the
                    // generic message.
                    if (jsonObject.getString("result").equals("1")) {
                        // Stored on the activity before saveOrder is invoked.
                        activity.transactionId = jsonObject.getString("paymentid");
                        CourseCheckoutActivity.saveOrder(activity);
                    } else {
                        activity.displayMessage.displayToastLong(activity.activity, "Your transaction is failed");
                        activity.progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.displayMessage.displayToastLong(activity.activity, "Something went wrong");
                    activity.progressDialog.dismiss();
                }
                break;
            }
            case 1: {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Dismissed before the result check so both outcomes close it; the catch
                    // branch dismisses it separately because parsing can fail before this line.
                    activity.progressDialog.dismiss();
                    if (jsonObject.getString("result").equals("1")) {
                        Intent intent = new Intent(activity.activity, CourseOrderThankActivity.class);
                        // Calling finish() before startActivity takes the checkout screen off the
                        // back stack, so Back from the thank-you screen does not return to
                        // checkout.
                        activity.finish();
                        activity.startActivity(intent);
                    } else {
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Some error found.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Some error found.");
                    activity.progressDialog.dismiss();
                }
                break;

            }
            case 2: {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("result").equals("1")) {
                        // payAmountValue works as a coins-per-rupee rate: the coin total divided
                        // by it is the value shown with ₹. For example, a rate of 10 and 500 coins
                        // give useCoinsAmount "50.0".
                        activity.payAmountValue = Double.parseDouble(jsonObject.getString("coins_1inr"));
                        activity.useCoins = jsonObject.getString("total_coins");
                        activity.useCoinsAmount = String.valueOf(Double.parseDouble(activity.useCoins) / activity.payAmountValue);

                        // The order total is compared with the coin value in three cases. If they
                        // are equal, coins pay for everything, so only the pay button shows. If
                        // the total is larger, a remainder is left, so the coupon button stays and
                        // pay is hidden. If the total is smaller, coin use is capped at the total.
                        if (Integer.parseInt(activity.useCoins) > 0) {
                            if (Double.parseDouble(activity.totalPayAmount) == Double.parseDouble(activity.useCoinsAmount)) {
                                activity.coinsText.setText("-₹ " + activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.couponButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            } else if (Double.parseDouble(activity.totalPayAmount) > Double.parseDouble(activity.useCoinsAmount)) {
                                activity.coinsText.setText("-₹ " + activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.couponButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Continuing the example with totalPayAmount "30": the excess is
                                // 20, coinNeeded is 200, useCoins becomes "300" and useCoinsAmount
                                // "30.0", so coins cover the price exactly. The int cast drops any
                                // fraction of a coin.
                                double neededPriceOfCoin = (Double.parseDouble(activity.useCoinsAmount) - Double.parseDouble(activity.totalPayAmount));
                                int coinNeeded = (int) (neededPriceOfCoin * activity.payAmountValue);

                                activity.useCoins = String.valueOf((Integer.parseInt(activity.useCoins)) - coinNeeded);
                                activity.useCoinsAmount = String.valueOf(Double.parseDouble(activity.useCoinsAmount) - neededPriceOfCoin);
                                activity.coinsText.setText("-₹ " + activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);

                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.couponButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no coins the coin row is hidden and the coupon path is offered
                            // instead.
                            activity.payButton.setVisibility(View.GONE);
                            activity.couponButton.setVisibility(View.VISIBLE);
                            activity.coinsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so every step-2 outcome closes the dialog, including a
                // reply that fails to parse.
                activity.progressDialog.dismiss();
                break;
            }
            default: {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("params");
                        activity.phonePeId = jsonObject1.getString("phonepeid");

                        // Only the exact value "sandbox" selects the sandbox environment; any
                        // other value initialises PhonePe in release mode.
                        if (jsonObject1.getString("environment").equals("sandbox")) {
                            PhonePe.init(activity.activity, PhonePeEnvironment.SANDBOX, jsonObject1.getString("merchantId"), null);
                        } else {
                            PhonePe.init(activity.activity, PhonePeEnvironment.RELEASE, jsonObject1.getString("merchantId"), null);
                        }
                        String packageName = "com.phonepe.app";
                        // The payload, checksum and endpoint come straight from the server reply
                        // and are passed to the PhonePe SDK unchanged. The implicit intent targets
                        // the PhonePe app package.
                        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                                .setData(jsonObject1.getString("base64body"))
                                .setChecksum(jsonObject1.getString("checksum"))
                                .setUrl(jsonObject1.getString("apiendpoint"))
                                .build();
                        Intent intent = PhonePe.getImplicitIntent(activity, b2BPGRequest, packageName);
                        int my_request_id = CourseCheckoutActivity.defaultCode;
                        // The progress dialog is left open on this path. The PhonePe result comes
                        // back to the activity's onActivityResult with request code 777, which
                        // must match the activity's result handling.
                        activity.startActivityForResult(intent, 777);
                    } else {
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    activity.progressDialog.dismiss();
                }
            }
        }
    }
}
