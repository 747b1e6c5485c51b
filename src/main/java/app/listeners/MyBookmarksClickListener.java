/*
 * Routes taps on the My Bookmarks screen to the matching list screen. Each listener object is made
 * with its own mode, and that mode picks the destination. Modes 0 and 1 both open the saved
 * questions screen but differ in the "type" extra. Modes 2 to 4 open the PDF, ebook and video
 * lists, and any other value opens the post list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.MyBookmarksActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.activity.SavedQuestionsActivity;
import com.telrira.tezexam.activity.VideoListActivity;

public final class MyBookmarksClickListener implements View.OnClickListener {
    public final int mode;
    public final MyBookmarksActivity activity;

    public MyBookmarksClickListener(MyBookmarksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent(activity.context, SavedQuestionsActivity.class);
                // SavedQuestionsActivity learns which saved set to show only through this string
                // extra, "1" for mode 0 and "0" for mode 1, so swapping the values swaps what the
                // two buttons show.
                intent.putExtra("type", "1");
                activity.context.startActivity(intent);
                return;
            case 1:
                intent = new Intent(activity.context, SavedQuestionsActivity.class);
                intent.putExtra("type", "0");
                activity.context.startActivity(intent);
                return;
            case 2:
                intent = new Intent(activity.context, PdfListActivity.class);
                activity.context.startActivity(intent);
                return;
            case 3:
                intent = new Intent(activity.context, EbookListActivity.class);
                activity.context.startActivity(intent);
                return;
            case 4:
                intent = new Intent(activity.context, VideoListActivity.class);
                activity.context.startActivity(intent);
                return;
            // Any mode outside 0 to 4, negative values included, lands here and opens the post
            // list instead of failing.
            default:
                intent = new Intent(activity.context, PostListActivity.class);
                activity.context.startActivity(intent);
        }
    }
}
