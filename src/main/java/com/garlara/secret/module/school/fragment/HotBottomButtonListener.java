/*
 * Handles the bottom composer buttons of SchoolChatHotFragment. Once the authority and
 * conversation checks pass, it maps the tapped button to a Runnable stored in pendingAction, then
 * starts the matching flow. HotChatCallback, HotChatRefreshCallback and HotChatRefreshRunnable are
 * what run that stored Runnable, after prepareChat.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;

import com.garlara.secret.executor.ConversationGuard;

class HotBottomButtonListener implements View.OnClickListener {
    final SchoolChatHotFragment fragment;

    HotBottomButtonListener(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean shouldNot = fragment.lacksAuthority();
        // Without authority the composer menu is hidden and nothing opens.
        if (shouldNot) {
            fragment.makeGone(fragment.composerLayout);
            return;
        }
        if (fragment.getActivity() == null || ConversationGuard.checkConversationEntry(fragment.getActivity(), fragment.conversation) == 0) {
            return;
        }
        int id = v.getId();
        // Buttons are told apart by their id minus 100. For example, id 102 gives pos 2, the video
        // flow, while ids outside 100 to 103 do nothing.
        int pos = id - 100;
        fragment.logInfo("button_bottom pos = " + pos);
        switch (pos) {
            case 0: {
                // pendingAction is set first, so it is already in place when the open call runs.
                fragment.pendingAction = new OpenToutiaoAction(this);
                fragment.openDiaryAdd();
            }
            break;
            case 1: {//发现照片
                fragment.pendingAction = new OpenPhotosAction(this);
                fragment.openPhotoPicker();

            }
            break;
            case 2: {//发现视频
                fragment.pendingAction = new OpenVideosAction(this);

                fragment.openVideoRecorder();

            }
            break;
            case 3: {//音乐
                fragment.pendingAction = new OpenMusicAction(this);

                fragment.openMusicSearch();

            }
            break;
            default:
                break;
        }

    }

}
