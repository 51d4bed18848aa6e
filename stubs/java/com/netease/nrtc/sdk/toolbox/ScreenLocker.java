/*
 * Stand-in for the NetEase real-time call SDK's ScreenLocker (com.netease.nrtc, not served by a registry): the
 * type of the call option that locks the screen during a call. The app hands none in (null), so it has no
 * members of its own.
 */
package com.netease.nrtc.sdk.toolbox;

public class ScreenLocker {
}
