/*
 * Handles taps on the ebook order thank-you screen: mode 0 behaves like the back button, and any
 * other mode replaces this screen with the ebook orders list, passing "from" = "orders" as an
 * extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.EbookOrderThankActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;

public final class EbookOrderThankClickListener implements View.OnClickListener {
    public final int mode;
    public final EbookOrderThankActivity activity;

    public EbookOrderThankClickListener(EbookOrderThankActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                Intent intent = new Intent(activity.activity, EbookOrdersActivity.class);
                intent.putExtra("from", "orders");
                // finish() only marks this activity to close and the method carries on, so the
                // orders list is still started while the thank-you page drops out of the back
                // stack.
                activity.finish();
                activity.startActivity(intent);
        }
    }
}
