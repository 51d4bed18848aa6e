/*
 * Fills a photo grid from Secret items. Each thumbnail loads with a default placeholder image, and
 * a pause icon is overlaid on items whose topic type is 2.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Secret;

import java.util.List;

/**
 * 照片墙
 */
public class PhotoWallAdapter extends IlunAdapter<Secret> {

	public PhotoWallAdapter(Context context, List<Secret> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Secret secret = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.photo_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder drawable is passed along with the thumbnail URL and the image view.
		Tookit.display(context, secret.getThumbUrl(), holder.iv_photo,
				R.drawable.default_photo_medium);
		// The icon is hidden first on every bind, so a recycled view from a type 2 item does not
		// keep it for an item of another type.
		holder.iv_pause.setVisibility(View.GONE);
		if (secret.getTopicType() == 2) {
			holder.iv_pause.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {

		ImageView iv_photo;

		ImageView iv_pause;

		public ViewHolder(View convertView) {
			iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			iv_pause = (ImageView) convertView.findViewById(R.id.iv_pause);
		}

	}
}
