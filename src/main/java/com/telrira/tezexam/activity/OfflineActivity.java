/*
 * Shows an "Offline Mode" screen with a yes button and a no button. Each is bound to an
 * OfflineActionClickListener holding this activity and index 0 or 1 to tell them apart. Unlike the
 * other screens it sets no up arrow and handles no menu items.
 */
package com.telrira.tezexam.activity;

import app.listeners.OfflineActionClickListener;

import android.os.Bundle;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class OfflineActivity extends BaseActivity {

    public OfflineActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setTitle("Offline Mode");

        activity = this;

        findViewById(R.id.yesBtn).setOnClickListener(new OfflineActionClickListener(activity, 0));
        findViewById(R.id.noBtn).setOnClickListener(new OfflineActionClickListener(activity, 1));
    }
}
