/*
 * Runs the settings screen: two on/off switches, red-point badges, links to other settings
 * screens, and logout. The invite and voice switches hold 0 for on and 1 for off. They are read
 * from preferences under keys ending in the current user ID and written back on every toggle, and
 * the invite value is also passed to ConversationExecutor. The lock and clear-storage badges are
 * looked up in RedPointDao by a three-level node path at creation and marked read when their rows
 * are tapped. Logout asks for confirmation, after which LogoutTask clears session data off the UI
 * thread and returns to the guidance screen.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.MessageCountDao;
import com.garlara.secret.dao.RedPointDao;
import com.garlara.secret.entity.RedPoint;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.annotation.view.ViewInject;

import theme.support.app.view.tint.TintManager;

public class SettingActivity extends IlunActivity {

	private RedPointDao redPointManager;

	@ViewInject(id = R.id.v_lock)
	private View lockView;
	@ViewInject(id = R.id.iv_lock_red_point)
	private ImageView lockRedPointIcon;

	@ViewInject(id = R.id.v_inviteenable)
	private View inviteEnableView;
	@ViewInject(id = R.id.iv_inviteenable)
	private ImageView inviteEnableIcon;
	/**
	 * 0 means inviting is enabled and the switch shows on, 1 means disabled; stored per user under
	 * "KEY_DISENABLE_INVITE_" plus the user ID.
	 */
	private int inviteDisabled;
	private ConversationExecutor inviteExecutor;



	private ChatDao settingsHelper;
	private MessageCountDao settingsStore;
	@ViewInject(id = R.id.v_voice)
	private View voiceView;
	@ViewInject(id = R.id.iv_voice)
	private ImageView voiceIcon;
	/**
	 * 0 means voice on, 1 off; stored per user under "KEY_VOICE" plus the user ID with no
	 * separator, so user 42 maps to "KEY_VOICE42".
	 */
	private int voiceOff;

	private Context context;
	@ViewInject(id = R.id.v_invite)
	private View inviteView;
	@ViewInject(id = R.id.iv_clear_redpoint)
	private ImageView clearRedPointIcon;


	@ViewInject(id = R.id.v_clear_storage_space)
	private View clearStorageView;

	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidanceStub;



	@ViewInject(id = R.id.v_test)
	private View testView;
	@ViewInject(id = R.id.v_blacklist)
	private View blacklistView;

	@ViewInject(id = R.id.v_chat_notification)
	private View chatNotificationView;


	@ViewInject(id = R.id.v_logout)
	private View logoutView;

	@ViewInject(id = R.id.v_reset_password)
	private View resetPasswordView;

	@ViewInject(id = R.id.v_faq)
	private View faqView;
	
	@ViewInject(id = R.id.v_about_2faces)
	private RelativeLayout aboutView;

	private ShareManager inviteHelper;

	/**
	 * Process-wide flag, false at start; SettingAboutActivity sets it to true before it calls
	 * HomeLauncher.launchHomeIfNeeded.
	 */
	public static boolean isFinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		context = this;
		settingsStore = new MessageCountDao(context);
		settingsHelper = new ChatDao(context);
		inviteHelper = new ShareManager(this);

		// Created before the two badge updates below, which query it.
		redPointManager = new RedPointDao(context);
		inviteExecutor = new ConversationExecutor(context);
		initAndActionBar();

		// The DAO is queried for the badges only here at creation; taps on the rows hide the icons
		// directly.
		updateClearRedPoint();
		updateLockRedPoint();
	}

	@Override
	public void initView() {
		actionBar.setTitle("设置");
		// A missing key yields 0, so a user with no stored value sees the invite switch on.
		inviteDisabled = PreferenceHelper.getInt3(context, "KEY_DISENABLE_INVITE_"
				+ UserSession.getCurrentUserId(), 0);
		updateInviteSwitch();
		voiceOff = PreferenceHelper.getInt3(context, "KEY_VOICE"
				+ UserSession.getCurrentUserId(), 0);
		updateVoiceSwitch();
	}

	private void updateInviteSwitch() {

		if (inviteDisabled == 0) {
			inviteEnableIcon.setImageResource(R.drawable.switch_on);
		} else {
			inviteEnableIcon.setImageResource(R.drawable.switch_off);
		}
	}
	
	private void updateVoiceSwitch() {
		if (voiceOff == 0) {
			voiceIcon.setImageResource(R.drawable.switch_on);
		} else {
			voiceIcon.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		lockView.setOnClickListener(this);
		clearStorageView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		faqView.setOnClickListener(this);
		resetPasswordView.setOnClickListener(this);
		blacklistView.setOnClickListener(this);
		chatNotificationView.setOnClickListener(this);
		testView.setOnClickListener(this);
		inviteEnableView.setOnClickListener(this);
		voiceView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_invite:
			inviteHelper.shareText("");
			break;
		case R.id.v_faq:
			Intent intent = new Intent();
			String url = getResources().getString(R.string.url_faq);
			intent.putExtra("url",
					UserSession.getServerUrl() + url);
			intent.putExtra("title", "常见问题");
			startActivity(intent, WebActivity.class);
			break;
		case R.id.iv_is_closepush:
			UserSession.isPushClosed = !UserSession.isPushClosed;
			PreferenceHelper.putBoolean3(context, "KEY_IS_CLOSE_PUSH",
					UserSession.isPushClosed);
			break;
		case R.id.v_blacklist:
			Navigator.openActivity(context, BlacklistActivity.class);
			ImageUtils.trackUmengEvent(context, "Me_Blackuser");
			break;
		case R.id.v_chat_notification:
			startActivity(SettingNotificationActivity.class);

			break;
		case R.id.iv_is_close_chatpush:
			UserSession.isChatPushClosed = !UserSession.isChatPushClosed;
			PreferenceHelper.putBoolean3(context, "KEY_IS_CLOSE_CHAT_PUSH",
					UserSession.isChatPushClosed);
			break;

		case R.id.v_inviteenable:
			// Any value other than 1 becomes 1. For example, 0 becomes 1, which is sent to the
			// executor, saved under the per-user key, and turns the icon to switch_off.
			if (inviteDisabled == 1) {
				inviteDisabled = 0;
			} else {
				inviteDisabled = 1;
			}
			inviteExecutor.updateInviteEnable(inviteDisabled);
			PreferenceHelper.putInt3(this,
					"KEY_DISENABLE_INVITE_" + UserSession.getCurrentUserId(),
					inviteDisabled);
			updateInviteSwitch();
			break;
		case R.id.v_voice:
			if (voiceOff == 1) {
				voiceOff = 0;
			} else {
				voiceOff = 1;
			}
			// The key must match the one read in initView exactly, or the saved state is not
			// picked up next time.
			PreferenceHelper.putInt3(this, "KEY_VOICE" + UserSession.getCurrentUserId(),
					voiceOff);
			updateVoiceSwitch();
			break;
		case R.id.v_lock:
			// Marks the lock badge read before leaving, so it is already hidden on return.
			markLockRedPointRead();
			startActivity(LockMainActivity.class);
			ImageUtils.trackUmengEvent(context, "Me_Setting_Lock");
			break;
		case R.id.v_reset_password:
			startActivity(ResetPasswordActivity.class);
			ImageUtils.trackUmengEvent(context, "Me_Setting_Password_Modify");
			break;
		case R.id.v_clear_storage_space:
			startActivity(ClearStorageSpaceDiagramActivity.class);
			clearStorageRedPoint();
			ImageUtils.trackUmengEvent(context, "Me_Setting_Clear");
			break;
		case R.id.v_about_2faces:
			startActivity(SettingAboutActivity.class);
			break;
		case R.id.v_logout:
			confirmLogout();
			ImageUtils.trackUmengEvent(context, "Me_Setting_Logout");
			break;
		case R.id.v_test:
			// Switches the session theme, then re-tints this activity with its current theme.
			UserSession.toggleTheme(this);
			TintManager.applyTheme(this, getTheme());
			break;
		}
	}

	private void markLockRedPointRead() {
		lockRedPointIcon.setVisibility(View.GONE);
		RedPoint redPoint = new RedPoint();
		// Uses the same node path as updateLockRedPoint, so the read mark targets the entry that
		// method checks.
		redPoint.setRootNodeId(RedPoint.ROOT_MY);
		redPoint.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		redPoint.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_LOCK);
		redPoint.setIsRead(1);
		redPointManager.markRead(redPoint);
	}

	private void clearStorageRedPoint() {
		clearRedPointIcon.setVisibility(View.GONE);
		RedPoint redPoint = new RedPoint();
		redPoint.setRootNodeId(RedPoint.ROOT_MY);
		redPoint.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		redPoint.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_CLEARROOM);
		redPoint.setIsRead(1);
		redPointManager.markRead(redPoint);
	}

	private void updateLockRedPoint() {
		RedPoint redPoint = new RedPoint();
		redPoint.setRootNodeId(RedPoint.ROOT_MY);
		redPoint.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		redPoint.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_LOCK);
		// Shown unless the DAO reports the lock path as all read.
		if (redPointManager.isAllRead(redPoint)) {
			lockRedPointIcon.setVisibility(View.GONE);
		} else {
			lockRedPointIcon.setVisibility(View.VISIBLE);
		}
	}

	private void updateClearRedPoint() {
		RedPoint redPoint = new RedPoint();
		redPoint.setRootNodeId(RedPoint.ROOT_MY);
		redPoint.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		redPoint.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_CLEARROOM);
		if (redPointManager.isAllRead(redPoint)) {
			clearRedPointIcon.setVisibility(View.GONE);
		} else {
			clearRedPointIcon.setVisibility(View.VISIBLE);
		}
	}

	private void confirmLogout() {
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, R.string.logout_message);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Logout work is handed to the background task; confirming does nothing else.
				new LogoutTask().execute();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
	 * view brackets the cleanup.
	 */
	class LogoutTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			PushHelper.stopServices(getApplicationContext());
			UserSession.isLogout = true;
			PreferenceHelper.putBoolean3(SettingActivity.this.context, "KEY_ISUPLOAD_CONTACT", false);
			UserSession.clearUserInfo(SettingActivity.this.context);
			// Deletes every row through the MessageCountDao opened in onCreate.
			settingsStore.deleteAll();
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			super.onPostExecute(results);
			hideProgress();
			// The guidance screen is started before HomeActivity and this screen finish, so the
			// task keeps a visible activity.
			startActivity(GuidanceActivity.class);
			ActivityStack.finishByName("HomeActivity");
			finish();
		}
	}
}
