/*
 * Drives the comment list of a hotspot detail screen, where each item's getType picks one of four
 * row kinds: a comment, a header with a publish button, a no-comments placeholder, or an empty
 * row. Comment rows bind name, text, time, like state and avatar, and attach listeners whose taps
 * go to HotspotCommentSupportClickListener for likes and to a shared popup menu for the avatar.
 * The popup is built lazily on first use and then reused, its item views and measured height kept
 * in fields that every later call reads. The context is cast to Activity in the constructor, the
 * menu and openAddComment.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.HotspotAddCommentActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.HotspotCommentExecutor;
import com.garlara.secret.face.FaceManager;

import java.util.List;

public class HotspotDetailCommentAdapter extends BaseDataAdapter<HotspotComment>{

	private TextView showAvatarItem, addFriendItem;
	private View addFriendDivider,showAvatarDivider;
	private FriendContactsExecutor friendService;
	/**
	 * Package-private so HotspotCommentSupportClickListener can send like requests through it.
	 */
	HotspotCommentExecutor commentService;
	private PopupWindow menuWindow;
	/**
	 * Measured height of the popup layout, used to lift the menu above anchors near the bottom of
	 * the screen.
	 */
	private int menuHeight;
	public HotspotDetailCommentAdapter(Context context, List<HotspotComment> dataSource) {
		super(context, dataSource);
		commentService = new HotspotCommentExecutor(((Activity)context));
		friendService = new FriendContactsExecutor( (Activity)context);
	}

	

	@Override
	public int getItemViewType(int position) {
		// The list view requires each type to lie in 0 to 3 to match getViewTypeCount.
		return datas.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		HotspotComment comment = datas.get(position);
		CommentViewHolder holder;
		HeaderViewHolder headerViewHolder;
		// Recycled views come only from rows of the same type, so each case can cast the tag to
		// its own holder.
		int viewType = getItemViewType(position);
		switch (viewType) 
		{
			case 0:		
				if(view ==null){
					view = inflater.inflate(R.layout.hotspot_detail_comment_item, parent,false);
					holder = new CommentViewHolder(view);
					view.setTag(holder);
				}
				else{
					holder = (CommentViewHolder)view.getTag();
				}
				// A null item leaves a recycled row showing its previous comment.
				if (comment!=null)
				{
					// 设置昵称
					holder.nicknameView.setText(comment.getNickname());			
					//设置评论
					SpannableString spannableString = FaceManager.getInstance(
							context).parseExpression(context,
							comment.getComment());
					holder.contentView.setText(spannableString);
				
					// 设置评论时间
					holder.timeView.setText(DateUtils.formatMinute(comment
							.getModifydate()));		
					// 设置点赞数
					holder.likeCountView.setText(comment.getSupportNum());
					// 显示头像
					ImageUtils.displayImage(context, comment.getImageUrl(),
							holder.avatarView);
					// The avatar's tag is the comment, which showOperationMenu reads to decide
					// whether to open the menu.
					holder.avatarView.setTag(comment);
					// A new listener is created per bind; it holds no state and only forwards the
					// tap to showOperationMenu.
					holder.avatarView.setOnClickListener(new CommentClickListener());
					// 显示点赞按钮
					if (comment.getIsSupport() == 1) {

						holder.likeIcon
								.setImageResource(R.drawable.ic_hot_comment_liked);
					} else {
						holder.likeIcon
								.setImageResource(R.drawable.ic_hot_comment_like);
					}		
					// HotspotCommentSupportClickListener reads this tag to build the like request.
					holder.likeLayout.setTag(comment);
					holder.likeLayout
					.setOnClickListener(new HotspotCommentSupportClickListener(HotspotDetailCommentAdapter.this));
		}
			
			break;
			case 1: //表头		
				if(view ==null){
					view = inflater.inflate(R.layout.hotspot_detail_comment_header, parent,false);
					headerViewHolder = new HeaderViewHolder(view);
					view.setTag(headerViewHolder);
				}
				else{
					headerViewHolder = (HeaderViewHolder)view.getTag();
				}
				// The header's own item is stored so ReplyClickListener can read its topic id when
				// publish is tapped.
				headerViewHolder.publishLayout.setTag(comment);
				headerViewHolder.publishLayout.setOnClickListener(new ReplyClickListener(HotspotDetailCommentAdapter.this));

				break;
			
			case 2: //没有评论
				// The placeholder binds no data, so a recycled view is returned as it is.
				if(view==null){
					view = inflater.inflate(R.layout.comment_nodata, parent,false);
				}	
				break;
			case 3:
				
				// Type 3 rows bind nothing; a passed-in view is reused, otherwise an empty view is created.
				if(view==null){
					view = new View(context);
				}
				break;
			default:
				break;
		}
		return view;
	}
	
	// 显示操作菜单

	private void showOperationMenu(View view) {
		if (view.getTag() != null) {
			HotspotComment clickedItem = (HotspotComment) view.getTag();

			// Comments written by the current user open no menu.
			if (clickedItem != null
					&& !clickedItem.getUserid().equals(
							UserSession.getCurrentUserId()))
				showCommentMenu(view, clickedItem);

		}
	}

	// 隐藏操作菜单

	private void dismissOperationMenu() {
		if (menuWindow != null)
			menuWindow.dismiss();
	}
	// 显示评论操作菜单

	private void showCommentMenu(View view, HotspotComment comment) {
		try {
			// The popup is built on the first call only; later calls reuse the same window and
			// item views and just retag them.
			if (menuWindow == null) {
				// 加载popupWindow布局

				View popupWindow = inflater.inflate(
						R.layout.window_comment_operation, null);
				// Measuring with unspecified specs gives the layout's natural height before it is
				// shown, which the vertical placement below depends on.
				popupWindow.measure(View.MeasureSpec.UNSPECIFIED,
						View.MeasureSpec.UNSPECIFIED);
				menuHeight = popupWindow.getMeasuredHeight();
				showAvatarItem = (TextView) popupWindow
						.findViewById(R.id.menu_showavatar);
				this.addFriendItem = (TextView) popupWindow
						.findViewById(R.id.menu_addfriend);
				addFriendDivider = popupWindow
						.findViewById(R.id.divider_addfriend);
				showAvatarDivider = popupWindow
						.findViewById(R.id.divider_showavatar);
				// 设置弹出效果

				menuWindow = new PopupWindow(popupWindow, 200,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				menuWindow.setOutsideTouchable(true);
				menuWindow.setFocusable(true);
				menuWindow.update();
				// A background together with outside touch lets a tap outside the popup close it.
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				// 设置监听

				showAvatarItem.setOnClickListener(new CommentMenuListener());
				addFriendItem.setOnClickListener(new CommentMenuListener());
			}
			// 设置按钮是否显示

			if (comment.getIsAnonymous() == 0) {
				// The show-avatar item and its divider appear only when the comment's isAnonymous
				// is nonzero; 0 hides both.
				showAvatarItem.setVisibility(View.GONE);
				showAvatarDivider.setVisibility(View.GONE);
			} else {
				showAvatarItem.setVisibility(View.VISIBLE);
				showAvatarDivider.setVisibility(View.VISIBLE);
			}
			// Both items are retagged on every call, so CommentMenuListener acts on the comment
			// last opened, not the one the window was first built for.
			showAvatarItem.setTag(comment);
			addFriendItem.setTag(comment);

			// A menu already showing is left in place, although its items were retagged above.
			if (!menuWindow.isShowing()) {
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				int xOffset = location[0] + view.getWidth();
				// Starts at 0 but is always overwritten below: minus the menu height near the
				// bottom of the screen, otherwise -40 pixels.
				int yOffset = 0;
				// Anchors below two thirds of UserSession.displayHeight open the menu shifted up by
				// its own height. For example, a displayHeight of 1920 gives a threshold of 1280.
				if (location[1] > (UserSession.displayHeight * 2) / 3) {
					// 在底部显示

					yOffset = -menuHeight;
				} else {
					// 在上面显示

					yOffset = -40;
				}
				// Showing is skipped while the host activity is finishing.
				if (!((Activity) context).isFinishing()) {
					menuWindow.showAsDropDown(view, xOffset, yOffset);
				}
			}

		} catch (Exception e) {

		}
	}
	
	
	/**
	 * Opens the comment composer for the topic with request code 10, so the host activity's
	 * onActivityResult receives the outcome under that code.
	 */
	void openAddComment(int topicId) {
		Intent intent = new Intent(context,
				HotspotAddCommentActivity.class);
		intent.putExtra("topicid", topicId);
		((Activity)context).startActivityForResult(intent, 10);
	}
	private class CommentClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			showOperationMenu(v);
		}	
	}
	
	// 操作菜单点击监听器

	
	class CommentMenuListener implements View.OnClickListener
	{	
		/**
		 * Private constructor: only this adapter creates these listeners, one per menu item.
		 */
		private CommentMenuListener() {
		}

		@Override
		public void onClick(View v) {

			// The menu closes before either action runs.
			dismissOperationMenu();

			// The tag is the comment set in showCommentMenu.
			HotspotComment ret = (HotspotComment) v.getTag();

			switch (v.getId()) {
			case R.id.menu_showavatar:

				 Navigator.openUserProfile(context, ret.getUserid());

				break;
			case R.id.menu_addfriend:

				// A friend request is sent only when UserSession has a current user whose
				// getUserSetting is 1; otherwise a dialog prompts to edit the profile.
				if (UserSession.hasCurrentUser()&&UserSession.currentUser.getUserSetting()==1){ 
					CommentAddFriendCallBack callback = new CommentAddFriendCallBack(this);
					// The callback carries this listener; its success path only runs the base
					// AjaxCallBack handling.
					friendService.showFriendRequestDialog(ret.getUserid(), -102L, callback);
				}
				else{
					DialogUtils.showEditProfileDialog(context, R.string.prompt_edit_profile);
				}
				break;

			}
		}

	}
	
	class HeaderViewHolder{
		RelativeLayout publishLayout;
		
		public HeaderViewHolder(View view) {
			publishLayout = (RelativeLayout)view.findViewById(R.id.rl_publish);
			
		}		
	}
	/**
	 * 评论布局holder
	 */
	class CommentViewHolder {

		ImageView avatarView;// 头像
		TextView nicknameView;// 昵称
		TextView contentView;// 发布的内容
		TextView timeView;// 发布的时间
		ImageView likeIcon; // 点赞按钮
		TextView likeCountView;// 点赞数
		View likeLayout;

		public CommentViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nicknameView = (TextView) view.findViewById(R.id.tv_nickName);
			contentView = (TextView) view.findViewById(R.id.tv_comment);
			timeView = (TextView) view
					.findViewById(R.id.tv_comment_time);
			likeCountView = (TextView) view
					.findViewById(R.id.tv_like_count);
			likeIcon = (ImageView) view.findViewById(R.id.iv_like);
			likeLayout = view.findViewById(R.id.rl_like);
		}
	}
	
}
