/*
 * Shows the replies to a single comment, one row each with an avatar, name, reply text and date.
 * Rows are display-only and get no click handlers. The author rule matches the comments list: a
 * comment_by of "0" is a user, and anything else is the official account.
 */
package com.telrira.tezexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.VideoRepliesModel;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class VideoRepliesAdapter extends RecyclerView.Adapter<VideoRepliesAdapter.Holder> {

    /**
     * Row data read by position in onBindViewHolder. Changes to it reach the screen only after a
     * notify call on the adapter.
     */
    public ArrayList<VideoRepliesModel> videoRepliesList = new ArrayList<>();
    public final Context context;

    public VideoRepliesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videoRepliesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        VideoRepliesModel model = videoRepliesList.get(position);

        // Users show their own name and photo, falling back to the bundled default avatar when the
        // photo path is empty; otherwise the path is taken under Constant.BASE_URL. Other authors
        // get the app icon and a fixed official name.
        if (model.getComment_by().equals("0")) {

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

        holder.replyText.setText(model.getReply());
        holder.dateText.setText(model.getDate());

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.video_replies_row_card, parent, false);
        return new Holder(view);

    }

    /**
     * Looks up the four views once per holder, so binding does not repeat the findViewById calls.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public final SimpleDraweeView avatar;
        public final AppCompatTextView nameText, replyText, dateText;

        public Holder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatarImage);
            nameText = itemView.findViewById(R.id.nameText);
            replyText = itemView.findViewById(R.id.replyText);
            dateText = itemView.findViewById(R.id.dateText);

        }

    }

}
