/*
 * Shows one secret as a card header above its comment list. The logged-in user can like, collect,
 * share, report or remove it, chat with its owner, and post comments or replies. The secret and an
 * optional conversation arrive as intent extras: initData builds the header and adapter from them,
 * refreshData refills the shared comments list from the server, and publishComment appends the
 * server's copy of a new comment. The reply target (replyId, commentId, replyHeader) and
 * isAnonymous are set by list taps, the MaskBar and activity results. They are read when posting
 * and cleared after a post, or when delete is pressed on an empty field. A later intent carrying a
 * different topic re-runs initData on this same instance.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.ImageHelper;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.adapter.CommentAdapter;
import com.garlara.secret.entity.CollectionSecret;
import com.garlara.secret.entity.Comment;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.SecretExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.CollectionSecretService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.service.MessageCountService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.GuidanceConstans;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.GuidanceStub;
import com.garlara.secret.view.module.ImageFaqWindow;
import com.garlara.secret.view.module.MaskBar;
import com.garlara.secret.view.module.NoMaskUserInfoWindow;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

@SuppressWarnings("deprecation")
public class SecretDetailActivity extends IlunActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Request code; a RESULT_OK result for it in onActivityResult switches commenting to the
	 * user's own identity.
	 */
	private static final int RESULT_USER_SETTING = 3025;

	/**
	 * Request code that onActivityResult accepts without any action beyond the handlers it
	 * forwards every result to.
	 */
	private static final int RESULT_USER_RESETTING = 3026;

	@ViewInject(id = R.id.lay_topbar)
	private View lay_topbar;

	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;

	@ViewInject(id = R.id.iv_share)
	private View iv_share;

	@ViewInject(id = R.id.lv_comments)
	private ListView lv_comments;

	@ViewInject(id = R.id.bottom_bar)
	private View bottom_bar;

	@ViewInject(id = R.id.et_comment)
	private EditText et_comment;

	@ViewInject(id = R.id.btn_post)
	private View btn_post;

	@ViewInject(id = R.id.iv_mask)
	private ImageView iv_mask;

	@ViewInject(id = R.id.iv_close)
	private View iv_close;

	private View iv_show_userinfo;

	private View header;
	// header view

	private View v_card_operation;

	private View v_card_like;

	private View v_card_comment;

	private TextView v_comment_num;

	private ImageView iv_backgroud;

	private TextView tv_location;

	private TextView tv_likenum;

	private ImageView iv_like;

	private TextView tv_content;

	private View v_chat;

	private MaskBar maskBar;

	private ImageFaqWindow faqWindow;
	private NoMaskUserInfoWindow noMaskUserInfoWindow;

	private IlunToast toast;

	/**
	 * True once the header has been added to lv_comments, so initData can remove it before adding
	 * it again and avoid a duplicate header.
	 */
	private boolean hasHeader;

	private GuidanceStub stub;

	/**
	 * The same list instance is handed to CommentAdapter, so it is cleared and refilled in place
	 * rather than replaced. List positions are offset by one because the header occupies position
	 * 0.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	private Secret secret;

	/**
	 * Conversation passed as the "group" extra; the chat button does nothing when it is absent.
	 */
	private Conversation group;

	private CollectionSecretService collectionSecretService;
	private ConversationService conversationService;
	private MessageCountService countService;

	private ShareManager shareManager;

	private CommentAdapter commentAdapter;

	/**
	 * Read from the "fromType" extra; the values "1" and "2" clear the matching message count for
	 * this topic.
	 */
	private String fromType = "0";

	// comment data
	private String commentContent;
	/**
	 * Reply target chosen by tapping a comment. All three are null for a top-level comment and are
	 * sent only when non-empty.
	 */
	private String replyId;
	private String replyHeader;
	private String commentId;
	/**
	 * 1 posts anonymously and 0 posts under the user's identity. It is changed by the MaskBar
	 * choice, by onActivityResult, and by initData when the owner posted non-anonymously.
	 */
	private int isAnonymous = 1;

	private Context context;

	private SecretExcutor excutor;
	private ConversationExcutor conversationExcutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The guidance screen is started and this activity closes without its setup; later
		// steps read the logged-in user.
		if (!Client.isLogin()) {
			startActivity(GuidanceActivity.class);
			finish();
			return;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.secret_detail);

		context = this;
		init();
		// These run after init(); initData creates the collection, count and share services itself
		// when they are still null, so it does not depend on this order.
		collectionSecretService = new CollectionSecretService(this);
		conversationService = new ConversationService(context);
		countService = new MessageCountService(context);
		shareManager = new ShareManager(this);
		excutor = new SecretExcutor(this);
		conversationExcutor = new ConversationExcutor(context);

		refreshData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// maskBar is assigned only in initView, so it stays null when onCreate returned early for
		// a logged-out user.
		if (maskBar != null) {
			maskBar.recycle();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// Only a secret extra replaces the current intent. When its topic matches the current one
		// the header is not rebuilt, but the count clearing and comment refresh below still run.
		Secret newSecret = (Secret) intent.getSerializableExtra("secret");
		if (newSecret != null) {
			setIntent(intent);
			if (!newSecret.getTopicId().equals(secret.getTopicId())) {
				initData();
			}
		}

		if (countService == null) {
			countService = new MessageCountService(context);
		}

		// Same count clearing as buildSecret, repeated here because initData, and so buildSecret,
		// is skipped when the topic is unchanged.
		if (secret != null && Client.isLogin()) {

			fromType = getIntent().getStringExtra("fromType");

			if ("1".equals(fromType))
				countService.del("1", secret.getTopicId());

			if ("2".equals(fromType))
				countService.del("2", secret.getTopicId());
		}
		refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		if (secret != null) {
			// Requests every comment of the topic in one page (pageSize 99999) and replaces the
			// list contents. The card's comment count is then set to the number returned rather
			// than the stored total: 12 comments returned sets commentNum to 12 even if the card
			// showed 10.
			Params params = new Params();
			params.put("topicid", secret.getTopicId());
			params.put("userid", Client.loginUser.getUserID());
			params.put("pageSize", 99999);

			String url = ApiConstans.getUrl(ApiConstans.SECRET_COMMENT_LIST,
					params.getParams());

			fh.get(url, new UCallBack(true) {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data = new HttpData(t);
					if (data.isCorrect()) {

						comments.clear();
						comments.addAll(JSON.parseArray(data.getDataJson(),
								Comment.class));
						commentAdapter.notifyDataSetChanged();
						secret.setCommentNum(comments.size());
						bundText(v_comment_num, secret.getCommentNum());
					}
				}
			});
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		showTip();
	}

	/**
	 * Runs on every focus change, shows at most one tip per call, and only once comments exist.
	 * The second tip is offered only after GuidanceConstans reports the first as shown, keyed by
	 * the same string passed to showComment.
	 */
	private void showTip() {
		if (commentAdapter != null && comments.size() > 0) {
			if (!GuidanceConstans.isShown(context, "TIP_AVATAR")) {
				stub.showComment(R.drawable.tip_random_avatar,
						R.string.tip_avatar, 0,
						"TIP_AVATAR");
			} else if (!GuidanceConstans.isShown(context, "TIP_USER_AVATAR")) {
				stub.showComment(R.drawable.tip_avatar,
						R.string.tip_user_avatar, 0,
						"TIP_USER_AVATAR");
			}
		}
	}

	@Override
	public void initView() {
		toast = new IlunToast(this);
		faqWindow = new ImageFaqWindow(context);

		// The header uses the same card layout as list items; its child views are looked up once
		// here and reused by buildSecret and setListener.
		header = inflate(R.layout.secret_item);

		tv_content = (TextView) header.findViewById(R.id.tv_content);
		v_card_operation = header.findViewById(R.id.v_card_operation);
		v_card_like = header.findViewById(R.id.v_card_like);
		tv_likenum = (TextView) header.findViewById(R.id.tv_likenum);
		v_card_comment = header.findViewById(R.id.v_card_comment);
		v_chat = header.findViewById(R.id.v_chat);
		v_comment_num = (TextView) header.findViewById(R.id.v_comment_num);
		tv_location = (TextView) header.findViewById(R.id.tv_location);
		iv_backgroud = (ImageView) header.findViewById(R.id.iv_backgroud);
		iv_like = (ImageView) header.findViewById(R.id.iv_like);
		iv_show_userinfo = header.findViewById(R.id.iv_show_userinfo);

		// MaskBar drives the identity chooser in the bottom bar and starts hidden until iv_mask
		// toggles it.
		maskBar = new MaskBar(this, bottom_bar);
		maskBar.hide();
	}

	@Override
	public void initData() {
		super.initData();

		// Reads its extras from getIntent(), so onNewIntent must call setIntent before calling
		// this.
		group = (Conversation) getIntent().getSerializableExtra("group");

		if (collectionSecretService == null)
			collectionSecretService = new CollectionSecretService(this);

		if (countService == null)
			countService = new MessageCountService(context);

		if (shareManager == null)
			shareManager = new ShareManager(this);

		secret = (Secret) getIntent().getSerializableExtra("secret");
		if (secret != null) {
			buildSecret();

			// When re-run for a new topic, the old header is removed before being added again;
			// otherwise the list would show two headers.
			if (hasHeader) {
				lv_comments.removeHeaderView(header);
			}

			lv_comments.addHeaderView(header);
			hasHeader = true;

			// A new adapter is built for each secret because it takes the secret along with the
			// shared comments list.
			commentAdapter = new CommentAdapter(this, secret, comments);
			lv_comments.setAdapter(commentAdapter);

		}

		// The owner cannot chat with themselves, so the chat button is hidden for them and shown
		// to anyone else.
		if (Client.getUserId() != null && secret != null
				&& Client.getUserId().equals(secret.getOwnerId())) {
			v_chat.setVisibility(View.GONE);
			if ((secret.getIsAnonymous() == 0)) {// 显示自己的头像及昵称
				isAnonymous = 0;
				iv_mask.setImageResource(R.drawable.ic_show_userinfo_gray);
				iv_mask.setClickable(false);
			}
		} else {
			v_chat.setVisibility(View.VISIBLE);
		}

		stub = new GuidanceStub(context, guidance_stub);
	}

	/**
	 * Fills the header card from secret and binds the like button; the count clearing repeats
	 * onNewIntent's because this path runs on first open.
	 */
	private void buildSecret() {
		if (secret != null) {

			if (secret != null && Client.isLogin()) {
				fromType = getIntent().getStringExtra("fromType");

				if ("1".equals(fromType))
					countService.del("1", secret.getTopicId());

				if ("2".equals(fromType))
					countService.del("2", secret.getTopicId());
			}

			tv_content.setText(secret.getContentText());
			tv_likenum.setText(secret.getSupportNum() + "");
			v_comment_num.setText(secret.getCommentNum() + "");
			tv_location.setText(secret.getCity());

			if (secret.getIsAnonymous() == 0) {
				iv_show_userinfo.setVisibility(View.VISIBLE);
			} else {
				iv_show_userinfo.setVisibility(View.GONE);
			}

			if (secret.getIsSupported() == 1)
				iv_like.setImageResource(R.drawable.ic_card_liked);
			else
				iv_like.setImageResource(R.drawable.ic_card_like);

			// A color background clears any loaded image; an unparsable color string is ignored,
			// leaving the previous background in place. A picture background first resets the
			// color to 0, which is fully transparent, and then loads the image.
			if (secret.isColorBackground()) {

				iv_backgroud.setImageDrawable(null);

				if (!TextUtils.isEmpty(secret.getBackgroundColor())) {
					try {
						iv_backgroud.setBackgroundColor(Color.parseColor(secret
								.getBackgroundColor()));
					} catch (IllegalArgumentException e) {
					}
				}

			} else {
				iv_backgroud.setBackgroundColor(0);
				Tookit.display(context, secret.getPicture(), iv_backgroud);
			}

			// Like toggles the local state and icon first and refreshes tv_likenum from
			// getSupportNum. Only then is excutor.like given the new value of getIsSupported, so
			// the request follows the change already shown.
			v_card_like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (secret.getIsSupported() == 1) {
						secret.unlike();
						iv_like.setImageResource(R.drawable.ic_card_like);
					} else {
						secret.like();
						iv_like.setImageResource(R.drawable.ic_card_liked);
					}

					tv_likenum.setText(secret.getSupportNum() + "");

					excutor.like(secret, secret.getIsSupported());
				}
			});
		}
	}

	@Override
	public void setListener() {

		v_card_operation.setOnClickListener(this);
		v_card_comment.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		iv_show_userinfo.setOnClickListener(this);
		iv_mask.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		v_chat.setOnClickListener(this);
		lv_comments.setOnItemClickListener(this);
		iv_backgroud.setOnClickListener(this);

		// Choice 0 marks comments anonymous, and choices 1 and 2 both post named and show the blue
		// icon. Choice 3 only opens the comment FAQ and leaves isAnonymous unchanged.
		maskBar.setOnModuleCheck(new MaskBar.OnModuleCheck() {

			@Override
			public void onCheck(int which) {

				switch (which) {

				case 0:// 显示为匿名用户
					isAnonymous = 1;
					iv_mask.setImageResource(R.drawable.ic_show_userinfo_black);
					break;
				case 1:// 显示为当前用户
					isAnonymous = 0;
					iv_mask.setImageResource(R.drawable.ic_show_userinfo_bule);
					break;
				case 2:// 显示为上一次的用户
					isAnonymous = 0;
					iv_mask.setImageResource(R.drawable.ic_show_userinfo_bule);
					break;
				case 3:
					faqWindow
							.show(bottom_bar, R.drawable.faq_comment);
					break;

				default:
					break;
				}
			}
		});

		// The top bar turns translucent as soon as the header card at position 0 scrolls off the
		// top, and transparent again when it returns.
		lv_comments.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				if (firstVisibleItem > 0) {
					lay_topbar.setBackgroundColor(getResources().getColor(
							R.color.translucent));
				} else {
					lay_topbar.setBackgroundColor(getResources().getColor(
							R.color.transparent));
				}
			}
		});
	}

	/**
	 * Position 0 is the header, so taps on it are ignored and comment n sits at position n.
	 * Tapping position 3 targets comments.get(2) with the hint 回复3楼, and that hint is also sent as
	 * replyHeader when posting.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (comments.size() > 0) {
			if (position > 0) {
				Comment comment = comments.get(position - 1);

				if (comment != null) {

					replyId = comment.getCommenterID();
					commentId = comment.getCommentID();
					replyHeader = "回复" + position + "楼";
					setReply();
				}
			}
		}
	}

	/**
	 * Clearing the text leaves the field empty, so a following delete key cancels the reply in
	 * onKeyDown.
	 */
	private void setReply() {
		et_comment.setText(null);
		et_comment.setHint(replyHeader);

		Tookit.showKeyboard(this, et_comment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A delete key on an already empty comment field drops the reply target and restores the
		// default hint, so the next post is top-level.
		if (keyCode == KeyEvent.KEYCODE_DEL && et_comment.hasFocus()) {

			String text = et_comment.getText().toString();

			if (TextUtils.isEmpty(text)) {
				et_comment.setHint("添加评论");
				replyId = null;
				commentId = null;
				replyHeader = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Close reports RESULT_OK and, when isFromPush() is true, opens HomeActivity before
		// finishing. Tapping the background finishes without setting a result.
		case R.id.iv_close:
			this.setResult(RESULT_OK);
			if (isFromPush()) {
				startActivity(HomeActivity.class);
			}
			finish();
			break;
		case R.id.iv_backgroud:
			finish();
			break;
		case R.id.iv_mask:
			maskBar.toggle();
			break;
		case R.id.btn_post:
			publishComment();
			break;
		// The conversation is saved locally before the chat request, which passes the owner id,
		// the secret's anonymity flag and 0.
		case R.id.v_chat:
			if (group != null) {
				conversationService.save(group);
				conversationExcutor.applyChat(group.getCid(),
						secret.getOwnerId(), secret.getIsAnonymous(), 0);
			}
			break;

		case R.id.v_card_comment:
			et_comment.requestFocus();
			break;
		case R.id.iv_share:
			shareManager.shareSecret(secret);
			break;
		case R.id.v_card_operation:
			Tookit.hideKeyboard(this);
			openOperationWindow(v_card_operation); // to operation menu
			break;
		case R.id.iv_show_userinfo:
			if (noMaskUserInfoWindow == null) {
				noMaskUserInfoWindow = new NoMaskUserInfoWindow(context);
			}
			noMaskUserInfoWindow.show(iv_show_userinfo,
					secret.getOwnerImageURL(), secret.getOwnerName());

			break;
		}
	}

	private void publishComment() {
		// vilidate also stores the trimmed text in commentContent, so it must run before the
		// params are built.
		String errorMsg = vilidate();
		if (!TextUtils.isEmpty(errorMsg)) {
			toast.show(errorMsg);
		} else {
			super.loadNetworkConnected();

			Tookit.hideKeyboard(this);

			// Only non-empty reply fields are sent, so a top-level comment carries just topic,
			// user, anonymity and text.
			Params params = new Params();
			params.put("topicID", secret.getTopicId());
			params.put("userID", Client.loginUser.getUserID());
			params.put("isAnonymous", isAnonymous);

			if (!TextUtils.isEmpty(replyId)) // 回复的人的id
				params.put("replyId", replyId);

			if (!TextUtils.isEmpty(replyHeader)) {
				params.put("replyHeader", replyHeader);
			}

			if (!TextUtils.isEmpty(commentId)) // 所回复的评论id
				params.put("commentId", commentId);

			// avatar
			if (isAnonymous == 0 && maskBar.isNewAvatar()
					&& maskBar.getAvatarBitmap() != null) {
				// A newly picked avatar is uploaded only when posting under the user's identity.
				// Its bitmap bytes are Base64 encoded into the JSON body with a jpeg suffix.
				String base64str = Base64.encodeToString(ImageHelper
						.bitmap2Bytes(maskBar.getAvatarBitmap()),
						Base64.DEFAULT);
				params.put("newavatar", base64str);
				params.put("suffix", "jpeg"); // jpg or jpeg
			}
			params.put("comment", commentContent);

			String url = ApiConstans.getUrl(ApiConstans.SECRET_COMMENT_PUBLISH);

			fh.post(url, params.buildJsonParams(), new UCallBack(true) {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data = new HttpData(t);
					// On success the server's comment is appended and the mask bar closed. A
					// result flagged illegal shows the server message, and any other failure
					// leaves the typed text in the field.
					if (data.isCorrect()) {
						buildPublishedComment(data);
						maskBar.hide();
					} else if (data.isIllegal()) {
						showToast(data.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Clears the field, appends the comment parsed from the response to the end of the shared
	 * list, and increments the card's comment count. For a named post the MaskBar is reset to the
	 * returned original avatar url. The reply target and hint are reset last, so a following post
	 * is top-level.
	 */
	private void buildPublishedComment(HttpData data) {
		et_comment.setText(null);
		if (data.isCorrect()) {

			Comment newComment = JSON.parseObject(data.getDataJson(),
					Comment.class);

			if (isAnonymous == 0) {
				maskBar.reset(newComment.getOriginalurl());
			}

			comments.add(newComment);
			commentAdapter.notifyDataSetChanged();

			if (secret != null) {
				secret.comment();
				bundText(v_comment_num, secret.getCommentNum());
			}

			lv_comments.setSelection(comments.size() - 1);
			et_comment.setHint("添加评论");
			replyId = null;
			commentId = null;
			replyHeader = null;
		}
	}

	/**
	 * Returns null when the trimmed text is non-empty, otherwise the prompt asking for comment
	 * content; whitespace-only input counts as empty.
	 */
	private String vilidate() {
		String errorMsg = null;
		commentContent = this.getValue(et_comment).trim();
		if (TextUtils.isEmpty(commentContent)) {
			errorMsg = "请输入评论内容";
		}
		return errorMsg;
	}

	// ------------------------operation window------------------------------
	private PopupWindow operationWindow;
	private View operationView;

	private MenuClickListener menuClickListener;

	private TextView menu_collect;

	private View menu_share;

	private View divider_collect;

	/**
	 * Handles the operation menu items (share, collect toggle, remove and report) and dismisses
	 * the window after any of them.
	 */
	class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.menu_share:
				shareManager.shareSecret(secret);
				hideOperationWindow();
				break;
			case R.id.menu_collect:

				// Collecting updates the secret, the topic push tag and the local CollectionSecret
				// record together, then excutor.collect sends the secret's new state. The push tag
				// is set or removed only when the viewer is not the owner.
				CollectionSecret collectionSecret = secret
						.toCollectionSecret();

				if (secret.isCollected()) {// 取消收藏
					secret.uncollect();

					if (!Client.loginUser.getUserID().equals(
							secret.getOwnerId())) {
						// 推送过滤器
						PushUtils.removeTag(
								context,
								TagConstans.TOPIC_COLLECTION
										+ secret.getTopicId());
					}

					collectionSecretService.deleteBy("topicId",
							collectionSecret.getTopicId());
					menu_collect.setText(R.string.menu_collection_remove);
				} else {// 收藏
					secret.collect();

					if (!Client.loginUser.getUserID().equals(
							secret.getOwnerId())) {
						PushUtils
								.setTag(context,
										TagConstans.TOPIC_COLLECTION
												+ secret.getTopicId());
					}

					collectionSecretService.save(collectionSecret);
					menu_collect.setText(R.string.menu_collection);
				}

				excutor.collect(secret);
				break;
			// Removing opens GroupSecretActivity with the secret as the removedSecret extra and
			// closes this screen.
			case R.id.menu_remove:
				excutor.remove(secret);
				Intent intent = new Intent();
				intent.putExtra("removedSecret", secret);
				intent.setClass(context, GroupSecretActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.menu_report:
				excutor.report(secret);
				break;
			}
			hideOperationWindow();
		}
	}

	/**
	 * The popup is built once and reused; the collect item's visibility and label are recomputed
	 * on each open.
	 */
	private void openOperationWindow(View locationView) {

		if (operationWindow == null) {
			menuClickListener = new MenuClickListener();
			operationView = inflate(R.layout.window_operation);

			menu_share = operationView.findViewById(R.id.menu_share);
			menu_share.setOnClickListener(menuClickListener);
			menu_collect = (TextView) operationView
					.findViewById(R.id.menu_collect);
			divider_collect = operationView.findViewById(R.id.divider_collect);
			TextView menu_remove = (TextView) operationView
					.findViewById(R.id.menu_remove);
			TextView menu_report = (TextView) operationView
					.findViewById(R.id.menu_report);

			menu_share.setOnClickListener(menuClickListener);
			menu_collect.setOnClickListener(menuClickListener);
			menu_remove.setOnClickListener(menuClickListener);
			menu_report.setOnClickListener(menuClickListener);

			operationWindow = new PopupWindow(operationView);
			operationWindow.setWindowLayoutMode(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			operationWindow.setOutsideTouchable(true);
			operationWindow.setFocusable(true);
			operationWindow.update();

			// A non-null background lets the PopupWindow dismiss on touches outside it.
			operationWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		// The owner cannot collect their own secret, so the collect item and its divider are
		// hidden.
		if (secret.getOwnerId().equals(Client.getUserId())) {
			menu_collect.setVisibility(View.GONE);
			divider_collect.setVisibility(View.GONE);
		}

		if (secret.isCollected()) {
			menu_collect.setText(R.string.menu_collection_remove);
		} else {
			menu_collect.setText(R.string.menu_collection);
		}

		// The x offset is the anchor's screen x minus its width: an anchor at x 600 that is 80
		// wide gives showAsDropDown an offset of 520.
		if (!operationWindow.isShowing()) {
			int[] location = new int[2];
			locationView.getLocationOnScreen(location);

			int x = location[0] - locationView.getWidth();

			operationWindow.showAsDropDown(locationView, x, 0);
		}
	}

	/**
	 * Does nothing when the window was never built or is already dismissed.
	 */
	private void hideOperationWindow() {
		if (operationWindow != null) {
			if (operationWindow.isShowing()) {
				operationWindow.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every RESULT_OK result is offered to the MaskBar avatar picker and the share login
		// handler before the request code is checked.
		if (resultCode == RESULT_OK) {
			maskBar.onAvatarActivityResult(requestCode, resultCode, data);

			shareManager.sinaSSO(requestCode, resultCode, data);

			switch (requestCode) {
			case RESULT_USER_SETTING:
				isAnonymous = 0;
				iv_mask.setImageResource(R.drawable.ic_show_userinfo_bule);
				break;
			case RESULT_USER_RESETTING:
				break;
			}
		}

	}
}
