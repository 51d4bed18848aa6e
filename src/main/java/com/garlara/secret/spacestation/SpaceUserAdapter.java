/*
 * Adapter for the member removal list. Each row shows a member's avatar and nickname and starts
 * the shake animation on the avatar. An avatar click goes to RemoveUserClickListener, which sends
 * the removal with this adapter's spaceExecutor and spaceId. The executor is passed in by the
 * caller rather than built here.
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

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.SpaceUser;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class SpaceUserAdapter extends BaseDataAdapter<SpaceUser> {

	/**
	 * Package fields read by RemoveUserClickListener when it sends a removal.
	 */
	SpaceExcutor spaceExecutor;
	long spaceId;

	public SpaceUserAdapter(Context context, List<SpaceUser> data, SpaceExcutor spaceExecutor, long spaceId) {
		super(context, data);
		this.spaceExecutor = spaceExecutor;
		this.spaceId = spaceId;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		SpaceUser chatBean = datas.get(position);
		UserHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.space_user_item, null);
			viewHolder = new UserHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (UserHolder) view.getTag();
		}

		ImageUtils.displayImage(context, chatBean.getImgUrl(), viewHolder.avatarView);

		// An empty or null nickname clears the text, so a recycled row does not keep the previous
		// member's name.
		if (!TextUtils.isEmpty(chatBean.getNickName())) {
			viewHolder.nicknameView.setText(chatBean.getNickName());
		} else {
			viewHolder.nicknameView.setText("");
		}

		// The animation is loaded and started again on every bind; fillAfter keeps its final
		// transform applied after it ends.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
		animation.reset();
		animation.setFillAfter(true);
		viewHolder.avatarView.startAnimation(animation);
		// A new listener on every bind ties the click to the member now at this position.
		viewHolder.avatarView.setOnClickListener(new RemoveUserClickListener(this, chatBean));
		return view;
	}

	class UserHolder {

		private RoundedImageView avatarView;
		private ImageView deleteImage;
		private TextView nicknameView;

		private UserHolder(View view) {
			avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
			deleteImage = (ImageView) view.findViewById(R.id.iv_delimg);
			nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
		}
	}
}
