/*
 * Ends one image animation and chains the next one. When the watched animation finishes, it
 * restores the fragment's originalDrawable on the image, starts the optional follow-up animation,
 * and clears the fragment's isAnimating flag.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

class ChatImageDrawableAnimListener extends ChatFragment.EmptyAnimationListener {

    private final ChatFragment fragment;
    private final ImageView imageView;
    private final Animation animation;

    ChatImageDrawableAnimListener(final ChatFragment fragment, final ImageView imageView, final Animation animation) {
        fragment.super();
        this.fragment = fragment;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        imageView.setImageDrawable(fragment.originalDrawable);
        // Without a follow-up the image simply keeps the restored drawable; clearAnimation drops
        // the finished animation before the new one is set and started at once.
        if (this.animation != null) {
            imageView.clearAnimation();
            imageView.setAnimation(this.animation);
            this.animation.startNow();
        }
        fragment.isAnimating = false;
    }
}
