package com.garlara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameBarrageItem;

import java.util.Random;

/**
 * Bullet comments over a game: each item added (the sender's avatar and text, from the
 * game_barrage_item layout) enters at the right edge on a random row and crosses to the left,
 * then is removed.
 */
public class BarrageView extends RelativeLayout {

    /** Rows the comments are spread over. */
    private static final int LINES = 4;
    /** Time for a comment to cross, per pixel of the distance, in ms. */
    private static final float MILLIS_PER_PIXEL = 8f;

    private final Random random = new Random();
    private int lastLine = -1;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addBarrageItem(GameBarrageItem item) {
        if (item == null) {
            return;
        }
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.game_barrage_item, this, false);
        ImageView avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        TextView content = (TextView) itemView.findViewById(R.id.tv_content);
        ImageUtils.displayImage(getContext(), item.getAvatar(), avatar);
        content.setText(item.getContent());

        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int itemWidth = itemView.getMeasuredWidth();
        int itemHeight = itemView.getMeasuredHeight();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : itemHeight * LINES;

        // A new row each time, so two comments in a row do not overlap.
        int line = random.nextInt(LINES);
        if (line == lastLine) {
            line = (line + 1) % LINES;
        }
        lastLine = line;
        int rowHeight = Math.max(itemHeight, height / LINES);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.min(line * rowHeight, Math.max(0, height - itemHeight));
        addView(itemView, params);

        float distance = width + itemWidth;
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", width, -itemWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) (distance * MILLIS_PER_PIXEL));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(itemView);
            }
        });
        animator.start();
    }
}
