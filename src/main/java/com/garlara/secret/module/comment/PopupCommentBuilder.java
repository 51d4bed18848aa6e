/*
 * Shows a comment box for a Secret in a full-window PopupWindow placed at the bottom of a given
 * anchor view. The popup is inflated on the first showCommentInput. That call also stores the
 * target secret, the optional TopicLog reply and a completion callback, resets the mask and the
 * text, shows the popup, and posts tasks that raise the keyboard and report its geometry to the
 * listener given at construction. Posting validates the text, picks the real name or the nickname
 * from the mask flag, and sends it through TopicExecutor; PopupCommentCallback then adds the
 * parsed comment and dismisses the popup.
 */
package com.garlara.secret.module.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.view.toast.IlunToast;

public class PopupCommentBuilder implements View.OnClickListener, CommentInput {

	Activity context;
	private View anchorView;
	KeyboardListener keyboardListener;

	/**
	 * Becomes true after the first PopupKeyboardMeasureTask and is never reset here, so later
	 * opens report the cached geometry.
	 */
	boolean keyboardShown;
	int keyboardTop;
	int keyboardHeight;

	private ImageView maskImage;
	private Secret secret;
	private TopicLog topicLog;
	private Handler handler = new Handler();
	Runnable onSubmitted;
	FaceRelativeLayout2 faceLayout;
	InputMethodManager inputMethod;
	private PopupWindow popup;
	/**
	 * The face layout holding the input row; PopupKeyboardMeasureTask reads its window position
	 * and height.
	 */
	View inputPanel;
	/**
	 * Package-visible so PopupShowKeyboardTask can request the keyboard for it.
	 */
	EditText contentEdit;

	public PopupCommentBuilder(Activity context, View anchor,
			KeyboardListener listener) {
		this.context = context;
		this.anchorView = anchor;
		this.keyboardListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mask:
			toggleMask(true);
			break;
		case R.id.btn_post:
			submitComment();
			break;
		case R.id.btn_face:
			inputMethod.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 强制隐藏键盘
			faceLayout.toggleFunctionView();
			break;
		}
	}

	private void submitComment() {
		// Snapshots of the current target, so the request and the callback use the secret and
		// reply in effect when post was pressed.
		final Secret diary = this.secret;
		final TopicLog reply = this.topicLog;
		if (validateInput()) {
			String realName = "";
			// With mask 0 the session's real name is sent, otherwise the nickname, so the name
			// follows the mask flag at submit time.
			if (diary.getHasMask() == 0) {
				realName = UserSession.getRealName();
			} else {
				realName = UserSession.getNickname();
			}
			TopicExecutor.postReply(diary, reply, contentEdit.getText()
					.toString().trim(), "", realName, diary.getHasMask(),
					new PopupCommentCallback(this, diary));
		}
	}

	/**
	 * Accepts trimmed text of 1 to 1000 characters; otherwise it shows a toast and returns false.
	 */
	private boolean validateInput() {
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入评论内容");
		} else if (content.length() > 1000) {
			showToast("评论内容长度不能超过1000");
		} else
			return true;
		return false;
	}

	private void showToast(String text) {
		IlunToast.toast(text);
	}

	@Override
	public void showCommentInput(Object targetComment, Object reply,
			Object position, Runnable listener) {
		// Built before the session checks, so the views exist even when this call then returns
		// early.
		if (popup == null)
			createPopup();

		// Without a current card the call returns with no message and no state change.
		if (UserSession.currentCard == null)
			return;

		// A missing real name shows a toast and leaves the previous target in place.
		if (TextUtils.isEmpty(UserSession.getRealName())) {
			showToast("完善真实姓名后才可以评论");
			return;
		}

		this.secret = (Secret) targetComment;
		// reply is optional; when present it must be a TopicLog, and its user nickname becomes the
		// hint.
		this.topicLog = reply == null ? null : (TopicLog) reply;
		this.onSubmitted = listener;
		// position must be a non-null Integer or the unboxing cast throws.
		int locationY = (Integer) position;

		// Every open resets the mask to 0 and clears the text.
		toggleMask(false);
		contentEdit.requestFocus();
		contentEdit.setText("");
		if (topicLog != null && !TextUtils.isEmpty(topicLog.getUserNickName()))
			contentEdit.setHint("@" + topicLog.getUserNickName());
		else
			contentEdit.setHint("写评论...");

		popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

		// The keyboard is requested 100 ms later, after the popup has been put on screen above.
		handler.postDelayed(new PopupShowKeyboardTask(this), 100);
		// Cached geometry is reported after 100 ms only when a listener exists. Until the first
		// measure, a measure task runs after 500 ms instead; it caches even without a listener.
		if (keyboardShown && keyboardListener != null)
			handler.postDelayed(new PopupKeyboardTask(this, locationY), 100);

		if (!keyboardShown) // Measure keyboard size
			handler.postDelayed(new PopupKeyboardMeasureTask(this, locationY), 500);
	}

	/**
	 * Looks up the platform's status_bar_height dimension; returns 0 when the identifier is 0,
	 * meaning the resource was not found.
	 */
	final int getStatusBarHeight() {
		int statusBarHeight = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(
					resourceId);
		}
		return statusBarHeight;
	}

	/**
	 * With toggle true, flips the flag between 0 and 1; with false, forces it to 0. The local mask
	 * stays 0 on the reset path, so the unmasked icon shows. Does nothing before a secret is set.
	 */
	private void toggleMask(boolean toggle) {
		if (secret != null) {
			int mask = 0;
			if (toggle) {
				mask = 1 - secret.getHasMask();
				secret.setHasMask(mask);
			} else
				secret.setHasMask(0);

			if (mask == 0)
				maskImage.setImageResource(R.drawable.ic_show_userinfo_bule);
			else
				maskImage.setImageResource(R.drawable.ic_show_userinfo_black);
		}
	}

	private void showPopup() {
		popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		inputMethod.showSoftInput(contentEdit, 0);
	}

	/**
	 * Closes the popup and hides the keyboard; each step is skipped once release has cleared its
	 * field.
	 */
	final void dismissPopup() {
		if (popup != null)
			popup.dismiss();
		if (inputMethod != null)
			inputMethod.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 强制隐藏键盘
	}

	/**
	 * Clears the popup, anchor, input manager and context, and cancels pending tasks; the handler
	 * object itself is kept.
	 */
	public void release() {
		popup = null;
		anchorView = null;
		inputMethod = null;
		handler.removeCallbacksAndMessages(null);
		context = null;
	}

	/**
	 * Inflates the popup layout and binds its views; touches on the background view go to a
	 * TouchForwarder built with this builder.
	 */
	private void createPopup() {
		View view = View.inflate(context, R.layout.layout_diary_input_popup,
				null);
		View bg = view.findViewById(R.id.v_background);
		TouchForwarder touchForwader = new TouchForwarder(this);
		bg.setOnTouchListener(touchForwader);

		View emoji_panel = view.findViewById(R.id.ll_emojj_type);
		faceLayout = (FaceRelativeLayout2) view
				.findViewById(R.id.faceRelativeLayout);
		// The face layout doubles as the measured input panel.
		inputPanel = faceLayout;
		contentEdit = (EditText) view.findViewById(R.id.et_content);
		maskImage = (ImageView) view.findViewById(R.id.iv_mask);
		View inputMode = view.findViewById(R.id.iv_input_model);
		View call = view.findViewById(R.id.iv_call);
		View test = view.findViewById(R.id.rl_test);
		View video = view.findViewById(R.id.iv_video);
		View btn_face = view.findViewById(R.id.btn_face);
		ImageView btn_post = (ImageView) view.findViewById(R.id.btn_post);

		popup = new PopupWindow(view);
		// ADJUST_RESIZE lets the popup window shrink above the soft keyboard, so the input row
		// sits just above it, which is what the measure task relies on.
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.setWindowLayoutMode(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT); // 设置窗口大小
		popup.setBackgroundDrawable(new ColorDrawable(0x00)); // 设置背景透明
		popup.setOutsideTouchable(true); // 设置可触外部区域消失
		// Focusable is needed so the EditText inside the popup can take keyboard input.
		popup.setFocusable(true);

		btn_face.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		maskImage.setOnClickListener(this);

		// Default config
		emoji_panel.setVisibility(View.GONE);
		// INVISIBLE keeps these four controls' layout space, unlike the GONE emoji bar above.
		inputMode.setVisibility(View.INVISIBLE);
		call.setVisibility(View.INVISIBLE);
		video.setVisibility(View.INVISIBLE);
		test.setVisibility(View.INVISIBLE);
		btn_post.setImageResource(R.drawable.btn_send_pressed);
		inputMethod = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入法管理器
	}
}
