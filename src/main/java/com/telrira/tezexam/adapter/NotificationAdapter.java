/*
 * Binds notifications into recycler rows with a date, a title, an optional message and an optional
 * image. The menu code of each notification picks which model field supplies the title, and an
 * empty message or image string hides its view. Data comes from the public notificationList, and
 * every row uses one layout. The constructor also prepares session, progress-dialog, message and
 * database helpers as public fields of the adapter that each holder receives.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.NotificationViewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.NotificationModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.SessionManager;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<NotificationModel> notificationList = new ArrayList<>();
    public final SessionManager sessionManager;
    public final ProgressDialog progressDialog;
    public final DisplayMessage displayMessage;
    public final Database database;

    public NotificationAdapter(Context context) {
        this.context = context;
        // Created once here and reused for every row in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
        sessionManager = new SessionManager(context);
        progressDialog = CustomProgressDialog.getProgressDialog(context);
        displayMessage = new DisplayMessage();
        database = new Database(context);
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) holder_;
        NotificationModel model = notificationList.get(i);
        holder.timeView.setText(model.getDate());

        // menu is compared as a string, ignoring case. "0" uses the plain title, "1" the video
        // title, "2" the post title, "3" the quiz title, "4" the pdf title, "5" the ebook title
        // and "10" the course title. "7", "8", "9" and "11" all use the category title. Any other
        // code, such as "6", sets no title during this bind.
        String menu = model.getMenu();

        if (menu.equalsIgnoreCase("0")) {
            holder.titleView.setText(model.getTitle());
        } else if (menu.equalsIgnoreCase("1")) {
            holder.titleView.setText(model.getVideo_title());
        } else if (menu.equalsIgnoreCase("2")) {
            holder.titleView.setText(model.getPost_title());
        } else if (menu.equalsIgnoreCase("3")) {
            holder.titleView.setText(model.getQuiz_title());
        } else if (menu.equalsIgnoreCase("4")) {
            holder.titleView.setText(model.getPdf_title());
        } else if (menu.equalsIgnoreCase("5")) {
            holder.titleView.setText(model.getEbook_title());
        } else if (menu.equalsIgnoreCase("7")) {
            holder.titleView.setText(model.getCat_title());
        } else if (menu.equalsIgnoreCase("8")) {
            holder.titleView.setText(model.getCat_title());
        } else if (menu.equalsIgnoreCase("9")) {
            holder.titleView.setText(model.getCat_title());
        } else if (menu.equalsIgnoreCase("10")) {
            holder.titleView.setText(model.getCourse_title());
        } else if (menu.equalsIgnoreCase("11")) {
            holder.titleView.setText(model.getCat_title());
        }

        // An empty message hides the view, and anything else is set and made visible. Both
        // branches set the visibility, so a recycled row shows the correct state.
        if (!model.getMessage().equals("")) {
            holder.messageView.setText(model.getMessage());
            holder.messageView.setVisibility(View.VISIBLE);
        } else {
            holder.messageView.setVisibility(View.GONE);
        }

        // The image follows the same pattern: an empty string hides it. Otherwise an http value is
        // used as is, and anything else is prefixed with Constant.BASE_URL.
        if (!model.getImage().equals("")) {
            String image = model.getImage();
            if (image.startsWith("http")) {
                holder.imageView.setImageURI(image);
            } else {
                String url = Constant.BASE_URL + image;
                holder.imageView.setImageURI(url);
            }
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every notification row uses this one layout, and the holder receives this adapter.
        View itemView = inflater.inflate(2131558529, parent, false);
        return new NotificationViewHolder(this, itemView);
    }
}
