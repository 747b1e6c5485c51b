/*
 * Handles the subscription request's reply for a BottomSubscriptionFragment. A reply with a
 * "packages" array means plans are on offer. Its "subs_info" HTML is wrapped in the fragment's
 * header and footer and shown in a WebView, the plans are appended to the fragment's list and
 * shown through its adapter, and the buy area is made visible. Any other reply is read as the
 * user's current plan from "my_package". JSON errors and request errors both end in a long
 * snackbar and a dismissed dialog.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.SubscriptionsAdapter;
import com.telrira.tezexam.fragment.BottomSubscriptionFragment;
import com.telrira.tezexam.model.SubscriptionsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionResponseListener implements VolleyResultListner {
    public final BottomSubscriptionFragment fragment;

    public SubscriptionResponseListener(BottomSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String error) {
        BottomSubscriptionFragment fragment = this.fragment;
        fragment.displayMessage.displaySnackBarLong(fragment.loadingLayout, error);
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void Success(String result) {
        BottomSubscriptionFragment fragment = this.fragment;
        try {
            JSONObject response = new JSONObject(result);
            if (response.has("packages")) {
                // With a null base URL the WebView treats the page as about:blank, so relative
                // links in the HTML do not resolve.
                fragment.descriptionWebView.loadDataWithBaseURL(null, fragment.htmlHeader + response.getString("subs_info") + fragment.htmlFooter, "text/html", "utf-8", null);
                JSONArray packages = response.getJSONArray("packages");
                for (int i = 0; i < packages.length(); i++) {
                    JSONObject pkg = packages.getJSONObject(i);
                    SubscriptionsModel data = new SubscriptionsModel(pkg.getString("id"), pkg.getString("title"), pkg.getString("validity"), pkg.getString("sale_price"), pkg.getString("price"), pkg.getString("description"));
                    fragment.subscriptions.add(data);
                    // bind runs once, right after the first plan is added, so index 0 already
                    // exists. With an empty array it is never called.
                    if (i == 0) {
                        BottomSubscriptionFragment.bind(fragment, 0);
                    }
                }
                SubscriptionsAdapter adapter = fragment.adapter;
                adapter.subscriptionPackageList = fragment.subscriptions;
                fragment.recyclerView.setAdapter(adapter);
                fragment.buyLayout.setVisibility(View.VISIBLE);
                fragment.contentLayout.setVisibility(View.VISIBLE);
            } else {
                // A reply with neither "packages" nor "my_package" throws here and takes the catch
                // path.
                JSONObject pkg = response.getJSONObject("my_package");
                fragment.headerText.setText("Expire on " + pkg.getString("expiry_date"));
                fragment.planNameText.setText(pkg.getString("package_name"));
                fragment.durationText.setText(pkg.getString("date"));
                fragment.offerText.setText("\u20B9 " + pkg.getString("total_amount"));
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
            fragment.progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.displayMessage.displaySnackBarLong(fragment.loadingLayout, "Something went wrong");
            fragment.progressDialog.dismiss();
        }
    }
}
