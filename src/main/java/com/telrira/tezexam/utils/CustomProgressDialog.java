/*
 * Builds a spinner ProgressDialog with a fixed wait message that the user cannot cancel; callers
 * must show and dismiss it themselves.
 */
package com.telrira.tezexam.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {

    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
