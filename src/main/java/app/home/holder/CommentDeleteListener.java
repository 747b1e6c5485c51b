/*
 * Handles a dialog button click: it closes the dialog, then asks the comment adapter to delete the
 * comment at the row position stored when this listener was built.
 */
package app.home.holder;

import android.content.DialogInterface;

import com.telrira.tezexam.adapter.VideoCommentsAdapter;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {
    public final VideoCommentsAdapter adapter;

    public final int position;

    public CommentDeleteListener(VideoCommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        adapter.deleteCommentServer(position);
    }
}
