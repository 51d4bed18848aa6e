/*
 * Runs the second half of a card flip for one recommended user. When the first animation ends, it
 * writes the user's nickname into the card and resets the avatar to the default image. It then
 * turns the card in from -90 degrees while fading it from 0.4 to full opacity. The combined
 * animation reports to a CardFlipEndListener built from this listener, so the final step can reach
 * the same activity, text view, user and layout.
 */
package com.garlara.secret;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.entity.ScSendUser;
import com.garlara.view.Rotate3d;
import com.garlara.view.SquareLayout;

class CardFlipAnimListener implements Animation.AnimationListener {
    final NewUserRecomendActivity activity;

    final TextView nameView;
    final ScSendUser user;
    final SquareLayout layout;


    CardFlipAnimListener(NewUserRecomendActivity ctx, TextView view, ScSendUser u, SquareLayout slayout) {
        this.activity = ctx;
        this.nameView = view;
        this.user = u;
        this.layout = slayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        nameView.setText(user.getNickName());

        // The avatar is looked up inside the card's own layout, so each card resets only its own
        // image.
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_avatar);
        iv.setImageResource(R.drawable.default_image);

        AnimationSet animationSet = new AnimationSet(true);
        // The pivot is the card's centre: a 300x300 layout turns around (150, 150). The size is
        // read when the first animation ends, so the card must already be laid out by then.
        float centerX = ((float) layout.getWidth()) / 2.0f;
        float centerY = ((float) layout.getHeight()) / 2.0f;
        Rotate3d rotation = new Rotate3d(-90.0f, 0.0f, centerX, centerY, -90.0f, false);
        rotation.setDuration(400);
        // Both parts last 400 ms and keep their end state, so the card stays upright and opaque
        // after the set finishes.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        AlphaAnimation fadeIn = new AlphaAnimation(0.4f, 1.0f);
        fadeIn.setDuration(400);
        fadeIn.setFillAfter(true);
        animationSet.addAnimation(rotation);
        animationSet.addAnimation(fadeIn);
        animationSet.setAnimationListener(new CardFlipEndListener(this));
        layout.startAnimation(animationSet);

    }
}
