/*
 * Shows interest labels as text tags, using the batch-selection base's checked state for each
 * position to pick the tag's text colour. Views are recycled through a holder kept as the view
 * tag, and every tag gets the same background drawable.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BatchSelectionAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserInterest;

import java.util.List;

public class UserInterestAdapter extends BatchSelectionAdapter<UserInterest>{
	private boolean isBoy = true;
	public UserInterestAdapter(Context context, List<UserInterest> datas) {
		super(context, datas);
	}
	
	public void setBoy(boolean isBoy){
		this.isBoy = isBoy;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInterest interest = datas.get(position);
		ViewHolder holder;
		// Only a fresh view is inflated and given a holder; a recycled one gets its holder back
		// from the tag.
		if(convertView == null){
			convertView = inflate(R.layout.text_tag_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_tag.setText(interest.getInterest_label());
		// The colour is set on both branches because a recycled view may still show the previous
		// row's checked or unchecked colour.
		if(isChecked(position)){
			holder.tv_tag.setTextColor(context.getResources().getColor(R.color.theme));
		}else{
			holder.tv_tag.setTextColor(context.getResources().getColor(R.color.corlor_606060));
		}
		
		// The same fixed drawable is applied to every row, whether it is checked or not.
		holder.tv_tag.setBackgroundResource(R.drawable.shape_corner_solid_user_boy);
		
		return convertView;
	}
	
	/**
	 * Caches the tag TextView so a recycled row skips the findViewById lookup.
	 */
	private class ViewHolder{
		TextView tv_tag;

		public ViewHolder(View convertView) {
			tv_tag=(TextView)convertView.findViewById(R.id.tv_tag);
		}
		
		
	}
}
