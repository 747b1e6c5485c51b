/*
 * Handles the coins-history reply from VolleyApi for CoinsHistoryActivity, writing straight into
 * the activity's public fields. On success it sets the balance text, rebuilds coinsList from the
 * coins_history array and picks between recyclerView and emptyView. On an error string it only
 * shows a snackbar. Every path ends by dismissing progressDialog and posting an
 * ActivityIndexHolder built with 1 to swipeRefreshLayout.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;

import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.model.CoinsHistoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoinsHistoryLoadListener implements VolleyResultListner {

    public final CoinsHistoryActivity activity;

    public CoinsHistoryLoadListener(CoinsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        activity.progressDialog.dismiss();
        // post queues the holder to run on the UI thread after this callback returns, not inline.
        activity.swipeRefreshLayout.post(new ActivityIndexHolder(activity, 1));
        activity.displayMessage.displaySnackBarLong(activity.rootLayout, message);
    }

    @Override
    public void Success(String response) {
        try {
            // The list is cleared before parsing. Invalid JSON leaves it empty, and the adapter is
            // notified and emptyView is shown.
            activity.coinsList.clear();
            JSONObject jsonObject = new JSONObject(response);
            // The balance is written before the history array is read, so a reply lacking
            // coins_history still updates the balance before falling into the catch.
            activity.coinsBalanceText.setText(jsonObject.getString("total_coins"));
            JSONArray jsonArray = jsonObject.getJSONArray("coins_history");
            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                // All five fields are read with getString, so a row missing any key throws and
                // stops the loop at that row.
                CoinsHistoryModel model = new CoinsHistoryModel(object.getString("id"), object.getString("points"), object.getString("reason"), object.getString("status"), object.getString("date"));
                activity.coinsList.add(model);
            }
            if (activity.coinsList.size() > 0) {
                // The adapter gets the same list object as coinsList, and setAdapter rebinds the
                // view to it.
                activity.adapter.coinsHistoryList = activity.coinsList;
                activity.recyclerView.setAdapter(activity.adapter);
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.displayMessage.displaySnackBarLong(activity.rootLayout, e.getMessage());
        }
        activity.progressDialog.dismiss();
        activity.swipeRefreshLayout.post(new ActivityIndexHolder(activity, 1));
    }
}
