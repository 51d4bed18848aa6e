/*
 * Shows a popup with a user's avatar and nickname next to an anchor view. Tapping the avatar
 * closes the popup and opens the image through PageJump.openImageScan. The constructor inflates
 * and sets up the window once, and each show call refreshes the contents. The avatar URI travels
 * to the click handler in the image view's tag.
 */
package com.garlara.secret.view.module;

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

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.PageJump;

public class NoMaskUserInfoWindow implements OnClickListener{
	private PopupWindow window;
	
	private Context context;
	private View viewRoot;
	
	private ImageView iv_avatar;
	private String avator;
	
	private TextView tv_nickname;
	private String nickName;
	
	public NoMaskUserInfoWindow(Context context) {
		this.context = context;
		initView();
	}
	
	private void initView(){
		viewRoot = LayoutInflater.from(context).inflate(R.layout.window_userinfo, null);
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window.setBackgroundDrawable(dw);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
		
		iv_avatar = (ImageView) viewRoot.findViewById(R.id.iv_avatar);
		tv_nickname = (TextView) viewRoot.findViewById(R.id.tv_nickname);
	}
	
	public void show(View locationView,String avatar,String nickName){
		this.avator = avatar;
		this.nickName = nickName;
		// An empty avatar clears the image, tag and listener left from the last call.
		if (!TextUtils.isEmpty(avatar)) {
			Tookit.display(context, avatar, iv_avatar);
			iv_avatar.setTag(avatar);
			iv_avatar.setOnClickListener(this);
		} else {
			iv_avatar.setImageDrawable(null);
			iv_avatar.setTag(null);
			iv_avatar.setOnClickListener(null);
		}
		
		// An empty nickname leaves the text from the previous call in place.
		if (!TextUtils.isEmpty(nickName)) {
			tv_nickname.setText(nickName);
		}
		
		// If the window is already showing, only its contents are refreshed and the offsets are
		// not recomputed.
		if (window != null && !window.isShowing()) {
			viewRoot.measure(0,0);
			// x is half the difference between popup and anchor widths, passed negated so the
			// popup centers on the anchor. A popup 300 wide over an anchor 100 wide gives x = 100
			// and a horizontal offset of -100.
			int x = viewRoot.getMeasuredWidth()/2 - locationView.getMeasuredWidth()/2 ;
			int y = Client.screenWidth/2 - viewRoot.getMeasuredHeight() + locationView.getMeasuredWidth()/2 ;
			window.showAsDropDown(locationView, -x, y);
		}
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// The tag holds the avatar URI set in show. This handler is registered only when that URI
		// is non-empty.
		String uri = (String) v.getTag();
		PageJump.openImageScan(context, uri);
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
