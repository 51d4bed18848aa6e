/*
 * Lists the members of an activity passed in the intent. A non-organizer sees one list of type 1,
 * while an organizer gets tabs: pending payment (type 3, paid actions only), signed up (type 0)
 * and participating (type 2). The invite button first makes sure the name, thumbnail and detail
 * are loaded, fetching the detail if needed, and then opens sharing.
 */
package com.garlara.secret.module.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Action;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.school.fragment.ActionMemberFragment;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.util.LoadingProcessCallback;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

public class ActionMemberActivity extends BaseFragmentActivity {

	private ViewPager pager;
	
	Action action;
	/**
	 * Taken from KEY_NUM, and lowered by one each time the signed-up fragment's finish callback
	 * runs.
	 */
	int keyValue;
	
	public static final String KEY_ACTION = "action";
	public static final String KEY_NUM = "key";
	public static final String KEY_INDEX = "page";
	ShareManager shareHelper;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		initView();
	}
	
	@Override
	public void initView() {
		// The action extra must be present, since it is dereferenced right away.
		action = (Action) getIntent().getSerializableExtra(KEY_ACTION);
		int index = getIntent().getIntExtra(KEY_INDEX, 0);
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		actionBar.setTextButton("邀请").setOnClickListener(this);
		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		FragmentViewPagerAdapter pagerAdapter = null;
		if (!action.isOrganizer()) {
			actionBar.setTitle("参加名单");
			fragments.put(0, ActionMemberFragment.newInstance(action, 1));
			pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
			pager.setAdapter(pagerAdapter);
		} else {
			keyValue = getIntent().getIntExtra(KEY_NUM, 0);
			PagerTabNoticeStrip strip = actionBar.getTabStrip();
			hide(actionBar.getTitleView());
			show(strip);
			
			ActionMemberFragment fragment1 = ActionMemberFragment.newInstance(action, 0);
			if (keyValue > 0) {
				fragment1.setFinishCallback(new Runnable() {

					@Override
					public void run() {
						keyValue--;
					}
				});
			}
			
			// For a paid action the offset becomes 1 and pending payment takes key 0, which gives
			// keys 0, 1, 2 and an offset of 2. A free action gives keys 0, 1 and an offset of 1,
			// which picks the two-title set.
			int diffrence = 0;
			if (!action.isFree()) {
				diffrence++;
				fragments.put(diffrence-1, ActionMemberFragment.newInstance(action, 3));
			}
			fragments.put(diffrence++, fragment1);
			fragments.put(diffrence, ActionMemberFragment.newInstance(action, 2));
			pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);

			if (diffrence == 1) {
				pagerAdapter.setTitles(new String[] { "已报名", "参加" });
			} else {
				pagerAdapter.setTitles(new String[] { "待付款", "已报名", "参加" });
			}
			pager.setAdapter(pagerAdapter);
			pager.setOffscreenPageLimit(2);
			strip.setViewPager(pager);
			
			// KEY_INDEX counts pages of the three-tab layout, so for free actions it moves down
			// one: index 2 becomes page 1.
			if (index != 0) {
				if (diffrence == 1) {
					index--;
				}
				pager.setCurrentItem(index);
			}
		}
		
	}

	
	/**
	 * The detail is fetched only when name, thumbnail or detail is empty; the parsed action
	 * replaces the current one before the callback, which always receives null.
	 */
	void ensureActionLoaded(final AjaxCallBack<String> callBack) {
		if (TextUtils.isEmpty(action.getName()) || TextUtils.isEmpty(action.getThumbnail())
				|| TextUtils.isEmpty(action.getDetail())) {
			HttpRequestBuilder.newUserBuilder()
				.addParam("aid", action.getAid())
				.executePost(ApiUrls.getActivityDetail, new LoadingProcessCallback(this, "获取活动信息...", R.drawable.icon_gift_progress) {

					@Override
					public void successProcess(JSONObject json) {
						action = onParsing(json, Action.class);
						if (callBack != null) {
							callBack.onSuccess(null);
						}
					}
				});
		} else {
			if (callBack != null) {
				callBack.onSuccess(null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// text_button is the invite button set up in initView.
		if (v.getId() == R.id.text_button && action != null) {
			ensureActionLoaded(new AjaxCallBack<String>() {
				
				@Override
				public void onSuccess(String t) {
					if (shareHelper == null) {
						shareHelper = new ShareManager(activity);
					}
					shareHelper.requestAid("" + action.getAid(),
							action.getName(), action.getThumbnail(), action.getDetail());
				}
			});
		}
	}
}
