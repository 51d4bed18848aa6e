/*
 * Base class for paged pull-to-refresh lists. Subclasses supply the adapter through createAdapter
 * and fetch a page through requestPage, and loadPage gives each request a ListLoadHandler built
 * with this activity and the page number. addPageData merges a loaded page into items and keeps
 * pageIndex pointing at the next page to request. The empty view is inflated lazily from a
 * ViewStub the first time the list is shown empty.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页面基类。
 */
public abstract class BaseListActivity<T> extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private String emptyMessage;
	protected ViewStub emptyStub;
	protected EmptyLayout emptyLayout;

	protected PullToRefreshListView listView;
	/**
	 * 列表适配器
	 */
	protected BaseAdapter adapter;

	/**
	 * 列表项数据
	 */
	public List<T> items;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		// Views are found before initBeforeList so subclasses can already use listView there, and
		// items is created before createAdapter receives it.
		findListViews();
		initBeforeList();
		items = new ArrayList<T>();
		adapter = createAdapter(items);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		loadPage(pageIndex);
	}

	/**
	 * 供子类在创建列表前做初始化
	 */
	protected void initBeforeList() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(pageIndex);
	}

	protected void reloadFirstPage() {
		loadPage(1);
	}

	@Override
	public void loadMore() {
		loadPage(pageIndex);
	}

	/**
	 * Matches by identity, not equals, removes only the first match, and redraws with the empty
	 * state updated.
	 */
	protected void removeItem(T item) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == item) {
				items.remove(i);
				refreshList();
				break;
			}
		}
	}

	protected void refreshList() {
		showEmptyView(items.isEmpty());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载列表分页数据
	 */
	protected void loadPage(int page) {
		requestPage(page, new ListLoadHandler(this, page));
	}

	/**
	 * Page 1 replaces the list and resets pageIndex to 1; a non-empty page is appended and
	 * advances pageIndex. Example: page 1 with 20 rows leaves pageIndex at 2, so a pull up asks
	 * for page 2. An empty page leaves pageIndex unchanged, so the next pull asks for the same
	 * page again.
	 */
	protected void addPageData(List<T> list, int page) {
		// 加载第一页的情况下, 会重新加载数据, items需要清空
		if (page == 1) {
			items.clear();
			pageIndex = 1;
		}
		if (list != null && !list.isEmpty()) {
			items.addAll(list);
			pageIndex++;
		}
		refreshList();
	}

	/**
	 * 空视图提示信息
	 */
	protected void setEmptyMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}

	/**
	 * 列表为空时显示空视图，否则隐藏
	 */
	protected void showEmptyView(boolean enabled) {
		if (enabled == false) {
			if (emptyLayout != null) {
				emptyLayout.hide();
			}
		} else {
			if (emptyLayout != null) {
				emptyLayout.setMessage(emptyMessage);
				emptyLayout.show();
			} else if (emptyStub != null) {
				// A ViewStub can be inflated only once, so the reference is dropped and later
				// calls reuse emptyLayout; if the inflated view is not an EmptyLayout, nothing is
				// shown.
				View v = emptyStub.inflate();
				emptyStub = null;
				if (v != null && v instanceof EmptyLayout) {
					emptyLayout = (EmptyLayout) v;
					emptyLayout.setMessage(emptyMessage);
					emptyLayout.show();
				}
			}
		}
	}

	/**
	 * 供子类创建列表的显示适配器。
	 */
	protected abstract BaseAdapter createAdapter(List<T> data);

	/**
	 * 供子类加载特定分页数据集合。
	 */
	protected abstract void requestPage(int page, HttpCallback callback);

	private void findListViews() {
		emptyStub = (ViewStub) findViewById(R.id.view_stub);
		listView = (PullToRefreshListView) findViewById(R.id.refresh_view);
	}
}
