/*
 * Shows a course's video list screen. The factory packs six string arguments into a Bundle, and
 * onCreate unpacks them into the public fields and builds a progress dialog. onCreateView then
 * inflates the layout, prepares an empty list and a vertical RecyclerView, and starts a request
 * whose response goes to a CourseVideoListListener that holds this fragment. onCreate has to run
 * first, because the request uses the context, dialog and subjectId it sets. The Buy Now button is
 * shown only when isPaid is the text "null".
 */
package com.telrira.tezexam.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.callbacks.CourseVideoListListener;
import app.listeners.ApiParams;
import app.listeners.ClickHandler;

import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseVideoFragment extends Fragment {

    public Context context;
    public View rootView;
    /**
     * Filled from the arguments in onCreate; they stay null when the fragment was created without
     * arguments.
     */
    public String subjectId,subjectName,courseId,courseName,coursePackages,isPaid;
    public RecyclerView recyclerView;
    /**
     * Raw list created fresh in every onCreateView, so a recreated view starts empty until the
     * response arrives.
     */
    public ArrayList videoList;
    public ProgressDialog progressDialog;
    public AppCompatTextView titleView;
    public AppCompatButton buyButton;

    /**
     * Use this instead of the constructor: the values go into the arguments Bundle, which the
     * framework keeps when it recreates the fragment, and onCreate reads them back under the same
     * keys.
     */
    public static CourseVideoFragment getInstance(String subjectId, String subjectName, String courseId, String courseName, String coursePackages, String isPaid) {
        CourseVideoFragment courseVideoFragment = new CourseVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subjectId);
        bundle.putString("subject_name", subjectName);
        bundle.putString("course_id", courseId);
        bundle.putString("course_name", courseName);
        bundle.putString("course_packages", coursePackages);
        bundle.putString("is_paid", isPaid);
        courseVideoFragment.setArguments(bundle);
        return courseVideoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subject_id");
            subjectName = getArguments().getString("subject_name");
            courseId = getArguments().getString("course_id");
            courseName = getArguments().getString("course_name");
            coursePackages = getArguments().getString("course_packages");
            isPaid = getArguments().getString("is_paid");
        }
        context = getContext();
        progressDialog = CustomProgressDialog.getProgressDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subject_chapter, container , false);

        titleView = rootView.findViewById(R.id.title);
        buyButton = rootView.findViewById(R.id.buy_btn);

        videoList = new ArrayList();

        recyclerView = rootView.findViewById(R.id.main_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Compares against the literal text "null", not a null reference; any other value leaves
        // the button at its layout's default visibility.
        if (isPaid.equals("null")) {
            buyButton.setText("Buy Now");
            buyButton.setVisibility(View.VISIBLE);
        }

        HashMap params = ApiParams.getParams(progressDialog);

        // The request sends subjectId under the key c_id with isCourse set to 1; courseId is not
        // part of the request.
        params.put("c_id", subjectId);
        params.put("isCourse", "1");

        VolleyApi volleyApi = new VolleyApi(context, Constant.GET_VIDEO_LIST, params, new CourseVideoListListener(CourseVideoFragment.this));
        volleyApi.getResponse();

        buyButton.setOnClickListener(new ClickHandler(CourseVideoFragment.this, 26));

        return rootView;
    }
}
