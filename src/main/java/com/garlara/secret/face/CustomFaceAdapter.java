/*
 * Feeds a picker grid of custom faces, one ImageView per CustomEmojj. Three sentinel strings in
 * the small-image field stand for built-in buttons, while every other value is passed to a
 * LocalImageLoader created with the adapter.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.framework.image.LocalImageLoader;
import com.garlara.secret.R;
import com.garlara.secret.entity.CustomEmojj;

import java.util.List;

public class CustomFaceAdapter extends BaseAdapter {

	private Context context;
	private LocalImageLoader faceLoader;
	private List<CustomEmojj> faces;

	public CustomFaceAdapter(Context context, List<CustomEmojj> faces) {
		this.context = context;
		this.faces = faces;
		faceLoader = new LocalImageLoader(context);
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomFaceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_face_custom, null);
			holder = new CustomFaceViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CustomFaceViewHolder) convertView.getTag();
		}

		CustomEmojj emojj = faces.get(position);
		// Sentinels map to the add, random and finger-guessing icons; each test calls equals on
		// getSmallEmojj, so a null value there throws.
		if (emojj.getSmallEmojj().equals("editEmojj")) {
			holder.icon.setImageResource(R.drawable.ic_add_header);
		} else if (emojj.getSmallEmojj().equals("diceEmojj")) {
			holder.icon.setImageResource(R.drawable.ic_random);
		} else if (emojj.getSmallEmojj().equals("guessEmojj")) {
			holder.icon.setImageResource(R.drawable.finger_guessing);
		} else {
			// Every branch sets the icon, so a recycled row never shows the previous entry's
			// image.
			faceLoader.displaySync(holder.icon, emojj.getSmallEmojj());
		}

		// The tag lets a click handler on the icon read the entry back.
		holder.icon.setTag(emojj);
		return convertView;
	}

	public class CustomFaceViewHolder {

		public ImageView icon;

		public CustomFaceViewHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.item_iv_face);
		}
	}

}
