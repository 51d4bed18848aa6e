/*
 * Shows the app version and four rows: a user guide, feedback, a store rating page and a version
 * check. The version name is shown with a "V" prefix. The rating row opens this package's store
 * listing and does nothing if no app can handle the market link. The version-check row reads and
 * sets the static SettingActivity.isFinish flag, so HomeLauncher.launchHomeIfNeeded runs only
 * while that flag is false.
 */
package com.garlara.secret;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.HomeLauncher;

public class SettingAboutActivity extends BaseActivity {

	private TextView versionText;
	private RelativeLayout helpLayout;
	private RelativeLayout suggestionLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout checkVersionLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about);
		findViews();
		setupViews();
	}

	private void findViews() {
		versionText = (TextView)findViewById(R.id.tv_version);
		helpLayout = (RelativeLayout)findViewById(R.id.rl_help);
		suggestionLayout = (RelativeLayout)findViewById(R.id.rl_suggestion);
		gradeLayout = (RelativeLayout)findViewById(R.id.rl_grade);
		checkVersionLayout = (RelativeLayout)findViewById(R.id.rl_check_version);
	}

	private void setupViews(){
		initBaseActionBar();
		if(actionBar != null) {
			actionBar.setTitle("关于两面");
		}
		String version = ImageUtils.getVersionName(this);
		versionText.setText("V"+version);

		helpLayout.setOnClickListener(this);
		suggestionLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.rl_help:
				startActivity(NewUserGuideActivity.class);
				ImageUtils.trackUmengEvent(activity, "Me_Setting_Guide");
				break;
			case R.id.rl_suggestion:
				startActivity(FeedBackActivity.class);
				ImageUtils.trackUmengEvent(this, "Me_Setting_Suggestion");
				break;
			case R.id.rl_grade:
				// The market scheme with details?id= and the package name points at this app's own
				// store page.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// NEW_TASK opens the store page in its own task instead of this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app on this device can open the store page.
				}
				break;
			case R.id.rl_check_version:
				// The flag is set before the launch, so taps after the first one skip it while the
				// flag stays true.
				if (!SettingActivity.isFinish) {
					SettingActivity.isFinish = true;
					HomeLauncher.launchHomeIfNeeded(this);
				}
				break;
		}
	}
}
