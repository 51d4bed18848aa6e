package com.garlara.view.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal card strip of the model switcher (CoverFlowAdapter): the card in the middle is shown
 * full size, the others shrink and fade the further they are from it, and after a scroll the
 * nearest card glides into the middle.
 */
public class CoverFlow extends RecyclerView {

    /** Size and opacity of a card one card-width or more away from the middle. */
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    public CoverFlow(Context context) {
        super(context);
        init(context);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    snapToCenter();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformChildren();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    private void transformChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        }
    }

    /** Scrolls the card nearest to the middle into it. */
    private void snapToCenter() {
        float center = getWidth() / 2f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float d = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            if (d < best) {
                best = d;
                nearest = child;
            }
        }
        if (nearest != null && best >= 1) {
            smoothScrollBy((int) ((nearest.getLeft() + nearest.getRight()) / 2f - center), 0);
        }
    }

    /**
     * Puts the card at the position in the middle without animation.
     */
    public void scrollToCenter(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                LayoutManager manager = getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    View child = manager.findViewByPosition(position);
                    int offset = child != null ? (getWidth() - child.getWidth()) / 2 : getWidth() / 3;
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, offset);
                }
            }
        });
    }
}
