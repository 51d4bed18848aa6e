/*
 * Stand-in for the NetEase real-time call SDK's SessionStats (com.netease.nrtc, not served by a registry): the
 * summary of a finished channel session handed to onLeftChannel. No channel is ever joined here and the app
 * reads none of its figures, so it carries none.
 */
package com.netease.nrtc.sdk;

public class SessionStats {
}
