/*
 * Removes a tapped subcategory from the adapter's database by its c_id. It then refreshes the
 * activity's badge and redraws only that row, so the row's add or remove state matches the store.
 */
package app.home.holder;

import android.view.View;

import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;

public final class MockCategoryRemoveListener implements View.OnClickListener {
    public final MockCategoryAdapter adapter;
    public final MockCategoryModel model;
    public final int position;

    public MockCategoryRemoveListener(MockCategoryAdapter mockCategoryAdapter, MockCategoryModel mockCategoryModel, int position) {
        this.adapter = mockCategoryAdapter;
        this.model = mockCategoryModel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.database.deleteQuizSubcat(model.getC_id());
        ((HomeSubMockActivity) adapter.context).setupBadge();
        // position is captured when the listener is built, so it must still match the row when the
        // tap arrives.
        adapter.notifyItemChanged(position);
    }
}
