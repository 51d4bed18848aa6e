/*
 * Shows level privileges grouped by the level that unlocks them, fetched as one page of up to 40
 * entries. buildPrivilegeSets turns the flat privilege list and the user's level into per-level
 * sets sorted by level. It flags which sets are owned and marks the first owned and the first
 * unowned set. It then swaps the sets into the list the adapter was given in initData.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.LevelPrivilegeAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.LevelPrivilege;
import com.garlara.secret.entity.LevelPrivilegeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserLevelPoewActivity extends IlunActivity {
	private LevelPrivilegeAdapter privilegeAdapter;
	private List<LevelPrivilegeSet> privilegeSets = new ArrayList<LevelPrivilegeSet>();
	@ViewInject(id=R.id.lv)
	private ListView listView;
	 private  ImageView forwardButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		initAndActionBar();

	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("专属特权");
		forwardButton = actionBar.addRightImageButton(R.drawable.ic_profile_forward);
		hide(forwardButton);
	}

	@Override
	public void initData() {
		privilegeAdapter = new LevelPrivilegeAdapter(this, privilegeSets);
		listView.setAdapter(privilegeAdapter);
		
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();
		forwardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageButton:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params=new RequestParams();
		// Only page 1 is requested, with room for 40 privileges.
		params.put("page",1);
		params.put("pageSize", 40);

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getLevelPrivilege, params.build());
		fh.get(url, new UserLevelCallback(this, false));
	}

	final void buildPrivilegeSets(List<LevelPrivilege> privileges, String level) {
		// level must be a decimal integer string, or parseInt throws NumberFormatException.
		int currentLevel = Integer.parseInt(level);
		Map<Integer, LevelPrivilegeSet> map = new HashMap<Integer, LevelPrivilegeSet>();
		for (LevelPrivilege privilege : privileges) {
			int userLevel = privilege.getUserLevel();
			// The first privilege seen for a level creates that level's set and decides its
			// ownership: a level at or below the user's counts as owned.
			if (!map.containsKey(userLevel)) {
				LevelPrivilegeSet set = new LevelPrivilegeSet(userLevel);
				if (userLevel <= currentLevel) {
					set.setIsOwn(1);
				}
				set.add(privilege);
				map.put(userLevel, set);
			} else {
				LevelPrivilegeSet set = map.get(userLevel);
				set.add(privilege);
			}

		}
		Object[] levels = map.keySet().toArray();
		// The keys are boxed Integers, so sorting uses their natural ascending order.
		Arrays.sort(levels);
		List<LevelPrivilegeSet> temp = new ArrayList<LevelPrivilegeSet>();
		for (int i = 0; i < levels.length; i++) {
			temp.add(map.get(levels[i]));
		}
		// With user level 3 and privileges at levels 5, 1, 3 and 1, the sets become 1 (two items,
		// owned), 3 (owned) and 5 (not owned). Level 5 gets firstAwait, and level 1, the lowest
		// owned, gets firstCurrent.
		for (LevelPrivilegeSet privilegeSet : temp) {
			if (privilegeSet.getIsOwn() == 0) {
				privilegeSet.setFirstAwait(true);
				break;
			}
		}
		for (LevelPrivilegeSet privilegeSet : temp) {
			if (privilegeSet.getIsOwn() == 1) {
				privilegeSet.setFirstCurrent(true);
				break;
			}
		}
		// Clearing and refilling keeps the same list object that was handed to the adapter, and
		// the adapter is then told to redraw; an empty input leaves the list empty.
		privilegeSets.clear();
		privilegeSets.addAll(temp);
		privilegeAdapter.notifyDataSetChanged();
	}

}
