/*
 * On click, opens the system share chooser with a plain-text invitation that names the app and
 * ends with the fragment's share link.
 */
package app.home.callbacks;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.fragment.BottomShareFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final BottomShareFragment fragment;

    public ShareClickListener(BottomShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "Earn Coins by Tap on below link to download and install the "
                        + fragment.getResources().getString(R.string.app_name)
                        + " app and register in app\n"
                        + fragment.shareLink);
        // getResources and startActivity both need the fragment to be attached to its host.
        // createChooser shows the picker even when a default sharing app is set.
        fragment.startActivity(Intent.createChooser(share, "Share using ..."));
    }
}
