/*
 * Shows a centered popup that pages through avatar entries one at a time, lets the user pick one,
 * and reports the pick when the popup closes. Swipes on the avatar and taps on the arrow buttons
 * change the selection through setSection, which redraws the image, clears the like/unlike
 * highlight and hides the arrows at either end. A Handler ticks once a second from show() to run a
 * countdown. When it reaches zero the like choice is forced and the popup hides a second later.
 * Every dismissal, whether by like, timeout or hide(), restores the activity's alpha and passes
 * the current avatar and nickname to the hide listener.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.executor.ConversationAvatarExcutor;

public class ChooseMassiveAvatarWindow implements OnClickListener,
		OnTouchListener {
	protected View viewRoot;

	private Activity context;
	protected PopupWindow window;
	private String[] avatars;
	private String[] nickname;
	private int selection = 0;
	private ImageView iv_left;
	private ImageView iv_right;
	private TextView tv_like;
	private TextView tv_unlike;
	private ImageView iv_avatar;
	private float downX;
	private TextView tv_title;
	private int limitedSeconds = 9;//倒计时秒数
	/**
	 * Holds the remaining countdown seconds. show() resets it from limitedSeconds, so this initial
	 * value only matters before the first show.
	 */
	private int count = limitedSeconds;
	private ConversationAvatarExcutor.OnHideListener hideListener;

	public ChooseMassiveAvatarWindow(Activity context, String[] avatars, String[] nickname) {
		super();
		this.context = context;
		this.avatars = avatars;
		this.nickname = nickname;
		initView();
		setListener();
		// Later checks overwrite earlier ones, so the largest matching threshold wins: 5 avatars
		// give 16 seconds, 8 give 41, and 10 or more give 51, while three or fewer keep 9. This
		// runs after initView, which causes no problem because only show() reads limitedSeconds.
		if(avatars != null && avatars.length > 3){
			limitedSeconds = 11;
		}
		if(avatars != null && avatars.length > 4){
			limitedSeconds = 16;
		}
		if(avatars != null && avatars.length > 7){
			limitedSeconds = 41;
		}
		if(avatars != null && avatars.length > 9){
			limitedSeconds = 51;
		}
	}

	private void initView() {
		viewRoot = LayoutInflater.from(context).inflate(
				R.layout.dialog_mask_level_two_bigger, null);
		tv_title = (TextView) viewRoot.findViewById(R.id.tv_title);
		iv_left = (ImageView) viewRoot.findViewById(R.id.iv_left);
		iv_right = (ImageView) viewRoot.findViewById(R.id.iv_right);
		tv_like = (TextView) viewRoot.findViewById(R.id.tv_like);
		tv_unlike = (TextView) viewRoot.findViewById(R.id.tv_unlike);
		iv_avatar = (ImageView) viewRoot.findViewById(R.id.iv_avatar);
		setSection(selection);
		createWindow();
	}

	private void setListener() {
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		tv_like.setOnClickListener(this);
		tv_unlike.setOnClickListener(this);
		iv_avatar.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for ACTION_DOWN keeps the gesture on this view, so the matching ACTION_UP
		// is delivered here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float lastX = event.getX();
			// Only horizontal travel of more than 10 pixels counts. Down at 100 and up at 130
			// gives 30, so pre() runs. Up at 105 does nothing, so a plain tap does not page.
			if (lastX - downX > 10) {
				// 往左
				pre();
			} 
			if (downX - lastX > 10) {
				// 往右
				next();
			}
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Changing avatar always clears both choice buttons, so the highlight set by an unlike click
	 * is wiped as soon as next() lands on the new avatar. With a single avatar both arrows are
	 * hidden.
	 */
	private void setSection(int position) {
		selection = position;
		if(selection<avatars.length){
			Tookit.display(context, avatars[selection], iv_avatar);
		}
		checkLeftView(tv_like, false);
		checkRightView(tv_unlike, false);
		if (selection == 0) {
			iv_left.setVisibility(View.GONE);
		} else {
			iv_left.setVisibility(View.VISIBLE);
		}

		if (selection == avatars.length - 1) {
			iv_right.setVisibility(View.GONE);
		} else {
			iv_right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			next();
			break;
		case R.id.iv_left:
			pre();
			break;
		case R.id.tv_like:
			// 喜欢
			checkLeftView(tv_like, true);
			checkRightView(tv_unlike, false);
			// Liking ends the choice at once, and the dismiss listener reports the avatar
			// currently on screen.
			hide();
			break;
		case R.id.tv_unlike:
			// 不喜欢
			checkRightView(tv_unlike, true);
			checkLeftView(tv_like, false);
			// Disliking moves on and wraps after the last avatar, so the user can cycle until
			// liking or running out of time.
			next();
			break;
		}
	}

	private void pre() {
		if (selection > 0 && avatars.length > 0) {
			selection--;
			setSection(selection);
		}
	}

	/**
	 * Unlike pre(), which stops at index 0, this wraps: with 3 avatars, index 2 goes back to 0.
	 */
	private void next() {
		if (avatars.length > 0) {
			if (selection < avatars.length - 1) {
				selection++;
			} else {
				selection = 0;
			}
			setSection(selection);
		}
	}

	private void checkLeftView(TextView tv, boolean isChecked) {
		if (isChecked) {
			tv.setBackgroundResource(R.drawable.shape_corner_left_blue);
			tv.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			tv.setBackgroundResource(R.drawable.shape_corner_left_white);
			tv.setTextColor(context.getResources().getColor(
					R.color.corlor_00c6ff));
		}
	}

	private void checkRightView(TextView tv, boolean isChecked) {
		if (isChecked) {
			tv.setBackgroundResource(R.drawable.shape_corner_right_blue);
			tv.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			tv.setBackgroundResource(R.drawable.shape_corner_right_white);
			tv.setTextColor(context.getResources().getColor(
					R.color.corlor_00c6ff));
		}
	}

	private void createWindow() {
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 不设定Popupwindow宽高，则默认是全屏 popupWindow弹出动画
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		// 背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window.setBackgroundDrawable(dw);
		// 点击外面是否可以让它消失
		window.setOutsideTouchable(false);
		// 必须设置否则控件不会响应
		window.setFocusable(true);

		// The activity is dimmed as soon as the popup is built in the constructor, not when show()
		// runs, and onDismiss undoes it.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = 0.4f;
		context.getWindow().setAttributes(lp);
		window.update();
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
				if (hideListener != null) {
					hideListener
							.onHide(getSelectedAvatar(), getSelectedNickname());
				}
			}
		});
	}

	public void show() {
		if (!context.isFinishing()) {
			Tookit.hideKeyboard(context);
			View contentView = context.findViewById(android.R.id.content)
					.getRootView();
			if (window != null && !window.isShowing()) {
				window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
				//启动倒计时
				count = limitedSeconds;
				// The first tick comes one second after showing. With limitedSeconds 9 the title
				// reads 00:08 after one second, and time runs out after nine seconds.
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}

	public void hide() {
		if (window != null && window.isShowing()) {
			window.dismiss();
			// Once a shown popup is hidden, window is null and later show() calls do nothing, so
			// showing it again needs a new instance.
			window = null;
		}
		if (handler != null) {
			// Clearing pending messages stops the countdown, including a queued message 2, so an
			// early like does not lead to a second hide later.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void onPause() {
		hide();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	public String getSelectedAvatar() {
		// Returns null when avatars is null or selection is past the end, while the nickname
		// getter falls back to an empty string. Both getters read the same selection index, so
		// entries are paired by position.
		return avatars != null && selection < avatars.length ? avatars[selection]
				: null;
	}
	
	public String getSelectedNickname() {
		return nickname != null && selection < nickname.length ? nickname[selection]
				: "";
	}
	
	/**
	 * Built by the no-argument constructor during field initialisation, so it is tied to the
	 * looper of the thread that constructs the window. Message 1 is the one-second tick and
	 * message 2 is the final hide.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				count--;
				if(count>0){
					setTitle(count);
					handler.sendEmptyMessageDelayed(1, 1000);
				}else{
					// At zero the like choice is shown as taken and both buttons are disabled.
					// hide() follows a second later, so the listener receives whichever avatar was
					// showing.
					tv_title.setText("哇哦，时间到");
					checkLeftView(tv_like, true);
					checkRightView(tv_unlike, false);
					tv_like.setEnabled(false);
					tv_unlike.setEnabled(false);
					handler.sendEmptyMessageDelayed(2, 1000);
				}
				break;
			case 2:
				hide();
				break;
			}
		}
	};
	/**
	 * Pads to two digits: 8 becomes 00:08 and 50 stays 00:50. The longest countdown starts at 51,
	 * so the value never needs more than two digits.
	 */
	private void setTitle(int time){
		String title = "00:"+time;
		if(time<10){
			title = "00:0"+time;
		}
		tv_title.setText(title);
	}

	/**
	 * @param hideListener the hideListener to set
	 */
	public void setHideListener(ConversationAvatarExcutor.OnHideListener hideListener) {
		this.hideListener = hideListener;
	}
}
