/*
 * Keeps a mission's isChecked flag in step with its checkbox and tells the review activity after
 * each change by sending message 1 to its handler. The adapter's context must be a
 * FaceMoneyMissionCheckActivity.
 */
package com.garlara.secret.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garlara.secret.FaceMoneyMissionCheckActivity;
import com.garlara.secret.entity.FaceMoneyMission;

class MissionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FaceMoneyMissionAdapter adapter;
    final FaceMoneyMission mission;
    final CheckBox checkBox;


    MissionCheckChangeListener(FaceMoneyMissionAdapter faceMoneyMissionAdapter, FaceMoneyMission faceMoneyMission, CheckBox checkBox) {
        adapter = faceMoneyMissionAdapter;
        mission = faceMoneyMission;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            mission.setIsChecked(1);

            // When checkNum refuses the new selection, the box is unchecked again. This listener
            // is still attached, so that call re-enters with false and sends a message of its own
            // before this one.
            if (!((FaceMoneyMissionCheckActivity) adapter.context).checkNum()) {
                checkBox.setChecked(false);
                mission.setIsChecked(0);
            }
        } else {
            mission.setIsChecked(0);
        }

        ((FaceMoneyMissionCheckActivity) adapter.context).getHandler().sendEmptyMessage(1);
    }
}
