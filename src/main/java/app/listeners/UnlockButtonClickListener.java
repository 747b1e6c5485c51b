/*
 * Starts the purchase of a mock test subcategory from the mock list screen, using the subcategory
 * and main category details in the screen's intent extras. The subcategory is added to the local
 * quiz cart and checkout is opened when the cart is empty or already holds the same main category.
 * Otherwise a dialog asks whether to remove the other category's items and hands the choice to
 * DialogClickListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockListActivity;

public final class UnlockButtonClickListener implements View.OnClickListener {
    public final MockListActivity activity;

    public UnlockButtonClickListener(final MockListActivity mockListActivity) {
        this.activity = mockListActivity;
    }

    @Override
    public final void onClick(final View view) {
        final MockListActivity mockListActivity = this.activity;
        // An empty cart cannot conflict with anything, so the item is added at once.
        if (mockListActivity.database.getTotalQuizSubcat() == 0) {
            mockListActivity.database.addQuizSubcat(mockListActivity.getIntent().getStringExtra("subcat_id"), mockListActivity.getIntent().getStringExtra("subcat_name"), mockListActivity.getIntent().getStringExtra("subcat_price"), mockListActivity.getIntent().getStringExtra("main_category_id"), mockListActivity.getIntent().getStringExtra("main_category_name"));
            final Intent intent = new Intent(mockListActivity.activity, MockCheckoutActivity.class);
            // Cart JSON, count and total are read after the add, so the new subcategory is
            // included. "paid_for" is "2" and category_id is the main category id.
            intent.putExtra("jsonArraySubcat", mockListActivity.database.getCartQuizSubcatPay().toString());
            intent.putExtra("num_cat", String.valueOf(mockListActivity.database.getTotalQuizSubcat()));
            intent.putExtra("amount", String.valueOf(mockListActivity.database.getTotalQuizSubcatAmount()));
            intent.putExtra("paid_for", "2");
            intent.putExtra("category_id", mockListActivity.getIntent().getStringExtra("main_category_id"));
            mockListActivity.startActivity(intent);
            return;
        }
        // Items from the same main category may share the cart, so a match lets this one join.
        if (mockListActivity.database.existsQuizMainCategory(mockListActivity.getIntent().getStringExtra("main_category_id"))) {
            mockListActivity.database.addQuizSubcat(mockListActivity.getIntent().getStringExtra("subcat_id"), mockListActivity.getIntent().getStringExtra("subcat_name"), mockListActivity.getIntent().getStringExtra("subcat_price"), mockListActivity.getIntent().getStringExtra("main_category_id"), mockListActivity.getIntent().getStringExtra("main_category_name"));
            final Intent intent2 = new Intent(mockListActivity.activity, MockCheckoutActivity.class);
            intent2.putExtra("jsonArraySubcat", mockListActivity.database.getCartQuizSubcatPay().toString());
            intent2.putExtra("num_cat", String.valueOf(mockListActivity.database.getTotalQuizSubcat()));
            intent2.putExtra("amount", String.valueOf(mockListActivity.database.getTotalQuizSubcatAmount()));
            intent2.putExtra("paid_for", "2");
            intent2.putExtra("category_id", mockListActivity.getIntent().getStringExtra("main_category_id"));
            mockListActivity.startActivity(intent2);
            return;
        }
        // A cart holding another main category is left unchanged here. The yes button passes this
        // listener with action 2 to DialogClickListener, and Cancel uses DialogCancelListener with
        // 2.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mockListActivity.activity);
        builder.setCancelable(true);
        builder.setMessage(" You are already add subcategory of another mock test category. Are you sure remove subcategory of another mock test category?");
        builder.setPositiveButton("yes", new DialogClickListener(this, 2));
        builder.setNegativeButton("Cancel", new DialogCancelListener(2));
        final AlertDialog create = builder.create();
        create.show();
    }
}
