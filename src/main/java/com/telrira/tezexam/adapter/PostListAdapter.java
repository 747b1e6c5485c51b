/*
 * Binds each PostListModel in postList to a PostListViewHolder row showing a title, a thumbnail, a
 * bookmark icon, and either the bookmark button or the premium icon. The holder is built with this
 * adapter, so its own code can reach the shared context, database, userStatus and list.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PostListViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.PostListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.Database;

import java.util.ArrayList;

public class PostListAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final Database database;
	public final String userStatus;
	public ArrayList<PostListModel> postList = new ArrayList<>();
	public int selectedIndex = 0;
	
	public PostListAdapter(Context context, String userStatus) {
		this.context = context;
		// One Database is created from the context for each adapter.
		database = new Database(context);
		this.userStatus = userStatus;
	}
	
	@Override
	public int getItemCount() {
		return postList.size();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Every row uses this one layout, which is why no view type is overridden.
		View v = inflater.inflate(2131558532, parent, false);
		return new PostListViewHolder(this, v);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		PostListViewHolder postListViewHolder = (PostListViewHolder) holder;
		
		PostListModel model = postList.get(i);
		
		postListViewHolder.titleText.setText(model.getTitle());
		
		// Values starting with "http" are full URLs and are used as they are. Other values are
		// relative paths joined onto Constant.BASE_URL.
		if (model.getImage().startsWith("http")) {
			postListViewHolder.thumbnail.setImageURI(model.getImage());
		} else {
			postListViewHolder.thumbnail.setImageURI(Constant.BASE_URL + model.getImage());
		}
		
		// isBookmark 0 picks one drawable and any other value picks the other, so the icon is set
		// on every bind and a recycled row never keeps the previous state.
		if (model.getIsBookmark() == 0) {
			postListViewHolder.bookmarkImageView.setImageDrawable(context.getResources().getDrawable(2131231106));
		} else {
			postListViewHolder.bookmarkImageView.setImageDrawable(context.getResources().getDrawable(2131231011));
		}
		
		// Free posts, or any post for user status "1", show the bookmark button; others show the icon
		if (model.getStatus().equals("0") || userStatus.equals("1")) {
			// Both views are set on each branch because a recycled holder still carries the
			// previous row's visibility.
			postListViewHolder.premiumImageView.setVisibility(View.GONE);
			postListViewHolder.bookmarkImageView.setVisibility(View.VISIBLE);
		} else {
			postListViewHolder.bookmarkImageView.setVisibility(View.GONE);
			postListViewHolder.premiumImageView.setVisibility(View.VISIBLE);
		}
	}
	
}
