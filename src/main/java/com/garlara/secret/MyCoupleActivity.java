/*
 * Hub screen for the couple features, with entries for props, vindicate and pair plus a help icon.
 * Each entry has a red dot shown when a matching boolean preference is true. Opening an entry
 * hides its dot and stores false before starting the target screen, so the dot stays gone. The
 * pair entry also counts the stored relationships of type 0 and passes that count, with the type,
 * to FamilyNetsActivity.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的情侣
 * 
 */
public class MyCoupleActivity extends IlunActivity {

	@ViewInject(id = R.id.v_prop)
	private RelativeLayout propLayout;
	@ViewInject(id = R.id.v_vindicate)
	private RelativeLayout vindicateLayout;
	@ViewInject(id = R.id.v_pair)
	private RelativeLayout pairLayout;
	@ViewInject(id = R.id.iv_prop_redpoint)
	private ImageView propRedDot;
	@ViewInject(id = R.id.iv_vindicate_redpoint)
	private ImageView vindicateRedDot;
	@ViewInject(id = R.id.iv_pair_redpoint)
	private ImageView pairRedDot;

	private Context context;
	private ImageView helpButton;
	/**
	 * Database helper queried by openPair for stored relationships.
	 */
	private RelationshipDao relationshipHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_couple);
		// 记录上下文
		context = this;
		relationshipHelper = new RelationshipDao(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle(getResources().getString(R.string.my_couple));
		helpButton = actionBar.addRightImage(R.drawable.ic_help_grey);
	}

	@Override
	public void initData() {
		super.initData();
		// Dots are set once here from the stored flags.
		showRedDots();
	}

	@Override
	public void setListener() {
		super.setListener();
		propLayout.setOnClickListener(this);
		vindicateLayout.setOnClickListener(this);
		pairLayout.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}

	// 全部小红点确认方法
	private void showRedDots() {
		boolean propRedFlag = PreferenceHelper.getBoolean3(context,
				"KEY_IS_HAVE_NEW_PROPS", false);
		boolean vindicateRedFlag = PreferenceHelper.getBoolean3(context,
				"KEY_IS_HAVE_NEW_VINDICATE", false);
		boolean pairRedFlag = PreferenceHelper.getBoolean3(context,
				"KEY_IS_HAVE_NEW_PAIR", false);
		// Each flag only turns its dot on; a false flag leaves the dot with whatever visibility
		// the layout gives it.
		if (propRedFlag) {
			propRedDot.setVisibility(View.VISIBLE);
		}
		if (vindicateRedFlag) {
			vindicateRedDot.setVisibility(View.VISIBLE);
		}
		if (pairRedFlag) {
			pairRedDot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(android.view.View v) {
		super.onClick(v);
		// This activity is the click listener for all three entries and the help image, so every
		// tap is routed through this switch.
		switch (v.getId()) {
		case R.id.imageButton:
			// 使用攻略
			String url = getString(R.string.virtuallovers_guide_url);
			Navigator.openWebShared(context, url, false, "情侣使用攻略");
			break;
		case R.id.v_prop:
			openProps();
			break;
		case R.id.v_vindicate:
			openVindicate();
			break;
		case R.id.v_pair:
			openPair();
			break;
		default:
			break;
		}
	}

	/**
	 * Clears both the dot and its stored flag, then opens the props screen.
	 */
	private void openProps() {
		// 修改小红点
		propRedDot.setVisibility(View.GONE);
		// 修改存储
		PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_PROPS",
				false);
		// 意图直接启动Prop
		startActivity(MyPropsActivity.class);
	}

	/**
	 * Same pattern as openProps, for the vindicate flag and screen.
	 */
	private void openVindicate() {
		// 修改小红点
		vindicateRedDot.setVisibility(View.GONE);
		// 修改存储
		PreferenceHelper.putBoolean3(context,
				"KEY_IS_HAVE_NEW_VINDICATE", false);
		// 意图直接启动Vindicate
		startActivity(MyVindicateActivity.class);
	}

	/**
	 * Besides clearing the pair flag, passes how many relationships of type 0 are stored.
	 */
	private void openPair() {
		// 修改小红点
		pairRedDot.setVisibility(View.GONE);
		PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_PAIR",
				false);
		// 查询数据库，获取情侣信息
		List<MyRelationship> list = relationshipHelper.findByRelationType(0);
		// 意图直接启动Pair
		Intent intent = new Intent(context, FamilyNetsActivity.class);
		intent.putExtra("relationType", 0);
		// The count of stored records; with two type-0 records this sends 2.
		intent.putExtra("size", list.size());
		startActivity(intent);
	}
}
