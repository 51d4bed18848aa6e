/*
 * Receives the user card requested in HomeWheelController's constructor and hands a non-null card
 * to showCardStatus; a null result leaves the status image unchanged.
 */
package com.garlara.chat;

import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.BaseExcutor;

class AvatarCardCallback implements BaseExcutor.ResultCallback<UserCard> {

    final HomeWheelController home;

    AvatarCardCallback(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onResult(UserCard content) {
        if (content != null) {
            home.showCardStatus(content);
       }
   
    }

}
