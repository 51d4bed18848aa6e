/*
 * Shows a fixed, locally built list of ways to earn face coins, plus buttons to invite friends and
 * to share. initData fills inOutList with seven entries before creating FacesMoneyInOutAdapter, so
 * the adapter starts with the complete list. Item taps go to FacesMoneyGoItemClickListener and the
 * forward icon goes to FacesMoneyShareClickListener. The invite button opens
 * InvitationFaceCoinsActivity.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.FacesMoneyInOutAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.DeletedConversationDao;
import com.garlara.secret.entity.FacesMoneyInOut;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyGoActivity extends IlunActivity {

	// 界面元素
	@ViewInject(id = R.id.lv_facesmoney_go)
	private ListView listView;

	@ViewInject(id = R.id.tv_invite)
	private TextView inviteButton;

	/**
	 * Holds this activity for the DAO constructor and the Navigator call in onClick.
	 */
	Context context;
	DeletedConversationDao inOutHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_go);
		context = this;
		initAndActionBar();
		ActivityStack.register("FacesMoneyGoActivity", this);
		inOutHelper = new DeletedConversationDao(context);
	}

	/**
	 * Created in initView; setListener attaches a listener to it, so initView must run first or
	 * that call throws a NullPointerException.
	 */
	private ImageView forwardIcon;

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("赚面币");
		forwardIcon = actionBar.addImageButton(R.drawable.ic_profile_forward);
	}

	@Override
	public void initData() {
		super.initData();
		// The list is never cleared, so running this again would append a second copy of every
		// entry.
		addEarnWays();
		FacesMoneyInOutAdapter facesMoneyInOutAdapter = new FacesMoneyInOutAdapter(this, inOutList);
		listView.setAdapter(facesMoneyInOutAdapter);
	}

	@Override
	public void setListener() {
		inviteButton.setOnClickListener(this);
		listView.setOnItemClickListener(new FacesMoneyGoItemClickListener(this));
		forwardIcon.setOnClickListener(new FacesMoneyShareClickListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_invite:
			Navigator.openActivity(context, InvitationFaceCoinsActivity.class);
			break;
		}
	}

	List<FacesMoneyInOut> inOutList = new ArrayList<FacesMoneyInOut>();

	/**
	 * Builds seven rows with types 0 to 6, each a new object, so no row shares an instance with
	 * another. The counts are display strings and include ranges such as 1-5 and 5-300. Only the
	 * first row gets a finish date, set to the current time.
	 */
	private void addEarnWays() {
		FacesMoneyInOut item = new FacesMoneyInOut();
		item.setFinshDate(new Date());
		item.setFacesMoneyCount("100");
		item.setTypeName("完善资料");
		item.setContent("即获奖励100面币");
		item.setType(0);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("1-5");
		item.setTypeName("每日签到");
		item.setContent("累积时间越长，奖励越多，最高可达单次999面币");
		item.setType(1);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("5");
		item.setTypeName("与推荐Ta用户私聊");
		item.setContent("对方有回应即奖励2面币，每日最多奖励2面币");
		item.setType(2);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("1");
		item.setTypeName("任意话题发言一条");
		item.setContent("发言一条奖励1面币，每日最多5面币");
		item.setType(3);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("1");
		item.setTypeName("半公开照片被浏览");
		item.setContent("每被浏览1次即奖励1面币，还无上限，多多益善哦");
		item.setType(4);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("10");
		item.setTypeName("发起一个新话题");
		item.setContent("24小时内有超过200条新消息，即可获取奖励10面币");
		item.setType(5);
		inOutList.add(item);
		item = new FacesMoneyInOut();
		item.setFacesMoneyCount("5-300");
		item.setTypeName("发起话题的热度达到1-5级");
		item.setContent("最高可奖励300面币哦");
		item.setType(6);
		inOutList.add(item);
	}

}
