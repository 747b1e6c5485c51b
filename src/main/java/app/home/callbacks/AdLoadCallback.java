package app.home.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.telrira.tezexam.fragment.BottomShareFragment;
import com.telrira.tezexam.fragment.BottomSubscriptionFragment;
import com.telrira.tezexam.fragment.SubscriptionsListner;

/**
 * Callback for two bottom tabs, chosen by kind: 0 receives the share tab's short referral link, 1
 * binds the pass plan picked in the subscription tab's list.
 */
public final class AdLoadCallback implements OnCompleteListener<ShortDynamicLink>, SubscriptionsListner {
    public final Object owner;
    public final int kind;

    public AdLoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task<ShortDynamicLink> task) {
        BottomShareFragment fragment = (BottomShareFragment) owner;
        // Same as the refer-and-earn screen: the link is kept for copy and share, and shown.
        if (task.isSuccessful()) {
            fragment.shareLink = task.getResult().getShortLink() + "";
            fragment.referralText.setText(fragment.shareLink);
        } else {
            Toast.makeText(fragment.context, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void setPackageData(int position) {
        BottomSubscriptionFragment.bind((BottomSubscriptionFragment) owner, position);
    }
}
