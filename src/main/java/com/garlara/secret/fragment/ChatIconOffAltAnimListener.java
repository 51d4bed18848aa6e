/*
 * When the watched animation ends, sets the given image to the ic_game_conversation1 drawable; the
 * other callbacks keep ChatFragment.EmptyAnimationListener's behaviour.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garlara.secret.R;

class ChatIconOffAltAnimListener extends ChatFragment.EmptyAnimationListener {

    private final ChatFragment fragment;
    private final ImageView imageView;

    ChatIconOffAltAnimListener(final ChatFragment fragment, final ImageView imageView) {
        // The parent listener is an inner class of ChatFragment, so it has to be created on this
        // fragment instance.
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
