/*
 * Common parent activity whose onCreate only calls through to AppCompatActivity.
 */
package com.telrira.tezexam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
