/*
 * Passes each NRtcCallback event to every listener in the NRtcManager's callbacks collection, so
 * several parts of the app can follow one RTC session. Every method skips a null collection, calls
 * non-null entries in iteration order, and stops delivery of that event if the collection changes
 * mid-loop. onUserJoined and onFirstVideoFrameAvailable first record the uid on the manager. Once
 * userIdSet holds more than one entry, NRtcLoggingCallback listeners also get onChatStart.
 */
package com.garlara.secret.audioAndVideo;

import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.SessionStats;

import java.util.ConcurrentModificationException;

/**
 * 回调转发，主要是便于多处监听
 */

class RtcCallbackRelay implements NRtcCallback{

    /**
     * The manager owns the listener collection and both uid collections that the relay methods
     * read and fill.
     */
    final NRtcManager manager;
    RtcCallbackRelay(NRtcManager radon) {
        this.manager = radon;
    }

    @Override
    public void onJoinedChannel(long cid, String channelName, String uid){
        // The null check lets events arrive before the collection exists; an empty collection
        // simply runs zero iterations.
        if (manager.callbacks != null) {
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onJoinedChannel(cid, channelName, uid);
                    }
                }
            } catch (ConcurrentModificationException e) {
                // Reached when a fail-fast collection is changed during the loop, for example by a
                // listener adding or removing listeners. Listeners not yet reached miss this one
                // event, and the exception is not rethrown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLeftChannel(SessionStats sessionStats){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        // Every listener receives the same SessionStats instance.
                        callback.onLeftChannel(sessionStats);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onError(int i, int i1){
        if (manager.callbacks != null) {
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        // Error codes pass through unchanged; the relay takes no action of its own
                        // on errors.
                        callback.onError(i, i1);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onDeviceEvent(long i, int i1, String s){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onDeviceEvent(i, i1, s);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onCallEstablished(){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onCallEstablished();

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUserJoined(long uid){
        // The uid is recorded before any listener runs, so listeners already see it in userIds,
        // and it is recorded even when callbacks is null.
        if (manager.userIds != null){
            manager.userIds.add(uid);
        }

        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserJoined(uid);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUserLeft(long uid, int i1){
        // Leaving users are not removed from userIds or userIdSet, so both keep every uid recorded
        // since they were created.
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserLeft(uid, i1);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onNetworkQuality(long uid, int i){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onNetworkQuality(uid, i);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUserMuteAudio(long uid, boolean muted){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserMuteAudio(uid, muted);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUserMuteVideo(long uid, boolean muted) {
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserMuteVideo(uid, muted);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUserChangeMode(long l, int i) {
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserChangeMode(l, i);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onConnectionTypeChanged(int i, int i1) {
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onConnectionTypeChanged(i, i1);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUserRecordStatusChange(long uid, boolean status) {
        if (manager.callbacks != null) {
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onUserRecordStatusChange(uid, status);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRecordEnd(String [] names, int tag){
        if (manager.callbacks != null) {

            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        // The names array is one shared reference, so a change made by one
                        // listener is seen by the listeners after it.
                        callback.onRecordEnd(names, tag);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFirstVideoFrameAvailable(long uid){
        if (manager.callbacks != null) {
            // Unlike onUserJoined, the uid is recorded only when callbacks is non-null.
            if (manager.userIdSet != null){
                manager.userIdSet.add(uid);
            }
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onFirstVideoFrameAvailable(uid);
                    }
                    // Checked after each listener's frame call, so onChatStart fires again on
                    // every later first-frame event while the size stays above 1. Null entries
                    // fail instanceof and are skipped.
                    if (manager.userIdSet != null && manager.userIdSet.size() > 1 && callback instanceof NRtcManager.NRtcLoggingCallback){
                        NRtcManager.NRtcLoggingCallback callback2 = (NRtcManager.NRtcLoggingCallback) callback;
                        callback2.onChatStart();
                    }

                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onVideoFpsReported(long uid, int i){
        if (manager.callbacks != null) {
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onVideoFpsReported(uid, i);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTakeSnapshotResult(long l, boolean z, String s) {
        if (manager.callbacks != null) {
            try {
                for (NRtcCallback callback : manager.callbacks) {
                    if (callback != null) {
                        callback.onTakeSnapshotResult(l, z, s);

                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }
}
