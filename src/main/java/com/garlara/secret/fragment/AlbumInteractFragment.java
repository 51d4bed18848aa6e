/*
 * Shows a pull-to-refresh grid of one kind of album interaction log, chosen by logType, for one
 * album. newInstance stores the type and album id as arguments; onCreate reads them and builds the
 * AlbumExecutor that fetches logs in pages of 20. Each load calls getAlbumLogs with a callback
 * holding this fragment, then checks dashangList and swaps the grid for an empty-state layout when
 * it has no entries. The adapter is built over that same dashangList instance.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集互动（打赏、赞、踩）列表
 */
public class AlbumInteractFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener<GridView> {

	PullToRefreshGridView refreshView;
	
	private GridView gridView;
	
	com.garlara.secret.adapter.DashangAdapter adapter;
	
	private int logType;
	
	private Activity activity;
	
	List<AlbumDashang> dashangList = new ArrayList<AlbumDashang>();
	
	private int albumId;
	
	private View rootView;
	
	private EmptyLayout emptyLayout;
	
	private ScrollView scrollView;
	
	/**
	 * The keys here must match those read in onCreate, which calls getArguments() and gets null
	 * for a fragment built without this factory.
	 */
	public static AlbumInteractFragment newInstance(int logType, int albumId) {
		AlbumInteractFragment fragment = new AlbumInteractFragment();
		Bundle args = new Bundle();
		args.putInt("logType", logType);
		args.putInt("albumId", albumId);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Only updates the field; the new album is fetched on the next loadFirstPage, refresh or
	 * resume.
	 */
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	/** The album of these logs is the photo's image id. */
	public void setImageId(int imageId) {
		setAlbumId(imageId);
	}

	/** Loads the logs again from the first page, for the album set last. */
	public void reload() {
		loadFirstPage();
	}

	public void refresh() {
		loadFirstPage();
	}
	
	private AlbumExecutor executor;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		logType = getArguments().getInt("logType");
		albumId = getArguments().getInt("albumId");
		
		activity = getActivity();
		// getActivity() returns the host only once the fragment is attached, so the executor is
		// built here rather than in a field initializer.
		executor = new AlbumExecutor(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflateLayoutWithParent(R.layout.album_interact_layout, null);
		initAll();
		return rootView;
	}
	
	@Override
	public void setListener2() {
		super.setListener2();
		refreshView = (PullToRefreshGridView) rootView.findViewById(R.id.refreshGridView);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.el_empty);
		// initParams sets the adapter on gridView, so these lookups must run before it.
		gridView = refreshView.getRefreshableView();
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new com.garlara.secret.adapter.DashangAdapter(activity, dashangList, logType);
		gridView.setAdapter(adapter);
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 1 is fetched again each time the fragment resumes, in addition to any explicit
		// reload or refresh.
		loadFirstPage();
	}

	void refreshEmptyState() {
		// Visibility follows the list as it stands at the moment of the call. logType 1, 2 and 3
		// get reward, like and dislike messages; any other type keeps whatever message the layout
		// already had.
		if (dashangList.size() <= 0) {
			refreshView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			if (logType == 1) {
				emptyLayout.setMessage("暂时还没有人打赏哦");
			} else if (logType == 2) {
				emptyLayout.setMessage("暂时还没有人赞哦");
			} else if (logType == 3) {
				emptyLayout.setMessage("暂时还没有人踩哦");
			}
		} else {
			refreshView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	public void loadFirstPage() {
		// Resetting startPage to 1 is the difference from onRefresh, which requests with whatever
		// startPage currently holds.
		startPage = 1;
		executor.getAlbumLogs(startPage, 20, logType, albumId, "4", new AlbumDashangCallBack(this));
		refreshEmptyState();
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// The result goes to a different callback class than the one loadFirstPage uses.
		executor.getAlbumLogs(startPage, 20, logType, albumId, "4", new AlbumInteractDashangCallback(this));
		refreshEmptyState();
	}
	
	Handler handler = new AlbumInteractRefreshHandler(this);
}
