/*
 * When a clip finishes, clears the mission's isPlaying flag and redraws the adapter, so the row
 * returns to its idle label and colors.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.entity.FaceMoneyMission;

class MissionPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final FaceMoneyMissionAdapter adapter;
    final FaceMoneyMission mission;

    MissionPlaybackCompletionListener(FaceMoneyMissionAdapter faceMoneyMissionAdapter, FaceMoneyMission faceMoneyMission) {
        adapter = faceMoneyMissionAdapter;
        mission = faceMoneyMission;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        mission.setIsPlaying(0);
        adapter.notifyDataSetChanged();
    }
}
