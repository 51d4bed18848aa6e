/*
 * A selectable list adapter that shows each UserInterest label as a tag and styles it by
 * selection. Selection state lives in SelectableAdapter, and select marks a saved position.
 * getView asks isPositionSelected to choose between the theme style and the grey style, unless
 * forceHighlight puts every tag in the theme style.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserInterest;

import java.util.List;

public class InterestTagAdapter extends SelectableAdapter<UserInterest> {
	private boolean highlightEnabled = true;
	private boolean forceHighlight = false;

	public InterestTagAdapter(Context context, List<UserInterest> items) {
		super(context, items);
	}

	public void setHighlightEnabled(boolean highlightEnabled) {
		this.highlightEnabled = highlightEnabled;
	}

	/** Preselects the interest at position, as a saved interest of the user. */
	public void select(int position) {
		selectPosition(position);
	}

	public void setForceHighlight(boolean forceHighlight) {
		this.forceHighlight = forceHighlight;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InterestTagViewHolder viewHolder = null;
		final UserInterest interest = items.get(position);
		if (convertView == null) {
			// inflateLayout comes from SelectableAdapter, and the holder is kept in the view tag
			// so recycled rows skip the view lookup.
			convertView = inflateLayout(R.layout.text_tag_item);
			viewHolder = new InterestTagViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InterestTagViewHolder) convertView.getTag();
		}
		// A null entry keeps its slot but hides the tag with INVISIBLE rather than GONE, so the
		// row still takes up its space.
		if(interest==null){
			viewHolder.tagView.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.tagView.setVisibility(View.VISIBLE);
			viewHolder.tagView.setText(interest.getInterest_label());
			if (forceHighlight) {
				viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.theme));
				viewHolder.tagView.setBackgroundResource(R.drawable.shape_corner_solid_user_boy);
			}else{
				// Both branches set the text colour and the background. A recycled row may still
				// carry the other style from an earlier position, so each bind must set both.
				if (isPositionSelected(position)) {
					viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.theme));
					viewHolder.tagView.setBackgroundResource(R.drawable.shape_corner_solid_user_boy);
				} else {
					viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.corlor_606060));
					viewHolder.tagView.setBackgroundResource(R.drawable.shape_corner_solid_user_boy_uncheck);
				}
			}
		}
		return convertView;
	}

	private class InterestTagViewHolder {
		TextView tagView;

		public InterestTagViewHolder(View baseView) {
			tagView = (TextView) baseView.findViewById(R.id.tv_tag);
		}
	}

}
