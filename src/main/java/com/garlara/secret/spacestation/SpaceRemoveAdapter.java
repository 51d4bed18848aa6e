/*
 * Lists space-station members as shaking avatars. Tapping an avatar asks the executor to kick that
 * user from station sid. When the callback fires, the user is dropped from the list and the list
 * is redrawn. Rows reuse recycled views through a ViewHolder kept in each view's tag.
 */
package com.garlara.secret.spacestation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.SpaceUser;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.util.HttpData;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class SpaceRemoveAdapter extends IlunAdapter<SpaceUser> {

	private SpaceExcutor excutor;
	private long sid;

	public SpaceRemoveAdapter(Context context, List<SpaceUser> datas,
			SpaceExcutor excutor, long sid) {
		super(context, datas);
		this.excutor = excutor;
		this.sid = sid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SpaceUser user = datas.get(position);
		ViewHolder holder;
		// Recycled rows already carry their ViewHolder in the tag, so the findViewById lookups
		// only run when a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.space_user_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Tookit.display(context, user.getImgUrl(), holder.iv_avatar);
		// The text is cleared explicitly because a recycled row may still show the previous user's
		// nickname.
		if (!TextUtils.isEmpty(user.getNickName())) {
			holder.tv_nickname.setText(user.getNickName());
		} else {
			holder.tv_nickname.setText("");
		}

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.shake_anim);
		animation.reset();
		// Fill-after keeps the avatar at the animation's end state rather than snapping back.
		animation.setFillAfter(true);

		holder.iv_avatar.startAnimation(animation);
		holder.iv_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				excutor.kickoffSpacestationUser(user.getUserId(), sid,
						new BaseExcutor.TCallBack<HttpData>() {
							@Override
							public void onAction(HttpData data) {
								// Removal is by object, not by position, so it still finds the
								// right user even if the list shifted after this row was bound.
								datas.remove(user);
								notifyDataSetChanged();
							}
						});
			}
		});
		return convertView;
	}

	class ViewHolder {
		private RoundedImageView iv_avatar;
		private ImageView iv_delimg;
		private TextView tv_nickname;

		private ViewHolder(View v) {
			iv_avatar = (RoundedImageView) v.findViewById(R.id.iv_avatar);
			iv_delimg = (ImageView) v.findViewById(R.id.iv_delimg);
			tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
		}
	}
}
