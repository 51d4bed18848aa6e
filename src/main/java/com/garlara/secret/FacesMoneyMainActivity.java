/*
 * Shows the coin hub screen and opens a different screen for each tapped row, logging an analytics
 * event for each. It also keeps a red dot on the exchange row in step with a read flag stored
 * through RedPointDao. onCreate builds that store and sets the dot's visibility once. Tapping the
 * exchange row hides the dot and saves it as read, so it stays hidden the next time this screen is
 * created.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.dao.RedPointDao;
import com.garlara.secret.entity.RedPoint;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyMainActivity extends IlunActivity {
	private Context context;
	@ViewInject(id = R.id.rl_facesmoney_my)
	private RelativeLayout rlMy;
	@ViewInject(id = R.id.rl_facesmoney_go)
	private RelativeLayout rlGo;
	@ViewInject(id = R.id.rl_facesmoney_recharge)
	private RelativeLayout rlRecharge;
	@ViewInject(id = R.id.rl_facesmoney_exchange)
	private RelativeLayout rlExchange;
	@ViewInject(id = R.id.iv_facesmoney_exchange_redpoint)
	private ImageView exchangeRedPoint;

	/**
	 * Holds the read flag for the exchange dot. It is created in onCreate and used by both
	 * updateExchangeRedPoint and markExchangeRead.
	 */
	private RedPointDao redPointStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_main);
		initAndActionBar();
		ActivityStack.register("FacesMoneyMainActivity", this);
		// The store must exist before updateExchangeRedPoint on the next line, which queries it.
		redPointStore = new RedPointDao(this);
		updateExchangeRedPoint();
		// context is only read in onClick, which cannot run before onCreate has returned, so
		// assigning it last is enough.
		context = this;
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("面币");
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
		rlMy.setOnClickListener(this);
		rlGo.setOnClickListener(this);
		rlRecharge.setOnClickListener(this);
		rlExchange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_facesmoney_my:
			startActivity(FacesMoneyMyActivity.class);
			ImageUtils.trackUmengEvent(context, "Me_Money_Detail");
			break;
		case R.id.rl_facesmoney_go:
			startActivity(FacesMoneyGoActivity.class);
			ImageUtils.trackUmengEvent(context, "Me_Money_Make");
			break;
		case R.id.rl_facesmoney_exchange:
			startActivity(FacesMoneyExchangeActivity.class);
			// Runs after the new screen has been started, so the dot is already gone when the user
			// comes back here.
			markExchangeRead();
			ImageUtils.trackUmengEvent(context, "Me_Money_Buy");
			break;
		}
	}

	// 标记兑换红点为已读并隐藏
	private void markExchangeRead() {
		exchangeRedPoint.setVisibility(View.GONE);
		RedPoint point = new RedPoint();
		// The root, first and second node ids identify the dot. They must match the ids queried in
		// updateExchangeRedPoint, or marking as read will not hide it next time.
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
		point.setTwoNodeId(RedPoint.ROOT_MY_FACESMONEY_EXCHANGE);
		// 1 marks the entry as read; markRead saves it under the three node ids set above.
		point.setIsRead(1);
		redPointStore.markRead(point);
	}

	// 根据已读状态显示或隐藏兑换红点
	private void updateExchangeRedPoint() {
		RedPoint point = new RedPoint();
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
		point.setTwoNodeId(RedPoint.ROOT_MY_FACESMONEY_EXCHANGE);
		// The dot is shown whenever the store reports that this node path is not all read,
		// including the first time the path is checked.
		if (redPointStore.isAllRead(point)) {
			exchangeRedPoint.setVisibility(View.GONE);
		} else {
			exchangeRedPoint.setVisibility(View.VISIBLE);
		}
	}
}
