/*
 * Shows the help and support screen with a toolbar that has an up arrow and three contact buttons.
 * Each button is handled by HelpSupportClickListener with its own index: 1 for the call button, 2
 * for the WhatsApp button and 0 for the tiktok button.
 */
package com.telrira.tezexam.activity;

import app.listeners.HelpSupportClickListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class HelpSupportActivity extends BaseActivity {

    public static final int initialValue = 0;

    public RelativeLayout rootLayout;

    public HelpSupportActivity helpSupportActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Help & Support");
        // The up arrow shown here reports android.R.id.home, which onOptionsItemSelected turns
        // into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helpSupportActivity = this;

        rootLayout = findViewById(R.id.rootLayout);

        findViewById(R.id.callBtn).setOnClickListener(new HelpSupportClickListener(this, 1));
        findViewById(R.id.whatsappBtn).setOnClickListener(new HelpSupportClickListener(this, 2));
        findViewById(R.id.tiktokBtn).setOnClickListener(new HelpSupportClickListener(this, 0));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // close this activity
            onBackPressed();
        }
        // The superclass result is returned even after the arrow was handled, so its return value
        // decides whether the event counts as consumed.
        return super.onOptionsItemSelected(item);
    }

}
