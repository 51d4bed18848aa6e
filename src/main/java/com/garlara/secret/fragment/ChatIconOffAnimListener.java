/*
 * Switches the given image to the ic_game_conversation1 drawable once the watched animation
 * finishes, leaving the other animation callbacks as inherited.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garlara.secret.R;

class ChatIconOffAnimListener extends ChatFragment.EmptyAnimationListener {

    private final ChatFragment fragment;
    private final ImageView imageView;

    ChatIconOffAnimListener(final ChatFragment fragment, final ImageView imageView) {
        // Qualified super call needed because ChatFragment.EmptyAnimationListener is an inner
        // class bound to a fragment instance.
        fragment.super();
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        imageView.setImageResource(R.drawable.ic_game_conversation1);
    }
}
