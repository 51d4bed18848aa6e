/*
 * Finishes hiding the avatar panel when the hide animation ends. It keeps the panel gone, moves
 * its laid-out top down by measuredHeight, and unregisters the item clicks, so the items respond
 * only while the panel is shown.
 */
package com.garlara.secret.avatar;

import android.view.View;
import android.view.animation.Animation;

/**
 * 当隐藏头像选择面板时的动画监听者
 */
class HideAnimationListener implements Animation.AnimationListener 
{
    final AvatarPicker owner;

    HideAnimationListener(AvatarPicker ap) 
    {
        this.owner = ap;
    }

    @Override
    public void onAnimationStart(Animation arg0) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * 删掉导航面板上去不必要的Clicks
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.panel != null) {
            owner.panel.setVisibility(View.GONE);
            // 隐藏后将面板下移其测量高度
            owner.panel.layout(owner.panel.getLeft(), owner.panel.getTop()+owner.measuredHeight,
                    owner.panel.getRight(), owner.panel.getBottom());
            owner.unregisterClicks();
        }
    }

}
