/*
 * Feeds a game room's chat list with three row kinds: notices for message type 1, the current
 * user's own messages on the right, and everyone else's on the left. getItemViewType chooses the
 * kind from the message type and the saved session user, and getView inflates or reuses a row
 * whose holder matches that kind before binding it. Chat text in left and right rows is parsed for
 * expression codes through FaceManager, and those rows also load the sender's avatar; notice rows
 * show plain text. The message list is used as passed in, so changes to it show after
 * notifyDataSetChanged.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GameHomeMessage;
import com.garlara.secret.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import pl.droidsonroids.gif.GifImageView;

public class MessageAdapter extends BaseAdapter {

	/**
	 * View-type ids; Android requires item view types to run from 0 to getViewTypeCount() - 1, and
	 * 0, 1 and 2 match the count of 3.
	 */
	public static final int TYPE_LEFT = 0;
	public static final int TYPE_RIGHT = 1;
	public static final int TYPE_NOTICE = 2;

	private Activity activity;
	private List<GameHomeMessage> messages = new ArrayList<GameHomeMessage>();
	private LayoutInflater inflater;
	private FinalHttp http;

	public MessageAdapter(Activity activity, List<GameHomeMessage> messages,
			FinalHttp http) {
		this.activity = activity;
		this.messages = messages;
		// The inflater comes from the activity, so inflated rows use the activity's theme.
		inflater = LayoutInflater.from(this.activity);
		this.http = http;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Falls back to TYPE_LEFT for a null or empty list or a position past the end. Example:
		// message type 1 gives TYPE_NOTICE; any other type from the current user gives TYPE_RIGHT,
		// and from anyone else TYPE_LEFT.
		int type = TYPE_LEFT;
		if (messages != null && messages.size() > 0 && position < messages.size()) {
			if (messages.get(position).getMsgType() == 1) {
				type = TYPE_NOTICE;
			} else {
				 if (isOwnMessage(position))
					type = TYPE_RIGHT;
				else
					type = TYPE_LEFT;
			}

		} else {
			type = TYPE_LEFT;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * The && chain runs left to right, so the user-id comparison only runs once a saved user
	 * exists and the position is in range; otherwise the result is false and the row goes left.
	 */
	public boolean isOwnMessage(int position) {
		// 如果是游客默认返回左边消息
		return UserSession.getSavedUser(activity) != null && position < messages.size()
				&& UserSession.getCurrentUserId().equals(messages.get(position).getUserId());

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each branch below fills exactly one of the three holders, matching type; the other two
		// stay null and are never read for this row.
		int type = 0;
		LeftViewHolder leftViewHolder = null;
		RightViewHolder rightViewHolder = null;
		NoticeViewHolder noticeViewHolder = null;
		GameHomeMessage message = messages.get(position);
		type = getItemViewType(position);
		// Inflating with the parent and attachToRoot false applies the parent's layout params
		// without adding the view, which the list does itself.
		if (convertView == null) {
			switch (type) {
			case TYPE_LEFT:
				convertView = inflater
						.inflate(R.layout.chat_left_item, parent, false);
				leftViewHolder = new LeftViewHolder(convertView);
				convertView.setTag(leftViewHolder);
				break;
			case TYPE_RIGHT:
				convertView = inflater.inflate(R.layout.chat_right_item,
						parent, false);
				rightViewHolder = new RightViewHolder(convertView);
				convertView.setTag(rightViewHolder);
				break;
			case TYPE_NOTICE:
				convertView = inflater.inflate(R.layout.chat_notice_item,
						parent, false);
				noticeViewHolder = new NoticeViewHolder(convertView);
				convertView.setTag(noticeViewHolder);
				break;
			}
		} else {
			// A recycled view normally already matches the type, since the list recycles by view
			// type; left and notice rows still check the tag class and inflate a new row on a
			// mismatch.
			Object tag = convertView.getTag();
			switch (type) {
			case TYPE_LEFT:
				if (tag instanceof LeftViewHolder) {
					leftViewHolder = (LeftViewHolder) tag;
				} else {
					convertView = inflater.inflate(R.layout.chat_left_item,
							parent, false);
					leftViewHolder = new LeftViewHolder(convertView);
					convertView.setTag(leftViewHolder);
				}
				break;
			case TYPE_RIGHT:
				rightViewHolder = (RightViewHolder) tag;
				break;
			case TYPE_NOTICE:
				if (tag instanceof NoticeViewHolder) {
					noticeViewHolder = (NoticeViewHolder) tag;
				} else {
					convertView = inflater.inflate(R.layout.chat_notice_item,
							parent, false);
					noticeViewHolder = new NoticeViewHolder(convertView);
					convertView.setTag(noticeViewHolder);
				}
				break;
			}
		}
		switch (type) {
		case TYPE_LEFT:
			// Photo and nickname are hidden and the text shown on every bind; message type 2 is
			// shown as plain text with the launcher icon as avatar, and every other type is parsed
			// for expressions and shows the sender's avatar.
			leftViewHolder.photo.setVisibility(View.GONE);
			leftViewHolder.nickName.setVisibility(View.GONE);
			leftViewHolder.content.setVisibility(View.VISIBLE);
			// 通知
			if(message.getMsgType() ==2){
				leftViewHolder.avatar.setImageResource(R.drawable.ic_launcher);
				leftViewHolder.content.setText(message.getMessage());
			}else{
				SpannableString spannableString = FaceManager.getInstance(
						activity).parseExpression(activity,
								message.getMessage());
				leftViewHolder.content.setText(spannableString);
				ImageUtils.displayImage(activity, message.getAvatar(), leftViewHolder.avatar);
			}
			break;
		case TYPE_RIGHT:
			// Time, resend mark, photo and nickname are hidden on each bind, so a recycled row
			// never shows them.
			rightViewHolder.time.setVisibility(View.GONE);
			rightViewHolder.resendSign.setVisibility(View.GONE);
			rightViewHolder.photo.setVisibility(View.GONE);
			rightViewHolder.nickName.setVisibility(View.GONE);
			rightViewHolder.content.setVisibility(View.VISIBLE);
			SpannableString spannableString = FaceManager.getInstance(activity)
					.parseExpression(activity, message.getMessage());
			rightViewHolder.content.setText(spannableString);
			ImageUtils.displayImage(activity, message.getAvatar(), rightViewHolder.avatar);
			break;
		case TYPE_NOTICE:
			// Notice rows hide the icon and check views and show only the plain message text,
			// without expression parsing.
			noticeViewHolder.icon.setVisibility(View.GONE);
			noticeViewHolder.check.setVisibility(View.GONE);
			noticeViewHolder.checkContent.setVisibility(View.GONE);
			noticeViewHolder.content.setVisibility(View.VISIBLE);
			noticeViewHolder.content.setText(message.getMessage());
			break;
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Holds the children of chat_right_item, looked up once per inflated row; getView reads time,
	 * resendSign, photo, nickName, content and avatar.
	 */
	class RightViewHolder {

		View contentLayout;
		GridView atGrid;
		// 是否遮蔽图标
		ImageView avatarMask;
		// 评论取消遮蔽图标
		ImageView noMask;
		TextView nickName;
		// 头像
		ImageView avatar;
		// 头像布局
		View avatarLayout;
		// 特定好友可见图标
		ImageView onlySeeThemAdd;
		// 头像遮蔽
		ImageView avatarMasking;
		// 帖子内容
		TextView content;
		// 时间
		TextView time;
		// @用户布局
		View atUserLayout;
		// @用户头像
		ImageView atUserAvatar;
		// 照片
		GifImageView photo;
		// 管理员
		ImageView manager;
		//重发标记
		ImageView resendSign;

		/**
		 * findViewById returns null for any id absent from the layout, so a field whose child is
		 * missing stays null.
		 */
		public RightViewHolder(View v) {
			contentLayout = v.findViewById(R.id.rl_content);
			atGrid = (GridView) v.findViewById(R.id.gv_at);
			avatarMask = (ImageView) v.findViewById(R.id.iv_av_mask);
			noMask = (ImageView) v.findViewById(R.id.iv_nomask);
			nickName = (TextView) v.findViewById(R.id.tv_chat_nickName);
			avatar = (ImageView) v.findViewById(R.id.iv_avatar);
			avatarLayout = v.findViewById(R.id.lay_avatar);
			avatarMasking = (ImageView) v.findViewById(R.id.iv_avatar_masking);
			content = (TextView) v.findViewById(R.id.tv_content);
			time = (TextView) v.findViewById(R.id.tv_time);
			atUserLayout = v.findViewById(R.id.lay_atuser);
			atUserAvatar = (ImageView) v.findViewById(R.id.iv_atuser_avatar);
			// 照片
			photo = (GifImageView) v.findViewById(R.id.iv_photo);
			manager = (ImageView) v.findViewById(R.id.iv_manager);

			onlySeeThemAdd = (ImageView) v
					.findViewById(R.id.iv_only_see_them_add);
			resendSign = (ImageView) v
					.findViewById(R.id.iv_resend_sign);
		}
	}

	/**
	 * Holds the children of chat_left_item, looked up once per inflated row; getView reads photo,
	 * nickName, content and avatar.
	 */
	class LeftViewHolder {

		GridView atGrid;
		// 是否遮蔽图标
		ImageView avatarMask;
		// 评论取消遮蔽图标
		ImageView noMask;
		TextView nickName;
		// 头像
		ImageView avatar;
		// 头像布局
		View avatarLayout;
		// 头像遮蔽
		ImageView avatarMasking;
		// 帖子内容
		TextView content;
		// 时间
		TextView time;
		// @用户布局
		View atUserLayout;
		// @用户头像
		ImageView atUserAvatar;
		// 内容布局
		View contentLayout;
		View contentView;
		// 照片
		GifImageView photo;
		// 管理员
		ImageView manager;
		// 特定好友可见图标
		ImageView onlySeeThemAdd;
		// 交换容器
		LinearLayout exchangeLayout;

		/**
		 * Beyond what the right holder finds, this also looks up contentView and exchangeLayout.
		 */
		public LeftViewHolder(View v) {
			atGrid = (GridView) v.findViewById(R.id.gv_at);
			avatarMask = (ImageView) v.findViewById(R.id.iv_av_mask);
			noMask = (ImageView) v.findViewById(R.id.iv_nomask);
			nickName = (TextView) v.findViewById(R.id.tv_chat_nickName);
			avatar = (ImageView) v.findViewById(R.id.iv_avatar);
			avatarLayout = v.findViewById(R.id.lay_avatar);
			avatarMasking = (ImageView) v.findViewById(R.id.iv_avatar_masking);
			content = (TextView) v.findViewById(R.id.tv_content);
			time = (TextView) v.findViewById(R.id.tv_time);
			atUserLayout = v.findViewById(R.id.lay_atuser);
			atUserAvatar = (ImageView) v.findViewById(R.id.iv_atuser_avatar);
			contentLayout = v.findViewById(R.id.lay_content);
			contentView = v.findViewById(R.id.v_content);
			// 照片
			photo = (GifImageView) v.findViewById(R.id.iv_photo);
			manager = (ImageView) v.findViewById(R.id.iv_manager);

			onlySeeThemAdd = (ImageView) v
					.findViewById(R.id.iv_only_see_them_add);

			exchangeLayout = (LinearLayout) v.findViewById(R.id.ll_exchange);


		}
	}
	
	/**
	 * Holds the children of chat_notice_item; getView hides icon, check and checkContent and fills
	 * content.
	 */
	class NoticeViewHolder {

		// 帖子内容
		TextView content;
		//检查
		TextView check;
		//检查内容
		TextView checkContent;
		//图标
		ImageView icon;

		private NoticeViewHolder(View v) {
			content = (TextView) v.findViewById(R.id.tv_content);
			check = (TextView) v.findViewById(R.id.tv_check);
			checkContent = (TextView) v.findViewById(R.id.tv_check_content);
			icon = (ImageView) v.findViewById(R.id.iv_icon);
		}
	}


}
