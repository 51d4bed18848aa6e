/*
 * Shows a space station's details for a Conversation passed in the intent under "conversation",
 * with rows for level, report, clearing chat history and quitting. onCreate sets the layout and
 * creates the executor and DAO before calling initAndActionBar. Each onResume calls refreshData,
 * which asks SpaceExcutor to load the space by the conversation's sid and passes a
 * SpaceLevelCallback bound to this activity. The clear, quit and report rows open dialogs, and
 * each dialog hands its choice to a separate listener class given this activity.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceInfo;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 空间站详情
 */
public class SpaceInfoActivity extends IlunActivity {

	@ViewInject(id = R.id.rl_space_level)
	private RelativeLayout levelLayout;
	@ViewInject(id = R.id.rl_tipoff)
	private RelativeLayout tipoffLayout;
	@ViewInject(id = R.id.rl_space_delete)
	private RelativeLayout deleteLayout;
	@ViewInject(id = R.id.rl_space_quit)
	private RelativeLayout quitLayout;
	@ViewInject(id = R.id.iv_space_level)
	private ImageView levelIcon;

	SpaceExcutor spaceExecutor;
	Activity activity;
	/**
	 * Read from the intent in initData; refreshData calls getSid() on it, so the activity must be
	 * started with a "conversation" extra.
	 */
	Conversation conversation;
	SpaceInfo spaceInfo;
	ConversationDao conversationDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.space_info_layout);
		activity = this;
		spaceExecutor = new SpaceExcutor(activity);
		conversationDao = new ConversationDao(activity);
		this.initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();

		actionBar.setTitle("空间站信息");
	}

	@Override
	public void initData() {
		super.initData();

		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
	}

	@Override
	public void setListener() {
		super.setListener();
		// This activity is the click listener for all four rows; onClick tells them apart by view
		// id.
		levelLayout.setOnClickListener(this);
		tipoffLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_space_level:
			// Opens the level description screen with no extras.
			Intent intentLevel = new Intent(activity, SpaceLevelActivity.class);

			startActivity(intentLevel);
			break;
		case R.id.rl_tipoff:
			showTipoffDialog();
			break;
		case R.id.rl_space_delete:
			showClearDialog();
			break;
		case R.id.rl_space_quit:
			showQuitDialog();
			break;
		default:
			break;
		}
	}

	/** 删除并退出对话框 */
	private void showQuitDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent("确定删除并退出？");
		// Confirming goes to DeleteSpaceClickListener, which receives this activity to act on.
		builder.setPositiveButton(new DeleteSpaceClickListener(this), null);
		builder.create().show();
	}

	/** 清空聊天记录对话框 */
	private void showClearDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent("确定清空聊天记录");
		// Confirming goes to RemoveSpaceClickListener, which receives this activity.
		builder.setPositiveButton(new RemoveSpaceClickListener(this), null);
		builder.create().show();
	}

	/** 举报 */
	private void showTipoffDialog() {
		// menu
		final CharSequence[] items = new CharSequence[] { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };

		AlertDialog.Builder builder = DialogUtils.createBuilder(activity,
				R.string.alert_tipoff_title, 0);
		// The picked item's index goes to LevelPickListener; the six reasons in the array are the
		// items, in that order.
		builder.setItems(items, new LevelPickListener(this));
				

		builder.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the level icon current after returning from other
		// screens.
		refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// A new callback is created for each load.
		spaceExecutor.loadSpace(conversation.getSid(), new SpaceLevelCallback(
				this));
	}

	/**
	 * 更新等级icon
	 */
	final void updateLevelIcon(int level) {
		// Only levels 1, 2 and 3 have icons; any other value leaves the current image unchanged.
		if (level == 1) {
			levelIcon.setImageResource(R.drawable.ic_spacelevel_small_1);
		} else if (level == 2) {
			levelIcon.setImageResource(R.drawable.ic_spacelevel_small_2);
		} else if (level == 3) {
			levelIcon.setImageResource(R.drawable.ic_spacelevel_small_3);
		}
	}

}
