/*
 * Handles a tap on a quiz category tile, opening the sub-category screen when the category has
 * children and the quiz list for it otherwise.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubQuizActivity;
import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.adapter.QuizCategoryAdapter;
import com.telrira.tezexam.model.QuizCategoryModel;

public final class QuizCategoryClickListener implements View.OnClickListener {

    public final QuizCategoryAdapter adapter;
    public final QuizCategoryModel model;

    public QuizCategoryClickListener(QuizCategoryAdapter adapter,
                                     QuizCategoryModel model) {
        this.adapter = adapter;
        this.model   = model;
    }

    @Override
    public void onClick(View v) {

        QuizCategoryModel m = model;
        QuizCategoryAdapter a = adapter;

        // Children go to HomeSubQuizActivity as their toString() text, and a leaf category sends
        // its c_id to QuizListActivity. Both screens receive the category name under the
        // "category" extra.
        if (m.getChilds() != null) {
            Intent intent = new Intent(a.context, HomeSubQuizActivity.class);
            intent.putExtra("child", m.getChilds().toString());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        } else {
            Intent intent = new Intent(a.context, QuizListActivity.class);
            intent.putExtra("c_id", m.getC_id());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        }
    }
}
