/*
 * RecyclerView adapter showing the avatar of each OnlySeeUser in a shared list. A select mode,
 * switched with setSelectMode, makes every bound avatar shake, shows its delete icon and attaches
 * a RemoveUserListener. That listener reaches back into the package-visible users, userService and
 * listener fields to drop the user from the list and the DAO and to pass the shorter list to the
 * ChatAdapter.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class OnlySeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;

	private boolean selectMode = false;

	/**
	 * Held by reference, not copied, so removals made by RemoveUserListener change the caller's
	 * list too.
	 */
	List<OnlySeeUser> users;
	com.garlara.secret.dao.OnlySeeUserDao userService;
	ChatAdapter listener;
	private com.garlara.secret.dao.ChatDao chatCache;
	private List<Chat> chats;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindUser((OnlySeeViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public OnlySeeAdapter(Context context, List<OnlySeeUser> users, List<Chat> chats, ChatAdapter listener) {
		this.context = context;
		this.users = users;
		this.userService = com.garlara.secret.dao.OnlySeeUserDao.getInstance();
		this.chatCache = new com.garlara.secret.dao.ChatDao(context);
		this.chats = chats;
		this.listener = listener;
	}

	/**
	 * Rebinds all rows so the change of mode shows at once.
	 */
	public void setSelectMode(boolean b) {
		this.selectMode = b;
		notifyDataSetChanged();
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public int getItemCount() {
		// Counts users only; the chats list plays no part in the row count.
		return users.size();
	}

	public void bindUser(OnlySeeViewHolder holder, int i) {
		OnlySeeUser onlySee = users.get(i);
		ImageUtils.displayImage(context, onlySee.getAvatar(),
				holder.avatarImage);

		// 是否显示删除按钮
		if (selectMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.shake_anim);
			// Resetting and filling after make each bind start the shake from its beginning and
			// hold its end state.
			animation.reset();
			animation.setFillAfter(true);
			holder.avatarImage.startAnimation(animation);
			holder.avatarImage
					.setOnClickListener(new RemoveUserListener(this, onlySee));
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
			// Holders are reused, so a row bound outside select mode must stop any shake left from
			// an earlier bind.
			holder.avatarImage.clearAnimation();
		}
	}

	public OnlySeeViewHolder createHolder(ViewGroup parent, int type) {
		View root = View.inflate(parent.getContext(),
				R.layout.only_see_them_item, null);
		return new OnlySeeViewHolder(root);
	}

	public class OnlySeeViewHolder extends RecyclerView.ViewHolder {

		private View root;
		private RoundedImageView avatarImage;
		private ImageView deleteIcon;

		public OnlySeeViewHolder(View itemView) {
			super(itemView);
			root = itemView;
			avatarImage = (RoundedImageView) root.findViewById(R.id.iv_img);
			deleteIcon = (ImageView) root.findViewById(R.id.iv_delimg);
		}

	}

}
