/*
 * Lists the space station invitations stored locally for one conversation id, read from the intent
 * under "cid" (0 when absent). The shared invites list backs SpaceInviteAdapter. onResume reloads
 * the list from SpaceInviteDao, then shows or hides the EmptyLayout by whether any invites remain.
 * The action bar's text button opens a confirmation dialog, and confirming goes to
 * ClearInvitationsClickListener.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.SpaceInviteDao;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 空间站邀请列表
 */
public class SpaceInvitationAcitivity extends IlunActivity {

	@ViewInject(id = R.id.lv_space_invition)
	private ListView inviteList;
	@ViewInject(id = R.id.empty)
	private EmptyLayout emptyLayout;
	

	SpaceInviteAdapter adapter;
	private Activity activity;
	private TextView clearButton;
	SpaceInviteDao inviteDao;
	private long conversationId;

	/**
	 * Shared with the adapter, so it is cleared and refilled in place rather than replaced;
	 * replacing it would leave the adapter showing the old list.
	 */
	List<SpaceInvite> invites = new ArrayList<SpaceInvite>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.space_invitation_layout);
		activity = this;
		inviteDao = new SpaceInviteDao(activity);
		this.initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		clearButton = actionBar.addTextButton((CharSequence) "清空");
		actionBar.setTitle("空间站邀请");
		emptyLayout.setDataView(inviteList);
	}

	@Override
	public void initData() {
		super.initData();

		adapter = new SpaceInviteAdapter(activity, invites);
		inviteList.setAdapter(adapter);

		// A missing extra gives 0, and listByCid is then queried with 0.
		conversationId = getIntent().getLongExtra("cid", 0L);
	}

	@Override
	public void setListener() {
		super.setListener();

		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.text_button:
			showClearDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		List<SpaceInvite> newInvites = inviteDao.listByCid(conversationId);
		// The list is replaced only when isCorrect accepts the DAO result; otherwise the invites
		// already on screen stay.
		if (isCorrect(newInvites)) {
			invites.clear();
			invites.addAll(newInvites);
			adapter.notifyDataSetChanged();
		}

		// Checked after the reload in both cases, so the empty view matches whatever list is now
		// shown.
		if (invites.size() > 0) {
			emptyLayout.hide();
		} else {
			emptyLayout.show();
		}
	}

	// 清空空间邀请对话框
	private void showClearDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent("确定清空收到的邀请?");
		// ClearInvitationsClickListener receives this activity so it can act on its DAO and list.
		builder.setPositiveButton(new ClearInvitationsClickListener(
				this), null);
		builder.create().show();
	}
}
