/*
 * On a swipe-to-refresh gesture, requests the ebook data again and routes the reply to
 * EbookCategoryResponseListener, which updates this same fragment.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;
import com.telrira.tezexam.fragment.BottomEbookFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class EbookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomEbookFragment fragment;
    public EbookRefreshListener(BottomEbookFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onRefresh() {
        BottomEbookFragment fragment = this.fragment;
        // The parameter map is built with the fragment's progress dialog, and getResponse starts
        // the request only after the VolleyApi has been set up.
        HashMap param = ApiParams.newParams(fragment.progressDialog);
        VolleyApi api = new VolleyApi(fragment.context, Constant.GET_EBOOK_DATA, param, new EbookCategoryResponseListener(fragment));
        api.getResponse();
    }
}
