/*
 * Lists the PDFs of one course subject and shows a buy button when access is unpaid. getInstance
 * stores six strings in the arguments, and onCreate reads them back and creates the context and
 * progress dialog. onCreateView builds the list and sends one request to Constant.GET_PDF_LIST.
 * That request runs on each view creation only, with no reload in onResume.
 * CoursePdfResponseListener and the buy button's ClickHandler both receive this fragment.
 */
package com.telrira.tezexam.fragment;

import app.home.callbacks.CoursePdfResponseListener;

import app.listeners.ApiParams;
import app.listeners.ClickHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class CoursePdfFragment extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;
    public AppCompatTextView messageTextView;
    public RecyclerView recyclerView;
    /**
     * Recreated on each onCreateView and filled by code that holds this fragment.
     */
    public ArrayList pdfList;
    public AppCompatButton buyButton;


    /**
     * Filled from the arguments in onCreate; each stays null when there are no arguments.
     */
    public String subjectId, courseId, courseName, coursePackages, isPaid;

    /**
     * Arguments survive fragment recreation, so the values are passed through the bundle.
     */
    public static CoursePdfFragment getInstance(String subjectId, String subjectName, String courseId, String courseName, String course_packages, String isPaid) {
        CoursePdfFragment fragment = new CoursePdfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subjectId);
        bundle.putString("subject_name", subjectName);
        bundle.putString("course_id", courseId);
        bundle.putString("course_name", courseName);
        bundle.putString("course_packages", course_packages);
        bundle.putString("is_paid", isPaid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subject_id");
            getArguments().getString("subject_name");
            courseId = getArguments().getString("course_id");
            courseName = getArguments().getString("course_name");
            coursePackages = getArguments().getString("course_packages");
            isPaid = getArguments().getString("is_paid");
        }
        // The context is available in onCreate because the fragment is attached first.
        context = getContext();
        progressDialog = CustomProgressDialog.getProgressDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container.
        rootView = inflater.inflate(R.layout.pdf_fragment, container, false);
        //-------------------------------------------------------------------------------------Views
        messageTextView = rootView.findViewById(R.id.title);
        buyButton = rootView.findViewById(R.id.btn_buy);
        pdfList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_view_pdf);
        // A vertical single-column list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //-------------------------------------------------------------------------------------Buy Pdf Button Logic
        if (isPaid.equals("null")) {
            buyButton.setText("Buy Now");
            buyButton.setVisibility(View.VISIBLE);
        }

        //-------------------------------------------------------------------------Loading Pdfs
        HashMap<String, String> params = ApiParams.getParams(progressDialog);
        // The subject id is sent as c_id, and isCourse is "1".
        params.put("c_id", subjectId);
        params.put("isCourse", "1");
        VolleyApi volleyApi = new VolleyApi(context,
                Constant.GET_PDF_LIST, params, new CoursePdfResponseListener(CoursePdfFragment.this));
        volleyApi.getResponse();

        // The shared click handler gets this fragment so it can read the course fields.
        buyButton.setOnClickListener(new ClickHandler(CoursePdfFragment.this,25));

        return rootView;
    }
}
