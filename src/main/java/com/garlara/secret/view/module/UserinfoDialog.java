/*
 * Shows a user's avatar and nickname in a titled alert dialog filled from a UserSetting. build
 * must be called before show, because show uses the builder that build creates, and each build
 * call makes a fresh builder and view.
 */
package com.garlara.secret.view.module;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserSetting;
import com.garlara.view.RoundAngleImageView;

import net.tsz.afinal.FinalHttp;

public class UserinfoDialog {

	private Context context;
	private AlertDialog.Builder dialog;
	private View viewRoot;
	private RoundAngleImageView iv_avatar;
	private TextView tv_nickname;
	private FinalHttp fh = BaseApplication.getInstance().getFinalHttp();
	private UserSetting us;
	
	public UserinfoDialog(Context context){
		this.context = context;
	}
	
	/**
	 * The image URL and the round image view are passed to Tookit.display, which puts the avatar
	 * into that view.
	 */
	public AlertDialog.Builder build(UserSetting us){
		dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.alert_resetting_userinfo_title);
		viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_userinfo, null);
		iv_avatar = (RoundAngleImageView)viewRoot.findViewById(R.id.iv_avatar);
		tv_nickname = (TextView)viewRoot.findViewById(R.id.tv_nickname);
		Tookit.display(context, us.getImageURL(), iv_avatar);
		tv_nickname.setText(us.getNickname());
		dialog.setView(viewRoot);
		return dialog;
	}
	
	/**
	 * AlertDialog.Builder.show creates a new dialog on each call, so repeated calls open separate
	 * dialogs.
	 */
	public void show(){
		this.dialog.show();
	}
}
