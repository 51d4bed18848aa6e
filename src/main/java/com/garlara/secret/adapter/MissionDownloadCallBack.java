/*
 * Receives the result of a voice clip download for a FaceMoneyMission. On success it points the
 * mission's message at the saved file path and asks the adapter to play it. Failure, progress and
 * start just pass through to AjaxCallBack.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.FaceMoneyMission;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class MissionDownloadCallBack extends AjaxCallBack {
    final FaceMoneyMissionAdapter adapter;
    final FaceMoneyMission mission;
    final String filePath;

    MissionDownloadCallBack(FaceMoneyMissionAdapter faceMoneyMissionAdapter, FaceMoneyMission faceMoneyMission, String s) {
        super();
        this.adapter = faceMoneyMissionAdapter;
        mission = faceMoneyMission;
        filePath = s;
    }

    @Override
    public void onSuccess(Object obj) {
        handleDownloadedFile((File) obj);
    }

    public void handleDownloadedFile(File file) {
        super.onSuccess(file);
        // A null file skips playback, leaving the message as its remote URL.
        if (file != null) {
            mission.setMessage(filePath);
            adapter.playSound(mission);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }

    @Override
    public void onLoading(long l, long l1) {
        super.onLoading(l, l1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
