/*
 * Shows one note with its hot and newest comment lists, and lets the user comment, reply, vote,
 * report, share and forward it. onCreate binds the views and reads the note, or its id, from the
 * intent. With a note it builds the adapters, listeners and title bar and requests the first
 * comment page; with only an id it fetches the note first. hotComments and allComments are wrapped
 * by the adapters, and each change to them is followed by a refresh*Visibility call that shows or
 * hides that section. Reply state and the selected comment are set by startReply and
 * showCommentMenu and read later by onClick and sendComment.
 */
package com.garlara.secret.module.gossip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PopupUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.module.gossip.adapter.GossipCommentAdapter;
import com.garlara.view.NestedListView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, where pulling down reloads the first page and pulling
 * up loads more. It is also the item-view listener that both comment adapters call back into.
 */
public class GossipDetailActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, GossipItemViewListener {

	PullToRefreshListView refreshView;

	/**
	 * These list type codes are given to each adapter and stored in selectedListType.
	 * supportComment and notifyCommentAdapter treat any value other than HOT_LIST_TYPE as the
	 * all-comments list.
	 */
	private static final int HOT_LIST_TYPE = 0;
	private static final int ALL_LIST_TYPE = 1;

	private View moreButton;

	/** 原内容的容器 */
	private View contentContainer;
	/** 全部按钮 */
	private View showAllLayout;
	/** 热门评论的容器 */
	private View hotCommentsLayout;
	/** 热门评论列表 */
	private ListView hotCommentsListView;
	/** 最新评论的容器 */
	private View allCommentsLayout;
	/** 评论数文本 */
	TextView allCommentsNumText;
	/** 最新标志文本 */
	private TextView redPointText;
	/** 内容文本 */
	private TextView contentText;
	/** 图片 */
	private ImageView picImageView;
	/** 全部评论列表 */
	private ListView allCommentsListView;
	private View inputView;
	private FaceRelativeLayout2 faceLayout;
	EditText commentInput;
	private ImageView maskImageView;

	/**
	 * Set in initCommentAdapters: true when the current user id equals the note's user id,
	 * compared as strings.
	 */
	boolean isOwner;
	/** 热门评论的数据列表 */
	List<GossipComment> hotComments = new ArrayList<GossipComment>();
	/** 最新评论的数据列表 */
	List<GossipComment> allComments = new ArrayList<GossipComment>();
	/** 热门评论列表适配器 */
	GossipCommentAdapter hotCommentAdapter;
	/** 最新评论列表适配器 */
	GossipCommentAdapter allCommentAdapter;
	InputMethodManager inputMethodManager;

	/** 传入的小纸条对象 */
	Gossip gossip;
	/** 用于通知上级返回类型的变量，0--无更新，1--回传更新后的内容，2--仅回传类型 */
	int resultType = 0;
	private String gossipId;
	PopupWindow morePopup;
	/**
	 * Labels shown by the popup from the more button, created in showMoreMenu.
	 */
	private String[] shareOptions = new String[] { "分享", "转发" };
	int[] shareOptionValues = new int[] { 0, 1 };
	ShareManager shareHelper;
	String shareUrl;

	/** 评论操作弹出框 */
	AlertDialog operationDialog;
	/**
	 * The comment last chosen in showCommentMenu, together with its index and list type. The
	 * reply, dislike and report actions of the operation dialog act on it.
	 */
	GossipComment selectedComment;
	int selectedPosition;
	/** 所选评论的列表类型 */
	int selectedListType;

	/** 回复模式，0--评论，1--回复 */
	int replyMode;
	/**
	 * The comment being answered while replyMode is 1. Its nickname builds the prefix that
	 * sendComment and checkCommentInput look for at the start of the input.
	 */
	GossipComment replyComment;

	/** 遮盖状态，0--不遮盖，1--遮盖 */
	private int maskState = 0;

	/**
	 * Runs the delayed ShowInputRunnable posted by startReply.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gossip_detail);
		bindViews();
		// readGossipExtras has already called finish when both extras are missing, so a false
		// result skips all setup. When only an id is given, this method sets the title and fetches
		// the note, but does not call init.
		if (readGossipExtras()) {
			if (gossip != null) {
				init();
				refreshData();
			} else {
				setActionBarTitle("小纸条");
				loadGossipById();
			}
		}
	}

	/** 读取传入的小纸条或其ID，都没有则结束页面 */
	private boolean readGossipExtras() {
		// Both extras are read; a passed note wins over the id in onCreate and refreshData.
		gossip = (Gossip) getIntent().getSerializableExtra("gossip");
		gossipId = getIntent().getStringExtra("id");
		if (gossip == null && TextUtils.isEmpty(gossipId)) {
			finish();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void init() {
		// Adapters must exist before initTitleBarAndInput runs, because it calls notifyDataSetChanged
		// through the refresh*Visibility methods.
		initCommentAdapters();
		setListener();
		initTitleBarAndInput();
	}

	/** 初始化评论列表适配器 */
	private void initCommentAdapters() {
		// The numeric user id is turned to text with String.valueOf so it can be compared with the
		// session's string id.
		isOwner = TextUtils.equals(UserSession.getCurrentUserId(),
				String.valueOf(gossip.getUserId()));
		gossip.getType();
		hotCommentAdapter = new GossipCommentAdapter(this, hotComments, this,
				HOT_LIST_TYPE);
		allCommentAdapter = new GossipCommentAdapter(this, allComments, this,
				ALL_LIST_TYPE);
		hotCommentsListView.setAdapter(hotCommentAdapter);
		allCommentsListView.setAdapter(allCommentAdapter);
		// Used to hide the soft keyboard when the face panel is toggled and after a comment is
		// posted.
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	/** 初始化标题栏、输入框和列表显示 */
	private void initTitleBarAndInput() {
		setActionBarTitle("小纸条详情");
		// The returned button is kept in moreButton as the anchor for the popup in showMoreMenu.
		moreButton = actionBar.addRightImageButton(R.drawable.ic_diary_content_more);
		moreButton.setOnClickListener(this);
		actionBar.getBackView().setOnClickListener(this);
		commentInput.setHint("写评论...");
		showContent();
		inputView.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.VISIBLE);
		// Notes of type 2 hide the face layout here, and in setListener their comment lists get no
		// item click listeners.
		if (gossip.getType() != 2) {
			faceLayout.setVisibility(View.VISIBLE);
		} else {
			faceLayout.setVisibility(View.GONE);
		}
		refreshHotCommentsVisibility();
		refreshAllCommentsVisibility();
	}

	/** 显示内容文字和图片 */
	final void showContent() {
		// FaceManager parses the content into a SpannableString, and linkify applies it to
		// contentText with the author's id passed as text.
		SpannableString spanned = FaceManager.getInstance(this).parseExpression(
				this, gossip.getContent());
		FaceManager.linkify(spanned, contentText,
				gossip.getUserId() + "");
		ImageUtils.displayImage(activity, gossip.getImageUrl(),
				this.picImageView);
		show(showAllLayout);
	}

	@Override
	public void setListener() {
		setListeners(showAllLayout, picImageView,
				contentText);
		refreshView.setOnRefreshListener(this);
		// Comment rows open the item click listeners only for notes whose type is not 2.
		if (gossip.getType() != 2) {
			hotCommentsListView
					.setOnItemClickListener(new GossipDetailListClickListener(
							this));
			allCommentsListView
					.setOnItemClickListener(new GossipDetailCommentClickListener(
							this));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Ids from the title bar, the header content, the input bar and the comment operation
		// dialog are all routed through this one switch.
		switch (v.getId()) {
		case R.id.v_back:
			exitPage();
			break;
		case R.id.iv_right_button:
			showMoreMenu();
			break;
		case R.id.iv_pic:
			Navigator.openImageScan(activity, gossip.getImageUrl());
			break;
		case R.id.ll_show_all:
			startActivity(new Intent(this, GossipActivity.class));
			break;
		// Per supportGossip, poppedItem 1 votes a dislike and 0 votes a like.
		case R.id.tv_cai_num:
		case R.id.iv_cai:
			supportGossip(1);
			break;
		case R.id.tv_zan_num:
		case R.id.iv_zan:
			supportGossip(0);
			break;
		case R.id.tv_cai:
			if (operationDialog != null && operationDialog.isShowing()) {
				operationDialog.dismiss();
			}
			// Votes a dislike on the comment chosen in showCommentMenu, using its stored position
			// and list type.
			supportComment(selectedPosition, 1,
					selectedListType);
			break;
		case R.id.iv_mask:
			toggleMask();
			break;
		case R.id.btn_post:
			sendComment();
			break;
		case R.id.btn_face:
			// The keyboard is hidden first, then the face panel is toggled.
			inputMethodManager.hideSoftInputFromWindow(
					commentInput.getWindowToken(), 0);
			faceLayout.toggleFunctionView();
			break;
		case R.id.tv_reply:
			if (operationDialog != null && operationDialog.isShowing()) {
				operationDialog.dismiss();
			}
			startReply();
			break;
		case R.id.tv_report:
			if (operationDialog != null && operationDialog.isShowing()) {
				operationDialog.dismiss();
			}
			if (selectedComment != null) {
				// tipOff type 1 reports a comment by its id; type 0 would report the note.
				tipOff(1, selectedComment.getId());
			}
			break;
		}
	}

	/** 切换遮罩显示 */
	private void toggleMask() {
		// 1 - maskState flips between 0 and 1. The blue icon marks the unmasked state and the
		// black icon the masked one; postComment sends this state as hasMask.
		maskState = 1 - maskState;
		if (maskState == 0) {
			maskImageView
					.setImageResource(R.drawable.ic_show_userinfo_bule);
		} else {
			maskImageView
					.setImageResource(R.drawable.ic_show_userinfo_black);
		}
	}

	/** 显示更多菜单 */
	private void showMoreMenu() {
		// The popup is built on first use and reused after that.
		if (morePopup == null) {
			morePopup = PopupUtils.createListPopup(activity, shareOptions,
					new GossipDetailMenuClickListener(this));
		}
		morePopup.showAsDropDown(moreButton);
	}

	/** 分享小纸条 */
	final void shareGossip() {
		if (shareHelper == null) {
			shareHelper = new ShareManager(this);
		}
		// With no shareUrl, this call only starts refreshData and nothing is shared.
		if (TextUtils.isEmpty(shareUrl)) {
			refreshData();
		} else {
			shareHelper.setTargetUrl(shareUrl);
			String wxTitle = gossip.getContent();
			String shareContent =
					getResources().getString(R.string.gossip_share_content);
			// With a note image, the resource id is set to 0 and the image URL is given as the
			// path. Without one, a bundled drawable is used.
			if (!TextUtils.isEmpty(gossip.getImageUrl())) {
				shareHelper.setImageResId(0);
				shareHelper.setImagePath(gossip.getImageUrl());
			} else {
				shareHelper.setImageResId(R.drawable.iv_gossip_share);
			}
			shareHelper.setShareTitle(wxTitle);
			shareHelper.shareTextWithListener(shareContent,
					new GossipDetailShareListener(this));
		}
	}

	/** 分享成功后上报平台 */
	void reportSharePlatform(SHARE_MEDIA platform) {
		// 平台类型，1--微信，2--QQ，3--新浪微博
		int type;
		// Maps the platform to a code, for example WEIXIN_CIRCLE gives 1. Any other platform
		// returns without a request. The post passes a null callback, so its result is not handled
		// here.
		if (platform == SHARE_MEDIA.WEIXIN
				|| platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			type = 1;
		} else if (platform == SHARE_MEDIA.QQ
				|| platform == SHARE_MEDIA.QZONE) {
			type = 2;
		} else if (platform == SHARE_MEDIA.SINA) {
			type = 3;
		} else {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", gossip.getId());
		params.put("noteType", gossip.getType());
		params.put("platform", type);
		getRequestHelper().post(ApiUrls.shareNoteSuccess, params, null);
	}

	/**
	 * 转发
	 */
	final void shareAsLink() {
		// If encoding throws, the exception is printed and the initial value is sent as imgUrl.
		String url = "";
		try {
			url = URLEncoder.encode(gossip.getImageUrl(), "utf-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The forward URI is built from key/value pairs: type 13, the content as title, the note
		// id and the encoded image URL.
		Navigator.openForward(this, ForwardUris.buildForwardUriFromPairs(
				"type", String.valueOf(13),
				"title", gossip.getContent(), "noteId",
				String.valueOf(gossip.getId()), "imgUrl", url));
	}

	final void reportShare() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", gossip.getId());
		params.put("isShare", 0);
		getRequestHelper().post(ApiUrls.deleteNote, params,
				new DeleteDetailCallback(this));
	}

	/** Deletes the note (isShare 0 for the note itself); DeleteDetailCallback closes the page. */
	final void deleteGossip(int isShare, int noteId) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", noteId);
		params.put("isShare", isShare);
		getRequestHelper().post(ApiUrls.deleteNote, params, new DeleteDetailCallback(this));
	}

	/** 给内容点赞或踩，已选过则取消 */
	void supportGossip(int poppedItem) {
		int type;
		if (poppedItem == 0) {
			// The vote toggles. If the note is already liked (getLike() == 1), isSupport is 0 and
			// the like is cancelled; otherwise it is 1. LikeDetailCallback gets both the vote kind
			// and this value.
			type = gossip.getLike() == 1 ? 0 : 1;
		} else {
			type = gossip.getDislike() == 1 ? 0 : 1;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", gossip.getId());
		params.put("isSupport", type);
		params.put("supportType", poppedItem);
		HttpRequestBuilder.getInstance().post(ApiUrls.likeNote, params,
				new LikeDetailCallback(this, poppedItem, type));
	}

	private void postComment(String content, boolean createReply, int replyTo,
			String replyToName) {
		// Nothing is posted when checkCommentInput fails, because it has already shown a toast.
		if (checkCommentInput()) {
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.getCurrentUserId());
			params.put("noteId", gossip.getId());
			params.put("comment", content);
			params.put("hasMask", maskState);
			// The reply fields are sent only for a real reply.
			if (createReply) {
				params.put("replyCommentId", replyTo);
				params.put("replyHeader", replyToName);
			}
			HttpRequestBuilder.getInstance().post(ApiUrls.commentNote, params,
					new DetailLoadCallback(this));
		}
	}

	/** 发评论 */
	private void sendComment() {
		String text = commentInput.getText().toString();
		// In reply mode the text is sent as a reply only if it still starts with the prefix. For
		// example, replying to Bo gives the prefix "回复 Bo: ", so the input "回复 Bo: hi" posts "hi"
		// with Bo's comment id. If the prefix was edited away, the whole text goes out as a plain
		// comment.
		if (replyMode == 0) {
			postComment(text, false, 0, null);
		} else {
			String header = buildReplyPrefix(replyComment);
			if (text.startsWith(header)) {
				postComment(text.substring(header.length()), true, replyComment.getId(),
						replyComment.getNickname());
			} else {
				postComment(text, false, 0, null);
			}
		}
	}

	void onCommentPosted(ApiResponse rs) {
		showToast("评论成功");
		inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(),
				0);
		commentInput.setText(null);
		// Reply state is cleared only after a successful post, so a failed reply keeps its mode.
		if (replyMode == 1) {
			resetReplyState();
		}
		addNewComment(rs);
	}

	private void resetReplyState() {
		replyMode = 0;
		replyComment = null;
	}

	/**
	 * len counts the reply prefix as well, so the 1000 limit applies to prefix plus text. An input
	 * equal to the prefix alone is treated as empty.
	 */
	private boolean checkCommentInput() {
		boolean flag = false;
		int len = commentInput.length();
		if (len == 0) {
			showToast("请输入评论内容！");
		} else {
			if (replyMode == 1) {
				String header = buildReplyPrefix(replyComment);
				String text = commentInput.getText().toString();
				if (TextUtils.equals(text, header)) {
					showToast("请输入评论内容！");
					return flag;
				}
			}
			if (len > 1000) {
				showToast("评论内容长度不能超过1000");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/** 增加新评论并刷新 */
	private void addNewComment(ApiResponse rs) {
		// The returned comment is put at index 0, so the newest comment shows first. The count is
		// raised locally, not reloaded.
		GossipComment comment = rs.parseData(GossipComment.class);
		if (comment == null) {
			logError("insertNewComment failed");
		} else {
			gossip.setCommentNum(gossip.getCommentNum() + 1);
			allCommentsNumText.setText(gossip.getCommentString());
			allComments.add(0, comment);
			refreshAllCommentsVisibility();
		}
	}

	/** 开始回复 */
	private void startReply() {
		if (selectedComment != null) {
			GossipComment comment = selectedComment;
			final String header = buildReplyPrefix(comment);
			// The prefix is shown in grey, and the cursor is placed after it so typing follows it.
			SpannableString dictionary = new SpannableString(header);
			dictionary.setSpan(new ForegroundColorSpan(0xffa5a5a5), 0,
					dictionary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			replyComment = comment;
			replyMode = 1;
			commentInput.setText(dictionary);
			commentInput.setSelection(dictionary.length());
			commentInput.requestFocus();
			// ShowInputRunnable runs after 50 ms, once focus has been requested.
			handler.postDelayed(new ShowInputRunnable(this), 50);
		}
	}

	private String buildReplyPrefix(GossipComment comment) {
		String name = comment.getNickname();
		// A null nickname gives the prefix "回复 : ".
		if (name == null) {
			name = "";
		}
		return "回复 " + name + ": ";
	}

	/** 举报小纸条或评论 */
	private void tipOff(int type, int targetId) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		String url;
		// Type 0 targets the note and any other value targets a comment. The url, params and the
		// key name tipoffType go to DialogUtils.showTipoffDialog.
		if (type == 0) {
			params.put("noteId", targetId);
			url = ApiUrls.tipoffNote;
		} else {
			params.put("noteCommentId", targetId);
			url = ApiUrls.tipoffNoteComment;
		}
		DialogUtils.showTipoffDialog(this, url, "tipoffType",
				params, new ReportDetailCallback(this));
	}

	/** 刷新热门评论列表的显示情况 */
	final void refreshHotCommentsVisibility() {
		// An empty list hides its whole section; the adapter is notified only when it is shown.
		if (hotComments.size() == 0) {
			hotCommentsLayout.setVisibility(View.GONE);
		} else {
			hotCommentsLayout.setVisibility(View.VISIBLE);
			hotCommentAdapter.notifyDataSetChanged();
		}
	}

	/** 刷新最新评论列表的显示情况、底部刷新模式 */
	final void refreshAllCommentsVisibility() {
		if (allComments.size() == 0) {
			allCommentsLayout.setVisibility(View.GONE);
		} else {
			allCommentsLayout.setVisibility(View.VISIBLE);
			allCommentAdapter.notifyDataSetChanged();
		}
		updateRefreshMode();
	}

	/**
	 * Pull-up is allowed only when comments exist, because loadMore pages from the last loaded
	 * comment.
	 */
	private void updateRefreshMode() {
		if (allComments.size() == 0) {
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	private int getLastCommentId() {
		// Returns -1 for an empty list or a null last entry. loadMore then omits the id parameter.
		int size = allComments.size();
		if (size == 0) {
			return -1;
		} else {
			GossipComment comment = allComments.get(size - 1);
			return comment != null ? comment.getId() : -1;
		}
	}

	/** 根据ID加载小纸条 */
	final void loadGossipById() {
		RequestParams param = new RequestParams();
		param.put("userId", UserSession.getCurrentUserId());
		// The id is sent as the raw string from the intent, and a progress indicator is shown
		// until the callback.
		param.put("noteId", gossipId);
		param.put("pageSize", 15);
		showProgress();
		getRequestHelper().get(ApiUrls.getNoteInfo,
				param,
				new GossipDetailLoadCallback(this));
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Both refreshData and loadMore fall back to fetching the note while it is not loaded.
		if (gossip == null) {
			loadGossipById();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", gossip.getId());
		// The first page uses category -1, 10 items, id 0 and empty ids. loadMore instead uses
		// category 1, 15 items and the last comment's id.
		params.put("category", -1);
		params.put("pageSize", 10);
		params.put("id", 0);
		params.put("ids", "");
		HttpRequestBuilder.getInstance().post(ApiUrls.getNoteCommentList,
				params, new GossipDetailRefreshCallback(this));
	}

	@Override
	public void loadMore() {
		super.loadMore();
		if (gossip == null) {
			loadGossipById();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("noteId", gossip.getId());
		params.put("category", 1);
		params.put("pageSize", 15);
		int id = getLastCommentId();
		if (id >= 0) {
			params.put("id", id);
		}
		HttpRequestBuilder.getInstance().post(ApiUrls.getNoteCommentList,
				params, new GossipDetailLoadMoreCallback(this));
	}

	/** 弹出评论操作框 */
	void showCommentMenu(int type, int position) {
		// The position is checked against the list picked by type, so negative or out-of-range
		// positions do nothing. For example, type 0 with position 3 and three hot comments is
		// ignored.
		if (position >= 0
				&& (type != HOT_LIST_TYPE || position < hotComments.size())
				&& (type != ALL_LIST_TYPE || position < allComments.size())) {
			this.selectedListType = type;
			this.selectedPosition = position;
			if (type == HOT_LIST_TYPE) {
				selectedComment = hotComments.get(position);
			} else {
				selectedComment = allComments.get(position);
			}
			// The dialog is built once. Its window is shown before the content view, clear
			// background, full width and bottom gravity are set. Later calls only show it again,
			// and its three buttons route to onClick.
			if (operationDialog == null) {
				View operationContenView = inflate(
						R.layout.dialog_gossip_comment_operation, null);
				TextView reply = (TextView) operationContenView
						.findViewById(R.id.tv_reply);
				TextView cai = (TextView) operationContenView
						.findViewById(R.id.tv_cai);
				TextView tipOff = (TextView) operationContenView
						.findViewById(R.id.tv_report);
				reply.setOnClickListener(this);
				cai.setOnClickListener(this);
				tipOff.setOnClickListener(this);
				operationDialog = new AlertDialog.Builder(this).create();
				operationDialog.show();
				Window window = operationDialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable());
				window.setWindowAnimations(android.R.style.Animation_Dialog);
				WindowManager.LayoutParams wlParams = window.getAttributes();
				wlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(wlParams);
				window.setGravity(Gravity.BOTTOM);
				window.setContentView(operationContenView);
			} else {
				operationDialog.show();
			}
		}
	}

	@Override
	public void onItemViewClick(int position, int action) {
		// Adapter callbacks always vote a like, and the action argument is used as the list type.
		supportComment(position, 0, action);
	}

	/** 评论点赞或踩 */
	void supportComment(int position, int poppedItem, int listType) {
		// There is no bounds check here, so position must be valid for the chosen list. The
		// callback receives the comment, list type and position with the vote.
		GossipComment comment;
		if (listType == HOT_LIST_TYPE) {
			comment = hotComments.get(position);
		} else {
			comment = allComments.get(position);
		}
		if (comment != null) {
			int type;
			if (poppedItem == 0) {
				type = comment.getLike() == 1 ? 0 : 1;
			} else {
				type = comment.getDislike() == 1 ? 0 : 1;
			}
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.getCurrentUserId());
			params.put("noteCommentId", comment.getId());
			params.put("isSupport", type);
			params.put("supportType", poppedItem);
			getRequestHelper().post(ApiUrls.likeNoteComment, params,
					new GossipDetailCommentVoteCallback(this, poppedItem, type,
							comment, listType, position));
		}
	}

	void notifyCommentAdapter(int listType) {
		// Only the adapter for listType is notified; any value other than HOT_LIST_TYPE means the
		// all list.
		if (listType == HOT_LIST_TYPE) {
			hotCommentAdapter.notifyDataSetChanged();
		} else {
			allCommentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// resultType 1 returns type 1 with the updated note, and 2 returns only the type. With 0
		// no result is set.
		if (this.resultType == 1) {
			Intent intent = new Intent();
			intent.putExtra("type", 1);
			intent.putExtra("gossip", gossip);
			setResult(Activity.RESULT_OK, intent);
		} else if (this.resultType == 2) {
			Intent intent = new Intent();
			intent.putExtra("type", 2);
			setResult(Activity.RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	/** 用于标题栏返回按钮，通知上级返回类型并结束页面 */
	final void exitPage() {
		// Sets the same result as onBackPressed, then finishes directly.
		if (this.resultType == 1) {
			Intent intent = new Intent();
			intent.putExtra("type", 1);
			intent.putExtra("gossip", gossip);
			setResult(Activity.RESULT_OK, intent);
		} else if (this.resultType == 2) {
			Intent intent = new Intent();
			intent.putExtra("type", 2);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to ShareManager.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	private void bindViews() {
		// The comment input bar lives in the activity layout, while the note content and hot
		// comments are inflated separately as a header.
		refreshView = (PullToRefreshListView) findViewById(R.id.refresh_view);

		inputView = findViewById(R.id.v_input);
		faceLayout = (FaceRelativeLayout2) findViewById(R.id.faceRelativeLayout);
		commentInput = (EditText) findViewById(R.id.et_content);
		maskImageView = (ImageView) findViewById(R.id.iv_mask);
		View emotion_select = findViewById(R.id.ll_emojj_type);
		View iv_input_model = findViewById(R.id.iv_input_model);
		View iv_call = findViewById(R.id.iv_call);
		View rl_test = findViewById(R.id.rl_test);
		View iv_video = findViewById(R.id.iv_video);
		View btn_face = findViewById(R.id.btn_face);
		ImageView btn_post = (ImageView) findViewById(R.id.btn_post);

		btn_face.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		maskImageView.setOnClickListener(this);

		// The input bar's emotion selector and its other extra controls are hidden, leaving text,
		// face, mask and send.
		hide(emotion_select);
		hiddenView(iv_input_model, iv_call, iv_video, rl_test);
		btn_post.setImageResource(R.drawable.btn_send_pressed);
		maskImageView.setImageResource(R.drawable.ic_show_userinfo_bule);

		View content = inflate(R.layout.activity_gossip_detail_content);
		contentContainer = content.findViewById(R.id.container);
		showAllLayout = content.findViewById(R.id.ll_show_all);
		hotCommentsLayout = content.findViewById(R.id.ll_hot_comments);
		hotCommentsListView = (NestedListView) content.findViewById(R.id.lv_hot_comments);
		allCommentsLayout = content.findViewById(R.id.ll_all_comments);
		allCommentsNumText = (TextView) content.findViewById(R.id.tv_all_comments_num);
		redPointText = (TextView) content.findViewById(R.id.tv_red_point);
		contentText = (TextView) content.findViewById(R.id.tv_content);
		picImageView = (ImageView) content.findViewById(R.id.iv_pic);

		// The all-comments list is the refreshable ListView itself. The header is added here,
		// before initCommentAdapters sets its adapter, so the note and hot comments scroll above
		// all comments.
		allCommentsListView = refreshView.getRefreshableView();
		allCommentsListView.addHeaderView(content);
	}
}
