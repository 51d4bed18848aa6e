/*
 * Handles a tap on a mission row according to the item's own need type rather than the adapter's
 * mode.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.secret.FaceMoneyMissionCheckDetailActivity;
import com.garlara.secret.entity.FaceMoneyMission;
import com.garlara.secret.entity.FaceMoneyMissions;

class MissionItemClickListener implements View.OnClickListener {
    final FaceMoneyMissionAdapter adapter;
    final FaceMoneyMission mission;
    final int position;

    MissionItemClickListener(FaceMoneyMissionAdapter faceMoneyMissionAdapter, FaceMoneyMission faceMoneyMission, int position) {
        adapter = faceMoneyMissionAdapter;
        mission = faceMoneyMission;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mission.getNeedType()) {
            // Types 0 and 1 open the detail screen with the adapter's whole list wrapped in
            // FaceMoneyMissions and the tapped position. The screen is started for result with
            // request code 0, so the context must be an Activity.
            case 0:
            case 1:
                Intent intent = new Intent(adapter.context, FaceMoneyMissionCheckDetailActivity.class);
                FaceMoneyMissions datas = new FaceMoneyMissions();
                datas.setDatas(adapter.datas);
                intent.putExtra("data", datas);
                intent.putExtra("position", position);
                ((Activity) adapter.context).startActivityForResult(intent, 0);
                break;
            case 2:
                // Type 2 toggles playback. Idle items are marked playing and played, while playing
                // ones are marked idle and the shared player is stopped. The list is then redrawn
                // to update the labels.
                if (mission.getIsPlaying() == 0) {
                    mission.setIsPlaying(1);
                    adapter.playSound(mission);
                } else {
                    mission.setIsPlaying(0);
                    adapter.audioPlayer.stop();
                }
                adapter.notifyDataSetChanged();
        }
    }
}
