/*
 * Lists five system-message categories, each with a red dot that shows when its unread count is
 * above zero. Counts come from SystemMessageUnreadDao and are reread on every resume, so the dots
 * update after the user returns from a category. Tapping a row opens the system message screen for
 * that category's index.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.SystemMessageUnreadDao;

import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class SystemMessageCateActivity extends IlunActivity {
	private Context context;
	@ViewInject(id = R.id.rl_faces_talk)
	private View facesTalkRow;
	@ViewInject(id = R.id.iv_redpoint_faces_talk)
	private View facesTalkRedPoint;
	@ViewInject(id = R.id.rl_support)
	private View supportRow;
	@ViewInject(id = R.id.iv_redpoint_support)
	private View supportRedPoint;
	@ViewInject(id = R.id.rl_apply)
	private View applyRow;
	@ViewInject(id = R.id.iv_redpoint_apply)
	private View applyRedPoint;
	@ViewInject(id = R.id.rl_interaction)
	private View interactionRow;
	@ViewInject(id = R.id.iv_redpoint_interaction)
	private View interactionRedPoint;
	@ViewInject(id = R.id.rl_notice)
	private View noticeRow;
	@ViewInject(id = R.id.iv_redpoint_notice)
	private View noticeRedPoint;
	private SystemMessageUnreadDao messageCateManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message_cate);
		context = this;
		messageCateManager = new SystemMessageUnreadDao(context);
		initAndActionBar();
	}
	
	@Override
	public void setListener() {
		super.setListener();
		facesTalkRow.setOnClickListener(this);
		supportRow.setOnClickListener(this);
		applyRow.setOnClickListener(this);
		interactionRow.setOnClickListener(this);
		noticeRow.setOnClickListener(this);
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitleRes(R.string.smc_title);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Keys 0 to 4 belong to the faces-talk, support, apply, interaction and notice rows, and
		// getIntFromMap supplies the count for each key.
		Map<Integer,Integer> countMap = messageCateManager.getUnreadCounts();
		setRedPointVisible(getIntFromMap(countMap, 0)>0, facesTalkRedPoint);
		setRedPointVisible(getIntFromMap(countMap, 1)>0, supportRedPoint);
		setRedPointVisible(getIntFromMap(countMap, 2)>0, applyRedPoint);
		setRedPointVisible(getIntFromMap(countMap, 3)>0, interactionRedPoint);
		setRedPointVisible(getIntFromMap(countMap, 4)>0, noticeRedPoint);
	}
	
	private void setRedPointVisible(boolean visible,View view){
		if(visible){
			view.setVisibility(View.VISIBLE);
		}else{
			view.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// cate starts at 0, so the faces-talk row, which has no case, opens category 0. The other
		// rows map to 1 to 4, the same keys used for their red dots.
		int cate = 0;
		switch (v.getId()) {
		case R.id.rl_support:
			cate = 1;
			break;
		case R.id.rl_apply:
			cate = 2;
			break;
		case R.id.rl_interaction:
			cate = 3;
			break;
		case R.id.rl_notice:
			cate = 4;
			break;
		default:
			break;
		}
		Navigator.openSystemMessage(context, cate);
	}

}
