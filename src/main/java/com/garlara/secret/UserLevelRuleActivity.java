/*
 * Shows the rules for earning growth value in a list, fetched when initData runs. An action-bar
 * button opens a forward target. The rule items list is the one bound to UserLevelRuleAdapter.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.UserLevelRuleAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.UserLevelRule;
import com.garlara.secret.entity.UserLevelRuleItem;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserLevelRuleActivity extends IlunActivity {
	UserLevelRuleAdapter ruleAdapter;
	@ViewInject(id=R.id.lv)
	private ListView listView;
	List<UserLevelRuleItem> ruleItems = new ArrayList<UserLevelRuleItem>();
	 private  ImageView forwardButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		initAndActionBar();

	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("成长值获取规则");
		forwardButton = actionBar.addRightImageButton(R.drawable.ic_profile_forward);
	}

	@Override
	public void initData() {
		ruleAdapter = new UserLevelRuleAdapter(this, ruleItems);
		listView.setAdapter(ruleAdapter);
		// Loading starts from initData, so it runs during setup rather than on every resume.
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();
		forwardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The action-bar button is matched by R.id.imageButton; it builds a ForwardUri of type 10
		// and hands the built URI to Navigator together with this activity.
		case R.id.imageButton:
			ForwardUri forwardUri=new ForwardUri();
			forwardUri.setType(10);
			Navigator.openForward(this,ForwardUris.buildForwardUri(forwardUri));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params=new RequestParams();

		// The growth-value request is sent with an empty parameter set and no paging.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserGrowthValue, params.build());
		fh.get(url, new UserLevelRuleCallback(this, false));
	}

	private void showRule(UserLevelRule rule) {
	}

}
