/*
 * Bottom sheet that offers eight playback speeds as text rows and marks the current one with a
 * green tick. onViewCreated takes the hosting context as the SpeedItemClickListener, wires every
 * row to this fragment's onClick and, if the speed_str argument is not empty, ticks the matching
 * row. A tap passes the row's text to the host, moves the tick and dismisses the sheet, so each
 * row's visible text is exactly the value the host receives.
 */
package com.telrira.tezexam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrira.tezexam.R;

public class SpeedDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static SpeedDialogFragment newInstance() {
        return new SpeedDialogFragment();
    }

    public AppCompatTextView quarterSpeedView;
    public AppCompatTextView halfSpeedView;
    public AppCompatTextView threeQuarterSpeedView;
    public AppCompatTextView normalSpeedView;
    public AppCompatTextView oneQuarterSpeedView;
    public AppCompatTextView oneHalfSpeedView;
    public AppCompatTextView oneThreeQuarterSpeedView;
    public AppCompatTextView doubleSpeedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_speed_dialog, container , false);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the eight speed rows use this listener, so the view is always one of those text
        // views.
        AppCompatTextView textView = (AppCompatTextView) view;

        // The row's text is sent unchanged, so the host receives the same strings that setIcon
        // matches, for example 1.5x.
        listner.onSpeedItemClick(textView.getText().toString());
        setIcon(textView.getText().toString());
        dismiss();
    }

    /**
     * Set from the host context in onViewCreated, so the host must implement
     * SpeedItemClickListener or the cast throws.
     */
    public SpeedItemClickListener listner;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listner = (SpeedItemClickListener) getContext();

        quarterSpeedView = view.findViewById(R.id.quarter_speed_view);
        quarterSpeedView.setOnClickListener(SpeedDialogFragment.this);

        halfSpeedView = view.findViewById(R.id.half_speed_view);
        halfSpeedView.setOnClickListener(SpeedDialogFragment.this);

        threeQuarterSpeedView = view.findViewById(R.id.three_quarter_speed_view);
        threeQuarterSpeedView.setOnClickListener(SpeedDialogFragment.this);

        normalSpeedView = view.findViewById(R.id.normal_speed_view);
        normalSpeedView.setOnClickListener(SpeedDialogFragment.this);

        oneQuarterSpeedView = view.findViewById(R.id.one_quarter_speed_view);
        oneQuarterSpeedView.setOnClickListener(SpeedDialogFragment.this);

        oneHalfSpeedView = view.findViewById(R.id.one_half_speed_view);
        oneHalfSpeedView.setOnClickListener(SpeedDialogFragment.this);

        oneThreeQuarterSpeedView = view.findViewById(R.id.one_three_quarter_speed_view);
        oneThreeQuarterSpeedView.setOnClickListener(SpeedDialogFragment.this);

        doubleSpeedView = view.findViewById(R.id.double_speed_view);
        doubleSpeedView.setOnClickListener(SpeedDialogFragment.this);

        // The caller must put speed_str in the arguments, because newInstance sets none; an empty
        // value leaves every row unticked.
        if (!getArguments().getString("speed_str").equals("")) {
            setIcon(getArguments().getString("speed_str"));
        }
    }

    /**
     * Clears the right-hand drawable on all eight rows first so only one tick can show, then sets
     * it on the row whose label matches exactly; a text that matches no label, such as 1x, leaves
     * no row ticked.
     */
    public void setIcon(String speed) {
        quarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        halfSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        threeQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        normalSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        oneQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        oneHalfSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        oneThreeQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        doubleSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        if (speed.equals("0.25x")) {
            quarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green,0);
        } else if (speed.equals("0.5x")) {
            halfSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("0.75x")) {
            threeQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("Normal")) {
            normalSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("1.25x")) {
            oneQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("1.5x")) {
            oneHalfSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("1.75x")) {
            oneThreeQuarterSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        } else if (speed.equals("2x")) {
            doubleSpeedView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done_green ,0);
        }
    }

    /**
     * Implemented by the screen that hosts the sheet; it receives the label of the chosen row.
     */
    public interface SpeedItemClickListener {
        void onSpeedItemClick(String speed);
    }
}
