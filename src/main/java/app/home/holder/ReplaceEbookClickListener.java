/*
 * Positive action of the category-conflict dialog: it closes the dialog, calls deleteCartEbook,
 * adds the chosen ebook under the adapter's category, then refreshes the EbookListActivity badge
 * and redraws the row at the captured position.
 */
package app.home.holder;

import android.content.DialogInterface;

import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.adapter.EbookListAdapter;
import com.telrira.tezexam.model.EbookListModel;

public final class ReplaceEbookClickListener implements DialogInterface.OnClickListener {

    public final int position;
    public final EbookListModel model;
    public final EbookListAdapter adapter;

    public ReplaceEbookClickListener(EbookListAdapter ebookListAdapter, EbookListModel ebookListModel, int adapterPosition) {
        adapter = ebookListAdapter;
        model = ebookListModel;
        position = adapterPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // Clearing runs before the add, so the newly chosen ebook is not removed along with the
        // others.
        adapter.database.deleteCartEbook();
        adapter.database.addEbook(model.getId(), model.getTitle(), model.getPrice(), adapter.categoryId, adapter.categoryTitle);
        ((EbookListActivity) adapter.context).setupBadge();
        adapter.notifyItemChanged(position);
    }
}
