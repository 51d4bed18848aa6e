/*
 * An adapter that lays out a list of Secret records in three row layouts, chosen by each record's
 * topic type: guidance cards, an invite card and ordinary topic cards. getView picks the layout,
 * reuses a holder kept in the row's tag, and hands off to one build method per layout, which binds
 * data and attaches click listeners. The listeners find their record through the clicked view's
 * tag, or through operationIndex, which the row's operation button sets before the popup menu
 * reads it. Likes, collections and removals change the record or the list in place, refresh the
 * list, then pass the change to SecretExcutor. The guidance card's refresh button cycles through a
 * subject list that is fetched over HTTP on first use and kept in this adapter.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.SecretAddActivity;
import com.garlara.secret.TagSecretActivity;
import com.garlara.secret.TestPaperActivity;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.CollectionSecret;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.SecretExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.CollectionSecretService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.GuidanceConstans;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.GuidanceStub;
import com.garlara.secret.view.module.NoMaskUserInfoWindow;
import com.garlara.view.UProgressDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Keeps the caller's list object itself, since the constructor assigns rather than copies it, so
 * removing a row from the menu also changes the caller's list.
 */
public class SecretAdapter extends BaseAdapter {

	/**
	 * BaseAdapter needs view types in the range 0 to getViewTypeCount() minus 1, so these three
	 * values must stay below TYPE_COUNT.
	 */
	public static final int VIEW_TYPE_SUBJECT = 0;
	public static final int VIEW_TYPE_UNCLOCK = 1;
	public static final int VIEW_TYPE_TOPIC = 2;
	public static final int TYPE_COUNT = 3;

	public List<Secret> datas;
	public LayoutInflater inflater;
	public Context context;
	private MenuClickListener menuClickListener;
	private OperationClickListener operationClickListener;
	private SubjectClickListener subjectClickListener;
	private ShowUserInfoClickListener showUserInfoClickListener;
	/**
	 * Built on the first openOperationWindow call and reused for every row after that.
	 */
	private PopupWindow operationWindow;
	private View operationView;
	/**
	 * Position of the row whose operation button was tapped last; OperationClickListener sets it
	 * and both openOperationWindow and MenuClickListener read it.
	 */
	private int operationIndex = 0;
	/**
	 * Set only once the popup has been built; openOperationWindow toggles it and the divider below
	 * for each row.
	 */
	private TextView menu_collect;
	private UProgressDialog progressDialog;
	private View divider_collect;
	private ShareManager shareManager;
	private Conversation conversation;
	private SecretExcutor secretExcutor;
	private ConversationService conversationService;
	private ConversationExcutor conversationExcutor;
	private CollectionSecretService collectionSecretService;
	private NoMaskUserInfoWindow noMaskUserInfoWindow;
	/**
	 * subjects caches the guidance topics fetched by the refresh button, and subjectIndex points
	 * at the one shown now.
	 */
	private int subjectIndex = 0;
	private List<Secret> subjects = new ArrayList<Secret>();
	private FinalHttp fh;

	/**
	 * The conversation may be null, in which case the chat button on topic rows does nothing.
	 */
	public SecretAdapter(Activity context, Conversation conversation,
			ShareManager shareManager, List<Secret> datas) {
		this.fh = BaseApplication.getInstance().getFinalHttp();
		this.datas = datas;
		this.context = context;
		this.conversation = conversation;
		this.inflater = LayoutInflater.from(context);
		operationClickListener = new OperationClickListener();
		subjectClickListener = new SubjectClickListener();
		showUserInfoClickListener = new ShowUserInfoClickListener();
		this.shareManager = shareManager;
		this.collectionSecretService = new CollectionSecretService(context);
		this.secretExcutor = new SecretExcutor(context);
		this.conversationExcutor = new ConversationExcutor(context);
		this.conversationService = new ConversationService(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from datas by position, so getItem and getItemId are not used to
		// look them up.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		Secret secret = datas.get(position);
		int type = secret.getTopicType();
		int viewType;
		// topic types 2 and 3 are guidance cards, 10 is the unlock card
		if (type == 2 || type == 3) {
			viewType = VIEW_TYPE_SUBJECT;
		} else {
			viewType = VIEW_TYPE_TOPIC;
		}

		// This runs after the if/else, so type 10 overrides the topic default; for example 3 gives
		// SUBJECT, 10 gives UNCLOCK and 5 gives TOPIC.
		if (type == 10) {
			viewType = VIEW_TYPE_UNCLOCK;
		}

		return viewType;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Secret secret = datas.get(position);
		SubjectViewHolder subjectViewHolder = null;
		ItemViewHolder itemViewHolder = null;
		UnlockViewHolder unlockViewHolder = null;
		// ListView passes back only a convertView of the same view type, so the tag cast in each
		// branch matches the holder made for that layout.
		int type = getItemViewType(position);
		if (type == VIEW_TYPE_SUBJECT) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.secret_guidance, parent,
						false);
				subjectViewHolder = new SubjectViewHolder(convertView);
				convertView.setTag(subjectViewHolder);
			} else {
				subjectViewHolder = (SubjectViewHolder) convertView.getTag();
			}
			buildSubject(secret, position, subjectViewHolder);
		} else if (type == VIEW_TYPE_UNCLOCK) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.secret_small_circle,
						parent, false);
				unlockViewHolder = new UnlockViewHolder(convertView);
				convertView.setTag(unlockViewHolder);
			} else {
				unlockViewHolder = (UnlockViewHolder) convertView.getTag();
			}
			buildUnlock(secret, position, unlockViewHolder);
		} else {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.secret_item, parent,
						false);
				itemViewHolder = new ItemViewHolder(context, convertView);
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			buildTopic(secret, position, itemViewHolder);
		}
		return convertView;
	}

	/**
	 * On the invite card, getPicture fills the body text and getContentText the title; the button
	 * opens the invite flow of ShareManager.
	 */
	private void buildUnlock(Secret secret, int position,
			UnlockViewHolder unlockViewHolder) {
		unlockViewHolder.tv_content.setText(secret.getPicture());
		unlockViewHolder.tv_title.setText(secret.getContentText());
		unlockViewHolder.unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareManager.invite();
			}
		});
	}

	/**
	 * All three buttons share one listener, which tells them apart by view id and reads the Secret
	 * from their tag, so the tags must be refreshed on every bind because rows are recycled.
	 */
	private void buildSubject(Secret secret, int position,
			SubjectViewHolder subjectViewHolder) {
		subjectViewHolder.btn_publish.setTag(secret);
		subjectViewHolder.btn_publish.setOnClickListener(subjectClickListener);
		subjectViewHolder.btn_invite.setTag(secret);
		subjectViewHolder.btn_invite.setOnClickListener(subjectClickListener);
		subjectViewHolder.ic_refresh.setTag(secret);
		subjectViewHolder.ic_refresh.setOnClickListener(subjectClickListener);

		subjectViewHolder.tv_content.setText(secret.getContentText());
		if (secret.isColorBackground()) {
			// Clearing the image stops a recycled row from still showing an earlier picture over
			// the color.
			subjectViewHolder.iv_backgroud.setImageDrawable(null);
			if (!TextUtils.isEmpty(secret.getBackgroundColor())) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot read,
				// such as "#zz"; the catch then leaves whatever background the row had before.
				try {
					subjectViewHolder.iv_backgroud.setBackgroundColor(Color
							.parseColor(secret.getBackgroundColor()));
				} catch (IllegalArgumentException e) {
				}
			}
		} else {
			subjectViewHolder.tv_content.setTextColor(context.getResources()
					.getColor(R.color.white));
			// Color 0 is fully transparent, which clears any color left from a recycled
			// color-background row before the picture loads.
			subjectViewHolder.iv_backgroud.setBackgroundColor(0);
			Tookit.display(context, secret.getPicture(),
					subjectViewHolder.iv_backgroud);
		}
		// Type 2 gets the publish and invite labels; every other type reaching here, which is 3
		// given getItemViewType, gets the test labels.
		if (2 == secret.getTopicType()) {
			subjectViewHolder.tv_title
					.setText(R.string.card_guidance_title);
			subjectViewHolder.btn_publish
					.setText(R.string.card_guidance_button_anonymous_publish);
			subjectViewHolder.btn_invite
					.setText(R.string.card_guidance_button_invite_friend);
		} else {
			subjectViewHolder.tv_title
					.setText(R.string.card_guidance_test_title);
			subjectViewHolder.btn_publish
					.setText(R.string.card_guidance_button_start_test);
			subjectViewHolder.btn_invite
					.setText(R.string.card_guidance_button_invent_test);
		}
	}

	/**
	 * Turns the view one full circle about its center in 700 ms; clearing first lets a second tap
	 * restart the turn from zero.
	 */
	private void startRrefreshAnim(View v) {
		v.clearAnimation();
		Animation guidanceAnimation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		guidanceAnimation.setDuration(700);
		v.startAnimation(guidanceAnimation);
	}

	private void buildTopic(Secret secret, int position,
			ItemViewHolder itemViewHolder) {
		// 设置内容
		itemViewHolder.tv_content.setText(secret.getContentText());
		// 设置超连接
		setLinkClickIntercept(itemViewHolder.tv_content, secret);

		// 设置点赞数
		itemViewHolder.tv_likenum.setText(new StringBuilder().append(
				secret.getSupportNum()).toString());
		// 设置评论人数
		itemViewHolder.v_comment_num.setText(new StringBuilder().append(
				secret.getCommentNum()).toString());
		itemViewHolder.tv_location.setText(secret.getCity());

		// 设置TAG
		if (!TextUtils.isEmpty(secret.getCategoryName())) {
			itemViewHolder.tv_tagname.setVisibility(View.VISIBLE);
			itemViewHolder.tv_tagname.setText(secret.getCategoryName());
			// The click handler reads the record from the tag instead of capturing it, so a
			// recycled row opens the tag of the record it shows now.
			itemViewHolder.tv_tagname.setTag(secret);
			itemViewHolder.tv_tagname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Secret secret = (Secret) v.getTag();
					if (secret != null) {
						Intent intent = new Intent();
						intent.putExtra("tagName", secret.getCategoryName());
						intent.setClass(context, TagSecretActivity.class);
						context.startActivity(intent);
					}
				}
			});
		} else {
			itemViewHolder.tv_tagname.setVisibility(View.GONE);
		}

		// 显示头像和头像按钮
		if (secret.getIsAnonymous() == 0) {
			itemViewHolder.iv_show_userinfo.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.iv_show_userinfo.setVisibility(View.GONE);
		}
		// The tag and listener are set even when hidden, so the button is ready when the row is
		// recycled for a named record.
		itemViewHolder.iv_show_userinfo.setTag(secret);
		itemViewHolder.iv_show_userinfo
				.setOnClickListener(showUserInfoClickListener);

		// 点赞按钮
		if (secret.getIsSupported() == 1) {
			itemViewHolder.iv_like.setImageResource(R.drawable.ic_card_liked);
		} else {
			itemViewHolder.iv_like.setImageResource(R.drawable.ic_card_like);
		}

		// 显示背景
		if (secret.isColorBackground()) {
			itemViewHolder.iv_backgroud.setImageDrawable(null);
			if (!TextUtils.isEmpty(secret.getBackgroundColor())) {
				try {
					itemViewHolder.iv_backgroud.setBackgroundColor(Color
							.parseColor(secret.getBackgroundColor()));
				} catch (IllegalArgumentException e) {
				}
			}
		} else {
			itemViewHolder.tv_content.setTextColor(context.getResources()
					.getColor(R.color.white));
			itemViewHolder.iv_backgroud.setImageDrawable(null);
			Tookit.display(context, secret.getPicture(),
					itemViewHolder.iv_backgroud);
		}
		// 右上角操作按钮
		itemViewHolder.v_card_operation.setTag(position);
		itemViewHolder.v_card_operation.setOnClickListener(operationClickListener);

		// 聊天按钮
		// 如果为用户为自己，则隐藏聊天按钮
		if (Client.getUserId() != null
				&& Client.getUserId().equals(secret.getOwnerId())) {
			itemViewHolder.v_chat.setVisibility(View.GONE);
		} else {
			itemViewHolder.v_chat.setVisibility(View.VISIBLE);
		}
		itemViewHolder.v_chat.setTag(secret);
		itemViewHolder.v_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Secret secret = (Secret) v.getTag();
				if (conversation != null) {
					// The conversation is saved locally before the chat request goes out with its
					// cid, the owner id and the anonymity flag.
					conversationService.save(conversation);
					conversationExcutor.applyChat(conversation.getCid(),
							secret.getOwnerId(), secret.getIsAnonymous(),
							0);
				}
			}
		});

		// 点赞按钮
		itemViewHolder.v_card_like.setTag(secret);
		itemViewHolder.v_card_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Secret secret = (Secret) v.getTag();
				// The local state flips and the list redraws first; the request then sends
				// getIsSupported as read after the flip, so a liked card sends its new unliked
				// state.
				if (secret.getIsSupported() == 1) {
					secret.unlike();
				} else {
					secret.like();
				}
				notifyDataSetChanged();
				secretExcutor.like(secret, secret.getIsSupported());
			}
		});

		showTip(secret, position, itemViewHolder);
	}

	/**
	 * Tips can appear only on rows 3, 5 and 7, each with its own key, and only while
	 * GuidanceConstans reports that key as not yet shown. For example, row 5 shows the chat tip if
	 * TIP_SECRET_CHAT is unseen and hides it otherwise. Row 9 matches none of the inner branches
	 * and so always hides, and every other row hides too, because recycled holders can still carry
	 * a tip.
	 */
	private void showTip(Secret secret, int position,
			ItemViewHolder itemViewHolder) {
		if (position == 3 || position == 5 || position == 7 || position == 9) {
			if (!GuidanceConstans.isShown(context,
					"TIP_SUPPORT") && position == 3) {
				// Right padding puts the tip under the like icon; with a 720 px screen and an icon
				// ending at 650 px it is 70 px.
				int paddingright = Client.screenWidth
						- getXofView(itemViewHolder.iv_like);
				itemViewHolder.stub.showBottom(true, R.drawable.ic_card_liked,
						R.string.tip_support, paddingright,
						"TIP_SUPPORT");
			} else if (!GuidanceConstans.isShown(context,
					"TIP_SECRET_CHAT") && position == 5) {
				int paddingright = Client.screenWidth
						- getXofView(itemViewHolder.v_chat);
				itemViewHolder.stub.showBottom(true,
						R.drawable.ic_message, R.string.tip_secret_chat,
						paddingright, "TIP_SECRET_CHAT");
			} else if (!GuidanceConstans.isShown(context,
					"TIP_LOCATION") && position == 7) {
				int paddingright = Client.screenWidth
						- getXofView(itemViewHolder.tv_location);
				itemViewHolder.stub.showBottom(false, 0,
						R.string.tip_friends,
						paddingright, "TIP_LOCATION");
			} else {
				itemViewHolder.stub.hide();
			}
		} else {
			itemViewHolder.stub.hide();
		}
	}

	/**
	 * Returns the view's right edge on screen minus its horizontal padding. measure(0, 0) passes
	 * UNSPECIFIED specs, so the width is the view's natural size. For example, x 600, width 48 and
	 * padding 4 plus 4 gives 640.
	 */
	private int getXofView(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		view.measure(0, 0);
		int pixels = view.getMeasuredWidth() + loc[0]
				- view.getPaddingLeft() - view.getPaddingRight();
		return pixels;
	}

	private void openOperationWindow(View v) {
		// operationIndex must already be set by OperationClickListener before this is called.
		Secret secret = datas.get(operationIndex);
		if (operationWindow == null) {
			operationView = inflater.inflate(R.layout.window_operation, null);
			menuClickListener = new MenuClickListener();
			TextView menu_share = (TextView) operationView
					.findViewById(R.id.menu_share);
			menu_collect = (TextView) operationView
					.findViewById(R.id.menu_collect);
			TextView menu_remove = (TextView) operationView
					.findViewById(R.id.menu_remove);
			TextView menu_report = (TextView) operationView
					.findViewById(R.id.menu_report);
			divider_collect = operationView
					.findViewById(R.id.divider_collect);
			menu_share.setOnClickListener(menuClickListener);
			menu_collect.setOnClickListener(menuClickListener);
			menu_remove.setOnClickListener(menuClickListener);
			menu_report.setOnClickListener(menuClickListener);

			operationWindow = new PopupWindow(operationView);
			operationWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touch, focus and a background drawable together let a tap outside the popup
			// dismiss it, since PopupWindow on older Android ignores outside touches without a
			// background.
			operationWindow.setOutsideTouchable(true);
			operationWindow.setFocusable(true);
			operationWindow.update();
			operationWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		// Calls equals on the owner id, so every record reaching this menu needs a non-null owner;
		// the user's own posts get no collect item.
		if (secret.getOwnerId().equals(Client.getUserId())) {
			menu_collect.setVisibility(View.GONE);
			divider_collect.setVisibility(View.GONE);
		} else {
			menu_collect.setVisibility(View.VISIBLE);
			divider_collect.setVisibility(View.VISIBLE);
		}
		if (secret.isCollected()) {
			menu_collect.setText(R.string.menu_collection_remove);
		} else {
			menu_collect.setText(R.string.menu_collection);
		}

		// A tap while the popup is open does nothing. The x offset is the button's screen x minus
		// its width, so a button at 600 px with width 60 passes 540 as the offset.
		if (!operationWindow.isShowing()) {
			int[] loc = new int[2];
			v.getLocationOnScreen(loc);
			int x = loc[0] - v.getWidth();
			operationWindow.showAsDropDown(v, x, 0);
		}

	}

	private void hideOperationWindow() {
		if (operationWindow != null) {
			operationWindow.dismiss();
		}
	}

	/**
	 * Looks up each child view once per inflated row so that rebinding a recycled row needs no
	 * findViewById calls.
	 */
	static class ItemViewHolder {

		View convertView;
		TextView tv_content;
		View v_card_operation;
		View v_card_like;
		View v_card_comment;
		TextView v_comment_num;
		TextView tv_location;
		ImageView iv_backgroud;
		ImageView iv_like;
		ImageView iv_show_userinfo;
		TextView tv_tagname;
		TextView tv_likenum;
		View v_chat;
		ViewStub guidance_stub;
		GuidanceStub stub;
		Context context;

		public ItemViewHolder(Context context, View convertView) {
			this.convertView = convertView;
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			v_card_operation = convertView
					.findViewById(R.id.v_card_operation);
			v_card_like = convertView.findViewById(R.id.v_card_like);
			tv_likenum = (TextView) convertView.findViewById(R.id.tv_likenum);
			v_card_comment = convertView
					.findViewById(R.id.v_card_comment);
			v_comment_num = (TextView) convertView
					.findViewById(R.id.v_comment_num);
			tv_location = (TextView) convertView
					.findViewById(R.id.tv_location);
			iv_backgroud = (ImageView) convertView
					.findViewById(R.id.iv_backgroud);
			iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
			iv_show_userinfo = (ImageView) convertView
					.findViewById(R.id.iv_show_userinfo);
			tv_tagname = (TextView) convertView.findViewById(R.id.tv_tagname);
			v_chat = convertView.findViewById(R.id.v_chat);
			guidance_stub = (ViewStub) convertView
					.findViewById(R.id.guidance_stub);
			// The guidance tip is wrapped around the row's ViewStub so that showTip can show or
			// hide it on each bind.
			stub = new GuidanceStub(context, guidance_stub);
		}
	}

	static class SubjectViewHolder {
		View convertView;
		TextView tv_content;
		ImageView iv_backgroud;
		TextView tv_title;
		Button btn_publish;
		Button btn_invite;
		View ic_refresh;

		public SubjectViewHolder(View convertView) {
			this.convertView = convertView;
			iv_backgroud = (ImageView) convertView
					.findViewById(R.id.iv_backgroud);
			tv_content = (TextView) convertView.findViewById(R.id.content);
			btn_publish = (Button) convertView.findViewById(R.id.btn_publish);
			btn_invite = (Button) convertView.findViewById(R.id.btn_invite);
			ic_refresh = convertView.findViewById(R.id.ic_refresh);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		}
	}

	static class UnlockViewHolder {
		View convertView;
		TextView tv_content;
		TextView tv_title;
		Button unlock;

		public UnlockViewHolder(View convertView) {
			this.convertView = convertView;
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			unlock = (Button) convertView.findViewById(R.id.unlock);
		}
	}

	/**
	 * The popup is closed first, then the action is applied to the record at operationIndex, the
	 * row whose operation button was tapped last.
	 */
	class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			hideOperationWindow();
			Secret secret = datas.get(operationIndex);
			switch (v.getId()) {
			case R.id.menu_share:
				shareManager.shareSecret(secret);
				break;
			case R.id.menu_collect:
				// 收藏按钮
				TextView tv_collect = (TextView) v;
				// The stored copy is made before the state flips, and its topic id is what the
				// local delete matches on.
				CollectionSecret collectionSecret = secret
						.toCollectionSecret();
				if (secret.isCollected()) {
					secret.uncollect();
					// 如果不是自己的话题
					if (!Client.loginUser.getUserID().equals(
							secret.getOwnerId())) {
						PushUtils.removeTag(context,
								TagConstans.TOPIC_COLLECTION
										+ secret.getTopicId());
					}
					collectionSecretService.deleteBy("topicId",
							collectionSecret.getTopicId());
					tv_collect.setText(R.string.menu_collection_remove);
				} else {
					secret.collect();
					// 如果不是自己的话题
					if (!Client.loginUser.getUserID().equals(
							secret.getOwnerId())) {
						PushUtils.setTag(context,
								TagConstans.TOPIC_COLLECTION
										+ secret.getTopicId());
					}
					collectionSecretService.save(collectionSecret);
					tv_collect.setText(R.string.menu_collection);
				}
				// Sends the record with its collected state already flipped above.
				secretExcutor.collect(secret);
				break;
			case R.id.menu_remove:
				// 删除按钮
				secretExcutor.remove(secret);
				// The server call is sent before the row is dropped, and positions after it shift
				// down by one once the list refreshes.
				datas.remove(operationIndex);
				notifyDataSetChanged();
				break;
			case R.id.menu_report:
				// 举报按钮
				secretExcutor.report(secret);
				break;
			}
		}

	}

	/**
	 * The user info window is built on the first tap and reused afterwards, each time showing the
	 * owner's image and name from the tapped row's record.
	 */
	class ShowUserInfoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Secret secret = (Secret) v.getTag();
			if (noMaskUserInfoWindow == null) {
				noMaskUserInfoWindow = new NoMaskUserInfoWindow(context);
			}
			noMaskUserInfoWindow.show(v, secret.getOwnerImageURL(),
					secret.getOwnerName());
		}

	}

	class SubjectClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Secret secret = (Secret) v.getTag();
			int topicType = secret.getTopicType();
			switch (v.getId()) {
			// 发布按钮
			case R.id.btn_publish:
				// Type 2 opens the publish screen with no extras; other types open the test screen
				// with the topic id as "tid".
				if (2 == topicType) {
					Intent intentPublish = new Intent();
					intentPublish.setClass(context, SecretAddActivity.class);
					context.startActivity(intentPublish);
				} else if (secret != null) {
					Intent intent = new Intent();
					intent.putExtra("tid", secret.getTopicId());
					intent.setClass(context, TestPaperActivity.class);
					context.startActivity(intent);
				}
				break;
			// 邀请或者发明按钮
			case R.id.btn_invite:
				if (secret != null && shareManager != null) {
					if (2 == topicType) {
						// The share link is the client host followed by the app address string,
						// used both in the text and as the link.
						String address = new StringBuilder().append(
								Client.getHostAaddress()).append(
								context.getString(R.string.url_appaddress))
								.toString();
						String shareText = "通过[两面]分享一个话题:"
								+ secret.getContentText() + " "
								+ "下载APP体验" + address;
						shareManager.share(shareText, null, address);
					} else {
						shareManager.inventTest();
					}
				}
				break;
			case R.id.ic_refresh:
				Secret subject = (Secret) v.getTag();
				startRrefreshAnim(v);
				// With three cached subjects, taps move the index 0 to 1 to 2 and back to 0. The
				// chosen subject's fields are copied into the card's own record, so the same list
				// entry now shows the new subject.
				if (subjects.size() > 0) {
					if (subjectIndex >= subjects.size() - 1) {
						subjectIndex = 0;
					} else {
						subjectIndex++;
					}
					if (subjectIndex < subjects.size()) {
						Secret s = subjects.get(subjectIndex);
						subject.setTopicType(s.getTopicType());
						subject.setTopicId(s.getTopicId());
						subject.setContentText(subjects.get(subjectIndex)
								.getContentText());
						subject.setBackgroundColor(subjects.get(subjectIndex)
								.getBackgroundColor());
						subject.setPicture(subjects.get(subjectIndex)
								.getPicture());
						notifyDataSetChanged();
					}
				} else {
					String url = ApiConstans
							.getUrl(ApiConstans.SECRET_REFRESH_SUBJECT);
					// The first tap with an empty cache fetches the list, appends it and shows
					// entry 0. If the response is not correct, nothing changes and the next tap
					// fetches again.
					fh.get(url, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							HttpData data = new HttpData(t);
							if (data.isCorrect()) {
								subjects.addAll(JSON.parseArray(
										data.getDataJson(), Secret.class));
								subjectIndex = 0;
								if (subjectIndex < subjects.size()) {
									subject.setTopicType(subjects.get(
											subjectIndex).getTopicType());
									subject.setTopicId(subjects.get(
											subjectIndex).getTopicId());
									subject.setContentText(subjects.get(
											subjectIndex).getContentText());
									subject.setBackgroundColor(subjects.get(
											subjectIndex).getBackgroundColor());
									subject.setPicture(subjects.get(subjectIndex)
											.getPicture());
									notifyDataSetChanged();
								}
							}
						}
					});
				}
				break;
			}
		}
	}

	class OperationClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			operationIndex = (Integer) v.getTag();
			// Positions come from setTag(position) in buildTopic, so they are never negative; the
			// check only guards against that.
			if (operationIndex >= 0) {
				openOperationWindow(v);
			}
		}
	}

	/**
	 * The dialog is created on first use and reused after that; hideProgress does nothing if it
	 * was never shown.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new UProgressDialog(context);
		}
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * True only when the text is Spannable and holds at least one URLSpan.
	 */
	private boolean isContansUrl(TextView tv) {
		CharSequence text = tv.getText();
		boolean isContains = false;
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			if (urls.length > 0) {
				isContains = true;
			}
		}
		return isContains;
	}

	private void setLinkClickIntercept(TextView tv, Secret secret) {
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			if (urls.length == 0) {
				return;
			} else {
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}

			SpannableStringBuilder spannable = new SpannableStringBuilder(
					text);
			// 考虑多链接的问题
			LinkedList<String> myurls = new LinkedList<String>();
			for (URLSpan uri : urls) {
				String uriString = uri.getURL();
				if (uriString.indexOf("http://") == 0) {

					myurls.add(uriString);
				}
			}
			for (URLSpan uri : urls) {
				String uriString = uri.getURL();
				if (uriString.indexOf("http://") == 0) {
					MyURLSpan myURLSpan = new MyURLSpan(uriString, myurls);
					spannable.setSpan(myURLSpan, sp.getSpanStart(uri),
							sp.getSpanEnd(uri), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spannable);
		}
	}

	/**
	 * A tap on the link opens WebActivity with the tapped address passed as "url".
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;
		private LinkedList<String> mUrls;

		MyURLSpan(String url, LinkedList<String> urls) {
			mUrl = url;
			mUrls = urls;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent();
			intent.putExtra("url", mUrl);
			intent.setClass(context, WebActivity.class);
			context.startActivity(intent);
		}
	}
}
