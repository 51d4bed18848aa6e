/*
 * Supplies one avatar cell per SeekUser of a single Seek to a RecyclerView. The constructor takes
 * the user list from the Seek and looks up the stored Conversation for the Seek's cid. A
 * ChatMenuHelper is created only when that lookup finds a conversation. Binding shows the head
 * image, an online badge and the user tag, and stores the SeekUser on the avatar.
 * AvatarClickListener reads that SeekUser on click and either opens a user menu or opens the
 * profile screen.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

/**
 * 用户头像列表适配器
 */
public class SeekConversationUserAdapter extends RecyclerView.Adapter<SeekConversationUserAdapter.UserHolder> {

	private List<SeekUser> userList;
	/**
	 * Stays null when no stored conversation matches the Seek's cid; clicks on avatars whose
	 * getIsAnonymous() is 0 then do nothing.
	 */
	private ChatMenuHelper chatOpener;
	private ConversationDao conversationDao;
	private Context context;
	private Seek seek;

	@Override
	public void onBindViewHolder(UserHolder holder, int position) {
		bindHolder(holder, position);
	}

	@Override
	public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public SeekConversationUserAdapter(Activity context, Seek seek) {
		super();
		this.context = context;
		this.seek = seek;
		this.userList = seek.getUserList();
		conversationDao = new ConversationDao(context);
		// Reads the database with the cid and 0L for both other key parts; SeekConversationAdapter
		// builds this adapter on every row bind, so the read happens on every bind.
		Conversation conv = conversationDao.getConversationByKey(seek.getCid(), 0L, 0L);
		if (conv != null)
			chatOpener = new ChatMenuHelper(context, conv);
	}

	/**
	 * 创建view holder
	 */
	public UserHolder createHolder(ViewGroup parent, int viewType) {
		// Inflating with a null root means the XML layout params of the item are not resolved
		// against the RecyclerView parent.
		View view = View.inflate(parent.getContext(), R.layout.seek_user_item, null);
		return new UserHolder(view);
	}

	/**
	 * 渲染holder
	 */
	public void bindHolder(UserHolder holder, int position) {
		SeekUser user = userList.get(position);
		ImageUtils.displayImage(context, user.getHeadImgUrl(), holder.avatar);
		//状态
		if (user.getUserStatus() == 0) {
			// Status 0 hides the online badge; any other value shows it.
			holder.onlineIcon.setVisibility(View.GONE);
		} else {
			holder.onlineIcon.setVisibility(View.VISIBLE);
		}
		//标签
		holder.nickname.setText("" + user.getUserTag());
		//保存数据
		holder.avatar.setTag(user);
		// A new listener per bind; it gets its SeekUser back from the tag set on the line above.
		holder.avatar.setOnClickListener(new AvatarClickListener());
	}
	
	@Override
	public int getItemCount() {
		return userList.size();
	}

	/**
	 * 用户列表项
	 */
	public static final class UserHolder extends RecyclerView.ViewHolder {
		/** 头像 */
		private ImageView avatar;
		/** 是否在线标志 */
		private ImageView onlineIcon;
		/** 昵称*/
		private TextView nickname;

		public UserHolder(View itemView) {
			super(itemView);

			avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
			onlineIcon = (ImageView) itemView.findViewById(R.id.iv_isline);
			nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
		}
	}

	/**
	 * 头像点击响应
	 */
	private class AvatarClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getTag() == null)
				return;
			// The event is tracked before the user type is checked, so every tagged avatar click
			// is counted, even when no menu can open.
			ImageUtils.trackUmengEvent(context, "Seek_Avatar_Click");
			SeekUser user = (SeekUser) v.getTag();
			// A getIsAnonymous() value of 0 opens the chat menu, if a conversation was found; any
			// other value navigates to the profile by user id.
			if (user.getIsAnonymous() == 0) {
				if (chatOpener != null)
					chatOpener.showUserMenu(user.toUser());
			} else {
				Navigator.openUserProfileSeek(context, user.getUserid());
			}

		}

	}
}
