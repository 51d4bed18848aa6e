package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.util.Client;

import java.util.List;

/**
 * Adapter that shows avatars of recommended users.
 */
public class RecommendUserAdapter extends IlunAdapter<DatingUser> {

	public RecommendUserAdapter(Context context, List<DatingUser> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DatingUser user = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.group_header_container_new_item,
					parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A user id of "0" marks a placeholder entry that shows a search icon chosen by the
		// logged-in user's sex instead of a downloaded avatar.
		if (user.getUserId().equals("0")) {
			// Any sex value other than 0 or 1 sets no image, so a recycled view keeps its previous
			// avatar.
			switch (Client.loginUser.getSex()) {
			case 0:
				holder.iv_avatar.setImageResource(R.drawable.ic_search_her);
				break;
			case 1:
				holder.iv_avatar.setImageResource(R.drawable.ic_search_he);
				break;
			}
		} else {
			Tookit.display(context, user.getHeadImgUrl(), holder.iv_avatar);
		}

		return convertView;
	}

	private class ViewHolder {

		ImageView iv_avatar;

		public ViewHolder(View convertView) {
			this.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
		}

	}
}
