/*
 * Shares a referral message from a ReferAndEarnActivity. It builds a plain-text ACTION_SEND intent
 * whose text combines a string resource with the activity's referralLink, and starts it through a
 * chooser titled "Share using ...".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.ReferAndEarnActivity;

public final class ReferAndEarnShareClickListener implements View.OnClickListener {

    public final    ReferAndEarnActivity  activity;

    public ReferAndEarnShareClickListener(ReferAndEarnActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The string resource is inserted into the middle of the fixed sentence, and the link
        // follows after a newline. String concatenation renders a null referralLink as the text
        // "null".
        intent.putExtra(Intent.EXTRA_TEXT,
                "Earn Coins by Tap on below link to download and install the "+activity.getResources().getString(2131951644)+
                        " app and register in app\n"+activity.referralLink);
        // Wrapping the intent in createChooser shows the app picker each time rather than reusing
        // a default app.
        activity.startActivity(Intent.createChooser(intent,"Share using ..."));
    }
}
