/*
 * Shows a popup that pages through profile visit logs one at a time, with each visitor's avatar
 * and nickname, arrows to step between them, and a button to open the shown visitor's profile. The
 * constructor inflates the layout and wires its controls to this listener; create() must then
 * build the PopupWindow before show() or any click, since both use it. show() dims the host
 * activity and renders the current index through setSection, which the arrow handlers also call;
 * stepping past the last entry offers a dialog that restarts from the first.
 */
package com.garlara.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.VisitprofileActivity;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.VisitProfileLog;
import com.meg7.widget.SvgImageView;

import java.util.List;

public class VisitprofileWindow implements android.view.View.OnClickListener {
	Activity context;
	private PopupWindow window;
	private View viewRoot;
	private LinearLayout ll_look_back;
	private RelativeLayout rl_lay,rl_see_ta;
	private ImageView iv_close,iv_left,iv_right;
	private SvgImageView iv_avatar;
	private TextView tv_cancel,tv_look_back,tv_name;
	private LayoutInflater inflater;
	private List<VisitProfileLog> logs;
	/**
	 * Index into logs of the entry on screen; it survives a plain close, so a later show() resumes
	 * there unless a dialog path has reset it to 0.
	 */
	private int selection = 0;
	public VisitprofileWindow(Activity context,List<VisitProfileLog> logs) {
		this.logs = logs;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
		setListener();
	}
	private void initView(){
		viewRoot = inflater.inflate(R.layout.window_visitprofile,
				null);
		ll_look_back = (LinearLayout) viewRoot.findViewById(R.id.ll_look_back);
		rl_lay = (RelativeLayout) viewRoot.findViewById(R.id.rl_lay);
        rl_see_ta = (RelativeLayout) viewRoot.findViewById(R.id.rl_see_ta);
        
        tv_name = (TextView) viewRoot.findViewById(R.id.tv_name);
		tv_cancel = (TextView) viewRoot.findViewById(R.id.tv_cancel);
		tv_look_back = (TextView) viewRoot.findViewById(R.id.tv_look_back);
		iv_close = (ImageView) viewRoot.findViewById(R.id.iv_close);
		iv_right = (ImageView) viewRoot.findViewById(R.id.iv_right);
		iv_left = (ImageView) viewRoot.findViewById(R.id.iv_left);
       
        iv_avatar = (SvgImageView) viewRoot.findViewById(R.id.iv_avatar);
	}
	private void setListener(){
		ll_look_back.setOnClickListener(this); 
		rl_see_ta.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_look_back.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		iv_close.setOnClickListener(this);		
	}
	public void create() {
		window = new PopupWindow(viewRoot);
		
		window.setWindowLayoutMode(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		window.setOutsideTouchable(true);
		window.setFocusable(true);

	}
	private void setSection(int selection){
		this.selection = selection;
		// At index 50 no entry is rendered: the popup closes and a choice dialog's positive button
		// opens VisitprofileActivity instead.
		if(this.selection == 50){
			window.dismiss();
			DialogUtils.showChoiceDialog(context, "你的人气太旺了，想要看到更多的Ta,单机【查看更多】即可!", "取消", "查看更多", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Navigator.openActivity(context, VisitprofileActivity.class);
				}
			});
		}else{
			// Only an index inside logs updates the avatar and name; otherwise the previous
			// entry's content stays.
			if(this.selection<logs.size()){
				final VisitProfileLog vpLog = logs.get(this.selection);
				final String imagePath = vpLog.getHeadImgUrl();
				ImageUtils.displayImage(context, imagePath, iv_avatar);
				String name = vpLog.getNickname();
				//姓名
				tv_name.setText(name);
				
			}
		if(this.selection == 0){
			iv_left.setEnabled(false);
		}else{
			iv_left.setEnabled(true);
		}
		// Runs unless the index is the last of several entries. With 3 logs, indices 0 and 1
		// enable the right arrow, while index 2 skips this block and leaves the arrow and row
		// visibility as they were; with 1 log the right arrow is disabled.
		if(this.selection != logs.size() -1 || logs.size() <=1 ){
			if(logs.size()==1){
				iv_right.setEnabled(false);
				
			}else{
				iv_right.setEnabled(true);
			}			
          ll_look_back.setVisibility(View.GONE);
          rl_see_ta.setVisibility(View.VISIBLE);
		}
		}
  

	}
	
	/**
	 * Reached from next() on the last entry: rewinds to the first entry and closes the popup; the
	 * positive button reopens it through show(), which renders index 0.
	 */
	private void showLookBackDialog(){
		selection = 0;
        window.dismiss();
		DialogUtils.showChoiceDialog(context, "最新访客已查看完毕，请期待下次。听说主动到访小伙伴空间的人会变更美哦~", "取消", "再看一遍", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				show();

			}
		});
	}
	private void pre(){
		if(selection >0 && logs.size()>0){
			selection--;
			setSection(selection);
		}
	}
	private void next(){
		if(logs.size()>0){
			// Advances while a later entry exists; on the last entry it opens the look-back dialog
			// instead, and an empty list does nothing.
			if(selection < logs.size() -1){
				selection++;
				setSection(selection);
			}else if(selection == logs.size()-1){
				showLookBackDialog();
			}			
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:			
			window.dismiss();
			break;
		case R.id.tv_look_back:
			selection = 0;
			setSection(selection);

			break;
		case R.id.iv_left:
			pre();
			break;
		case R.id.iv_right:
			next();
			break;
		case R.id.iv_close:
		    window.dismiss();
		    break;	
		case R.id.rl_see_ta:
			window.dismiss();
			// Opens the profile of the entry currently displayed, by its user id.
			Navigator.openUserProfileSeek(context, logs.get(selection).getUserId());
			break;
		default:
			break;
		}
	}
	 public void show() {
	     	if (context.isFinishing()) {
	     		return;
	            }
         ImageUtils.getVersionName(context);
		 
		ColorDrawable dw = new ColorDrawable(0);
		window.setBackgroundDrawable(dw);
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		
		// Dims the host activity to 40% opacity; the dismiss listener below restores full opacity,
		// so closing through any path that calls dismiss undoes the dimming.
		lp.alpha = 0.4f;
		context.getWindow().setAttributes(lp);

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});

		View rootview = context.findViewById(android.R.id.content).getRootView();
		// Shows only when not already visible, so a repeated call does not re-render; the popup is
		// centred over the activity's root view.
		if (window != null && !window.isShowing()) {
			window.showAtLocation(rootview, Gravity.CENTER, 0, 0);
			//默认显示第一个
			setSection(selection);

		}
	}	
}
