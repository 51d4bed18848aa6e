package com.garlara.secret.module.recommend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.util.HttpHandler;
import com.garlara.secret.entity.UserForSearch;
import com.garlara.secret.module.recommend.a.UserSearchAdapter;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Finds users by keyword: the search runs on the keyboard's search key and pages on pull-up. A tap
 * opens the user's profile; touching the list hides the keyboard.
 */
public class SearchRecommendActivity extends BaseActivity {

	@ViewInject(id = R.id.et_keyword)
	EditText keywordInput;
	@ViewInject(id = R.id.iv_clear)
	ImageView clearButton;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView listView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	@ViewInject(id = R.id.tv_bottom_button)
	View bottomButton;

	final List<UserForSearch> users = new ArrayList<UserForSearch>();
	private UserSearchAdapter adapter;
	/** The keyword of the list shown; pages of another keyword are dropped. */
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sch_simple_list);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("搜索用户");
		hide(bottomButton);
		hide(clearButton);
		keywordInput.setHint("昵称/学校");
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		emptyLayout.setDataView(listView);
		emptyLayout.setMessage("输入关键字搜索用户");
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new UserSearchAdapter(this, users);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(this);
		listView.getRefreshableView().setOnItemClickListener(new SearchRecommendItemClickListener(this));
		listView.getRefreshableView().setOnTouchListener(new SearchRecommendTouchListener(this));
		keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					search(keywordInput.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					show(clearButton);
				} else {
					hide(clearButton);
				}
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				listView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadUsers(keyword, pageIndex);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == clearButton) {
			keywordInput.setText("");
		}
	}

	/** Starts a new search from page 1; an empty keyword searches nothing. */
	void search(String text) {
		if (TextUtils.isEmpty(text)) {
			showToast("请输入关键字");
			return;
		}
		keyword = text;
		pageIndex = 1;
		loadUsers(text, 1);
	}

	private void loadUsers(final String reqKeyword, final int page) {
		if (TextUtils.isEmpty(reqKeyword)) {
			listView.onRefreshComplete();
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("keywords", reqKeyword)
				.addParam("page", page)
				.addParam("pageSize", 20)
				.executePost(ApiUrls.searchUserProfilePhp, new HttpHandler() {

					@Override
					public void onSuccessResult(ApiResponse response, String responseBody) {
						super.onSuccessResult(response, responseBody);
						if (!TextUtils.equals(reqKeyword, keyword) || page != pageIndex) {
							return;
						}
						List<UserForSearch> found = response.parseInfoList(UserForSearch.class);
						if (page == 1) {
							users.clear();
						}
						if (!found.isEmpty()) {
							users.addAll(found);
							pageIndex++;
						}
						adapter.notifyDataSetChanged();
						if (users.isEmpty()) {
							emptyLayout.setMessage("没有找到“" + reqKeyword + "”相关的用户");
							emptyLayout.show();
						} else {
							emptyLayout.hide();
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
						listView.onRefreshComplete();
					}
				});
	}
}
