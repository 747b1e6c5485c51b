/*
 * Shows short user messages through a bottom Snackbar, a Toast or a top-anchored TSnackbar. The
 * methods keep no state, so one instance can serve any number of calls.
 */
package com.telrira.tezexam.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.snackbar.Snackbar;

public class DisplayMessage {

    public void displaySnackBarLong(View v, String message){
        Snackbar.make(v, message, Snackbar.LENGTH_LONG).show();
    }


    public void displaySnackBarShort(View v, String message){
        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show();
    }

    public void displayToastLong(Context activity, String message){
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public void displayToastShort(Context activity, String message){
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restyles the top snackbar's own view with a black background. It then finds the message text
     * by the Material snackbar_text id and sets it to white at 13 scaled pixels before showing it.
     */
    public void displayTSnackBarLong(View v,String message){
        TSnackbar tsnackbar = TSnackbar.make(v, message, com.androidadvance.topsnackbar.TSnackbar.LENGTH_LONG);
        View view = tsnackbar.getView();

        view.setBackgroundColor(Color.parseColor(("#000000")));

        TextView txtv = view.findViewById(com.google.android.material.R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTextSize(13);
        tsnackbar.show();
    }
}
