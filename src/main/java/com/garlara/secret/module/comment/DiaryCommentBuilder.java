/*
 * Drives an in-activity comment footer for diaries. showCommentInput stores the target diary, the
 * optional reply comment and a completion callback, resets the mask and the text, then posts tasks
 * that show the footer and soft keyboard and later report keyboard geometry to a KeyboardListener.
 * The mask icon flips the diary's current mask flag. The post button validates the text and sends
 * it through a lazily created DiaryExcutor, whose DiaryCommentCallback adds the result and hides
 * the footer. keyboardShown, keyboardTop and keyboardHeight are package-visible so the posted
 * tasks can read and write them. initViews must run before showCommentInput or any click, since it
 * binds every view and the input manager.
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
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceRelativeLayout2;

public class DiaryCommentBuilder extends ActivityPresenter<Activity> implements
		CommentInput {
	private DiaryExcutor commentExecutor;
	KeyboardListener keyboardListener;
	View footer;
	/**
	 * Set to true only by DiaryKeyboardMeasureTask and never reset here, so later opens reuse the
	 * cached top and height instead of measuring again.
	 */
	boolean keyboardShown;
	/**
	 * Screen Y of the footer's top, recorded by the measure task while the keyboard was up;
	 * scheduleKeyboard compares the footer's current position against it.
	 */
	int keyboardTop;
	int keyboardHeight;
	private EditText contentEdit;
	private ImageView maskImage;
	private Diary diary;
	private DiaryComment replyTo;
	private Handler handler = new Handler();
	Runnable onSubmitted;
	FaceRelativeLayout2 faceLayout;
	private InputMethodManager inputMethod;

	public DiaryCommentBuilder(Activity context) {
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
		// Snapshots of the current target, so the request and the callback use the diary and reply
		// in effect when the button was pressed.
		final Diary diary = this.diary;
		final DiaryComment reply = this.replyTo;
		if (validateInput()) {
			if (commentExecutor == null)
				commentExecutor = new DiaryExcutor(activity);
			// Sends the trimmed text with the diary's current mask flag, so a mask toggled before
			// pressing post decides how this comment goes out.
			commentExecutor.postComment(diary, reply, 0, contentEdit.getText()
					.toString().trim(), diary.getCurrentHasMask(),
					new DiaryCommentCallback(this, diary));
		}
	}

	/**
	 * Returns true only for trimmed text of 1 to 1000 characters; otherwise it shows a message and
	 * returns false. For example, three spaces trim to empty and fail.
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
	 * With toggle true, flips the flag between 0 and 1 (0 becomes 1, 1 becomes 0); with false,
	 * forces it to 0. The local mask stays 0 on the reset path, so a reset always shows the
	 * unmasked icon. Does nothing before a diary is set.
	 */
	private void toggleMask(boolean toggle) {
		if (diary != null) {
			int mask = 0;
			if (toggle) {
				mask = 1 - diary.getCurrentHasMask();
				diary.setCurrentHasMask(mask);
			} else
				diary.setCurrentHasMask(0);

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
		this.diary = (Diary) targetComment;
		// reply is optional; when present it must be a DiaryComment, and its nickname becomes the
		// hint.
		this.replyTo = reply == null ? null : (DiaryComment) reply;
		this.onSubmitted = listener;
		// position must be a non-null Integer or the unboxing cast throws; it is passed on to the
		// listener unchanged.
		int locationY = (Integer) position;

		// Every open resets the mask to 0 and clears the text, so nothing carries over from a
		// previous comment.
		toggleMask(false);
		contentEdit.requestFocus();
		contentEdit.setText("");
		if (replyTo != null && !TextUtils.isEmpty(replyTo.getNickname()))
			contentEdit.setHint("@" + replyTo.getNickname());
		else
			contentEdit.setHint("写评论...");

		// The footer and keyboard are shown on a later pass of the message loop, after the focus
		// and text changes above.
		handler.post(new DiaryShowKeyboardTask(this));
		scheduleKeyboard(locationY);
	}

	/**
	 * Chooses a delayed task to report keyboard geometry, and schedules nothing without a
	 * listener. If the footer is visible at the recorded keyboardTop, the keyboard is treated as
	 * already open and height 0 is reported. If it is visible elsewhere, the cached height is
	 * reported. If it is hidden, the cached values are reported after 100 ms when known; otherwise
	 * a measure task runs after 450 ms.
	 */
	private void scheduleKeyboard(final int locationY) {
		if (keyboardListener != null) {
			if (footer.getVisibility() == View.VISIBLE) {
				final int locs[] = new int[2];
				footer.getLocationOnScreen(locs);
				// Read now, before the show task posted just above has run, so this describes the
				// footer as it was when this open began.
				if (locs[1] == keyboardTop) {
					handler.postDelayed(new DiaryKeyboardImmediateTask(this,
							locationY), 100);
				} else {
					handler.postDelayed(new DiaryKeyboardOffsetTask(this, locationY),
							100);
				}
			} else {
				if (keyboardShown)
					handler.postDelayed(
							new DiaryKeyboardDelayedTask(this, locationY), 100);

				if (!keyboardShown) {
					handler.postDelayed(
							new DiaryKeyboardMeasureTask(this, locationY), 450);
				}
			}

		}
	}

	/**
	 * Run by DiaryShowKeyboardTask; makes the footer visible first, then asks for the soft
	 * keyboard on the edit field.
	 */
	final void showKeyboard() {
		showView(footer);
		inputMethod.showSoftInput(contentEdit, 0);
	}

	public void dismiss() {
		hideKeyboard();
	}

	/**
	 * Hides the footer first; the keyboard call is skipped once release has cleared inputMethod.
	 */
	final void hideKeyboard() {
		hideView(footer);
		if (inputMethod != null)
			inputMethod.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 强制隐藏键盘
	}

	/**
	 * Cancels every pending show and report task before dropping the handler, so none of them runs
	 * after teardown.
	 */
	public void release() {
		handler.removeCallbacksAndMessages(null);
		handler = null;
		keyboardListener = null;
		inputMethod = null;
	}

	/**
	 * Binds the footer views, sends face, post and mask clicks to onClick, and hides the emoji
	 * type bar. Four other controls become invisible, which keeps their layout space.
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
