/*
 * Shows the subscription screen's reply in one of two forms. A reply with packages loads the
 * description HTML, appends each package to subscriptions, selects the first one and binds the
 * list to the shared adapter; otherwise the reply's my_package object fills the header with the
 * current package's expiry, name, date and amount. The progress dialog is dismissed after either
 * form and after a JSON failure.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.adapter.SubscriptionsAdapter;
import com.telrira.tezexam.model.SubscriptionsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionDetailResponseListener
implements VolleyResultListner {
    public final SubscriptionDetailActivity activity;

    public SubscriptionDetailResponseListener(SubscriptionDetailActivity subscriptionDetailActivity) {
        this.activity = subscriptionDetailActivity;
    }

    @Override
    public final void Error(String string) {
        SubscriptionDetailActivity subscriptionDetailActivity = this.activity;
        // Error shows the message against progressLayout before the dialog is dismissed.
        subscriptionDetailActivity.displayMessage.displaySnackBarLong(subscriptionDetailActivity.progressLayout, string);
        subscriptionDetailActivity.progressDialog.dismiss();
    }

    @Override
    public final void Success(String string) {
        SubscriptionDetailActivity subscriptionDetailActivity = this.activity;
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.has("packages")) {
                // subs_info is wrapped between the activity's htmlHead and htmlFooter strings and
                // loaded as UTF-8 HTML with no base URL.
                subscriptionDetailActivity.descriptionView.loadDataWithBaseURL(null, subscriptionDetailActivity.htmlHead + jSONObject.getString("subs_info") + subscriptionDetailActivity.htmlFooter, "text/html", "utf-8", null);
                JSONArray jSONArray = jSONObject.getJSONArray("packages");
                for (int i = 0; i < jSONArray.length(); ++i) {
                    JSONObject packageObject = jSONArray.getJSONObject(i);
                    SubscriptionsModel subscriptionsModel = new SubscriptionsModel(packageObject.getString("id"), packageObject.getString("title"), packageObject.getString("validity"), packageObject.getString("sale_price"), packageObject.getString("price"), packageObject.getString("description"));
                    // subscriptions is not cleared here, so each reply appends to whatever
                    // the list already holds.
                    subscriptionDetailActivity.subscriptions.add(subscriptionsModel);
                    if (i != 0) continue;
                    // Selection runs right after the first package is added, so index 0 points to
                    // it as long as the list was empty before this reply. The adapter is only
                    // bound after the loop ends.
                    SubscriptionDetailActivity.selectSubscription(subscriptionDetailActivity, 0);
                }
                SubscriptionsAdapter subscriptionsAdapter = subscriptionDetailActivity.subscriptionsAdapter;
                subscriptionsAdapter.subscriptionPackageList = subscriptionDetailActivity.subscriptions;
                subscriptionDetailActivity.subscriptionsList.setAdapter(subscriptionsAdapter);
                subscriptionDetailActivity.footerLayout.setVisibility(View.VISIBLE);
                // footerLayout and errorLayout are both shown for the package form.
                subscriptionDetailActivity.errorLayout.setVisibility(View.VISIBLE);
            } else {
                // Without packages, my_package must be present; if it is missing, getJSONObject
                // throws and the catch shows "Something went wrong".
                JSONObject jSONObject2 = jSONObject.getJSONObject("my_package");
                subscriptionDetailActivity.titleText.setText("Expire on " + jSONObject2.getString("expiry_date"));
                subscriptionDetailActivity.subtitleText.setText(jSONObject2.getString("package_name"));
                subscriptionDetailActivity.featureText.setText(jSONObject2.getString("date"));
                subscriptionDetailActivity.benefitText.setText("₹ " + jSONObject2.getString("total_amount"));
                subscriptionDetailActivity.headerLayout.setVisibility(View.VISIBLE);
            }
            subscriptionDetailActivity.progressDialog.dismiss();
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            subscriptionDetailActivity.displayMessage.displaySnackBarLong(subscriptionDetailActivity.progressLayout, "Something went wrong");
            subscriptionDetailActivity.progressDialog.dismiss();
        }
    }
}
