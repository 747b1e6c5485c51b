/*
 * Opens one of the three order-history screens from the purchases screen. Direction 0 opens mock
 * orders, 1 opens ebook orders, and any other value opens course orders. Each start uses
 * activity.activity as the intent context and never calls finish, so the purchases screen stays on
 * the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.MyPurchaseActivity;

public final class OrdersNavClickListener implements View.OnClickListener {
    public final MyPurchaseActivity activity;
    public final int direction;


    public OrdersNavClickListener(MyPurchaseActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        switch (direction) {
            case 0: {
                activity.startActivity(new Intent(activity.activity, MockOrdersActivity.class));
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity.activity, EbookOrdersActivity.class));
                break;
            }
            default: {
                activity.startActivity(new Intent(activity.activity, CourseOrdersActivity.class));
            }
        }
    }
}
