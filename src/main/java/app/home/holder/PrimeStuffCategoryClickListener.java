/*
 * Handles a tap on a prime stuff category tile by opening either its sub-category screen or a web
 * screen for the category's link.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubPrimeStuffActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.adapter.PrimeStuffCategoryAdapter;
import com.telrira.tezexam.model.PrimeStuffCategoryModel;

public final class PrimeStuffCategoryClickListener implements View.OnClickListener {

    public final PrimeStuffCategoryAdapter adapter;
    public final PrimeStuffCategoryModel model;

    public PrimeStuffCategoryClickListener(PrimeStuffCategoryAdapter adapter,
                                           PrimeStuffCategoryModel model) {
        this.adapter = adapter;
        this.model   = model;
    }

    @Override
    public void onClick(View v) {

        PrimeStuffCategoryModel m = model;
        PrimeStuffCategoryAdapter a = adapter;

        // Categories with children open HomeSubPrimeStuffActivity with the children's toString()
        // text. A leaf category has no list screen and instead passes its link under "url" to
        // PrimeStuffWebActivity, along with the category name under "category".
        if (m.getChilds() != null) {
            Intent intent = new Intent(a.context, HomeSubPrimeStuffActivity.class);
            intent.putExtra("child", m.getChilds().toString());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        } else {
            Intent intent = new Intent(a.context, PrimeStuffWebActivity.class);
            intent.putExtra("category", m.getCategory());
            intent.putExtra("url", m.getLink());
            a.context.startActivity(intent);
        }
    }
}
