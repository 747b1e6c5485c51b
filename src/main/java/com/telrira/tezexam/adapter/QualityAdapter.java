/*
 * Lists quality choices for a QualityDialogFragment and marks the one at selectedPosition with a
 * check drawable at the end of its text. The text view is looked up once in onCreateViewHolder and
 * reused on every bind. Each row gets a QualityClickListener built from this adapter and the
 * holder.
 */
package com.telrira.tezexam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.fragment.QualityDialogFragment;
import com.telrira.tezexam.model.QualityModel;

import java.util.List;

	public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {
		
		public final QualityDialogFragment fragment;
		public final List qualityList;
		/**
		 * Fixed when the adapter is built, so the checked row changes only if a new adapter is
		 * made.
		 */
		public final int selectedPosition;
		
		public QualityAdapter(QualityDialogFragment fragment, List<QualityModel> qualityList,
		int selectedPosition) {
			this.fragment = fragment;
			this.qualityList = qualityList;
			this.selectedPosition = selectedPosition;
		}
		
		@Override
		public int getItemCount() {
			return qualityList.size();
		}
		
		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			// qualityList is a raw List, so each item is cast to QualityModel here, and any other
			// element type throws ClassCastException.
			holder.qualityText.setText(((QualityModel) qualityList.get(position)).getQuality());
			
			// Mark the currently selected quality with a check drawable
			if (holder.getAdapterPosition() == selectedPosition) {
				holder.qualityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231024, 0);
			} else {
				// Clearing the drawables matters because a recycled holder may still show the
				// check from another row.
				holder.qualityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			QualityClickListener qualityClickListener = new QualityClickListener(this, holder);
			holder.itemView.setOnClickListener(qualityClickListener);
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// Inflating with the fragment's activity requires the fragment to be attached while
			// rows are created.
			View rowView = LayoutInflater.from(fragment.getActivity()).inflate(
			2131558533, viewGroup, false);
			ViewHolder viewHolder = new ViewHolder(rowView);
			
			viewHolder.qualityText = (AppCompatTextView) rowView.findViewById(R.id.qualityText);
			
			return viewHolder;
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public AppCompatTextView qualityText;
			
			public ViewHolder(View view) {
				super(view);
			}
		}
		
	}
