/*
 * Bottom sheet that lists video qualities and reports the chosen one back to the player screen.
 * onViewCreated reads the list and the selected index from the arguments, which the caller must
 * set because newInstance sets none. It hands both, with this fragment, to a QualityAdapter, which
 * can call changeQulity to forward a position to VideoPlayerNewActivity.setQuality.
 */
package com.telrira.tezexam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.adapter.QualityAdapter;

import java.util.ArrayList;

public class QualityDialogFragment extends BottomSheetDialogFragment {

    public static QualityDialogFragment newInstance() {
        return new QualityDialogFragment();
    }

    public View rootView;
    public ArrayList qualityList;
    public int selectedQualityPosition;

    /**
     * Casts the hosting context, so this sheet works only when shown from VideoPlayerNewActivity.
     */
    public void changeQulity(int position) {
        VideoPlayerNewActivity activity = (VideoPlayerNewActivity) getContext();
        activity.setQuality(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quality_dialog, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The inflated view's parent is the sheet container; putting it in the expanded state
        // shows the whole list without the user dragging it up.
        View parentView = (View) rootView.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parentView);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        qualityList = (ArrayList) getArguments().getSerializable("qualityList");
        // Bundle.getInt returns 0 when the key is absent, so the first row counts as selected by
        // default.
        selectedQualityPosition = getArguments().getInt("selected_quality_position");

        RecyclerView recyclerView = view.findViewById(R.id.quality_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        QualityAdapter adapter = new QualityAdapter(QualityDialogFragment.this, qualityList, selectedQualityPosition);
        recyclerView.setAdapter(adapter);
    }
}
