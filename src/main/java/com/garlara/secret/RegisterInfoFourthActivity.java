/*
 * Final registration step: the user picks between one and six interests, then the whole profile
 * gathered by earlier steps is posted to the server. initData copies the earlier answers from
 * Intent extras and binds an InterestTagAdapter, while refreshData fetches the interest list
 * through InterestListCallBack. Grid taps toggle tags and refresh the confirm button. On success
 * SubmitInfoCallBack calls onRegisterSuccess, which updates the stored user, opens HomeActivity
 * and closes the earlier registration screens.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.executor.UserCardExecutor;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class RegisterInfoFourthActivity extends IlunActivity implements
		AdapterView.OnItemClickListener {

	private Context context;
	private IlunToast toast;

	/** 展示的兴趣列表 */
	@ViewInject(id = R.id.gv_interest)
	private GridView interestGrid;
	/** 确认按钮 */
	@ViewInject(id = R.id.tv_submit)
	private TextView confirmButton;

	InterestTagAdapter interestAdapter;
	private String nickname;
	private String realName;
	private String birthday;
	private String constellation;
	private int sex;
	private int faceScore;
	private String scoreComment;
	private String monologue;
	private int orientation;
	private String city;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_info_fourth);
		context = this;
		toast = new IlunToast(context);
		initAndActionBar();
		interestExecutor = new UserCardExecutor(context);
		refreshData();	//获取兴趣列表
	}

	@Override
	public void initView() {
		actionBar.getContainer().setBackgroundResource(R.color.transparent);
		actionBar.setTextColor(R.color.white);
		setStatuWhiteTextDark();
		confirmButton.setBackgroundResource(R.drawable.login_background_default);
		confirmButton.setEnabled(false);
	}

	List<UserInterest> selectedInterests = new ArrayList<UserInterest>();
	String interestsString;
	@Override
	public void initData() {
		Intent intent = getIntent();
		nickname = intent.getStringExtra("nickname");
		realName = intent.getStringExtra("real_name");
		birthday = intent.getStringExtra("birthday");
		constellation = intent.getStringExtra("constellation");
		sex = intent.getIntExtra("sex", -1);
		// Missing extras fall back to these values: faceScore 6, and sex and orientation -1.
		faceScore = intent.getIntExtra("faceScore", 6);
		scoreComment = intent.getStringExtra("scoreComment");
		monologue = intent.getStringExtra("monologue");
		orientation = intent.getIntExtra("orientation", -1);
		city = intent.getStringExtra("city");
		interestsString = getIntent().getStringExtra("stringInterests");
		// The adapter works on selectedInterests and enforces a selection of at least 1 and at
		// most 6 tags.
		interestAdapter = new InterestTagAdapter(context, selectedInterests);
		interestAdapter.setMaxSelect(6);
		interestAdapter.setMinSelect(1);
		interestGrid.setAdapter(interestAdapter);
	}

	@Override
	public void setListener() {
		interestGrid.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Instead of submitting, this button returns the sorted selection to the caller as the
		// "stringInterests" result.
		case R.id.text_button:
			if(interestAdapter != null && interestAdapter.getSelectedCount() <1 ){
				ImageUtils.showToast(context, "您最少可选择1项");
			} else if(interestAdapter != null && interestAdapter.getSelectedCount()>= 1){
				// 返回已选择的兴趣
				Intent intent = new Intent();
				List<UserInterest> list = interestAdapter.getSelectedItems();
				// Sorting makes the string independent of click order; the order comes from
				// UserInterest's own comparison.
				Collections.sort(list);
				intent.putExtra("stringInterests", UserInterest.listToString(list));
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.tv_submit:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (interestAdapter != null) {
			// Toggle first, so the button label reflects the new count.
			interestAdapter.togglePosition(position);
			updateConfirmButton();
		}
	}

	private UserCardExecutor interestExecutor;

	@Override
	public void refreshData() {
		super.refreshData();
		String getmatchFriendsUrl = ApiUrls.buildDefaultUrl(ApiUrls.getUserInterestInfoDdPhp);
		// Fetches the available interests; InterestListCallBack handles the response.
		fh.get(getmatchFriendsUrl, new InterestListCallBack(this, true));
	}

	@Override
	public void submit() {
		super.loadNetworkConnected();
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", UserSession.getCurrentUserId());
		requestParams.put("sex", sex);
		List<UserInterest> list = interestAdapter.getSelectedItems();
		Collections.sort(list);
		// Interests are sent in the same sorted string form used for the "stringInterests" result.
		requestParams.put("interest", UserInterest.listToString(list));
		requestParams.put("nickname", nickname);
		requestParams.put("realName", realName);
		requestParams.put("birthday",birthday);
		requestParams.put("constellation", constellation);
		requestParams.put("monologue", monologue);
		requestParams.put("orientation", orientation);
		requestParams.put("scoreComment", scoreComment);  // 评词
		requestParams.put("faceScore", faceScore);        // 评分
		// The message board field is always sent empty at registration.
		requestParams.put("leaveWords", "");              // 留言板
		requestParams.put("city", city);
		
		String usersettingUrl = ApiUrls.buildDefaultUrl(ApiUrls.updateUserProfilePhp);
		// SubmitInfoCallBack calls onRegisterSuccess when the update succeeds.
		fh.post(usersettingUrl, requestParams.build(), new SubmitInfoCallBack(this, true));
	}

	final void onRegisterSuccess(ApiResponse response) {
		showToast("注册完成");
		User user = UserSession.currentUser;
		// userSetting 1 marks the registration info as filled in; the updated user is then saved
		// through UserSession.
		user.setUserSetting(1); // 已经填写注册信息
		user.setSex(sex); // 性别
		UserSession.currentUser.setNickname(nickname);
		UserSession.saveUserInfo(context, user);
		// 进入首页
		startActivity(HomeActivity.class);
		// 加载用户信息缓存
		interestExecutor.loadUserCard(UserSession.getCurrentUserId(), null);
		
		// Closes the earlier registration screens so Back from the home screen cannot return into
		// the flow.
		ActivityStack.finishByName("RegisterInfoZeroActivity");
		ActivityStack.finishByName("RegisterInfoFirstActivity");
		ActivityStack.finishByName("RegisterInfoSecondActivity");
		ActivityStack.finishByClass(EditEducationInfoActivity.class);
		ActivityStack.finishByName("RegisterInfoThirdActivity");
		
		this.finish();
	}

	/** 是否已选择至少一项兴趣 */
	private boolean hasSelectedInterest() {
		boolean enable = false;
		if (interestAdapter.getSelectedCount() > 0) {
			enable = true;
		}
		return enable;
	}

	private void updateConfirmButton() {
		if (hasSelectedInterest()) {
			confirmButton.setEnabled(true);
			confirmButton.setBackgroundResource(R.drawable.selector_login);
			// The label shows the current count; for example, three chosen tags give "确认选择(3)".
			confirmButton.setText("确认选择("+interestAdapter.getSelectedCount()+")");
		} else {
			confirmButton.setBackgroundResource(R.drawable.login_background_default);
			confirmButton.setEnabled(false);
			confirmButton.setText("确认选择");
		}
	}

}
