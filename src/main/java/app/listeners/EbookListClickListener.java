/*
 * Dispatches taps on the ebook list screen using the action number given at construction. Action 0
 * opens the ebook checkout with the cart read from the local database. Any other action opens the
 * system details page for this app.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookListActivity;

public final class EbookListClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means checkout, and every other value opens the app
     * settings page.
     */
    private final int action;
    private final EbookListActivity activity;

    public EbookListClickListener(final EbookListActivity ebookListActivity, final int n) {
        this.action = n;
        this.activity = ebookListActivity;
    }

    @Override
    public final void onClick(View view) {
        final int n = this.action;
        final EbookListActivity ebookListActivity = this.activity;
        switch (n) {
            default: {
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" URI built from this app's package name tells the settings screen
                // which app's details page to show.
                intent.setData(Uri.fromParts("package", ebookListActivity.activity.getPackageName(), null));
                ebookListActivity.startActivity(intent);
                return;
            }
            case 1: {
                final Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", ebookListActivity.activity.getPackageName(), null));
                ebookListActivity.startActivity(intent2);
                return;
            }
            case 0: {
                final Intent intent3 = new Intent(ebookListActivity.activity, EbookCheckoutActivity.class);
                // Cart contents, count and total are all read from the database at tap time, so
                // they include items added since the screen opened. category_id is passed through
                // from the screen's "c_id" extra.
                intent3.putExtra("jsonArrayEbook", ebookListActivity.database.getCartEbookPay().toString());
                intent3.putExtra("num_ebook", String.valueOf(ebookListActivity.database.getTotalEbook()));
                intent3.putExtra("amount", String.valueOf(ebookListActivity.database.getTotalEbookAmount()));
                intent3.putExtra("paid_for", "2");
                intent3.putExtra("category_id", ebookListActivity.getIntent().getStringExtra("c_id"));
                ebookListActivity.startActivity(intent3);
                return;
            }
        }
    }
}
