/*
 * Shows one page of FaceEntity cells, such as a page built by FaceManager: real faces, blank
 * padding cells with no code, and a trailing delete key.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.secret.R;

import java.util.List;

public class FacePageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int count = 0;
	private  List<FaceEntity> faces;

	public FacePageAdapter(Context context, List<FaceEntity> faces) {
		inflater = LayoutInflater.from(context);
		this.faces = faces;
		// The count is fixed here, so later changes in the size of the list are not reflected by
		// getCount.
		count = faces.size();
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int position) {
		return faces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		FaceEntity entity = faces.get(position);
		if (convertView == null) {
			// 通过LayoutInflater获取item布局
			holder = new FaceViewHolder();
			convertView = inflater.inflate(R.layout.item_face, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}

		// The delete key is recognised by its drawable id, and cells with no code are padding and
		// show nothing. Only real faces get their entity as the icon's tag.
		if (entity.getIconResId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageResource(entity.getIconResId());
		} else if (TextUtils.isEmpty(entity.getCode())) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageDrawable(null);
		} else {
			holder.icon.setTag(entity);
			holder.icon.setImageResource(entity.getIconResId());
		}

		return convertView;
	}

	class FaceViewHolder {
		public ImageView icon;
	}
}
