/*
 * Supplies one icon view per Card to an AdapterView: each item is inflated from
 * adapter_rhythm_icon, shifted down on Y by a dimension resource, and shows the card's image
 * resource.
 */
package com.garlara.view.Rhythm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter generic layout of a shock page
 * 
 * 
 */

public class RhythmAdapter extends BaseAdapter {
	private List<Card> mCardList;
	private LayoutInflater mInflater;
	private float itemWidth;
	private Context mContext;

	public RhythmAdapter(Context context, List<Card> list) {
		super();
		this.mContext = context;
		// Copies the caller's cards into a private list, so adding or removing items in the passed
		// list afterwards does not change what this adapter reports.
		this.mCardList = new ArrayList<Card>();
		this.mCardList.addAll(list);
		// The inflater exists only with a non-null context, and getView relies on both.
		if (mContext != null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
		return mCardList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they do not follow a card if the list changes.
		return position;
	}

	public void setItemWidth(float itemWidth) {
		this.itemWidth = itemWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Card item = mCardList.get(position);
		RelativeLayout layoutItem = (RelativeLayout) mInflater.inflate(
				R.layout.adapter_rhythm_icon, null);
		// Set the initial position of an icon 
		layoutItem.setTranslationY(mContext.getResources()
				.getDimensionPixelSize(R.dimen.rhythm_item_height_up));

		// set the image of header
		ImageView imageHead =(ImageView) layoutItem.findViewById(R.id.image_icon);
		imageHead.setImageResource(item.getResId());
		return layoutItem;
	}

}
