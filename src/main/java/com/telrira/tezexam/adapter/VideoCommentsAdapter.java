/*
 * Shows the comments on a video, each row with an avatar, name, text and date, plus reply and
 * delete buttons. Each Holder wires its buttons once when it is created: CommentReplyClickListener
 * opens the reply screen, and CommentDeleteClickListener asks for confirmation.
 * deleteCommentServer sends the delete request through VolleyApi and hands the result to
 * DeleteCommentResponseListener with the row position. One progress dialog, built in the
 * constructor, is shared by every request.
 */
package com.telrira.tezexam.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ApiParams;
import app.dispatch3.DeleteCommentResponseListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoCommentsAdapter extends RecyclerView.Adapter<VideoCommentsAdapter.Holder> {

    /**
     * Row data; the click listeners index into this list by holder position.
     */
    public ArrayList<VideoCommentsModel> videoCommentsList = new ArrayList<>();
    public final Context context;
    public final ProgressDialog progressDialog;
    public final DisplayMessage displayMessage;

    public VideoCommentsAdapter(Context context) {

        this.context = context;
        this.progressDialog = CustomProgressDialog.getProgressDialog(context);
        this.displayMessage = new DisplayMessage();
        new SessionManager(context);

    }

    @Override
    public int getItemCount() {
        return videoCommentsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        VideoCommentsModel model = videoCommentsList.get(position);

        // A comment_by of "0" marks a comment from a user, shown with that user's name and photo.
        // Any other value is shown with the app icon and a fixed official name.
        if (model.getComment_by().equals("0")) {

            // An empty photo path falls back to the bundled default avatar; otherwise the path is
            // taken as relative to Constant.BASE_URL.
            if (model.getUser_photo().equals("")) {
                holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.man));
            } else {
                holder.avatar.setImageURI(Constant.BASE_URL + model.getUser_photo());
            }

            holder.nameText.setText(model.getUser_name());

        } else {

            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.app_ico1));
            holder.nameText.setText("Example Academy Official");

        }

        holder.commentText.setText(model.getComment());
        holder.dateText.setText(model.getDate());

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.video_comments_row_card, parent, false);
        return new Holder(view);

    }

    /**
     * Non-static so that each holder can reach the adapter's list and context through its adapter
     * field, which the listeners use.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public final VideoCommentsAdapter adapter;
        public final SimpleDraweeView avatar;
        public final AppCompatTextView nameText, commentText, dateText;

        public Holder(@NonNull View itemView) {
            super(itemView);

            adapter = VideoCommentsAdapter.this;

            avatar = itemView.findViewById(R.id.avatarImage);
            nameText = itemView.findViewById(R.id.nameText);
            commentText = itemView.findViewById(R.id.commentText);
            AppCompatTextView replyText = itemView.findViewById(R.id.replyButton);
            dateText = itemView.findViewById(R.id.dateText);
            AppCompatImageView deleteButton = itemView.findViewById(R.id.deleteButton);

            // Listeners are attached once here rather than in onBindViewHolder, so they have to
            // read the position when clicked.
            CommentReplyClickListener onReply = new CommentReplyClickListener(this);
            replyText.setOnClickListener(onReply);

            CommentDeleteClickListener onDelete = new CommentDeleteClickListener(this);
            deleteButton.setOnClickListener(onDelete);

        }

    }

    /**
     * The comment id is read from the list before the request is sent. The response listener gets
     * the position, not the id.
     */
    public void deleteCommentServer(int position) {

        HashMap map = ApiParams.newParams(progressDialog);
        map.put("comment_id", videoCommentsList.get(position).getId());

        DeleteCommentResponseListener listener = new DeleteCommentResponseListener(this, position);
        new VolleyApi(context, Constant.DELETE_VIDEO_COMMENT, map, listener).getResponse();

    }

}
