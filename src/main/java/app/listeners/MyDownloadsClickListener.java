/*
 * Opens the downloaded-PDF screen from My Downloads. The same MyPdfActivity serves both buttons,
 * and the "type" extra decides which set it lists: "course_pdf" for mode 0 and "free_pdf" for
 * every other mode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.MyDownloadsActivity;
import com.telrira.tezexam.activity.MyPdfActivity;

public final class MyDownloadsClickListener implements View.OnClickListener {
    public final int mode;
    public final MyDownloadsActivity activity;

    public MyDownloadsClickListener(MyDownloadsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent(activity.activity, MyPdfActivity.class);
                intent.putExtra("type", "course_pdf");
                activity.startActivity(intent);
                return;
            // As the default branch, this also catches any unexpected mode value, which then opens
            // the free PDF list.
            default:
                intent = new Intent(activity.activity, MyPdfActivity.class);
                intent.putExtra("type", "free_pdf");
                activity.startActivity(intent);
        }
    }
}
