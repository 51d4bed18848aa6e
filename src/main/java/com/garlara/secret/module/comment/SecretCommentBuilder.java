/*
 * Drives an in-activity comment footer for a Secret. showCommentInput stores the target, the
 * optional TopicLog reply and a completion callback, resets the mask and the text, then posts
 * tasks that show the footer and keyboard and later report keyboard geometry to a
 * KeyboardListener. Posting validates the text, picks the real name or nickname from the mask
 * flag, and sends it through TopicExecutor, whose SecretCommentCallback adds the parsed comment
 * and hides the footer. The keyboard fields and inputMethod are package-visible for those tasks
 * and the callback. initViews must run before showCommentInput or any click.
 */
package com.garlara.secret.module.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.chat.ActivityPresenter;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;

public class SecretCommentBuilder extends ActivityPresenter<Activity> implements
		CommentInput {
	KeyboardListener keyboardListener;
	View footer;
	/**
	 * Set to true only by SecretKeyboardMeasureTask and never reset here, so later opens reuse the
	 * cached top and height.
	 */
	boolean keyboardShown;
	/**
	 * Screen Y of the footer's top, recorded while the keyboard was up; scheduleKeyboard compares
	 * the footer's current position against it.
	 */
	int keyboardTop;
	int keyboardHeight;
	private EditText contentEdit;
	private ImageView maskImage;
	private Secret secret;
	private TopicLog topicLog;
	private Handler handler = new Handler();
	Runnable onSubmitted;
	FaceRelativeLayout2 faceLayout;
	InputMethodManager inputMethod;

	public SecretCommentBuilder(Activity context) {
		super(context);
	}

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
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
		// Snapshots of the current target, so the request and the callback use the values in
		// effect when post was pressed.
		final Secret diary = this.secret;
		final TopicLog reply = this.topicLog;
		if (validateInput()) {
			String realName = "";
			// With mask 0 the real name is sent, otherwise the nickname, so the name follows the
			// mask flag at submit time.
			if (diary.getHasMask() == 0) {
				realName = UserSession.getRealName();
			} else {
				realName = UserSession.getNickname();
			}
			TopicExecutor.postReply(diary, reply, contentEdit.getText()
					.toString().trim(), "", realName, diary.getHasMask(),
					new SecretCommentCallback(this, diary));
		}
	}

	/**
	 * Returns true only for trimmed text of 1 to 1000 characters; otherwise it shows a message and
	 * returns false.
	 */
	private boolean validateInput() {
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showMessage("请输入评论内容");
		} else if (content.length() > 1000) {
			showMessage("评论内容长度不能超过1000");
		} else
			return true;
		return false;
	}

	/**
	 * With toggle true, flips the flag between 0 and 1; with false, forces it to 0. The local mask
	 * stays 0 on the reset path, so a reset shows the unmasked icon. Does nothing before a secret
	 * is set.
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

	@Override
	public void showCommentInput(Object targetComment, Object reply,
			Object position, Runnable listener) {
		// Refused with a message, and no state changes, while the session has no real name.
		if (TextUtils.isEmpty(UserSession.getRealName())) {
			showMessage("完善真实姓名后才可以评论");
			return;
		}

		Logger.debug("onComment", "onComment");
		this.secret = (Secret) targetComment;
		// reply is optional; when present it must be a TopicLog, and its user nickname becomes the
		// hint.
		this.topicLog = reply == null ? null : (TopicLog) reply;
		this.onSubmitted = listener;
		// position must be a non-null Integer or the unboxing cast throws.
		int locationY = (Integer) position;

		toggleMask(false);
		contentEdit.requestFocus();
		contentEdit.setText("");
		if (topicLog != null && !TextUtils.isEmpty(topicLog.getUserNickName()))
			contentEdit.setHint("@" + topicLog.getUserNickName());
		else
			contentEdit.setHint("写评论...");

		// The footer and keyboard are shown on a later pass of the message loop, after the focus
		// and text changes above.
		handler.post(new SecretShowKeyboardTask(this));
		scheduleKeyboard(locationY);
	}

	/**
	 * Chooses a delayed report task, and schedules nothing without a listener. A footer already
	 * visible at the recorded top gets height 0; visible elsewhere, the cached height. A hidden
	 * footer gets the cached values after 100 ms when known, otherwise a measure task after 600
	 * ms.
	 */
	private void scheduleKeyboard(final int locationY) {
		if (keyboardListener != null) {
			if (footer.getVisibility() == View.VISIBLE) {
				final int locs[] = new int[2];
				footer.getLocationOnScreen(locs);
				// Visibility and position were read before the posted show task runs, so they
				// describe the footer as it was when this open began.
				if (locs[1] == keyboardTop) {
					handler.postDelayed(new SecretKeyboardImmediateTask(this,
							locationY), 100);
				} else {
					handler.postDelayed(new SecretKeyboardOffsetTask(this, locationY),
							100);
				}
			} else {
				if (keyboardShown)
					handler.postDelayed(
							new SecretKeyboardDelayedTask(this, locationY), 100);

				if (!keyboardShown) {
					handler.postDelayed(
							new SecretKeyboardMeasureTask(this, locationY), 600);
				}
			}

		}
	}

	/**
	 * Run by SecretShowKeyboardTask; makes the footer visible, then asks for the soft keyboard on
	 * the edit field.
	 */
	final void showKeyboard() {
		showView(footer);
		inputMethod.showSoftInput(contentEdit, 0);
	}

	public void dismiss() {
		hideKeyboard();
	}

	/**
	 * Unlike the diary builder, there is no null check, so callers must not reach this after
	 * release; SecretCommentCallback guards on inputMethod for that reason.
	 */
	final void hideKeyboard() {
		hideView(footer);
		inputMethod.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 强制隐藏键盘
	}

	/**
	 * Cancels every pending show and report task before dropping the handler, so none runs after
	 * teardown.
	 */
	public void release() {
		handler.removeCallbacksAndMessages(null);
		handler = null;
		keyboardListener = null;
		inputMethod = null;
	}

	/**
	 * Binds the footer views, sends face, post and mask clicks to onClick, and hides the emoji
	 * type bar. Four other controls become invisible, which keeps their space.
	 */
	@Override
	public void initViews() {
		footer = findView(R.id.footer);
		View emoji_panel = findView(R.id.ll_emojj_type);
		faceLayout = (FaceRelativeLayout2) findView(R.id.faceRelativeLayout);
		contentEdit = (EditText) findView(R.id.et_content);
		maskImage = (ImageView) findView(R.id.iv_mask);
		View inputMode = findView(R.id.iv_input_model);
		View call = findView(R.id.iv_call);
		View test = findView(R.id.rl_test);
		View video = findView(R.id.iv_video);
		View btn_face = findView(R.id.btn_face);
		ImageView btn_post = (ImageView) findView(R.id.btn_post);
		btn_face.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		maskImage.setOnClickListener(this);

		hideView(emoji_panel);
		invisibleView(inputMode);
		invisibleView(call);
		invisibleView(video);
		invisibleView(test);
		btn_post.setImageResource(R.drawable.btn_send_pressed);

		inputMethod = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入法管理器

	}

}
