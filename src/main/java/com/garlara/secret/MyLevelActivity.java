/*
 * Shows the user's level, growth value and progress toward the next level in a header inflated
 * above a list of level info items. Each resume sends a GET for the level info with
 * MyLevelCallBack as the handler. showLevel then sets the icon and badge style by level range, the
 * texts and the progress bar, and refills the shared item list. The rule and privilege areas open
 * their own screens when tapped.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.LevelInfoAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.LevelInfo;
import com.garlara.secret.entity.LevelInfoItem;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的等级
 * 
 */
public class MyLevelActivity extends IlunActivity {

	// 上部分
	private TextView ruleText;
	private ImageView levelIcon;
	private TextView levelText;
	private TextView scheduleText;
	private TextView leftText;
	private TextView rightText;
	private RelativeLayout ruleLayout;
	private ProgressBar progressBar;
	private LinearLayout moreLayout;
	private LinearLayout currentLayout;
	private TextView moreText;
	// 下部分列表
	@ViewInject(id = R.id.lv)
	private ListView levelList;
	private LevelInfoAdapter adapter;
	/**
	 * The same list the adapter holds; showLevel clears and refills it in place.
	 */
	private List<LevelInfoItem> items = new ArrayList<LevelInfoItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的等级");
		View view = inflate(R.layout.my_level_top, null);
		ruleText = (TextView) view.findViewById(R.id.tv_rule);
		levelIcon = (ImageView) view.findViewById(R.id.iv_level);
		levelText = (TextView) view.findViewById(R.id.tv_level);
		scheduleText = (TextView) view.findViewById(R.id.tv_schedule);
		leftText = (TextView) view.findViewById(R.id.tv_left);
		rightText = (TextView) view.findViewById(R.id.tv_right);
		ruleLayout = (RelativeLayout) view.findViewById(R.id.rl_rule);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		moreLayout = (LinearLayout) view.findViewById(R.id.ll_privilege_more);
		currentLayout = (LinearLayout) view
				.findViewById(R.id.ll_privilege_current);
		moreText = (TextView) view.findViewById(R.id.tv_more);
		// On Android releases before 4.4, addHeaderView must come before setAdapter, so initView
		// has to run before initData.
		levelList.addHeaderView(view);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new LevelInfoAdapter(this, items);
		levelList.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		ruleLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		moreText.setOnClickListener(this);
	}

	@Override
	public void onClick(android.view.View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_rule:
			startActivity(UserLevelRuleActivity.class);
			break;
		// Both the privilege area and its more text open the same screen.
		case R.id.ll_privilege_more:
		case R.id.tv_more:
			startActivity(UserLevelPoewActivity.class);
			break;
		default:
			break;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so values changed elsewhere show on return.
		refreshData();
		setStatuColoe();
	}

	/**
	 * 刷新
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		// The params are empty, so the URL holds only what buildUrlWithParams adds itself.
		String getLevelUrl = ApiUrls.buildUrlWithParams(
				ApiUrls.getUserLevelInfo, params.getParams());
		fh.get(getLevelUrl, new MyLevelCallBack(this, false));
	}

	/**
	 * 根据等级信息设置图标、文字、进度和列表
	 */
	final void showLevel(LevelInfo levelInfo) {
		int userLevel = levelInfo.getUserLevel();
		if (userLevel > 0) {
			// Levels 1 to 9, 10 to 18 and 19 to 27 each pick an icon and badge; level 12 gets
			// ic_mylevel2. A level above 27 or below 0 keeps whatever was set before.
			if (userLevel <= 9) {
				levelIcon.setImageResource(R.drawable.ic_mylevel1);
				levelText
						.setBackgroundResource(R.drawable.shape_corner_level1);
			} else if (userLevel > 9 && userLevel <= 18) {
				levelIcon.setImageResource(R.drawable.ic_mylevel2);
				levelText
						.setBackgroundResource(R.drawable.shape_corner_level2);
			} else if (userLevel > 18 && userLevel <= 27) {
				levelIcon.setImageResource(R.drawable.ic_mylevel3);
				levelText.setBackgroundResource(R.drawable.shape_corner_level3);
			}
		} else if (userLevel == 0) {
			levelIcon.setImageResource(R.drawable.ic_mylevel0);
			levelText.setBackgroundResource(R.drawable.shape_corner_a5a5a5);
		}
		// 设置等级
		levelText.setText(levelInfo.getUserLevel() + "级");
		// 设置成长值
		scheduleText.setText("当前成长值: " + levelInfo.getUserIntegral());
		// set Left
		leftText.setText("lv." + userLevel);
		// set Right
		rightText.setText("lv." + (userLevel + 1));
		// 设置进度条
		progressBar.setProgress((int) (levelInfo.getIntegralPer() * 100.0F));
		// 设置列表
		items.clear();
		// A non-empty level list shows the current-privilege area and hides the more area;
		// otherwise the reverse.
		if (isCorrect(levelInfo.getLevelListInfo())) {
			items.addAll(levelInfo.getLevelListInfo());
			show(currentLayout);
			hide(moreLayout);
		} else {
			hide(currentLayout);
			show(moreLayout);
		}
		// Limit items are appended after the level items, so they list below them.
		if (isCorrect(levelInfo.getLimitListInfo())) {
			items.addAll(levelInfo.getLimitListInfo());
		}
		// Notified even when both lists are empty, so rows already drawn go once items is cleared.
		adapter.notifyDataSetChanged();
	}
}
