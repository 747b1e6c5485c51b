/*
 * Handles a tap on a PDF category tile by opening either the sub-category screen or the PDF list
 * for that category, starting the activity from the adapter's context.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubPdfActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.adapter.PdfCategoryAdapter;
import com.telrira.tezexam.model.PdfCategoryModel;

public final class PdfCategoryClickListener implements View.OnClickListener {
    public final PdfCategoryAdapter adapter;
    public final PdfCategoryModel model;

    public PdfCategoryClickListener(PdfCategoryAdapter adapter,
                                    PdfCategoryModel model) {
        this.adapter = adapter;
        this.model   = model;
    }

    @Override
    public void onClick(View v) {
        PdfCategoryModel m = model;
        PdfCategoryAdapter a = adapter;
        // A category with children opens HomeSubPdfActivity with the children passed as their
        // toString() text, and a leaf category opens PdfListActivity with its c_id. Both screens
        // receive the category name under "category".
        if (m.getChilds() != null) {
            Intent intent = new Intent(a.context, HomeSubPdfActivity.class);
            intent.putExtra("child", m.getChilds().toString());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        } else {
            Intent intent = new Intent(a.context, PdfListActivity.class);
            intent.putExtra("c_id", m.getC_id());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        }
    }
}
