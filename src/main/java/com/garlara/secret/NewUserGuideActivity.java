/*
 * Shows a titled list of new-user guide entries: initData binds the adapter to the still-empty
 * guides list, then requests the guide endpoint and hands the response to GuideListCallBack.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.NewUserGuideAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.NewUserGuide;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewUserGuideActivity extends IlunActivity {
	NewUserGuideAdapter guideAdapter;
	List<NewUserGuide> guides = new ArrayList<NewUserGuide>();
	@ViewInject(id = R.id.lv)
	private ListView guideList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		this.initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		// The title means "new-user guide".
		this.actionBar.setTitle("新手指导");
	}

	@Override
	public void initData() {
		super.initData();
		// The adapter holds the guides list itself, so entries added to that list later can appear
		// once the adapter is notified.
		guideAdapter = new NewUserGuideAdapter(this, guides);
		this.guideList.setAdapter(guideAdapter);
		RequestParams params = new RequestParams();
		// An empty RequestParams adds no query parameters to the URL.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getNewUserGuide,
				params.getParams());
		this.httpClient.get(url, new GuideListCallBack(this, false));
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
}
