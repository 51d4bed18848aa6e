/*
 * Lets the user pick between one and six interest tags from a list fetched from the server and
 * returns them to the caller. The caller's current selection arrives in the "stringInterests"
 * extra. Once the list downloads, each entry contained in that string is pre-checked in the grid
 * adapter. Tapping a cell toggles it. When at least one tag is checked, the confirm button sorts
 * the checked tags, joins them with UserInterest.listToString and finishes with RESULT_OK under
 * the same extra key.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.adapter.UserInterestAdapter;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserInterestActivity extends IlunActivity implements
		AdapterView.OnItemClickListener {
	private Context context;
	@ViewInject(id = R.id.gv_interest)
	private GridView gv_interest;
	private UserInterestAdapter interestAdapter;
	private List<UserInterest> interests = new ArrayList<UserInterest>();
	private TextView btn_confirm;
	/** 已选中的兴趣标签 */
	private String stringInterests;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_interest);
		context = this;
		this.initAndActionBar();
		this.refreshData();
	}

	@Override
	public void initView() {
		actionBar.setTitle("兴趣标签");
		btn_confirm = actionBar.enableTextButton("确定");
	}

	@Override
	public void initData() {
		stringInterests = getIntent().getStringExtra("stringInterests");
		interestAdapter = new UserInterestAdapter(context, interests);
		// Bounds handed to the adapter: at most six and at least one checked tag.
		interestAdapter.setMaxSelection(6);
		interestAdapter.setMinSelection(1);
		gv_interest.setAdapter(interestAdapter);
	}

	@Override
	public void setListener() {
		gv_interest.setOnItemClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_button:
			// With no tag checked, a hint is shown and the screen stays open.
			if (interestAdapter != null
					&& interestAdapter.getSelectionCount() < 1) {
				Tookit.showToast(context, "您最少可选择1项");
				break;
			}
			if (interestAdapter != null
					&& interestAdapter.getSelectionCount() >= 1) {
				// 返回选择的值
				Intent data = new Intent();
				List<UserInterest> list = interestAdapter.getCheckedDatas();
				// Sorting makes the returned string independent of the order in which tags were
				// tapped.
				Collections.sort(list);
				String stringInterests = UserInterest.listToString(list);
				data.putExtra("stringInterests", stringInterests);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (interestAdapter != null) {
			interestAdapter.toggle(position);
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		String url = ApiConstans.getUrl(ApiConstans.USERCARD_INTEREST_LIST);
		// The response is used only when HttpData reports it as correct; otherwise the list keeps
		// its previous contents.
		fh.get(url, new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// The list is refilled in place because the adapter was created on this same
					// list object.
					interests.clear();
					interests.addAll(data.parseArray(UserInterest.class));
					// The index is built over the full downloaded list before any entry is
					// checked.
					UserInterest.buildIndex(interests);
					interestAdapter.notifyDataSetChanged();
					if (interests.size() > 0
							&& !TextUtils.isEmpty(stringInterests)) {
						// Pre-selection runs only when the list and the incoming string are both
						// non-empty, and it checks entries by position i, which counts positions
						// in the list just loaded.
						for (int i = 0; i < interests.size(); i++) {
							UserInterest ui = interests.get(i);
							if (ui.isContained(stringInterests)) {
								interestAdapter.check(i);
							}
						}
					}
				}
			}
		});
	}
}
