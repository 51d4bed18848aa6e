/*
 * Tab showing nearby users in a pull-to-refresh grid, fetched with the location stored in
 * UserSession. initParams reads the stored coordinates once. loadPage then either hides the grid
 * and shows a location hint through the empty layout, or requests the page with 30 users per page.
 * The empty layout's button depends on the user's setting: a permission-help button when it equals
 * 1, otherwise a button to enter a location.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.SeekUser;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends IlunFragment {

	PullToRefreshGridView gridView;
	SeekUserAdapter adapter;
	Context context;
	List<SeekUser> users = new ArrayList<SeekUser>();
	/**
	 * Both coordinates start at -1 until initParams reads them from UserSession.
	 */
	private double longitude = -1d;
	private double latitude = -1d;
	EmptyLayout emptyLayout;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		View rootView = inflateLayoutWithParent(R.layout.seek_near, container);

		contentView = rootView.findViewById(R.id.v_content);
		gridView = (PullToRefreshGridView) rootView.findViewById(R.id.gv_users);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		initAll();
		// Page 1 is requested as soon as the view exists; if longitude still holds its -1 default,
		// the hint is shown instead of a request.
		loadPage(1);
		return rootView;
	}

	@Override
	public void getData() {
		super.getData();
		gridView.setOnRefreshListener(new NearRefreshListener(this));
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout.setDataView(gridView);
		// The && short-circuit keeps currentUser from being read when hasCurrentUser is false.
		if (UserSession.hasCurrentUser()
				&& UserSession.currentUser.getUserSetting() == 1) {
			showLocationPermissionHint();
		} else {
			showSetLocationButton();
		}

	}

	private void showSetLocationButton() {
		emptyLayout.showButton("填写所在地", new NearShareClickListener(this));
	}

	private void showLocationPermissionHint() {
		emptyLayout.setMessage("开启定位权限，即可看到附近的朋友。");
		emptyLayout.showButton("点击设置", new NearLocateHelpListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new SeekUserAdapter(getActivity(), users, 3);
		gridView.setAdapter(adapter);
		// pageSize is an inherited field; 30 is sent with each page request.
		pageSize = 30;
		longitude = UserSession.getLongitude(context);
		latitude = UserSession.getLatitude(context);
	}

	void loadPage(int page) {
		// -1 is the initial value, so no usable location yet
		if (-1d == longitude || 1d == longitude) {
			// A stored longitude of 1 also counts as no location and shows the hint. Latitude is
			// not checked.
			showLocationPermissionHint();
			contentView.setVisibility(View.GONE);
			emptyLayout.show();
		} else {
			// With a usable longitude, the empty layout is hidden and the grid shown before the
			// request goes out.
			emptyLayout.hide();
			contentView.setVisibility(View.VISIBLE);
			RequestParams params = new RequestParams();
			params.put("userid", UserSession.getCurrentUserId());
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("page", page);
			params.put("pageSize", pageSize);
			String url = ApiUrls
					.buildUrlWithParams(ApiUrls.getNearbyUserProfilePhp,
							params.toQueryParams());
			finalHttp.get(url, new NearSearchCallBack(this, false, page));
		}
	}

}
