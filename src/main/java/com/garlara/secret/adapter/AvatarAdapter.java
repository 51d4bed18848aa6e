/*
 * List adapter that shows a list of image URLs as rounded avatars, one per row. It recycles row
 * views through a holder kept in each view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class AvatarAdapter extends BaseDataAdapter<String> {

	public AvatarAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarViewHolder holder = null;
		if (convertView == null) {
			convertView = inflate(R.layout.at_item, null);
			holder = new AvatarViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}
		// The image is set on every call, recycled rows included, so a reused row shows the URL
		// for its new position.
		ImageUtils.displayImage(context, datas.get(position), holder.avatar);
		return convertView;
	}

	class AvatarViewHolder {
		RoundedImageView avatar;

		private AvatarViewHolder(View view) {
			avatar = (RoundedImageView) view.findViewById(R.id.iv);
		}
	}
}
