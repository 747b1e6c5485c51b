/*
 * Reloads the Prime Stuff category list on a pull to refresh. It builds request parameters, wraps
 * the fragment in a PrimeStuffResponseListener and starts a VolleyApi request against the prime
 * stuff endpoint; that listener later refills the fragment's list and dismisses its dialog.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;
import com.telrira.tezexam.fragment.BottomPrimeStuffFragment;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

/**
 * Swipe-to-refresh handler for the Prime Stuff tab. Re-runs the Prime Stuff listing fetch.
 */
public final class PrimeStuffRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomPrimeStuffFragment fragment;

    public PrimeStuffRefreshListener(BottomPrimeStuffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BottomPrimeStuffFragment frag = fragment;

        // The fragment's progress dialog goes to ApiParams, and PrimeStuffResponseListener
        // dismisses that dialog on both its success and error paths.
        HashMap<String, String> params = ApiParams.buildParams(frag.progressDialog);

        VolleyResultListner response = new PrimeStuffResponseListener(frag);

        VolleyApi vh = new VolleyApi(frag.context, Constant.GET_PRIMESTUFF_DATA, params, response);

        vh.getResponse();
    }
}
