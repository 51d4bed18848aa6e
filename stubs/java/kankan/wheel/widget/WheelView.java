/*
 * Stand-in for the Android wheel widget's WheelView (kankan.wheel, not served by a registry): a vertical picker
 * wheel. It shows visibleItems rows of its adapter around the current item, which sits in the middle under the
 * foreground drawable; dragging or flinging turns it, and when the turn ends it settles on the nearest row,
 * which becomes the current item (change listeners are told). A cyclic wheel wraps from the last item to the
 * first.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean cyclic;
    private Drawable wheelBackground;
    private Drawable centerDrawable;
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final LinearLayout itemsLayout;
    private int firstItemShown;
    private int itemHeight;
    private int scrollingOffset;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private float lastTouchY;
    private int lastScrollerY;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = lastScrollerY - y;
                lastScrollerY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (scroller.isFinished()) {
                    justify();
                } else {
                    postOnAnimation(this);
                }
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int max = cyclic ? 0x7FFFFFFF : Math.max(1, getItemsCount()) * getItemHeight();
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, cyclic ? -max : -max, max);
                removeCallbacks(scrollStep);
                postOnAnimation(scrollStep);
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        scrollingOffset = 0;
        rebuildItems(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
        rebuildItems(false);
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems(true);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems(true);
        invalidate();
    }

    public void setWheelBackground(int resource) {
        wheelBackground = getResources().getDrawable(resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    /** Colours of the top and bottom shading, from the edge towards the middle. */
    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        topShadow = null;
        bottomShadow = null;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        return getHeight() > 0 ? Math.max(1, getHeight() / visibleItems) : 50;
    }

    /** Fills the row layout with the items from half a wheel above the current item to half a wheel below. */
    private void rebuildItems(boolean dropCached) {
        List<View> cached = new ArrayList<View>();
        if (!dropCached) {
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                cached.add(itemsLayout.getChildAt(i));
            }
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        int half = visibleItems / 2 + 1;
        firstItemShown = currentItem - half;
        for (int index = currentItem - half; index <= currentItem + half; index++) {
            View convert = cached.isEmpty() ? null : cached.remove(0);
            View view = null;
            if (count > 0) {
                int real = index;
                if (cyclic) {
                    real = ((index % count) + count) % count;
                }
                if (real >= 0 && real < count) {
                    view = viewAdapter.getItem(real, convert, itemsLayout);
                }
            }
            if (view == null) {
                view = new View(getContext());
                view.setMinimumHeight(getItemHeight());
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (getWidth() > 0) {
            layoutItems(getWidth());
        }
    }

    private void layoutItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : itemsLayout.getMeasuredWidth()
                + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        itemHeight = 0;
        int desired = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(Math.max(desired, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(r - l);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, w, h);
            wheelBackground.draw(canvas);
        }
        int ih = getItemHeight();
        int center = h / 2;
        int indexInLayout = currentItem - firstItemShown;
        // The current row's middle is drawn at the wheel's middle, moved by the turn in progress.
        float top = center - (indexInLayout * ih + ih / 2f) + scrollingOffset;
        int save = canvas.save();
        canvas.clipRect(0, 0, w, h);
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restoreToCount(save);
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center - ih / 2, w, center + ih / 2);
            centerDrawable.draw(canvas);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        }
        int shadowHeight = (int) (ih * 1.5);
        topShadow.setBounds(0, 0, w, shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, h - shadowHeight, w, h);
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (gestureDetector.onTouchEvent(event) && event.getActionMasked() != MotionEvent.ACTION_MOVE
                && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scroller.isFinished()) {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Turns the wheel by delta pixels (down is positive), moving the current item row by row. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int ih = getItemHeight();
        scrollingOffset += delta;
        int rows = scrollingOffset / ih;
        int pos = currentItem - rows;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            rows = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, rows * ih + ih / 2);
        } else if (pos >= count) {
            rows = currentItem - count + 1;
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, rows * ih - ih / 2);
        }
        int offset = scrollingOffset - rows * ih;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /** Settles the wheel on the nearest row once a turn has ended. */
    private void justify() {
        int ih = getItemHeight();
        int offset = scrollingOffset;
        if (Math.abs(offset) > ih / 2) {
            offset += offset < 0 ? ih : -ih;
        }
        if (!cyclic) {
            if (currentItem == 0 && offset > 0 && scrollingOffset > 0) {
                offset = scrollingOffset;
            }
            if (currentItem == getItemsCount() - 1 && offset < 0 && scrollingOffset < 0) {
                offset = scrollingOffset;
            }
        }
        if (Math.abs(offset) > 1) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, offset, 300);
            postOnAnimation(scrollStep);
        } else {
            scrollingOffset = 0;
            invalidate();
        }
    }
}
