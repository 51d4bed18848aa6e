/*
 * Runs the mission check screen's UI updates: what 0 ends the pull-to-refresh, and what 1 recounts
 * the checked missions and rewrites the counter, send button and type summary texts.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.FaceMoneyMission;

class FaceMoneyMissionCheckHandler extends Handler {
	FaceMoneyMissionCheckHandler(FaceMoneyMissionCheckActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) { // 刷新完成
			activity.refreshView.onRefreshComplete();
		} else if (msg.what == 1) {// 更新选中数量和提示文字
			int count = 0;
			for (FaceMoneyMission mission : activity.missions) {
				if (mission.getIsChecked() == 1) {
					count++;
				}
			}
			int c = 0;
			for (FaceMoneyMission mission : activity.missions) {
				if (mission.getIsDelete() == 1) {
					c++;
				}
			}
			c = c + count;
			// Example: 5 missions with 2 checked and a maxCount of 3 show "2/3", and the button
			// then reads "确认发送(2)".
			activity.checkedCountText.setText(count + "/"
					+ activity.maxCount);
			// checkedMissions is rebuilt from scratch each time, so it always matches the
			// isChecked flags.
			activity.checkedMissions.clear();
			for (FaceMoneyMission mission : activity.missions) {
				if (mission.getIsChecked() == 1) {
					activity.checkedMissions.add(mission);
				}
			}
			if(activity.checkedMissions.size() == 0){
				activity.sendButton.setText("确认发送");
			} else {
				activity.sendButton.setText("确认发送("
				        + activity.checkedMissions.size() + ")");
			}
			if (activity.missions.get(0) != null) {
				// Need types 0, 1 and 2 choose the text, image or voice label; any other type
				// leaves countText unchanged.
				int type = activity.missions.get(0).getNeedType();
				if (type == 0) {
					activity.countText.setText(activity.missions.size()
							+ "段文字");
				}else if(type == 1){
					activity.countText.setText(activity.missions.size()
							+ "张图片");
				}else if(type == 2){
					activity.countText.setText(activity.missions.size()
							+ "条语音");
				}
			}
		}
	}

	final FaceMoneyMissionCheckActivity activity;
}
