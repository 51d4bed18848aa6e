/*
 * Receives the result of the quit request made by LeaveRoomTask and ignores it.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class LeaveRoomCallback implements BaseExcutor.ResultCallback<String> {
    final LeaveRoomTask parent;

    LeaveRoomCallback(LeaveRoomTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
    }
}
