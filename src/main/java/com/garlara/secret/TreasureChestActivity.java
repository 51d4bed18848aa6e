/*
 * Shows a pull-to-refresh list of TreasureChest entries fetched from the recommendation endpoint,
 * with TreasureChestCallback handling each reply.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.TreasureChestAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.TreasureChest;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TreasureChestActivity extends IlunActivity {
	@ViewInject(id = R.id.lv_treasure_chest)
	PullToRefreshListView pullListView;
	private ListView listView;
	TreasureChestAdapter adapter = null;
	List<TreasureChest> treasureChests = new ArrayList<TreasureChest>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treasure_chest);
		initAndActionBar();
		// The first load is started here and not by a pull. Later pulls go through
		// TreasureChestRefreshListener, which is set in setListener.
		refreshData();
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("百宝箱");
		listView = pullListView.getRefreshableView();
	}
	
	@Override
	public void initData() {
		super.initData();
		adapter = new TreasureChestAdapter(this, treasureChests);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void setListener() {
		pullListView.setOnRefreshListener(new TreasureChestRefreshListener(this));
	}
	
	@Override
	public void refreshData() {
		super.refreshData();
		String url = ApiUrls.getRecommendationPhp;
		url = ApiUrls.buildDefaultUrl(url);
		fh.get(url, new TreasureChestCallback(this, false));
	}
}
