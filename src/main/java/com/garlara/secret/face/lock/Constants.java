/*
 * Holds the integer codes 0, 1 and 2 for a drawn point's state.
 */
package com.garlara.secret.face.lock;

public class Constants {

    // 绘图时点的三种状态的标识
    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;
}
