/*
 * Pages slider images through a PagerAdapter. instantiateItem inflates a page, loads the model's
 * image, attaches a MultiActionClickListener, adds the page to the container, and returns the page
 * view itself as the key. isViewFromObject matches that key by identity, and destroyItem removes
 * the same view, so these three methods must stay consistent with one another.
 */
package com.telrira.tezexam.adapter;

import app.listeners.MultiActionClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.SliderModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
	public final Context context;
	public final ProgressDialog progressDialog;
	public final SessionManager sessionManager;
	public final DisplayMessage displayMessage;
	public final Database database;
	public ArrayList<SliderModel> sliderList = new ArrayList<>();
	
	public SliderAdapter(Context context) {
		this.context = context;
		// The progress dialog, session, message helper and database are made once per adapter, and
		// the click listener receives this adapter along with them.
		progressDialog = CustomProgressDialog.getProgressDialog(context);
		sessionManager = new SessionManager(context);
		displayMessage = new DisplayMessage();
		database = new Database(context);
	}
	
	@Override
	public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
		view.removeView((View) object);
	}
	
	@Override
	public int getCount() {
		// The count follows sliderList directly, so the pager sees a changed size only after it is
		// notified.
		return sliderList.size();
	}
	
	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		
		// attachToRoot is false because the page is added to the container explicitly further
		// down.
		View view = LayoutInflater.from(context).inflate(2131558539, container, false);
		WrapContentDraweeView imageView = view.findViewById(R.id.sliderImageView);
		
		SliderModel model = sliderList.get(position);
		// An image beginning with "http" is loaded as given. Otherwise it is a relative path
		// joined onto Constant.BASE_URL.
		if (model.getImage().startsWith("http")) {
			imageView.setImageURI(model.getImage());
		} else {
			imageView.setImageURI(Constant.BASE_URL + model.getImage());
		}
		
		MultiActionClickListener multiActionClickListener = new MultiActionClickListener(2, this, model);
		imageView.setOnClickListener(multiActionClickListener);
		// The page must be in the container before it is returned, since destroyItem later removes
		// it from there.
		container.addView(view);
		return view;
	}
	
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
	
}
