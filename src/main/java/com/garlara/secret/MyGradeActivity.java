/*
 * Shows the user's average score, an avatar chosen from its level, and a list of grades. The first
 * grades and the score arrive in a ScoreGrade intent extra, read on resume. Two header toggles
 * sort the list by time or by value, each flipping between two directions, and the arrow icons
 * track the current choice. Pulling to refresh requests more grades through
 * ConversationActionExecutor.listChildren, and also posts a delayed message to
 * GradeRefreshHandler, which onDestroy cancels.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.GradeAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Grade;
import com.garlara.secret.entity.ScoreGrade;
import com.garlara.secret.executor.ConversationActionExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyGradeActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

    private Activity activity;
	// 上部分
	@ViewInject(id = R.id.tv_grade)
	private TextView gradeText;
	@ViewInject(id = R.id.iv_grade_list_time)
	private ImageView timeArrow;
	@ViewInject(id = R.id.iv_grade_list_value)
	private ImageView valueArrow;
	@ViewInject(id = R.id.iv_level_avatar)
	private ImageView avatar;
	@ViewInject(id = R.id.tv_grade_list_time)
	private TextView timeText;
	@ViewInject(id = R.id.tv_grade_list_value)
	private TextView valueText;
	@ViewInject(id = R.id.ll_grade_list_value)
	private LinearLayout valueLayout;
	@ViewInject(id = R.id.ll_grade_list_time)
	private LinearLayout timeLayout;
	@ViewInject(id = R.id.ll_grade_man)
	private LinearLayout manLayout;

	// 下部分 下拉刷新
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshList;
	private ListView listView;

	// 分数等级
	private ScoreGrade scoreGrade;

	List<Grade> grades;
	GradeAdapter adapter;
	private int offset = 0;

	/**
	 * Starts at 2; the first grades come from the intent extra rather than from a request.
	 */
	int page = 2;
	private int pageSize = 20;
	/**
	 * 1 and 2 are the two directions of the current sort, shown with ic_expand_open and
	 * ic_expand_close. sortByTime picks which column sorts.
	 */
	int sortMode = 1;
	boolean sortByTime = true;
	/**
	 * Receives the message posted one second after each pull.
	 */
	private Handler handler = new GradeRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_grade_layout);
        activity = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的评分");
		// A user with sex 0 gets the man layout hidden, and only such a user sends loaded ids when
		// refreshing.
		if (UserSession.getSavedUser(activity).getSex() == 0) {
			manLayout.setVisibility(View.GONE);
		} else {
			manLayout.setVisibility(View.VISIBLE);
		}
		listView = refreshList.getRefreshableView();
	}

	@Override
	public void initData() {
		super.initData();
		grades = new ArrayList<Grade>();
		adapter = new GradeAdapter(activity, grades);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume; the size check below keeps repeated resumes from adding the same
		// grades twice.
		scoreGrade = (ScoreGrade) getIntent().getSerializableExtra("ScoreGrade");
		if (null != scoreGrade && isCorrect(scoreGrade.getGrades()) && grades.size() == 0) {
			grades.addAll(scoreGrade.getGrades());
			// Each fresh fill resets the sort to time in direction 1, matching the arrows set
			// next.
			sortMode = 1;
			sortByTime = true;
			timeArrow.setBackgroundResource(R.drawable.ic_expand_open);
			valueArrow.setBackgroundResource(R.drawable.ic_expand_default);
			adapter.sort(sortByTime, sortMode);
		}
		if (null != scoreGrade && null != scoreGrade.getAvgScore()) {
			gradeText.setText(scoreGrade.getAvgScore());
		}
		if (null != scoreGrade && null != scoreGrade.getAvgScore()) {
			ConversationActionExecutor actionExecutor = new ConversationActionExecutor(
					activity);
			// parseInt needs a whole-number string: "85" becomes 85, while a value such as "3.5"
			// would throw NumberFormatException.
			int level = actionExecutor.toScoreLevel((Integer
					.parseInt(scoreGrade.getAvgScore())));
			// Levels 1 to 4 pick an avatar; any other level leaves the background unchanged.
			switch (level) {
			case 1:
				// 低评
				avatar.setBackgroundResource(R.drawable.ic_grade_avatar_low);
				break;
			case 2:
				// 中低
				avatar.setBackgroundResource(R.drawable.ic_grade_avatar_middlelow);
				break;
			case 3:
				// 中
				avatar.setBackgroundResource(R.drawable.ic_grade_avatar_middle);
				break;
			case 4:
				// 高
				avatar.setBackgroundResource(R.drawable.ic_grade_avatar_high);
				break;
			default:
				break;
			}	
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		timeLayout.setOnClickListener(this);
		valueLayout.setOnClickListener(this);
		refreshList.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_grade_list_time:
			// A second tap on the active time column flips 1 to 2 and back. Coming from the value
			// column, it switches to time, direction 1, and resets the value arrow.
			if (sortByTime) {
				if (sortMode == 1) {
					sortMode = 2;
					timeArrow.setBackgroundResource(R.drawable.ic_expand_close);
				} else {
					sortMode = 1;
					timeArrow.setBackgroundResource(R.drawable.ic_expand_open);
				}
			} else {
				sortByTime = true;
				sortMode = 1;
				timeArrow.setBackgroundResource(R.drawable.ic_expand_open);
				valueArrow.setBackgroundResource(R.drawable.ic_expand_default);
			}
			adapter.sort(sortByTime, sortMode);
			break;
		case R.id.ll_grade_list_value:
			// Mirror of the time case: switching to value starts at direction 1, and later taps
			// flip the direction.
			if (sortByTime) {
				sortByTime = false;
				sortMode = 1;
				valueArrow.setBackgroundResource(R.drawable.ic_expand_open);
				timeArrow.setBackgroundResource(R.drawable.ic_expand_default);
			} else {
				if (sortMode == 1) {
					sortMode = 2;
					valueArrow
							.setBackgroundResource(R.drawable.ic_expand_close);
				} else {
					sortMode = 1;
					valueArrow.setBackgroundResource(R.drawable.ic_expand_open);
				}
			}
			adapter.sort(sortByTime, sortMode);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed message so it is not handled after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	// ---------------------------------------------------下拉刷新开始
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 延时发送消息
		handler.sendEmptyMessageDelayed(0, 1000L);
		String gradeIds = "";
		if (UserSession.getSavedUser(activity).getSex() == 0) {
			// 拼接已加载评分的 prvId
			StringBuilder stringBuilder = new StringBuilder();
			for (Grade grade : grades) {
				stringBuilder.append(grade.getPrvId()).append(",");
			}
			// Removes the trailing comma, so loaded prvIds 5 and 8 give "5,8"; with no grades the
			// string stays empty.
			if (stringBuilder.length() > 0) {
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
			gradeIds = stringBuilder.toString();
		}
		// For users whose sex is not 0, gradeIds stays the empty string.
		ConversationActionExecutor conversationActionExecutor = new ConversationActionExecutor(
				activity);
		conversationActionExecutor.listChildren(page, pageSize, gradeIds,
				new GradeLoadCallback(this));
	}
}
