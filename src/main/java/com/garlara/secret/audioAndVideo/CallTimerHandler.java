/*
 * Runs on the handler's thread and drives an AudioService call's countdown display and end-of-call
 * steps. Tick messages from TickTask update the shared time view. Codes 0, 2 and 3 close the chat
 * screen, show the end toast and send the hangup. The hangup reply comes back through StopCallback
 * as code 0, so a timed-out call runs 2, then 3, then 0.
 */
package com.garlara.secret.audioAndVideo;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class CallTimerHandler extends Handler {
    final AudioService service;
    CallTimerHandler(AudioService audioService) {
        service = audioService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 通话计时
        if (msg.what == 35369) {

            // msg.arg1 is the elapsed count TickTask captured before incrementing. For example, 75
            // gives 1 and 15, shown as "1:15", and 65 gives seconds 5, padded to "1:05".
            int minutes = msg.arg1 / 60;
            int seconds = msg.arg1 % 60;

            if (null != service.timeView){
                // The branches test the remaining time, maxSeconds - elapsedSeconds, read live
                // from the service rather than from arg1. With max 60 and 52 elapsed, 8 remain, so
                // the second branch paints the text red and shows "0:08".
                if (service.maxSeconds - service.elapsedSeconds >= 10){
                    if (seconds < 10){
                        service.timeView.setText(minutes + ":" + "0" + seconds);
                    } else {
                        service.timeView.setText(minutes + ":" + seconds);
                    }

                }else if ((service.maxSeconds - service.elapsedSeconds) > 0 && (service.maxSeconds - service.elapsedSeconds) < 10){
                    // 剩余时间不足10秒
                    service.playStartSoundOnce();
                    service.timeView.setTextColor(service.getResources().getColor(R.color.red));
                    // This branch is only reached with 1 to 9 seconds left, so a single digit
                    // after "0:0" always fits.
                    service.timeView.setText("0:0" + (service.maxSeconds - service.elapsedSeconds));

                }else if ((service.maxSeconds - service.elapsedSeconds) <= 0){
                    service.timeView.setText("0:00");
                    // Only calls with type 0 queue the end toast and hangup here; other types just
                    // show "0:00".
                    if (service.type == 0){
                        service.handler.sendEmptyMessage(2);
                        service.handler.sendEmptyMessage(3);
                    }

                }
            }
        }
        // The tick code matches no case and falls to default, so the switch acts only on codes 0,
        // 2 and 3.
        switch (msg.what) {
            case 0: {
                // 退出聊天页面并关闭服务
                ActivityStack.finishByName("AudioChatActivity");
                service.stopSelf();
                break;
            }
            case 2:
                // 提示聊天结束
                IlunToast toast = new IlunToast(service.context);
                toast.show(service.context, "本次语音聊天结束，如想继续和Ta二人世界，可再次发起语音聊天。");

                break;
            case 3:
                // 调接口，回调后退出聊天页面
                service.service.sendHangup(service.cid, service.childId, 1, 1, new StopCallback(this));
                // stopSelf runs right after the request is queued, without waiting for its reply.
                service.stopSelf();

                break;
            default:
                break;
        }
    }
}
