/*
 * Base activity whose window carries FLAG_SECURE, which blocks screenshots and keeps its content
 * off non-secure displays. The flag is set before the parent's onCreate runs.
 */
package com.telrira.tezexam;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

    }
}
