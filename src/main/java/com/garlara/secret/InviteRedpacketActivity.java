/*
 * Invites friends to earn red packets. The rules view opens a web page of reward rules, and the
 * share button shares a link tied to the current user. Beyond the views and the share helper
 * created in onCreate, the activity keeps no state of its own.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.annotation.view.ViewInject;

public class InviteRedpacketActivity extends IlunActivity {

	@ViewInject(id = R.id.v_rules)
	RelativeLayout rulesView;

	@ViewInject(id = R.id.btn_share)
	TextView shareButton;

	private Context context;

	private ShareManager shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_redpacket);
		context = this;
		shareHelper = new ShareManager(InviteRedpacketActivity.this);
		initAndActionBar();
	}

	@Override
	public void setListener() {
		super.setListener();
		this.shareButton.setOnClickListener(this);
		this.rulesView.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("邀朋友赚红包");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_rules:
			Navigator.openWebShared(InviteRedpacketActivity.this, "http://m.appsite.example/app/sharepacketrules.html", false, "奖励规则");
			break;
		case R.id.btn_share:
			// The current user id goes into the link's query parameters, so the shared link
			// identifies the user who shared it.
			RequestParams urlParams = new RequestParams(false);
			urlParams.put("userId", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getLuckMoneySharePhp, urlParams.getUrlParams());
			// Title and target URL are set on the helper before shareText so they are in place
			// when the share runs.
			shareHelper.setShareTitle("送你百万现金, 你敢要吗？");
			shareHelper.setTargetUrl(url);
			shareHelper.shareText("520你缺的不是爱，缺的是人民币！ 来两面，情感心理倾诉，还能领红包！");
			break;
		default:
			break;
		}
	}
}
