/*
 * Shows the comment thread of one diary inside DiaryDetailActivity and posts new comments or
 * replies. newInstance stores the diary and user IDs as arguments. onCreate reads them and builds
 * the DAO and the duplicate checker, and onCreateView injects views and runs initAll. Each
 * onResume reloads comments through the toastNetworkErrorIfAdded override. Tapping a comment sets
 * a three-part reply target; the post button validates the text, rejects duplicates and sends it,
 * and onCommentPosted prepends the new comment and clears the reply target.
 */
package com.garlara.secret.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.DiaryCommentAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.DiaryDao;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.ReplyExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.avatar.AvatarPanel;
import com.garlara.secret.avatar.ImageFaqPopup;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class DiaryCommentFragment extends IlunFragment implements
		AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.et_content)
	private EditText contentEdit;

	@ViewInject(id = R.id.btn_post)
	private ImageView postButton;

	@ViewInject(id = R.id.btn_face)
	private View faceButton;

	@ViewInject(id = R.id.faceRelativeLayout)
	private FaceRelativeLayout2 faceLayout;
	@ViewInject(id = R.id.iv_call)
	private ImageView callIcon;

	@ViewInject(id = R.id.iv_video)
	private View videoIcon;

	private ImageView avatarIcon;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	TextView commentCountView;
	private TextView subtitleView;

	private View headerLayout;
	private View footerLayout;
	private View emptyView;

	private GridView emojiGrid;
	private ImageView moreIcon;

	private ImageView shareIcon;

	private TextView countView;

	private ImageFaqPopup faqPopup;

	/**
	 * Stays null until assigned outside these methods; while it is null, comment requests also ask
	 * the server for the header (isRequestHeader 1).
	 */
	Diary diary;

	@ViewInject(id = R.id.iv_input_model)
	private View inputModelIcon;

	@ViewInject(id = R.id.rl_test)
	private RelativeLayout inputLayout;

	/**
	 * 底工具栏
	 */
	@ViewInject(id = R.id.bottom_bar)
	private View bottomBar;

	private DiaryDao commentStore;

	/**
	 * Trimmed input saved by validateComment and reused by submitComment for the duplicate check
	 * and the request body.
	 */
	String commentText;
	/**
	 * replyToId, replyCommentId and replyToNickname form one reply target: onItemClick sets all
	 * three, and onCommentPosted and handleKeyEvent each clear all three. submitComment sends each
	 * one only when it is set.
	 */
	private String replyToId;

	private int replyCommentId;
	private String replyToNickname;

	private Action action;

	@ViewInject(id = R.id.iv_mask)
	private ImageView maskIcon;

	/**
	 * 0 means real name and 1 anonymous; onClick flips it with 1 - value, so it only ever holds
	 * these two.
	 */
	private int isAnonymous = 0;

	View rootView;

	/**
	 * Supplies the arguments that onCreate reads with getArguments without a null check.
	 */
	public static DiaryCommentFragment newInstance(int diaryId, String userId) {
		DiaryCommentFragment fragment = new DiaryCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("diaryID", diaryId);
		bundle.putString("userID", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	int diaryId;
	private String userId;
	DiaryDetailActivity detailActivity;
	ReplyExecutor duplicateChecker;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		diaryId = getArguments().getInt("diaryID");
		userId = getArguments().getString("userID");

		// The cast throws ClassCastException if the host is not a DiaryDetailActivity, so the
		// fragment can only live there.
		detailActivity = (DiaryDetailActivity) getActivity();
		commentStore = new DiaryDao(detailActivity);
		duplicateChecker = new ReplyExecutor(detailActivity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflateLayoutWithParent(
				R.layout.diary_comment_fragment, (ViewGroup) null);
		FinalActivity.initInjectedView(this, rootView);
		initAll();
		return rootView;
	}

	ListView commentListView;
	List<DiaryComment> comments = new ArrayList<DiaryComment>();
	DiaryCommentAdapter commentAdapter;

	/**
	 * 初始化控件
	 */
	@Override
	public void setListener2() {
		super.setListener2();
		commentListView = (ListView) rootView.findViewById(R.id.comments_lv);

		makeInvisible(inputModelIcon);
		makeInvisible(callIcon);
		makeInvisible(videoIcon);

		makeInvisible(inputLayout);

		commentListView.setDividerHeight(0);
		RelativeLayout ll_emojj_type = (RelativeLayout) rootView
				.findViewById(R.id.ll_emojj_type);
		ll_emojj_type.setVisibility(View.GONE);

		postButton.setImageResource(R.drawable.btn_send_pressed);

		maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
		// Starts as real name, matching the blue icon set above; onClick keeps the icon and the
		// value paired.
		isAnonymous = 0;

		faqPopup = new ImageFaqPopup(detailActivity);

	}

	@Override
	public void initParams() {
		super.initParams();
		commentAdapter = new DiaryCommentAdapter(detailActivity, comments);
		// entityType must be set through setEntityType before initParams runs, or the adapter
		// receives 0.
		commentAdapter.setReplyMode(entityType);
		commentListView.setAdapter(commentAdapter);
	}

	@Override
	public void getData() {
		super.getData();
		maskIcon.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		postButton.setOnClickListener(this);

		commentListView.setOnItemClickListener(this);

	}

	/**
	 * Copies only the two avatar fields, and does nothing if either diary is null.
	 */
	void copyAvatars(Diary loaded) {
		if (null != diary && null != loaded) {
			diary.setAvatar(loaded.getAvatar());
			diary.setNormalavatar(loaded.getNormalavatar());
		}
	}

	/**
	 * Requests the diary detail for diaryId and the current user; DiaryCommentDiaryCallback
	 * handles the reply.
	 */
	final void loadDiary() {
		RequestParams rp = new RequestParams();
		rp.put("diaryID", Integer.valueOf(diaryId));
		rp.put("userID", UserSession.currentUser.getUserID());
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.DIARY_DETAIL, rp.toUrlParams());
		finalHttp.get(url, new DiaryCommentDiaryCallback(this,
				true));
	}

	public AvatarPanel getDiaryHelper() {
		return null;
	}

	public Diary getDiary() {
		return this.diary;
	}

	@Override
	public void onResume() {
		super.onResume();
		toastNetworkErrorIfAdded();
	}

	/**
	 * 当item被触摸的时候
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An empty list or a negative position is ignored; otherwise the position indexes comments
		// directly, since no header view is added to this list.
		if (comments.size() > 0 && position >= 0) {
			DiaryComment diaryComment = comments.get(position);
			if (null != diaryComment) {
				replyToId = diaryComment.getCommenterID();
				replyCommentId = diaryComment.getCommentID();
				replyToNickname = diaryComment.getNickname();
				showReplyHint();
			}
		}
	}

	private void showReplyHint() {
		contentEdit.setText(null);
		contentEdit.setHint("@" + replyToNickname);
		ImageUtils.showKeyboard(detailActivity, contentEdit);
	}

	/**
	 * Returns null when the input is valid, else the toast text. All-blank input such as three
	 * spaces trims to empty and is rejected; 1000 characters are accepted and 1001 are rejected.
	 */
	private String validateComment() {
		String toastMsg = null;
		commentText = getTrimmedText(contentEdit).trim();
		if (TextUtils.isEmpty(commentText)) {
			toastMsg = "请输入评论内容";
		} else if (commentText.length() > 1000) {
			toastMsg = "评论内容长度不能超过1000";
		}
		return toastMsg;
	}

	int entityType;

	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();

		// Runs only when a diary or a positive diaryId is known; a loaded diary's own ID replaces
		// the argument value.
		if (diary != null || diaryId > 0) {
			if (diary != null) {
				diaryId = diary.getDiaryID();
			}

			RequestParams rp = new RequestParams();
			rp.put("diaryID", Integer.valueOf(diaryId));
			rp.put("userID", UserSession.currentUser.getUserID());
			rp.put("isRequestHeader", Integer.valueOf(diary == null ? 1 : 0));
			// A page size of 99999 asks for the whole thread in one request.
			rp.put("pageSize", Integer.valueOf(99999));
			// entityType is sent only when positive, the same rule submitComment uses.
			if (entityType > 0) {
				rp.put("entityType", Integer.valueOf(entityType));
			}

			String url = ApiUrls.buildUrlWithParams(ApiUrls.DIARY_COMMENTS, rp.toUrlParams());
			finalHttp.get(url, new DiaryCommentLoadCallback(this, true));

		}

	}

	/**
	 * The input is cleared even when the post fails. On success the parsed comment goes first in
	 * the list, and diary.comment() is called before commentCountView shows getCommentNum(). The
	 * list is then scrolled by DiaryCommentScrollRunnable, and the activity receives
	 * comments.size() as its count.
	 */
	void onCommentPosted(ApiResponse response) {
		contentEdit.setText(null);
		if (response.isCodeOk()) {
			DiaryComment newComment = JSON.parseObject(response.getInfo(),
					DiaryComment.class);
			if (isAnonymous == 0) {
			}
			comments.add(0, newComment);
			commentAdapter.notifyDataSetChanged();
			if (diary != null) {
				diary.comment();
				setNumberText(commentCountView, Integer.valueOf(diary.getCommentNum()));
			}
			commentListView.post(new DiaryCommentScrollRunnable(this));
			detailActivity.setCommentCount(comments.size());

			contentEdit.setHint("添加评论");
			// All three reply fields are reset here, as in handleKeyEvent.
			replyToId = null;
			replyCommentId = 0;
			replyToNickname = null;

		}
	}

	final void resetCommentState() {
	}

	/**
	 * 提交评论
	 */
	private void submitComment() {
		// Order matters: validation comes first, then the duplicate check on the same commentText,
		// and only then are the keyboard hidden and the request posted. Each failure shows a toast
		// and sends nothing.
		super.checkNetworkAndToast();

		String toastMsg = validateComment();
		if (!TextUtils.isEmpty(toastMsg)) {
			showToastWithContext(detailActivity, toastMsg);
		} else {
			if (!duplicateChecker.isNewReply(1, commentText,
					diaryId + "")) {
				showToastWithContext(detailActivity, "不可发送重复内容");
			} else {
				ImageUtils.hideKeyboardForActivity(detailActivity);

				RequestParams rp = new RequestParams();
				rp.put("diaryID", Integer.valueOf(diaryId));
				rp.put("userID", UserSession.currentUser.getUserID());
				rp.put("isAnonymous", Integer.valueOf(isAnonymous));
				// Reply fields are added only when a reply target is set, so a plain comment sends
				// none of them.
				if (!TextUtils.isEmpty(replyToId)) {
					rp.put("replyId", replyToId);
				}

				if (!TextUtils.isEmpty(replyToNickname)) {
					rp.put("replyHeader", replyToNickname);
				}
				if (replyCommentId > 0) {
					rp.put("commentId", Integer.valueOf(replyCommentId));
				}

				if (entityType > 0) {
					rp.put("entityType", Integer.valueOf(entityType));
				}

				rp.put("comment", commentText);
				String url = ApiUrls.buildDefaultUrl(ApiUrls.POST_DIARY_COMMENT);
				finalHttp.post(url, rp.toBodyParams(), new DiaryCommentReplyCallback(this, true));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// For a positive entityType with an action set, a click is dropped when checkAuthority
		// fails or checkActionAccess returns 0. checkActionAccess runs only after checkAuthority
		// passes.
		if (entityType > 0 && action != null) {
			if (!action.checkAuthority()
					|| ConversationGuard.checkActionAccess(detailActivity, action) == 0) {
				return;
			}
		}

		int vId = v.getId();
		switch (vId) {
		case R.id.iv_mask:
			isAnonymous = 1 - isAnonymous;// 取反
			if (isAnonymous == 0) {// 0实名
				maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
			} else {
				maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
			}
			break;
		case R.id.btn_post:
			submitComment();
			break;
		case R.id.btn_face:
			ImageUtils.hideKeyboardForActivity(detailActivity);
			faceLayout.toggleFunctionView();
			break;

		default:
			break;
		}
	}

	/**
	 * Only a delete key pressed while the focused input is already empty clears the reply target
	 * and restores the plain hint. Key events reach this method only when a caller forwards them.
	 */
	public void handleKeyEvent(int keycode, KeyEvent event) {
		switch (keycode) {
		case KeyEvent.KEYCODE_DEL:
			if (contentEdit.hasFocus()
					&& TextUtils.isEmpty(contentEdit.getText().toString())) {
				contentEdit.setHint("添加评论");
				replyToId = null;
				replyCommentId = 0;
				replyToNickname = null;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * True only when a diary is loaded, its owner ID is non-empty and that ID equals the current
	 * user's ID.
	 */
	private boolean isOwnDiary() {
		return diary != null && isNotEmptyString(diary.getDiaryOwnerId())
				&& diary.getDiaryOwnerId().equals(UserSession.getCurrentUserId());
	}

}
