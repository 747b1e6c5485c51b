/*
 * Click handler for the order thank-you screen. Mode 0 behaves like the back key, and any other
 * mode leaves this screen for the course orders list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.CourseOrderThankActivity;
import com.telrira.tezexam.activity.CourseOrdersActivity;

public final class CourseOrderThankClickListener
implements View.OnClickListener {
    public final int mode;
    public final CourseOrderThankActivity activity;

    public CourseOrderThankClickListener(CourseOrderThankActivity courseOrderThankActivity, int n) {
        this.mode = n;
        this.activity = courseOrderThankActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                CourseOrderThankActivity courseOrderThankActivity = this.activity;
                Intent intent = new Intent(courseOrderThankActivity.thisActivity, CourseOrdersActivity.class);
                intent.putExtra("from", "orders");
                // Finishing first removes the thank-you screen from the back stack, and the orders
                // screen is opened with the extra from=orders.
                courseOrderThankActivity.finish();
                courseOrderThankActivity.startActivity(intent);
                break;
            }
            case 0: {
                this.activity.onBackPressed();
            }
        }
    }
}
