/*
 * Hub screen that links to the different relationship kinds, with an animated sphere menu and a
 * red dot for unread requests. While the activity is resumed, timeHandler drives a loop: each
 * message moves the sphere image by one step and, while isRun is true, posts itself again 100 ms
 * later. onPause stops the loop by clearing the handler queue and the flag. onResume restarts it
 * and updates the red dot from the unread count returned by RelationAskService.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.secret.friend.FriendMyMainActivity;
import com.garlara.secret.service.RelationAskService;
import com.garlara.secret.util.PageJump;
import com.garlara.view.rounded.SphereImageView;

import net.tsz.afinal.annotation.view.ViewInject;

public class RelationshipActivity extends IlunActivity {

	@ViewInject(id = R.id.iv_sphere_menu)
	private SphereImageView iv_sphere_menu;
	@ViewInject(id = R.id.iv_redpoint)
	private View iv_redpoint;

	@ViewInject(id = R.id.iv_couple)
	private View iv_couple;
	@ViewInject(id = R.id.iv_ladybro)
	private View iv_ladybro;
	@ViewInject(id = R.id.iv_family)
	private View iv_family;
	@ViewInject(id = R.id.iv_friend)
	private View iv_friend;
	@ViewInject(id = R.id.iv_blue_red)
	private View iv_blue_red;

	@ViewInject(id = R.id.tv_request)
	private TextView tv_request;

	private Activity context;
	private RelationAskService askService;
	/**
	 * Self-rescheduling loop: startCircleAnim posts the first message after 50 ms, and later ticks
	 * follow every 100 ms, so move runs about ten times per second.
	 */
	private final Handler timeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 一直循环
			move();
			if (isRun) {
				timeHandler.sendEmptyMessageDelayed(0, 100);
			}
		};
	};

	private boolean isRun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relationship_layout);
		context = this;
		askService = new RelationAskService(context);

		init();
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	public void setListener() {
		super.setListener();
		iv_couple.setOnClickListener(this);
		iv_ladybro.setOnClickListener(this);
		iv_family.setOnClickListener(this);
		iv_friend.setOnClickListener(this);
		iv_blue_red.setOnClickListener(this);
		tv_request.setOnClickListener(this);
		iv_sphere_menu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_sphere_menu:
			// Opens the drawer of the HomeActivity registered in ActivityContainer under its
			// simple class name; if none is found, the tap does nothing.
			HomeActivity homeActivity = (HomeActivity) ActivityContainer
					.get(HomeActivity.class.getSimpleName());
			if (homeActivity != null) {
				homeActivity.openDrawer();
			}
			break;
		case R.id.tv_request:
			this.startActivity(RelationAskActivity.class);
			break;
		// The ladybro, blue-red and family entries only show a toast and open nothing.
		case R.id.iv_ladybro:
			showToast("还没有男女闺蜜哦");
			break;
		case R.id.iv_blue_red:
			showToast("还没有蓝颜红颜哦哦");
			break;
		case R.id.iv_couple:
			PageJump.oepnCouple(context);
			break;
		case R.id.iv_family:
			showToast("还没有虚拟家人哦");
			break;
		case R.id.iv_friend:
			this.startActivity(FriendMyMainActivity.class);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopCircleAnim();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startCircleAnim();
		// Queried on every resume, so the dot reflects requests handled on RelationAskActivity
		// once the user returns.
		int unReadCount = askService.findUnReadCount();
		if (unReadCount > 0) {
			showView(iv_redpoint);
		} else {
			hideView(iv_redpoint);
		}
	}

	private void move() {
		iv_sphere_menu.translateX(1);
	}

	public void startCircleAnim() {
		// isRun is set before posting so that the first tick keeps re-posting.
		isRun = true;
		timeHandler.sendEmptyMessageDelayed(0, 50);
	}

	public void stopCircleAnim() {
		// Dropping all pending messages stops the loop at once, and clearing isRun stops any later
		// tick from posting again.
		timeHandler.removeCallbacksAndMessages(null);
		isRun = false;
	}

}
