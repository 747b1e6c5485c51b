/*
 * Binds QuizListModel entries to QuizListViewHolder rows with a title, an image, and either a lock
 * badge or a details or report action. The holder is built with this adapter, so its code can use
 * the context, Database, DisplayMessage, progress dialog, userType and listType set here.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.QuizListViewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.QuizListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.DisplayMessage;

import java.util.ArrayList;

public class QuizListAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final Database database;
	public final DisplayMessage displayMessage;
	public final ProgressDialog progressDialog;
	
	public final String userType;
	public final String listType;
	
	public ArrayList<QuizListModel> quizList = new ArrayList<>();
	
	public QuizListAdapter(Context context, String userType, String categoryType, String listType) {
		this.context = context;
		database = new Database(context);
		// The progress dialog is built once per adapter and shared by everything that reaches it
		// through this adapter.
		progressDialog = CustomProgressDialog.getProgressDialog(context);
		displayMessage = new DisplayMessage();
		
		this.userType = userType;
		this.listType = listType;
	}
	
	@Override
	public int getItemCount() {
		return quizList.size();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(2131558537, parent, false);
		return new QuizListViewHolder(this, v);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		QuizListViewHolder quizListViewHolder = (QuizListViewHolder) holder;
		
		QuizListModel model = quizList.get(i);
		
		quizListViewHolder.titleText.setText(model.getTitle());
		
		// Values starting with "http" are full URLs. Any other value is a path appended to
		// Constant.BASE_URL.
		if (model.getImage().startsWith("http")) {
			quizListViewHolder.image.setImageURI(model.getImage());
		} else {
			quizListViewHolder.image.setImageURI(Constant.BASE_URL + model.getImage());
		}
		
		// Free quizzes, or any quiz for user type "1", are open; others show the badge
		if (model.getStatus().equals("0") || userType.equals("1")) {
			quizListViewHolder.badge.setVisibility(View.GONE);
			// is_result is compared with the text "null", not with a Java null. That text shows
			// the details action, and any other value shows the report action.
			if (model.getIs_result().equals("null")) {
				quizListViewHolder.detailsText.setVisibility(View.VISIBLE);
				quizListViewHolder.reportText.setVisibility(View.GONE);
			} else {
				quizListViewHolder.detailsText.setVisibility(View.GONE);
				quizListViewHolder.reportText.setVisibility(View.VISIBLE);
			}
		} else {
			// Locked rows hide both actions, leaving only the badge visible; every branch sets all
			// three views so recycled rows stay consistent.
			quizListViewHolder.detailsText.setVisibility(View.GONE);
			quizListViewHolder.reportText.setVisibility(View.GONE);
			quizListViewHolder.badge.setVisibility(View.VISIBLE);
		}
	}
	
}
