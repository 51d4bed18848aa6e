/*
 * Keeps FaceMoneyMissionCheckDetailActivity's position and currentMission in step with the
 * selected ViewPager page and rebinds the view; scroll events are ignored.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

import com.garlara.secret.entity.FaceMoneyMission;

class FaceMoneyMissionCheckPageListener implements ViewPager.OnPageChangeListener {
	FaceMoneyMissionCheckPageListener(FaceMoneyMissionCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		// Each missionList element is cast, so it must be a FaceMoneyMission or the cast throws
		// ClassCastException.
		activity.currentMission = (FaceMoneyMission) activity.missionList.get(activity.position);
		activity.bindCurrentMission();
	}
	
	final FaceMoneyMissionCheckDetailActivity activity;
}
