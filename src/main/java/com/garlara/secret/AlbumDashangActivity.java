/*
 * Lists the users who acted on one album item. logType selects the title and empty message, and
 * albumId selects the item. There are four collapsible sections, indexed 0 to 3: each is a
 * LinearLayout in tabLayouts paired with an arrow icon at the same index in arrowIcons. A
 * section's tag is 0 when collapsed and 1 when expanded. initData requests the first page of
 * actions with AlbumDashangCallback. showGroups then reveals one section per key in dataByType and
 * expands the first key after reversing their order. Expanding a section with an empty list loads
 * it through getAlbumLogs, 20 entries per page; otherwise its second child is just shown again.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.DashangGridAdapter;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumDashangActivity extends IlunActivity{

	@ViewInject(id = R.id.empty)
	private EmptyLayout emptyView;
	@ViewInject(id = R.id.ll_container)
	LinearLayout container;

	private LinearLayout tabLayout0, tabLayout1, tabLayout2, tabLayout3;
	private List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
	private AlbumExecutor service;

	private int logType;
	Activity activity;
	private int albumId;

	/**
	 * Keys are the strings "0" to "3". showGroups and toggleTab parse them into indexes for
	 * tabLayouts and arrowIcons.
	 */
	HashMap<String, List<AlbumDashang>> dataByType = new HashMap<String, List<AlbumDashang>>();
	private List<ImageView> arrowIcons = new ArrayList<ImageView>();
	
	 /**
	  * currentType is sent only with the initial getAlbumActions request.
	  */
	 private String currentType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_dashang_layout);
		activity = this;
		service = new AlbumExecutor(activity);
		// When the extras are missing, logType and albumId both default to 1.
		logType = getIntent().getIntExtra("logType", 1); // 日志类型，1：打赏，2：点赞，3：踩
		// （根据前面所选择的日志类型，拉相应的数据）
		albumId = getIntent().getIntExtra("albumId", 1);
		
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();

		// Any logType other than 1, 2 or 3 leaves the title and empty message unchanged.
		if (logType == 1) {
			actionBar.setTitle("打赏的人");
			emptyView.setMessage("暂时没有人打赏哦");
		} else if (logType == 2) {
			actionBar.setTitle("赞的人");
			emptyView.setMessage("暂时没有人赞哦");
		} else if (logType == 3) {
			actionBar.setTitle("踩的人");
			emptyView.setMessage("暂时没有人踩哦");
		}

		{
			// The order of these adds fixes the index mapping: section i and arrow i share index
			// i. Each section starts collapsed with tag 0.
			tabLayout0 = (LinearLayout) findViewById(R.id.ll_0);
			tabLayout0.setTag(0);
			tabLayouts.add(tabLayout0);
			ImageView iv0 = (ImageView) findViewById(R.id.iv0);
			arrowIcons.add(iv0);

			tabLayout1 = (LinearLayout) findViewById(R.id.ll_1);
			tabLayout1.setTag(0);
			tabLayouts.add(tabLayout1);
			ImageView iv1 = (ImageView) findViewById(R.id.iv1);
			arrowIcons.add(iv1);

			tabLayout2 = (LinearLayout) findViewById(R.id.ll_2);
			tabLayout2.setTag(0);
			tabLayouts.add(tabLayout2);
			ImageView iv2 = (ImageView) findViewById(R.id.iv2);
			arrowIcons.add(iv2);

			tabLayout3 = (LinearLayout) findViewById(R.id.ll_3);
			tabLayout3.setTag(0);
			tabLayouts.add(tabLayout3);
			ImageView iv3 = (ImageView) findViewById(R.id.iv3);
			arrowIcons.add(iv3);
		}
	}

	@Override
	public void initData() {
		super.initData();	
		service.getAlbumActions(1, PAGE_SIZE, logType, albumId, currentType, new AlbumDashangCallback(this));
	}
	
	@Override
	public void setListener() {
		super.setListener();
		tabLayout0.setOnClickListener(this);
		tabLayout1.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout3.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void showGroups() {
		// An empty map shows the empty view and leaves every section's visibility as it was.
		if (dataByType.size() > 0) {
			emptyView.hide();
			List<String> keyList = new ArrayList<String>();
			keyList.addAll(dataByType.keySet());
			// HashMap key order is unspecified, so the section expanded by default depends on that
			// order. For example, if keySet yields "0" then "2", reversing gives "2" first and
			// section 2 opens.
			Collections.reverse(keyList);
			for (int i = 0; i < keyList.size(); i++) {
				String   keyString = keyList.get(i);
				if(keyString.equals("0")){
					tabLayout0.setVisibility(View.VISIBLE);
				}else if(keyString.equals("1")){
					tabLayout1.setVisibility(View.VISIBLE);
				}else if(keyString.equals("2")){
					tabLayout2.setVisibility(View.VISIBLE);
				}else if(keyString.equals("3")){
					tabLayout3.setVisibility(View.VISIBLE);
				}
				if (i == 0) { // 默认展开第一个列表
					String type = keyList.get(i);
					int position = Integer.parseInt(type);
					// The other sections are collapsed first. The chosen one still has tag 0, so
					// toggleTab opens it.
					collapseOtherTabs(position);
					toggleTab(type, tabLayouts.get(position));
				}
			}
		} else {
			emptyView.show();
		}
	}

	private void collapseOtherTabs(int position) {
		for (int i = 0; i < tabLayouts.size(); i++) {
			if (i != position) {
				LinearLayout layout = tabLayouts.get(i);
				layout.setTag(0);
				// A section may have no second child. In that case only its tag and arrow are
				// reset.
				if (layout.getChildAt(1) != null) {
					layout.getChildAt(1).setVisibility(View.GONE);
				}
				arrowIcons.get(i).setImageResource(
						R.drawable.ic_expandlistview_close);
			}
		}
	}

	private void toggleTab(String type, LinearLayout tab) {
		// The tag must be an Integer set through setTag. It is set to 0 in initView, so the cast
		// holds.
		int tag = (Integer) tab.getTag(); // tag 0:折叠 ;1:展开
		int position = Integer.parseInt(type);
		ImageView arrowIcon = arrowIcons.get(position);
		if (tag == 0) {
			arrowIcon.setImageResource(R.drawable.ic_expandlistview_open);
			tab.setTag(1);
			
			// dataByType must hold a list for this type. An empty list triggers a fetch of page 1
			// with 20 entries, and AlbumDashangLoadCallBack receives the type and the section. A
			// non-empty list just shows the existing child.
			if(dataByType.get(type).size() == 0){
			    service.getAlbumLogs(1, 20, logType, albumId, type, new AlbumDashangLoadCallBack(this, type, tab));
			}else{
				View view = tab.getChildAt(1);
				if(view != null){
					view.setVisibility(View.VISIBLE);
				}
			}
		} else if (tag == 1) {
			tab.setTag(0);
			arrowIcon.setImageResource(R.drawable.ic_expandlistview_close);
			View view = tab.getChildAt(1);
			if(view != null){
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ll_0:
			// collapseOtherTabs skips the clicked index, so that section keeps its tag. A click
			// therefore toggles it while all others close.
			collapseOtherTabs(0);
			toggleTab("0", tabLayout0);
			break;
		case R.id.ll_1:
			collapseOtherTabs(1);
			toggleTab("1", tabLayout1);
			break;
		case R.id.ll_2:
			collapseOtherTabs(2);
			toggleTab("2", tabLayout2);
			break;
		case R.id.ll_3:
			collapseOtherTabs(3);
			toggleTab("3", tabLayout3);
			break;
		default:
			break;
		}
	}

	/**
	 * One listener per grid section. On every pull it reads the page number from the grid's tag,
	 * which must be an Integer, and hands itself to AlbumDashangLoadMoreCallBack along with a
	 * request for 20 entries of its type.
	 */
	class GridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
		final AlbumDashangActivity outer = AlbumDashangActivity.this;

		int pageIndex;
		DashangGridAdapter adapter;
		PullToRefreshGridView gridView;
		String type ;

		GridRefreshListener(PullToRefreshGridView gridView, String type,
				DashangGridAdapter adapter) {
			this.gridView = gridView;
			this.type = type ;
			this.adapter = adapter;
		}

		@Override
		public void onRefresh(PullToRefreshBase<GridView> refreshView) {
			pageIndex = (Integer) gridView.getTag();
			service.getAlbumLogs(pageIndex, 20, logType, albumId, type, new AlbumDashangLoadMoreCallBack(this));
		}
	}

}
