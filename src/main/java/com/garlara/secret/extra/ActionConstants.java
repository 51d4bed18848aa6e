/*
 * Holds the broadcast action strings that the app's components use to signal events to each other,
 * plus a helper that registers receivers for them. Senders and receivers must use the same
 * constant, because an IntentFilter matches the action text exactly. PushReceiver sends
 * ACTION_ON_DELIVER_MESSAGE and MessageRouter sends ACTION_ALBUM_TONGZHI. registerAppReceiver
 * picks the registration call by API level.
 */
package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ActionConstants {
    public static final String ACTION_INFO = "com.garlara.secret.action.info";
    public static final String ACTION_GAME_GUESS_INVITATION = "com.garlara.secret.action.game_guess_invitation";// 猜人游戏邀请Action
    public static final String ACTION_ON_MESSAGE = "com.garlara.secret.action.ONMESSAGE";
    public static final String ACTION_ON_HANDLE = "com.garlara.secret.action.ONHANDLE";
    public static final String ACTION_UPDATE_MANAGER = "com.garlara.secret.action.updateManager";
    /**
     * 广播,新消息
     */
    public static final String ACTION_NEW_NOTICE = "com.garlara.secret.action.newNotice";
    public static final String ACTION_IS_INPUTING = "com.garlara.secret.action.isInputing";
    public static final String ACTION_PROPS = "com.garlara.secret.action.props";// 道具
    public static final String ACTION_VINDICATE = "com.garlara.secret.action.vindicate";
    public static final String ACTION_PAIR = "com.garlara.secret.action.pair";// 配对推发
    public static final String ACTION_AGREE_PAIR = "com.garlara.secret.action.agreepair";// 同意配对请求
    public static final String ACTION_SPACE_INVITE = "com.garlara.secret.action.spaceinvite";
    public static final String ACTION_BG_CHANGE = "com.garlara.secret.action.bg_change";
    public static final String ACTION_TIME_COUNT = "com.garlara.secret.action.time_count";
    public static final String ACTION_INVITE_SCORE = "com.garlara.secret.action.invite_score";
    public static final String ACTION_INVITE_AV = "com.garlara.secret.action.invite_av";//语音视频通话邀请
    public static final String ACTION_REFUSE_AV = "com.garlara.secret.action.refuse_av";//语音视频通话拒绝
    public static final String ACTION_CHANGE_SCENE = "com.garlara.secret.action.change_scene";//切换场景
    /**
     * MessageRouter sends this with no extras, right after it saves an album notification record;
     * the broadcast only signals that the record was saved.
     */
    public static final String ACTION_ALBUM_TONGZHI = "com.garlara.secret.action.album_tongzhi";//相册通知

    /**
     * PushReceiver sends this with the app's own package set and the push text in the DATA extra,
     * so only receivers inside this app get it.
     */
    public static final String ACTION_ON_DELIVER_MESSAGE = "com.garlara.secret.action.ONDELIVERMESSAGE";
    public static final String ACTION_CREATE_CONVERSATION = "com.garlara.secret.action.CREATE_CONVERSATION";
    public static final String ACTION_ON_GAME_MESSAGE = "com.garlara.secret.action.ONGAMEMESSAGE";
    /**
     * Unlike the other actions, this one is a bare name without the package prefix; a filter must
     * still use this exact text.
     */
    public static final String ACTION_SPEAK_REQUEST = "ACTION_SPEAK_REQUEST";

    public static final String ACTION_GRAB_HYDRANGEA = "com.garlara.secret.action.GRAB_HYDRANGEA";//抢绣球的推送
    public static final String ACTION_HYDRANGEA_INVALID = "com.garlara.secret.action.HYDRANGEA_INVALID";
    public static final String ACTION_HYDRANGEA_SINGLE_CHAT = "com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT";

    /**
     * 出题推送
     */
    public static final String ACTION_TEST_QUESTION = "com.garlara.secret.action.TEST_QUESTION";
    public static final String ACTION_SHORT_AV = "com.garlara.secret.action.short_av";

    /**
     * Registers a receiver for actions that only the app itself sends, so other apps may not send
     * them (API 33 and later); the system's own broadcasts still arrive.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // On older releases the two-argument overload is used, so the receiver is registered
            // without an export flag and that release's platform default applies.
            context.registerReceiver(receiver, filter);
        }
    }
}
