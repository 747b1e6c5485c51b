/*
 * Shows a quiz leaderboard in which each QuizLeaderboardModel becomes a row with rank, name,
 * photo, time taken and points. Rows use the shared ContentViewHolder, whose views are looked up
 * once in onCreateViewHolder. Time and point fields arrive as strings and are parsed during the
 * bind, so a non-numeric value throws there.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.ContentViewHolder;
import app.listeners.ApiParams;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizLeaderboardModel;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class QuizLeaderboardAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final LayoutInflater inflater;
	public ArrayList<QuizLeaderboardModel> leaderboardList = new ArrayList<>();
	
	public QuizLeaderboardAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getItemCount() {
		return leaderboardList.size();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = inflater.inflate(2131558536, parent, false);
		ContentViewHolder contentViewHolder = new ContentViewHolder(v);
		
		contentViewHolder.title = v.findViewById(R.id.txt_title);
		contentViewHolder.subtitle = v.findViewById(R.id.txt_subtitle);
		contentViewHolder.image = v.findViewById(R.id.img_image);
		contentViewHolder.date = v.findViewById(R.id.txt_date);
		contentViewHolder.status = v.findViewById(R.id.txt_status);
		
		return contentViewHolder;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so holders are never reused
		// between positions.
		return position;
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
		
		QuizLeaderboardModel model = leaderboardList.get(i);
		
		contentViewHolder.title.setText(model.getUser_rank());
		contentViewHolder.subtitle.setText(model.getName());
		// An empty photo string shows a fixed drawable. Any other value is joined onto
		// Constant.BASE_URL, with no "http" check.
		if (!model.getPhoto().equals("")) {
			contentViewHolder.image.setImageURI(Uri.parse(Constant.BASE_URL + model.getPhoto()));
		} else {
			contentViewHolder.image.setImageDrawable(context.getResources().getDrawable(2131231108));
		}
		
		// Time taken in seconds, shown as [h:]mm:ss
		int time = Integer.parseInt(model.getTotal_time()) - Integer.parseInt(model.getRemain_time());
		
		// Example: total 4000 and remain 100 give time 3900, so sec is 0 and min is 65. Because
		// min reaches 60, hour becomes 1 and min becomes 5. Values under 10 go through
		// ApiParams.concat with "0" before they are joined.
		int sec = time % 60;
		int min = time / 60;
		String taken_time = "";
		
		if (min >= 60) {
			int hour = min / 60;
			min = min % 60;
			taken_time = hour + ":" + ((min < 10) ? ApiParams.concat(min, "0") : min) + ":" + ((sec < 10) ? ApiParams.concat(sec, "0") : sec);
		} else {
			taken_time = min + ":" + ((sec < 10) ? ApiParams.concat(sec, "0") : sec);
		}
		
		contentViewHolder.date.setText(taken_time);
		
		// The points string is parsed as a double only to test its sign. A negative total shows
		// "0", and any other value shows the string as received.
		if (Double.parseDouble(model.getTotal_point()) < 0) {
			contentViewHolder.status.setText("0");
		} else {
			contentViewHolder.status.setText(model.getTotal_point());
		}
	}
	
	
}
