/*
 * Handles the unlock-all button of a mock-test category. When the local database reports no quiz
 * subcategories, it opens mock checkout with the category's subcategory list, their count, the
 * category price and its id. Otherwise it first asks the user to confirm in a dialog. The dialog's
 * yes and cancel buttons are handled by separate listener classes built with code 1, and the yes
 * handler also receives this listener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;

// HomeSubMockActivity
public final class MockCheckoutClickListener implements View.OnClickListener {
    public final HomeSubMockActivity activity;

    public MockCheckoutClickListener(HomeSubMockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.database.getTotalQuizSubcat() == 0) {
            Intent intent = new Intent(activity.activity, MockCheckoutActivity.class);
            // The array and its length are both sent as strings, and paid_for is always "1" on
            // this path.
            intent.putExtra("jsonArraySubcat", activity.subcategoryArray.toString());
            intent.putExtra("num_cat", String.valueOf(activity.subcategoryArray.length()));
            intent.putExtra("amount", activity.mainCategoryPrice);
            intent.putExtra("paid_for", "1");
            intent.putExtra("category_id", activity.getIntent().getStringExtra("main_category_id"));
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setCancelable(true);
            builder.setMessage("Are you sure unlock all subcategory in this mock test category and remove subcategory of mock test from cart?");
            builder.setPositiveButton("yes", new DialogClickListener(this, 1));
            builder.setNegativeButton("Cancel", new DialogCancelListener(1));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
