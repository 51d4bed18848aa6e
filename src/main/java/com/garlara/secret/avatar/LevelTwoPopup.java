/*
 * Presents names[0] and names[1] as two tappable avatars in a centered popup that dims the
 * activity and starts a countdown when shown. A tap records selectedIndex and queues a dismiss one
 * second later. Otherwise LevelTwoCountdownHandler dismisses when the count runs out. Either way
 * LevelTwoDismissListener restores the window and reports the chosen name and value.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.executor.AvatarExecutor;

/**
 * Level 2 popup - Shows two avatar options with a countdown for preference selection.
 */
public class LevelTwoPopup implements View.OnClickListener {

	/**
	 * Package-visible so LevelTwoDismissListener can reach the activity window.
	 */
	Activity activity;
	protected View contentView;
	protected PopupWindow popupWindow;

	private ImageView avatar1View, avatar1StateView;
	private ImageView avatar2View, avatar2StateView;
	TextView titleText;

	// Avatar option names and values
	private String[] names;
	private String[] values;

	// Countdown configuration
	private int totalSeconds = 6;
	/**
	 * Reset from totalSeconds in show(); totalSeconds is never changed, so each countdown lasts 6
	 * seconds.
	 */
	int remainingSeconds = totalSeconds;

	// Currently selected index (default to first option)
	private int selectedIndex = 0;

	AvatarExecutor.AvatarChangeListener selectionListener;

	/**
	 * Created during field initialization and holds a reference back to this popup for its tick
	 * and dismiss messages.
	 */
	Handler countdownHandler = new LevelTwoCountdownHandler(this);

	/**
	 * Create a level two popup with two avatar options
	 * @param activity The parent activity
	 * @param names Array of avatar names
	 * @param values Array of avatar values
	 */
	public LevelTwoPopup(Activity activity, String[] names, String[] values) {
		this.activity = activity;
		this.names = names;
		this.values = values;
		initViews();
		bindListeners();
	}

	/**
	 * Initialize the view components
	 */
	private void initViews() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_mask_level_two, null);
		titleText = (TextView) contentView.findViewById(R.id.tv_title);
		avatar1View = (ImageView) contentView.findViewById(R.id.iv_sys_avatar1);
		avatar1StateView = (ImageView) contentView.findViewById(R.id.iv_sys_avatar1_state);
		avatar2View = (ImageView) contentView.findViewById(R.id.iv_sys_avatar2);
		avatar2StateView = (ImageView) contentView.findViewById(R.id.iv_sys_avatar2_state);

		// Images load only when at least two names exist. With fewer, the image views stay as
		// inflated, but their clicks still set an index.
		if (names != null && names.length > 1) {
			ImageUtils.displayImage(activity, names[0], avatar1View);
			ImageUtils.displayImage(activity, names[1], avatar2View);
		}

		createPopup();
	}

	/**
	 * Bind click listeners
	 */
	private void bindListeners() {
		avatar1View.setOnClickListener(this);
		avatar2View.setOnClickListener(this);
		avatar1StateView.setOnClickListener(this);
		avatar2StateView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tap queues a dismiss one second later while the countdown keeps ticking. A second
		// tap within that second can still change selectedIndex before the dismiss listener reads
		// it.
		switch (v.getId()) {
		case R.id.iv_sys_avatar1:
		case R.id.iv_sys_avatar1_state:
			selectAvatar(0);
			break;
		case R.id.iv_sys_avatar2:
		case R.id.iv_sys_avatar2_state:
			selectAvatar(1);
			break;
		default:
			break;
		}
		// Dismiss after a short delay
		countdownHandler.sendEmptyMessageDelayed(2, 1000);
	}

	/**
	 * Update avatar selection state
	 */
	private void selectAvatar(int index) {
		// Only 0 and 1 are handled; any other index leaves both selectedIndex and the state icons
		// unchanged.
		switch (index) {
		case 0:
			selectedIndex = 0;
			avatar1StateView.setImageResource(R.drawable.ic_system_avatar_selected);
			avatar2StateView.setImageResource(R.drawable.ic_system_avatar_unselected);
			break;
		case 1:
			selectedIndex = 1;
			avatar1StateView.setImageResource(R.drawable.ic_system_avatar_unselected);
			avatar2StateView.setImageResource(R.drawable.ic_system_avatar_selected);
			break;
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

		ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(transparentDrawable);
		// Touches outside the popup do not close it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
		// Dimming happens at construction, before show; only the dismiss listener restores it.
		windowParams.alpha = 0.4f;
		activity.getWindow().setAttributes(windowParams);
		popupWindow.update();

		popupWindow.setOnDismissListener(new LevelTwoDismissListener(this));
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

		// The guard prevents a second show() from restarting the countdown.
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
			// Clearing the reference makes later show() calls do nothing, so each instance is
			// shown at most once.
			popupWindow = null;
		}
		if (countdownHandler != null) {
			// Removing all messages cancels remaining ticks and any delayed dismiss queued by
			// taps.
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Full cleanup
	 */
	public void release() {
		dismiss();
		// Repeats the clearing done in dismiss; unlike the larger popup, the handler stays
		// non-null.
		countdownHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Get the currently selected avatar name
	 */
	public String getSelectedName() {
		// Returns null for an out-of-range index, while getSelectedValue returns an empty string
		// in the same case.
		return (names != null && selectedIndex < names.length) ? names[selectedIndex] : null;
	}

	/**
	 * Get the currently selected avatar value
	 */
	public String getSelectedValue() {
		return (values != null && selectedIndex < values.length) ? values[selectedIndex] : "";
	}

	/**
	 * Update countdown display
	 */
	final void updateCountdownText(int seconds) {
		// Always inserts a zero, which fits the 6-second default: 5 gives "00:05".
		String display = "00:" + "0" + seconds; // Simple timer format
		titleText.setText(display);
	}

	/**
	 * Register selection listener
	 */
	public void setSelectionListener(AvatarExecutor.AvatarChangeListener listener) {
		this.selectionListener = listener;
	}
}
