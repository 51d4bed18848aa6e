/*
 * Shows a centered popup that dims the activity and pages through one avatar at a time, by swipe
 * or arrow taps, while a countdown runs. Like dismisses at once, and unlike moves to the next
 * avatar, wrapping to the first. LevelTwoBiggerCountdownHandler decrements remainingSeconds and
 * dismisses when it runs out. On any dismiss, LevelTwoBiggerDismissListener restores the window
 * and passes the name and value at currentIndex to selectionListener.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.executor.AvatarExecutor;

/**
 * Large popup with swipeable avatars and like/unlike actions.
 * Supports left/right swipe navigation and timed decisions.
 */
public class LevelTwoBiggerPopup implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Package-visible, like the text views, remainingSeconds, selectionListener and
	 * countdownHandler, so the handler and dismiss listener can reach them directly.
	 */
	Activity activity;
	protected View contentView;
	protected PopupWindow popupWindow;

	private ImageView avatar1View, avatar1StateView;
	private ImageView avatarView;
	TextView titleText, likeText, unlikeText;

	// Avatar data
	private String[] names;
	/**
	 * Read by the same index as names; getSelectedValue returns an empty string when this array is
	 * shorter.
	 */
	private String[] values;

	// Timing configuration
	private int totalSeconds = 9;
	/**
	 * Holds the default 9 until show() copies totalSeconds into it, so a larger total set by the
	 * constructor still takes effect.
	 */
	int remainingSeconds = totalSeconds;

	// Current position
	private int currentIndex = 0;

	// Touch tracking
	private float touchStartX;

	AvatarExecutor.AvatarChangeListener selectionListener;

	Handler countdownHandler = new LevelTwoBiggerCountdownHandler(this);

	/**
	 * Create a large popup with swipeable avatars
	 * @param activity The parent activity
	 * @param names Array of avatar names
	 * @param values Array of avatar values
	 */
	public LevelTwoBiggerPopup(Activity activity, String[] names, String[] values) {
		this.activity = activity;
		this.names = names;
		this.values = values;
		// initViews must run before bindListeners because it assigns the views. Its call to
		// showIndex reads names.length, so names must be non-null here.
		initViews();
		bindListeners();

		// Adjust countdown based on number of avatars
		if (names != null && names.length > 3) {
			// Later checks overwrite earlier ones, so the largest threshold passed wins. For
			// example, 4 names give 11 seconds, 5 to 7 give 16, 8 or 9 give 41, and 10 or more
			// give 51.
			totalSeconds = 11;
		}
		if (names != null && names.length > 4) {
			totalSeconds = 16;
		}
		if (names != null && names.length > 7) {
			totalSeconds = 41;
		}
		if (names != null && names.length > 9) {
			totalSeconds = 51;
		}
	}

	/**
	 * Initialize the view components
	 */
	private void initViews() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_mask_level_two_bigger, null);
		titleText = (TextView) contentView.findViewById(R.id.tv_title);
		avatar1View = (ImageView) contentView.findViewById(R.id.iv_left);
		avatar1StateView = (ImageView) contentView.findViewById(R.id.iv_right);
		likeText = (TextView) contentView.findViewById(R.id.tv_like);
		unlikeText = (TextView) contentView.findViewById(R.id.tv_unlike);
		avatarView = (ImageView) contentView.findViewById(R.id.iv_avatar);

		showIndex(currentIndex);
		createPopup();
	}

	/**
	 * Bind listeners for clicks and touches
	 */
	private void bindListeners() {
		avatar1View.setOnClickListener(this);
		avatar1StateView.setOnClickListener(this);
		likeText.setOnClickListener(this);
		unlikeText.setOnClickListener(this);
		avatarView.setOnTouchListener(this);
	}

	/**
	 * Handle swipe gestures
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float endX = event.getX();
			// A horizontal move of more than 10 pixels counts as a swipe: rightward goes back and
			// leftward goes forward. Returning true consumes every touch on the image.
			if (endX - touchStartX > 10) {
				showPrevious();
			}
			if (touchStartX - endX > 10) {
				showNext();
			}
			break;
		}
		return true;
	}

	/**
	 * Show avatar at given index
	 */
	private void showIndex(int index) {
		currentIndex = index;

		// Only the image load is bounds-checked; the button reset and arrow visibility below run
		// for any index.
		if (currentIndex < names.length) {
			ImageUtils.displayImage(activity, names[currentIndex], avatarView);
		}

		// Each move resets both buttons to inactive, so the unlike highlight set just before
		// showNext is cleared at once.
		setLikeState(likeText, false);
		setUnlikeState(unlikeText, false);

		// iv_left hides on the first avatar and iv_right on the last, so with one name both arrows
		// are hidden.
		if (currentIndex == 0) {
			avatar1View.setVisibility(View.GONE);
		} else {
			avatar1View.setVisibility(View.VISIBLE);
		}

		if (currentIndex == names.length - 1) {
			avatar1StateView.setVisibility(View.GONE);
		} else {
			avatar1StateView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			showNext();
			break;
		case R.id.iv_left:
			showPrevious();
			break;
		case R.id.tv_like:
			setLikeState(likeText, true);
			setUnlikeState(unlikeText, false);
			dismiss();
			break;
		case R.id.tv_unlike:
			setUnlikeState(unlikeText, true);
			setLikeState(likeText, false);
			// Unlike advances with wrap-around, letting the user cycle through the avatars until
			// time runs out.
			showNext();
			break;
		}
	}

	/**
	 * Navigate to previous avatar
	 */
	private void showPrevious() {
		if (currentIndex > 0 && names.length > 0) {
			currentIndex--;
			showIndex(currentIndex);
		}
	}

	/**
	 * Navigate to next avatar
	 */
	private void showNext() {
		// Past the last index it wraps to 0; for example, 3 names give 0, 1, 2, 0. An empty array
		// changes nothing.
		if (names.length > 0) {
			if (currentIndex < names.length - 1) {
				currentIndex++;
			} else {
				currentIndex = 0;
			}
			showIndex(currentIndex);
		}
	}

	/**
	 * Set the visual state of the like button
	 */
	final void setLikeState(TextView view, boolean isActive) {
		if (isActive) {
			view.setBackgroundResource(R.drawable.shape_corner_left_blue);
			view.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			view.setBackgroundResource(R.drawable.shape_corner_left_white);
			view.setTextColor(activity.getResources().getColor(R.color.corlor_00c6ff));
		}
	}

	/**
	 * Set the visual state of the unlike button
	 */
	final void setUnlikeState(TextView view, boolean isActive) {
		if (isActive) {
			view.setBackgroundResource(R.drawable.shape_corner_right_blue);
			view.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			view.setBackgroundResource(R.drawable.shape_corner_right_white);
			view.setTextColor(activity.getResources().getColor(R.color.corlor_00c6ff));
		}
	}

	/**
	 * Set up the popup window
	 */
	private void createPopup() {
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);

		ColorDrawable transparentDrawable = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(transparentDrawable);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
		// The window is dimmed when the popup is built, not when it is shown; only the dismiss
		// listener restores it.
		windowParams.alpha = 0.4f;
		activity.getWindow().setAttributes(windowParams);

		popupWindow.update();
		popupWindow.setOnDismissListener(new LevelTwoBiggerDismissListener(this));
	}

	/**
	 * Show the popup
	 */
	public void show() {
		if (activity.isFinishing()) {
			return;
		}

		ImageUtils.getVersionName(activity);
		View parentView = activity.findViewById(android.R.id.content).getRootView();

		// The guard keeps a second show() from restarting the countdown; the first tick lands one
		// second after display.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			remainingSeconds = totalSeconds;
			countdownHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/**
	 * Dismiss the popup
	 */
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// After a dismiss here popupWindow is null, so later show() calls do nothing and each
			// instance is single-use.
			popupWindow = null;
		}
		if (countdownHandler != null) {
			// Removing all messages stops pending ticks and any queued dismiss.
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Full cleanup
	 */
	public void release() {
		dismiss();
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
			countdownHandler = null;
		}
	}

	/**
	 * Get currently selected name
	 */
	public String getSelectedName() {
		return (names != null && currentIndex < names.length) ? names[currentIndex] : null;
	}

	/**
	 * Get currently selected value
	 */
	public String getSelectedValue() {
		return (values != null && currentIndex < values.length) ? values[currentIndex] : "";
	}

	/**
	 * Update countdown display
	 */
	final void updateCountdownText(int seconds) {
		// Seconds below 10 get a leading zero: 7 gives "00:07", while 41 gives "00:41".
		String display = "00:" + seconds;
		if (seconds < 10) {
			display = "00:" + "0" + seconds;
		}
		titleText.setText(display);
	}

	/**
	 * Register selection listener
	 */
	public void setSelectionListener(AvatarExecutor.AvatarChangeListener listener) {
		this.selectionListener = listener;
	}
}
