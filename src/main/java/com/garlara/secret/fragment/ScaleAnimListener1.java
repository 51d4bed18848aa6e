package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Avatar halo pulse: when scale animation 1 ends, the node starts scale animation 2, so the two
 * alternate for as long as the node is shown.
 */
class ScaleAnimListener1 implements Animation.AnimationListener {

    final FamilyNetFragment fragment;
    final RelativeLayout node;

    ScaleAnimListener1(FamilyNetFragment fragment, RelativeLayout node) {
        this.fragment = fragment;
        this.node = node;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        node.startAnimation(fragment.scaleAnimation2);
    }
}
