/*
 * Shows a user's avatar and nickname in a transparent, focusable PopupWindow anchored to a parent
 * view. Tapping the avatar dismisses the window and opens the avatar URL through
 * Navigator.openImageScan. The window is built once in the constructor and reused by each show
 * call.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

public class UserInfoPopup implements OnClickListener {

	private PopupWindow popupWindow;
	
	private ImageView avatarView;
	
	private TextView nicknameView;
	
	private Context context;
	
	private View contentView;
	
	private String avatarUrl;
	
	private String nickname;

	public UserInfoPopup(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		contentView=LayoutInflater.from(context).inflate(R.layout.window_userinfo, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		avatarView = (ImageView) contentView.findViewById(R.id.iv_avatar);
		nicknameView = (TextView) contentView.findViewById(R.id.tv_nickname);
	}

	public void show(View parent, String avatarUrl, String nickname) {
		this.avatarUrl = avatarUrl;
		this.nickname = nickname;
		// An empty URL leaves the previous image, tag and click listener in place, so a tap can
		// still open an earlier avatar. An empty nickname likewise keeps the previous text.
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageUtils.displayImage(context, avatarUrl, avatarView);
			avatarView.setTag(avatarUrl);
			avatarView.setOnClickListener(this);
		}
		if (!TextUtils.isEmpty(nickname)) {
			nicknameView.setText(nickname);
		}
		if (popupWindow != null && !popupWindow.isShowing()) {
			// Only the content is measured here, so parent must already have been measured for its
			// width to be meaningful.
			contentView.measure(0, 0);
			// This value is negated below to center the popup over parent. For example, content
			// 300 px wide and a parent 100 px wide give an xoff of 100, which shifts the popup 100
			// px left.
			int xoff = contentView.getMeasuredWidth() /2 - parent.getMeasuredWidth()/2;
			// The parent's width, not height, is used in the vertical offset, along with half of
			// UserSession.displayWidth.
			int yoff = UserSession.displayWidth/2 - contentView.getMeasuredHeight() + parent.getMeasuredWidth() / 2;
			// For example, a displayWidth of 720, a content height of 200 and a parent width of
			// 100 give yoff = 360 - 200 + 50 = 210 px below the parent's bottom edge.
			popupWindow.showAsDropDown(parent, - xoff, yoff);
		}
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// The tag is the URL set in show. The listener is attached only once a non-empty URL has
		// been shown, so the tag is set whenever this runs.
		String url = (String) v.getTag();
		Navigator.openImageScan(context, url);
	}

	/**
	 * Only stores the field and leaves the views unchanged. show overwrites both fields on every
	 * call.
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
