/*
 * Switches the given image to the ic_game_conversation drawable once the watched animation
 * finishes; the other callbacks are inherited unchanged.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garlara.secret.R;

class ChatIconOnAnimListener extends ChatFragment.EmptyAnimationListener {

    private final ChatFragment fragment;
    private final ImageView imageView;

    ChatIconOnAnimListener(final ChatFragment fragment, final ImageView imageView) {
        // EmptyAnimationListener is an inner class of ChatFragment, so its constructor runs on the
        // passed fragment.
        fragment.super();
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        imageView.setImageResource(R.drawable.ic_game_conversation);
    }
}
