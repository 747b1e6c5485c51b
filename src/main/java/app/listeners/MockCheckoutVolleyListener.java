/*
 * Handles each server reply in the mock-test checkout flow, with mode choosing which request it
 * answers. Mode 0 reads a payment outcome and saves the order, and mode 1 finishes the flow once
 * the order is saved. Mode 2 loads the user's coins and fits them to the amount due. Any other
 * mode, such as the 3 used by MockCheckoutPayClickListener, starts the PhonePe payment screen. All
 * state lives on the wrapped MockCheckoutActivity, and every Error path dismisses the progress
 * dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockOrderThankActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public  final class MockCheckoutVolleyListener implements VolleyResultListner
{
    public final MockCheckoutActivity activity;
    // Selects which checkout request this listener handles
    public final int mode;

    public MockCheckoutVolleyListener (MockCheckoutActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void Success(String result) {
        JSONObject jsonObj;

        switch (mode){
            case 0:
                try {
                    jsonObj = new JSONObject(result);

                    // The payment id is stored as txnId on the activity before saveOrder is
                    // called, and the dialog is not dismissed on this path.
                    if (jsonObj.getString("result").equals("1")) {

                        activity.txnId = jsonObj.getString("paymentid");


                        MockCheckoutActivity.saveOrder(activity);

                    } else {


                        activity.displayMessage.displayToastLong(activity.activity,
                                "Your transaction is failed");
                        activity.progressDialog.dismiss();

                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                    activity.displayMessage.displayToastLong(activity.activity,
                            "Something went wrong");

                    activity.progressDialog.dismiss();
                }
                break;
            case 1:
                try {
                    jsonObj = new JSONObject(result);
                    // The dialog is closed before the result is checked, so both outcomes end with
                    // it dismissed.
                    activity.progressDialog.dismiss();

                    if(jsonObj.getString("result").equals("1")){

                        // Only a paid_for extra of "2" clears the quiz-subcategory cart in the
                        // local database. The extra must be present, since equals is called on it.
                        if(activity.getIntent().getStringExtra("paid_for").equals("2"))
                            activity.database.deleteCartQuizSubcat();

                        Intent intent = new Intent(activity.activity,
                                MockOrderThankActivity.class);
                        // The checkout screen is finished and the thank-you screen is started, so
                        // going Back from the thank-you screen does not return to checkout.
                        activity.finish();
                        activity.startActivity(intent);
                    }
                    else
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    activity.progressDialog.dismiss();
                }
                break;
            case 2:
                try {
                    jsonObj = new JSONObject(result);

                    if(jsonObj.getString("result").equals("1")){

                        // Worked example: coins_1inr 10 and total_coins 300 give useCoinsAmount
                        // "30.0". The value of total_coins must parse as an int for the check
                        // below.
                        activity.discount = Double.parseDouble(jsonObj.getString("coins_1inr"));
                        activity.useCoins = jsonObj.getString("total_coins");
                        activity.useCoinsAmount = String.valueOf(Double.
                                parseDouble(activity.useCoins)/activity.discount);

                        // A positive balance is applied in one of three ways, by comparing the
                        // payable total with the coins' rupee value. With no coins, only payButton
                        // shows and the coins row is hidden.
                        if(Integer.parseInt(activity.useCoins)>0){

                            // The coins equal the total, so phonePeButton is shown instead of
                            // payButton.
                            if(Double.parseDouble(activity.totalPayAmount)==Double.parseDouble(activity.
                                    useCoinsAmount)){
                                activity.coinsText.setText("-₹ "+activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.phonePeButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }
                            else if(Double.parseDouble(activity.totalPayAmount)>Double.parseDouble(activity.
                                    useCoinsAmount)){
                                activity.coinsText.setText("-₹ "+activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.phonePeButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                // The coins exceed the total, so the surplus is trimmed. With
                                // totalPayAmount 20 and useCoinsAmount 30.0 at 10 coins per rupee,
                                // remianCoins is 100, useCoins drops from 300 to 200 and
                                // useCoinsAmount becomes 20.0.
                                double remianCoinsAmount = (Double.parseDouble(activity.useCoinsAmount) - Double.
                                        parseDouble(activity.totalPayAmount));

                                // The int cast drops fractional coins, so a surplus of 2.55 at 10
                                // per rupee removes 25 coins.
                                int remianCoins = (int) (remianCoinsAmount * activity.discount);

                                activity.useCoins = String.valueOf(Integer.parseInt(activity.useCoins) -
                                        remianCoins);

                                activity.useCoinsAmount = String.valueOf(Double.
                                        parseDouble(activity.useCoinsAmount) - remianCoinsAmount);

                                activity.coinsText.setText("-₹ "+activity.useCoinsAmount);
                                activity.useCoinsCheckBox.setChecked(true);
                                activity.phonePeButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            activity.phonePeButton.setVisibility(View.GONE);
                            activity.payButton.setVisibility(View.VISIBLE);
                            activity.coinsLayout.setVisibility(View.GONE);
                        }

                    }
                    else{
                        // A result other than 1 leaves the coins row and the buttons as they were.
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached on success, on failure and after a JSONException alike.
                activity.progressDialog.dismiss();
                break;
            default:
                try {
                    jsonObj = new JSONObject(result);

                    if(jsonObj.getString("result").equals("1")){

                        JSONObject params = jsonObj.getJSONObject("params");
                        activity.phonePeTxnId = params.getString("phonepeid");

                        // The environment field picks the sandbox or the release PhonePe
                        // environment, and any value other than "sandbox" means release.
                        if(params.getString("environment").equals("sandbox")){
                            PhonePe.init(activity.activity, PhonePeEnvironment.SANDBOX, params.
                            getString("merchantId"),null);
                        }
                        else
                            PhonePe.init(activity.activity, PhonePeEnvironment.RELEASE, params.
                                    getString("merchantId"),null);
                        // The request is built from the server-supplied base64 body, checksum and
                        // endpoint, then wrapped in an implicit intent for the com.phonepe.app
                        // package.
                        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                                .setData(params.getString("base64body"))
                                .setChecksum(params.getString("checksum"))
                                .setUrl(params.getString("apiendpoint"))
                                .build();
                        Intent intent = PhonePe.getImplicitIntent(activity, b2BPGRequest, "com.phonepe.app");
                        // The payment outcome comes back to the activity's onActivityResult under
                        // request code 777. The progress dialog is not dismissed on this path.
                        activity.startActivityForResult(intent,777);


                    }
                    else{
                        activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    activity.progressDialog.dismiss();
                }
                break;
        }

    }

    @Override
    public void Error(String message) {
        // Mode 0 reports the failure as a toast, and every other mode uses a snackbar on
        // rootLayout.
        switch (mode){
            case 0:
                activity.displayMessage.displayToastLong(activity.activity,
                        message);

                activity.progressDialog.dismiss();
                break;

            case 1:
                activity.displayMessage.displaySnackBarLong(activity.rootLayout,
                        message);
                activity.progressDialog.dismiss();
                break;

            case 2:
                activity.progressDialog.dismiss();
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, message);
                break;

            default:
                activity.displayMessage.displaySnackBarLong(activity.rootLayout,
                        message);
                activity.progressDialog.dismiss();
                break;
        }

    }
}
