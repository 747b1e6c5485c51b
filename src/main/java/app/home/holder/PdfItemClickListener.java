/*
 * Handles taps on a PDF list row. Mode 0, set on the row's main view, may send the user to the
 * subscription screen, and mode 1, set on the bookmark button, toggles the row's bookmark in the
 * adapter's database.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.adapter.PdfListAdapter;
import com.telrira.tezexam.model.PdfListModel;

public final class PdfItemClickListener implements View.OnClickListener {

    // 0 → OPEN (Lock / Subscription)
    // 1 → BOOKMARK
    public final int mode;
    public final PdfListViewHolder holder;

    public PdfItemClickListener(PdfListViewHolder holder, int mode) {
        this.holder = holder;
        this.mode   = mode;
    }

    @Override
    public void onClick(View v) {

        PdfListViewHolder h = holder;

        if (mode == 0) {

            PdfListAdapter a = h.adapter;
            // The position is read from the holder at tap time rather than stored, so it follows
            // the row's current place in the adapter.
            PdfListModel model = a.pdfList.get(h.getAdapterPosition());

            // Only a model status of "1" together with an adapter flag of "0" opens the
            // subscription screen; any other combination does nothing here.
            if (model.getStatus().equals("1") && a.flag.equals("0")) {

                Intent intent =
                        new Intent(a.context, SubscriptionDetailActivity.class);
                a.context.startActivity(intent);
            }

        } else {

            PdfListAdapter a = h.adapter;
            int pos = h.getAdapterPosition();
            PdfListModel model = a.pdfList.get(pos);

            if (model.getIsBookmark() == 0) {
                a.database.addItemBookmark(model.getId(), "5");
                model.setIsBookmark(1);
            } else {
                a.database.deleteItemBookmark(model.getId(), "5");
                model.setIsBookmark(0);
            }

            // Redraws just this row so its bookmark icon reflects the flipped isBookmark value.
            a.notifyItemChanged(pos);
        }
    }
}
