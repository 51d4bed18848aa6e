/*
 * List adapter for users who interacted with an album. Each row shows an avatar, an online dot, a
 * name, an age badge coloured by sex and a relative time. The constructor's type argument picks
 * which date field the time line reads and which suffix follows it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.view.rounded.CircleImageView;

import java.util.Date;
import java.util.List;

public class DashangAdapter extends BaseDataAdapter<AlbumDashang> {

	// 1：表示打赏排行,2表示点赞3表示踩
	private int type;

	public DashangAdapter(Context context, List<AlbumDashang> data, int type) {
		super(context, data);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AlbumDashang item = datas.get(position);
		DashangViewHolder holder = null;
		if (convertView == null) {
			convertView = inflate(R.layout.album_interact_item, null);
			holder = new DashangViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DashangViewHolder) convertView.getTag();
		}

		ImageUtils.displayImage(context, item.getImgUrl(), holder.avatar);
		// A new listener bound to this row's item is attached on every call, so a recycled avatar
		// never keeps the previous item's listener.
		holder.avatar.setOnClickListener(new AlbumDashangClickListener(this,
				item));

		// Any status other than 1 hides the dot.
		if (item.getUserStatus() == 1) { // 上线
			show(holder.onlineStatus);
		} else {
			hide(holder.onlineStatus);
		}

		// A null or empty nickname leaves the name view as it was.
		if (!TextUtils.isEmpty(item.getUserNickName())) {
			holder.name.setText(item.getUserNickName());
		}
		// Sex 0 and sex 1 each pick a pink badge; other values leave the background unchanged.
		if (item.getSex() == 0) holder.age.setBackgroundResource(R.drawable.shape_corner_solid_pink);
		else if (item.getSex() == 1) holder.age.setBackgroundResource(R.drawable.shape_corner_solid_pink2);

		// For example, age 24 gives 24岁.
		holder.age.setText(item.getAge() + "岁");
		// A type other than 1, 2 or 3 leaves timeStr null, and that null is what the time view is
		// given.
		String timeStr = null;
		switch (type) {
		case 1:
			Date payDate = DateUtils.parseDateTimeLenient(item.getMiancoinsDate());
			// The gap in seconds between now and the tip date becomes a relative phrase, and 打赏 is
			// appended to it.
			timeStr = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), payDate)) + "打赏";
			break;
		case 2:
			Date liked = DateUtils.parseDateTimeLenient(item.getSupportDate());
			timeStr = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), liked)) + "赞";
			break;
		case 3:
			Date diss = DateUtils.parseDateTimeLenient(item.getStepDate());
			timeStr = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), diss)) + "踩";
			break;
		}
		holder.time.setText(timeStr);
		return convertView;
	}

	class DashangViewHolder {
		private CircleImageView avatar;
		private TextView name, age, time;
		private ImageView onlineStatus;

		private DashangViewHolder(View view) {
			avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
			name = (TextView) view.findViewById(R.id.tv_name);
			age = (TextView) view.findViewById(R.id.tv_age);
			time = (TextView) view.findViewById(R.id.tv_time);
			onlineStatus = (ImageView) view.findViewById(R.id.iv_isline);
		}
	}
}
