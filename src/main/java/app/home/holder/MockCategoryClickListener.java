/*
 * Opens the next screen when a mock category row is tapped, choosing the target by the adapter's
 * flag. Flag "0" shows a main category's description. Any other flag goes down a level: to another
 * subcategory screen when the model has children, or to the mock test list when it has none. Each
 * branch copies the main category's id, name and price, plus subcategory fields, into extras so
 * later screens keep the path the user took.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockDescriptionActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;

public final class MockCategoryClickListener implements View.OnClickListener {
    public final MockCategoryAdapter adapter;
    public final MockCategoryModel model;

    public MockCategoryClickListener(MockCategoryAdapter mockCategoryAdapter, MockCategoryModel mockCategoryModel) {
        this.adapter = mockCategoryAdapter;
        this.model = mockCategoryModel;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any flag value other than "0" or "1" takes the final branch.
        if (adapter.flag.equals("0")) {
            intent = new Intent(adapter.context, MockDescriptionActivity.class);

            // At the top level the tapped model is itself the main category, so its own id, name
            // and price fill the main_category extras.
            intent.putExtra("main_category_id", model.getC_id());
            intent.putExtra("main_category_name", model.getCategory());
            intent.putExtra("main_category_price", model.getPrice());
            intent.putExtra("child", model.getChilds().toString());
            intent.putExtra("category", model.getCategory());
            intent.putExtra("level", "1");
            intent.putExtra("description", model.getDescription());
            adapter.context.startActivity(intent);
        } else if (adapter.flag.equals("1")) {

            // A model with children leads to another level of the category screen (level "2"). A
            // leaf leads to its mock tests, keyed by c_id.
            if (model.getChilds() != null) {
                intent = new Intent(adapter.context, HomeSubMockActivity.class);
                intent.putExtra("child", model.getChilds().toString());
                intent.putExtra("level", "2");
            } else {
                intent = new Intent(adapter.context, MockListActivity.class);
                intent.putExtra("c_id", model.getC_id());
            }
            intent.putExtra("main_category_id", adapter.mainCategoryId);
            intent.putExtra("main_category_name", adapter.mainCategoryName);
            intent.putExtra("main_category_price", adapter.mainCategoryPrice);
            // With flag "1" the tapped model is the subcategory, so the paid status, id, name and
            // price come from it.
            intent.putExtra("is_paid", model.getIs_paid());
            intent.putExtra("subcat_id", model.getC_id());
            intent.putExtra("subcat_name", model.getCategory());
            intent.putExtra("subcat_price", model.getPrice());

            intent.putExtra("category", model.getCategory());
            adapter.context.startActivity(intent);
        } else {

            if (model.getChilds() != null) {
                intent = new Intent(adapter.context, HomeSubMockActivity.class);
                intent.putExtra("child", model.getChilds().toString());
                intent.putExtra("level", "2");
            } else {
                intent = new Intent(adapter.context, MockListActivity.class);
                intent.putExtra("c_id", model.getC_id());
            }
            intent.putExtra("main_category_id", adapter.mainCategoryId);
            intent.putExtra("main_category_name", adapter.mainCategoryName);
            intent.putExtra("main_category_price", adapter.mainCategoryPrice);
            // Deeper levels reuse the subcategory already recorded on the adapter. The subcategory
            // chosen at the flag "1" level travels on unchanged instead of being replaced by this
            // row.
            intent.putExtra("is_paid", adapter.isPaid);
            intent.putExtra("subcat_id", adapter.subcatId);
            intent.putExtra("subcat_name", adapter.subcatName);
            intent.putExtra("subcat_price", adapter.subcatPrice);

            intent.putExtra("category", model.getCategory());
            adapter.context.startActivity(intent);
        }
    }
}
