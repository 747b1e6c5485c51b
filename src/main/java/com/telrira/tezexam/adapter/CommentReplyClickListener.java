/*
 * Opens the reply screen for the clicked comment. The comment's author, id, text, user id, name,
 * photo and date are copied into the launch Intent as string-keyed extras.
 */
package com.telrira.tezexam.adapter;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.VideoReplyActivity;
import com.telrira.tezexam.model.VideoCommentsModel;

public final class CommentReplyClickListener implements View.OnClickListener {

    public final VideoCommentsAdapter.Holder holder;

    public CommentReplyClickListener(VideoCommentsAdapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        // The position is looked up at click time, not when the holder was created, so a recycled
        // holder reads the comment it currently shows.
        VideoCommentsModel model = holder.adapter.videoCommentsList.get(holder.getAdapterPosition());

        Intent intent = new Intent(holder.adapter.context, VideoReplyActivity.class);
        intent.putExtra("comment_by", model.getComment_by());
        intent.putExtra("comment_id", model.getId());
        intent.putExtra("user_comment", model.getComment());
        intent.putExtra("userid", model.getUserid());
        intent.putExtra("user_name", model.getUser_name());
        intent.putExtra("user_photo", model.getUser_photo());
        intent.putExtra("date", model.getDate());

        holder.adapter.context.startActivity(intent);

    }

}
