/*
 * Handles server replies for the e-book checkout screen, and the mode given at construction picks
 * which reply this instance parses. Mode 0 reads a payment id and saves the order. Mode 1 confirms
 * the saved order and opens the thank-you screen. Mode 2 loads the user's coins and works out how
 * much of the price they cover. Any other mode starts a PhonePe payment from the returned
 * parameters. Every branch writes its results into fields of the checkout activity, and failures
 * show a message and dismiss the activity's progress dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookOrderThankActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class EbookCheckoutResponseListener implements VolleyResultListner {

    /**
     * Values other than 0, 1 and 2 fall to the default branch, which is the PhonePe start.
     */
    private final int mode;
    private final EbookCheckoutActivity activity;

    public EbookCheckoutResponseListener(EbookCheckoutActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void Error(String error) {
        // Every mode reports the error and dismisses the dialog. Mode 0 uses a toast and the
        // others use a snackbar on the root layout; modes 1 and 2 differ only in the order of the
        // two calls.
        switch (mode){
            case 0:
                activity.messageHelper.displayToastLong(activity.thisActivity, error);
                activity.progressDialog.dismiss();
                break;
            case 1:
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, error);
                activity.progressDialog.dismiss();
                break;
            case 2:
                activity.progressDialog.dismiss();
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, error);
                break;
            default:
                activity.messageHelper.displaySnackBarLong(activity.rootLayout, error);
                activity.progressDialog.dismiss();
        }
    }

    @Override
    public void Success(String result) {
        switch (mode){
            case 0:
                try {
                    JSONObject obj = new JSONObject(result);
                    // Success is the string "1" in "result"; any other value is reported as a
                    // failed transaction.
                    if (obj.getString("result").equals("1")) {
                        activity.transactionId = obj.getString("paymentid");
                        // Unlike the failure paths, this path leaves the progress dialog showing.
                        EbookCheckoutActivity.saveOrder(activity);
                    } else {
                        activity.messageHelper.displayToastLong(activity.thisActivity, "Your transaction is failed");
                        activity.progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.messageHelper.displayToastLong(activity.thisActivity, "Something went wrong");
                    activity.progressDialog.dismiss();
                }
                break;
            case 1:
                try {
                    JSONObject obj = new JSONObject(result);
                    // The dialog is closed before the result is checked, so both outcomes below
                    // find it already dismissed.
                    activity.progressDialog.dismiss();
                    if (obj.getString("result").equals("1")) {
                        // When the checkout intent's paid_for extra is "2", the e-books in the
                        // local cart are deleted after a successful order.
                        if(activity.getIntent().getStringExtra("paid_for").equals("2")){
                            activity.database.deleteCartEbook();
                        }
                        Intent intent = new Intent(activity.thisActivity, EbookOrderThankActivity.class);
                        // The checkout screen is finished before the thank-you screen starts, so
                        // back navigation does not return to checkout.
                        activity.finish();
                        activity.startActivity(intent);

                    } else {
                        activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    activity.progressDialog.dismiss();
                }
                break;
            case 2:
                try {
                    JSONObject obj = new JSONObject(result);
                    if(obj.getString("result").equals("1")){
                        // payAmount is reused here as the number of coins worth one rupee, since
                        // coinsAmount below divides the coins by it to get the rupee amount shown.
                        activity.payAmount = Double.parseDouble(obj.getString("coins_1inr"));
                        activity.coinsToUse = obj.getString("total_coins");
                        // Rupee value of all the coins. For example, 500 coins at 10 per rupee
                        // gives "50.0".
                        activity.coinsAmount = String.valueOf(Double.parseDouble(activity.coinsToUse) / activity.payAmount);
                        // total_coins must be a whole-number string, because Integer.parseInt
                        // rejects decimals with a NumberFormatException.
                        if(Integer.parseInt(activity.coinsToUse) > 0){

                            // The order total is compared with the coin value. If they are equal,
                            // coins pay everything and only the wallet button shows. If the total
                            // is larger, coins cover part and the normal pay button shows. If the
                            // coins are worth more, the else branch spends only as many coins as
                            // needed.
                            if(Double.parseDouble(activity.totalPayAmount) == Double.parseDouble(activity.coinsAmount)){
                                activity.coinsText.setText("-\u20B9 " + activity.coinsAmount);
                                activity.coinsCheckBox.setChecked(true);
                                activity.walletPayButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);

                            }else if(Double.parseDouble(activity.totalPayAmount) > Double.parseDouble(activity.coinsAmount)){
                                activity.coinsText.setText("-\u20B9 " + activity.coinsAmount);
                                activity.coinsCheckBox.setChecked(true);
                                activity.payButton.setVisibility(View.VISIBLE);
                                activity.walletPayButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);

                            }else{

                                // sub is the rupee surplus of the coins over the total. Example:
                                // total 40 and coins worth 50 at 10 per rupee give sub 10 and
                                // minus 100, so coinsToUse becomes 500 - 100 = 400 and coinsAmount
                                // becomes 40.0, exactly the total.
                                double sub = (Double.parseDouble(activity.coinsAmount) - Double.parseDouble(activity.totalPayAmount));
                                // The product is rounded to the nearest whole coin.
                                int minus = (int) Math.round(sub * activity.payAmount);

                                activity.coinsToUse = String.valueOf((Integer

                                        .parseInt(activity.coinsToUse) - minus));
                                activity.coinsAmount = String.valueOf(Double
                                        .parseDouble(activity.coinsAmount) - sub);

                                activity.coinsText.setText("-\u20B9 " + activity.coinsAmount);
                                activity.coinsCheckBox.setChecked(true);

                                // The reduced coins now cover the whole total, so only the wallet
                                // pay button is offered.
                                activity.walletPayButton.setVisibility(View.VISIBLE);
                                activity.payButton.setVisibility(View.GONE);
                                activity.coinsLayout.setVisibility(View.VISIBLE);
                            }

                        }else{
                            // With no coins, the coin row is hidden and only the normal pay button
                            // remains.
                            activity.walletPayButton.setVisibility(View.GONE);
                            activity.payButton.setVisibility(View.VISIBLE);
                            activity.coinsLayout.setVisibility(View.GONE);
                        }
                    }else{
                        activity.messageHelper.displaySnackBarLong(activity.rootLayout,"Something went wrong");
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the dialog is still dismissed just
                    // below.
                    e.printStackTrace();
                }
                // Mode 2 dismisses the dialog here, once, whatever the outcome.
                activity.progressDialog.dismiss();
                break;

            default:
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("result").equals("1")) {

                        // "params" carries everything the PhonePe SDK call needs: the id stored on
                        // the activity, the environment, the merchant id, the encoded body, the
                        // checksum and the endpoint.
                        JSONObject params = obj.getJSONObject("params");
                        activity.phonePeId = params.getString("phonepeid");

                        // Any environment value other than "sandbox" initialises the SDK against
                        // the release environment.
                        if(params.getString("environment").equals("sandbox")) {
                            PhonePe.init(activity.thisActivity, PhonePeEnvironment.SANDBOX, params.getString("merchantId"), null);
                        }else{
                            PhonePe.init(activity.thisActivity, PhonePeEnvironment.RELEASE, params.getString("merchantId"), null);
                        }

                        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                                .setData(params.getString("base64body"))
                                .setChecksum(params.getString("checksum"))
                                .setUrl(params.getString("apiendpoint"))
                                .build();

                        Intent intent = PhonePe.getImplicitIntent(activity, b2BPGRequest, "com.phonepe.app");

                        // The result returns to the activity's onActivityResult with request code
                        // 777. The progress dialog stays open on this path.
                        activity.startActivityForResult(intent, 777);

                    } else {
                        activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.messageHelper.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
                    activity.progressDialog.dismiss();
                }
        }
    }
}
