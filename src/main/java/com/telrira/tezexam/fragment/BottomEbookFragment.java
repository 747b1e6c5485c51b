/*
 * Shows the e-book category grid. It inflates the layout, sets up a two-column RecyclerView with
 * an empty itemList, and then posts one request whose response is handled by
 * EbookCategoryResponseListener. Pull-to-refresh is handed to EbookRefreshListener. Both listeners
 * receive this fragment instance, and every public field is assigned before the request is sent.
 */
package com.telrira.tezexam.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.callbacks.EbookCategoryResponseListener;
import app.home.callbacks.EbookRefreshListener;
import app.listeners.ApiParams;

import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomEbookFragment extends Fragment {

    private final String API_EBOOK_DATA = Constant.GET_EBOOK_DATA;

    public Context context;
    public View rootView;
    public ProgressDialog progressDialog;

    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView titleText, subtitleText;

    public ArrayList itemList;
    public RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_bottom_ebook, container, false);
        context = getContext();
        progressDialog = CustomProgressDialog.getProgressDialog(context);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        titleText = rootView.findViewById(R.id.titleText);
        subtitleText = rootView.findViewById(R.id.subtitleText);

        // itemList starts empty, and no adapter is attached to recyclerView in this method.
        itemList = new ArrayList();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // The parameters are built from the progress dialog, so the dialog must be created first,
        // as it is above.
        HashMap<String, String> params = ApiParams.progressParams(progressDialog);

        // The listener gets this fragment, so its response handling works through the fields
        // assigned above.
        new VolleyApi(context, API_EBOOK_DATA, params, new EbookCategoryResponseListener(BottomEbookFragment.this)).getResponse();

        swipeRefresh.setOnRefreshListener(new EbookRefreshListener(BottomEbookFragment.this));

        return rootView;
    }

}
