/*
 * Handles taps on the mock order thank-you screen: mode 0 acts as a back press, and any other mode
 * closes this screen and opens the mock orders list with the extra "from" = "orders".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.MockOrderThankActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;

public final class MockOrderThankClickListener implements View.OnClickListener {
    public final int mode;
    public final MockOrderThankActivity activity;

    public MockOrderThankClickListener(MockOrderThankActivity activity, int mode) {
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
                Intent intent = new Intent(activity.activity, MockOrdersActivity.class);
                intent.putExtra("from", "orders");
                // Finishing before starting does not cut the method short; it only keeps the
                // thank-you screen out of the back stack.
                activity.finish();
                activity.startActivity(intent);
                return;
        }
    }
}
