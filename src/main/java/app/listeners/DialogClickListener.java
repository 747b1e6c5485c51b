/*
 * Runs one of four dialog confirmations chosen by an integer action, and reaches its data through
 * the listener or activity stored as target. Actions 1 to 3 first empty the quiz-subcategory cart
 * in the app database. Action 1 then goes to checkout with the whole category. Action 2 refills
 * the cart with the single subcategory named in the intent and checks out from it. Action 3 puts
 * one tapped category in the cart and refreshes the list row and the badge. Action 0 logs the user
 * out, and any other action does nothing and leaves the dialog open.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockListActivity;

import app.home.holder.MockCategoryAddListener;

/**
 * Dialog button handler whose target type depends on the action. Action 0 needs a HomeActivity, 1
 * a MockCheckoutClickListener, 2 an UnlockButtonClickListener, 3 a MockCategoryAddListener. Any
 * other type throws ClassCastException.
 */
public final 
class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes which type target must have.
     */
    public final int action;
    public final Object target;

    public DialogClickListener(Object target,int action) {
        this.action = action;
        this.target=target;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0:
                dialog.cancel();
                HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.sessionManager.logoutUser();
                break;
            case 1:
                MockCheckoutClickListener mockcheckoutClickListener = (MockCheckoutClickListener) target;
                // The cart is emptied first, so the checkout below gets only the category data
                // passed as extras and no earlier cart contents.
                mockcheckoutClickListener.activity.database.deleteCartQuizSubcat();
                HomeSubMockActivity homeSubMockActivity = mockcheckoutClickListener.activity;
                Intent intent = new Intent(mockcheckoutClickListener.activity.activity, MockCheckoutActivity.class);
                // The full subcategory array is sent as a JSON string and its length goes
                // separately as num_cat; an array of 5 items gives "5". paid_for is "1" here and
                // "2" in the single-subcategory checkout of action 2.
                intent.putExtra("jsonArraySubcat", homeSubMockActivity.subcategoryArray.toString());
                intent.putExtra("num_cat", String.valueOf(homeSubMockActivity.subcategoryArray.length()));
                intent.putExtra("amount", homeSubMockActivity.mainCategoryPrice);
                intent.putExtra("paid_for", "1");
                // The category id is copied from the extra that started HomeSubMockActivity, so it
                // is null if that activity was launched without main_category_id.
                intent.putExtra("category_id", homeSubMockActivity.getIntent().getStringExtra("main_category_id"));
                homeSubMockActivity.startActivity(intent);
                // Unlike the other actions, this one cancels the dialog only after the checkout
                // screen has been started.
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                UnlockButtonClickListener quizCheckoutClickListener = (UnlockButtonClickListener) target;
                quizCheckoutClickListener.activity.database.deleteCartQuizSubcat();
                MockListActivity mockListActivity = quizCheckoutClickListener.activity;
                // After the cart is emptied, this adds the subcategory described by the five
                // string extras of the intent that started MockListActivity. The checkout extras
                // below are then read back from the database rather than from that intent.
                mockListActivity.database.addQuizSubcat(mockListActivity.getIntent().getStringExtra("subcat_id"), mockListActivity.getIntent().getStringExtra("subcat_name"), mockListActivity.getIntent().getStringExtra("subcat_price"), mockListActivity.getIntent().getStringExtra("main_category_id"), mockListActivity.getIntent().getStringExtra("main_category_name"));
                Intent intent2 = new Intent(mockListActivity.activity, MockCheckoutActivity.class);
                intent2.putExtra("jsonArraySubcat", mockListActivity.database.getCartQuizSubcatPay().toString());
                intent2.putExtra("num_cat", String.valueOf(mockListActivity.database.getTotalQuizSubcat()));
                intent2.putExtra("amount", String.valueOf(mockListActivity.database.getTotalQuizSubcatAmount()));
                intent2.putExtra("paid_for", "2");
                intent2.putExtra("category_id", mockListActivity.getIntent().getStringExtra("main_category_id"));
                mockListActivity.startActivity(intent2);
                break;
            case 3:
                dialog.cancel();
                MockCategoryAddListener homeSubMockFollowedClickListener = (MockCategoryAddListener) target;
                homeSubMockFollowedClickListener.adapter.database.deleteCartQuizSubcat();
                // Fills the emptied cart with the tapped category, using the adapter's main
                // category id and name as its parent fields.
                homeSubMockFollowedClickListener.adapter.database.addQuizSubcat(homeSubMockFollowedClickListener.model.getC_id(), homeSubMockFollowedClickListener.model.getCategory(), homeSubMockFollowedClickListener.model.getPrice(), homeSubMockFollowedClickListener.adapter.mainCategoryId, homeSubMockFollowedClickListener.adapter.mainCategoryName);
                ((HomeSubMockActivity) homeSubMockFollowedClickListener.adapter.context).setupBadge();
                // The line above casts the adapter's context to HomeSubMockActivity to refresh the
                // cart badge, so this action needs the adapter to be hosted there. Only the row at
                // the stored position is then rebound.
                homeSubMockFollowedClickListener.adapter.notifyItemChanged(homeSubMockFollowedClickListener.position);
                break;
        }
    }
}
