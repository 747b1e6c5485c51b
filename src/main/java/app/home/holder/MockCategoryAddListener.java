/*
 * Handles a tap on a mock-test subcategory's add control. It stores the subcategory in the
 * adapter's database, refreshes the activity's badge and redraws the row. Stored subcategories
 * must all belong to one main category. So when the store already holds rows and none match the
 * adapter's main category, it asks the user in a dialog instead of adding.
 */
package app.home.holder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogCancelListener;
import app.listeners.DialogClickListener;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;

public final class MockCategoryAddListener implements View.OnClickListener {
    public final MockCategoryAdapter adapter;
    public final MockCategoryModel model;
    public final int position;

    public MockCategoryAddListener(MockCategoryAdapter mockCategoryAdapter, MockCategoryModel mockCategoryModel, int position) {
        this.adapter = mockCategoryAdapter;
        this.model = mockCategoryModel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty store accepts any main category, so the add goes ahead without the ownership
        // check below.
        if (adapter.database.getTotalQuizSubcat() == 0) {
            adapter.database.addQuizSubcat(model.getC_id(), model.getCategory(), model.getPrice(), adapter.mainCategoryId, adapter.mainCategoryName);
            ((HomeSubMockActivity) adapter.context).setupBadge();
            adapter.notifyItemChanged(position);
        } else {
            if (adapter.database.existsQuizMainCategory(adapter.mainCategoryId)) {
                adapter.database.addQuizSubcat(model.getC_id(), model.getCategory(), model.getPrice(), adapter.mainCategoryId, adapter.mainCategoryName);
                ((HomeSubMockActivity) adapter.context).setupBadge();
                adapter.notifyItemChanged(position);
            } else {
                // Subcategories of another main category are already stored; ask before replacing them
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setCancelable(true);
                builder.setMessage(" You are already add subcategory of another mock test category. Are you sure remove subcategory of another mock test category?");
                // The listener passes itself, so the handler can read the adapter, model and
                // position from its public fields.
                builder.setPositiveButton("yes", new DialogClickListener(this, 3));
                builder.setNegativeButton("Cancel", new DialogCancelListener(7));
                // The dialog is stored on the adapter, so any code holding the adapter can reach
                // the dialog currently shown.
                adapter.alertDialog = builder.create();
                adapter.alertDialog.show();
            }
        }
    }
}
