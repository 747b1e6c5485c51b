/*
 * Asks the user to confirm deleting the comment in the clicked row of the comments list. Only the
 * "Yes" button passes the adapter and row position on to CommentDeleteListener; "Cancel" uses
 * DialogCancelListener.
 */
package com.telrira.tezexam.adapter;

import app.listeners.DialogCancelListener;

import app.home.holder.CommentDeleteListener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CommentDeleteClickListener implements View.OnClickListener {

    public final VideoCommentsAdapter.Holder holder;

    public CommentDeleteClickListener(VideoCommentsAdapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
        builder.setTitle("Delete Comment");
        builder.setMessage("Are you really want to delete comment?");
        // The row position is read once, when the dialog opens. The confirm handler receives the
        // index the row had at that moment.
        builder.setPositiveButton("Yes", new CommentDeleteListener(holder.adapter, holder.getAdapterPosition()));
        builder.setNegativeButton("Cancel", new DialogCancelListener(8));
        builder.show();

    }

}
