/*
 * Shows one header row summarising the album notice list, whatever the list holds: it yields at
 * most one row, built from the first entry's avatar and the list size. Tapping the row hands off
 * to AlbumHeaderClickListener, which clears a preference flag and opens the notice screen.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumDashangTongzhi;

import java.util.List;

public class AlbumHeaderAdapter extends BaseDataAdapter<AlbumDashangTongzhi> {
	public AlbumHeaderAdapter(Context context, List<AlbumDashangTongzhi> datas) {
		super(context, datas);
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView, which always reads index 0 whatever the
		// position, is only reached when at least one entry exists.
		if (datas.size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AlbumDashangTongzhi albumDashangTongzhi = datas.get(0);
		AlbumHeaderHolder holder = null;
		if (convertView == null) {
			convertView = inflate(R.layout.diary_list_header, parent);
			holder = new AlbumHeaderHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (AlbumHeaderHolder) convertView.getTag();
		}


		ImageUtils.displayImage(context, albumDashangTongzhi.getAvatar(), holder.avatar);
		// The count caps at two digits: 98 entries show "98", while 99 or more show "99+".
		if (datas.size() < 99) {
			holder.sizeView.setText(datas.size() + "");
		} else {
			holder.sizeView.setText("99+");
		}

		// A fresh listener is set on every bind, so a recycled header view never keeps a stale
		// one.
		convertView.setOnClickListener(new AlbumHeaderClickListener(this));
		return convertView;
	}

	private static class AlbumHeaderHolder {
		ImageView avatar;
		TextView sizeView;

		public AlbumHeaderHolder(View convertView) {
			avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			sizeView = (TextView) convertView.findViewById(R.id.tv_size);
		}
	}
}
