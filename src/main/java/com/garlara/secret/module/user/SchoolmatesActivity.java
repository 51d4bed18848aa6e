package com.garlara.secret.module.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * All schoolmates recommended to the user, paged: each next page leaves out the ones already
 * shown. A tap on a schoolmate opens their page.
 */
public class SchoolmatesActivity extends BaseActivity {

	private static final int PAGE_LIMIT = 20;

	@ViewInject(id = R.id.gv_grid)
	PullToRefreshGridView gridView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	final List<Schoolmate> mates = new ArrayList<Schoolmate>();
	private SchoolmatesAdapter adapter;
	/** Ids shown so far, comma separated, which the server leaves out of the next page. */
	private String shownIds = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refresh_grid);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("校友");
		emptyLayout.setDataView(gridView);
		emptyLayout.setMessage("暂无推荐的校友");
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.getRefreshableView().setNumColumns(4);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new SchoolmatesAdapter(this, mates);
		gridView.setAdapter(adapter);
		loadMates();
	}

	@Override
	public void setListener() {
		super.setListener();
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> view) {
				gridView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> view) {
				loadMates();
			}
		});
	}

	private void loadMates() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("recommendUserIds", shownIds);
		params.put("pageSize", PAGE_LIMIT);
		params.put("type", 0);
		HttpRequestBuilder.getInstance().request(ApiUrls.getRecommendMate, params, new HttpHandler() {

			@Override
			public void onSuccessResult(ApiResponse response, String content) {
				super.onSuccessResult(response, content);
				List<Schoolmate> page = response.parseInfoList(Schoolmate.class);
				StringBuilder ids = new StringBuilder(shownIds);
				for (Schoolmate mate : page) {
					if (ids.length() > 0) {
						ids.append(",");
					}
					ids.append(mate.getUserId());
				}
				shownIds = ids.toString();
				mates.addAll(page);
				adapter.notifyDataSetChanged();
				if (mates.isEmpty()) {
					emptyLayout.show();
				} else {
					emptyLayout.hide();
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				gridView.onRefreshComplete();
			}
		});
	}

	class SchoolmatesAdapter extends BaseDataAdapter<Schoolmate> {

		SchoolmatesAdapter(Context context, List<Schoolmate> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_profile_mate, parent, false);
			}
			Schoolmate mate = datas.get(position);
			ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			ImageUtils.loadAvatarOrImage(context, mate.getAvatar(), avatar, mate.getNickname(), 1, 16.0f);
			((TextView) convertView.findViewById(R.id.tv_nickname)).setText(mate.getNickname());
			((TextView) convertView.findViewById(R.id.tv_relation)).setText(mate.getMateTypeString());
			avatar.setOnClickListener(new SchoolmateClickListener(this, mate));
			return convertView;
		}
	}
}
