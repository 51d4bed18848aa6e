package com.garlara.secret.module.recommend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.module.recommend.a.ConversationAdapter;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Finds groups by keyword as the user types. Results are cached per keyword, so typing a keyword
 * again shows its result at once; a reply for a keyword no longer typed is cached but not shown.
 * A tap opens the group.
 */
public class SearchGroupActivity extends BaseActivity {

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

	final List<Conversation> conversations = new ArrayList<Conversation>();
	final Map<String, ApiResponse> resultCache = new HashMap<String, ApiResponse>();
	ConversationExecutor executor;
	private ConversationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sch_simple_list);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("搜索群组");
		hide(bottomButton);
		hide(clearButton);
		keywordInput.setHint("群名称/学校");
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		emptyLayout.setDataView(listView);
		emptyLayout.setMessage("输入关键字搜索群组");
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new ConversationAdapter(this, conversations);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(this);
		listView.getRefreshableView().setOnItemClickListener(new SearchGroupItemClickListener(this));
		listView.getRefreshableView().setOnTouchListener(new HideKeyboardTouchListener(this));
		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				if (TextUtils.isEmpty(keyword)) {
					hide(clearButton);
					conversations.clear();
					adapter.notifyDataSetChanged();
					emptyLayout.show();
					return;
				}
				show(clearButton);
				ApiResponse cached = resultCache.get(keyword);
				if (cached != null) {
					applyResult(keyword, cached);
				} else {
					searchGroups();
				}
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

	/** Searches for the keyword now typed; SearchGroupHandler caches and shows the reply. */
	void searchGroups() {
		String keyword = keywordInput.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("keywords", keyword)
				.addParam("page", 1)
				.addParam("pageSize", 20)
				.executePost(ApiUrls.SEARCH_GROUP, new SearchGroupHandler(this, keyword));
	}

	/** Shows the groups found for the keyword. */
	void applyResult(String keyword, ApiResponse response) {
		conversations.clear();
		conversations.addAll(response.parseInfoList(Conversation.class));
		adapter.notifyDataSetChanged();
		if (conversations.isEmpty()) {
			emptyLayout.setMessage("没有找到“" + keyword + "”相关的群组");
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
	}
}
