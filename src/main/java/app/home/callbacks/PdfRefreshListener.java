/*
 * Reloads the PDF category list when the user pulls to refresh. It builds request parameters,
 * wraps the same fragment in a PdfResponseListener and starts a VolleyApi request against the PDF
 * data endpoint; the listener later fills the fragment's list.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;
import com.telrira.tezexam.fragment.BottomPdfFragment;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

/**
 * Swipe-to-refresh handler for the PDF tab. Re-runs the PDF listing fetch.
 */
public final class PdfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomPdfFragment fragment;

    public PdfRefreshListener(BottomPdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BottomPdfFragment frag = fragment;

        // The fragment's progress dialog is passed to ApiParams here, and PdfResponseListener
        // dismisses that dialog on both its success and error paths.
        HashMap<String, String> params = ApiParams.buildParams(frag.progressDialog);

        VolleyResultListner response = new PdfResponseListener(frag);

        VolleyApi vh = new VolleyApi(frag.context, Constant.GET_PDF_DATA, params, response);

        vh.getResponse();
    }
}
