/*
 * A list adapter that shows one background image for each Backgroud item in a GifImageView.
 * getView reuses a recycled row and its holder through the view tag, then loads the item's image
 * URL through ImageUtils.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Backgroud;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BackgroundAdapter extends BaseDataAdapter<Backgroud> {

	public BackgroundAdapter(Context context, List<Backgroud> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Backgroud backgroud = datas.get(position);
		BackgroundViewHolder backgroundViewHolder = null;
		// A new row stores its holder as the tag and a recycled row reads it back, so every row
		// this adapter returns carries a BackgroundViewHolder.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.stackview_item, null);
			backgroundViewHolder = new BackgroundViewHolder(convertView);
			convertView.setTag(backgroundViewHolder);
		}else{
			backgroundViewHolder = (BackgroundViewHolder) convertView.getTag();
		}

		// A URL containing .gif, for example bg.gif, gets a default placeholder drawable while it
		// loads. Any other URL, or a null one, goes through plain displayImage.
		if (backgroud.getImage_url()!=null && backgroud.getImage_url().contains(".gif")) {
			ImageUtils.displayImageWithPlaceholder(context, backgroud.getImage_url(),
					backgroundViewHolder.gifView, R.drawable.default_image);
		} else
			ImageUtils.displayImage(context, backgroud.getImage_url(),
					backgroundViewHolder.gifView);
		return convertView;
	}
	
	class BackgroundViewHolder {
		private GifImageView gifView;

		private BackgroundViewHolder(View view) {
			gifView = (GifImageView) view.findViewById(R.id.iv);
		}
	}


}
