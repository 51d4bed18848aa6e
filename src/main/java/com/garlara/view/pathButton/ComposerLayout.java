package com.garlara.view.pathButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Path-style composer: a hub button that, when tapped, fans its item buttons out on an arc of the
 * given radius and folds them back in on a second tap or collapse(). The hub sits at one of nine
 * places of the layout (LEFTTOP ... RIGHTBOTTOM); the arc opens away from the edges. Item buttons
 * get ids 100 + index, so a View.OnClickListener can tell them apart as a ClickListener does by
 * index.
 */
public class ComposerLayout extends RelativeLayout {

    public static final byte RIGHTBOTTOM = 1, CENTERBOTTOM = 2, LEFTBOTTOM = 3, LEFTCENTER = 4,
            LEFTTOP = 5, CENTERTOP = 6, RIGHTTOP = 7, RIGHTCENTER = 8, CENTER = 9;

    /** Item button ids start here. */
    public static final int ITEM_ID_BASE = 100;

    public interface ClickListener {
        void OnClickListener(int index);
    }

    public interface OnShowAndDispearListener {
        void onShow();

        void onDisear();
    }

    public interface OnShowAndDismissListener {
        void onShow();

        void onDismiss();
    }

    private Context context;
    private ImageView hubButton;
    private ImageView[] items = new ImageView[0];
    private float[][] offsets = new float[0][];
    private int align = CENTERBOTTOM;
    private int radius;
    private int duration = 300;
    private boolean isShow;
    private boolean hasInit;

    private OnShowAndDispearListener showListener;
    private OnShowAndDismissListener dismissListener;
    private ClickListener clickListener;
    private View.OnClickListener viewClickListener;

    public ComposerLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ComposerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Builds the buttons: one per image of imgResIds, then the hub with hubImgResId drawn over
     * hubBgResId. A second call rebuilds them.
     */
    public void init(int[] imgResIds, int hubImgResId, int hubBgResId, int align, int radius, final int duration) {
        removeAllViews();
        this.align = align;
        this.radius = radius;
        this.duration = duration;
        this.isShow = false;

        items = new ImageView[imgResIds.length];
        offsets = new float[imgResIds.length][];
        double[] range = angleRange(align);
        for (int i = 0; i < imgResIds.length; i++) {
            ImageView item = new ImageView(context);
            item.setImageResource(imgResIds[i]);
            item.setId(ITEM_ID_BASE + i);
            item.setVisibility(View.INVISIBLE);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapse();
                    if (clickListener != null) {
                        clickListener.OnClickListener(index);
                    }
                    if (viewClickListener != null) {
                        viewClickListener.onClick(v);
                    }
                }
            });
            addView(item, hubParams());
            items[i] = item;
            // Items spread evenly over the arc, the first at its start.
            double angle = imgResIds.length == 1 ? (range[0] + range[1]) / 2
                    : range[0] + (range[1] - range[0]) * i / (imgResIds.length - 1);
            offsets[i] = new float[]{(float) (radius * Math.cos(angle)), (float) (-radius * Math.sin(angle))};
        }

        hubButton = new ImageView(context);
        hubButton.setImageResource(hubImgResId);
        hubButton.setBackgroundResource(hubBgResId);
        hubButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        addView(hubButton, hubParams());
        hasInit = true;
        requestLayout();
    }

    /** Angles in radians, counter-clockwise from the right, that the arc spans for a place. */
    private static double[] angleRange(int align) {
        switch (align) {
            case LEFTTOP:
                return new double[]{0, -Math.PI / 2};
            case CENTERTOP:
                return new double[]{0, -Math.PI};
            case RIGHTTOP:
                return new double[]{-Math.PI, -Math.PI / 2};
            case LEFTCENTER:
                return new double[]{Math.PI / 2, -Math.PI / 2};
            case RIGHTCENTER:
                return new double[]{Math.PI / 2, Math.PI * 3 / 2};
            case LEFTBOTTOM:
                return new double[]{Math.PI / 2, 0};
            case RIGHTBOTTOM:
                return new double[]{Math.PI / 2, Math.PI};
            case CENTER:
                return new double[]{0, Math.PI * 2 - Math.PI * 2 / 8};
            case CENTERBOTTOM:
            default:
                return new double[]{Math.PI, 0};
        }
    }

    private LayoutParams hubParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (align) {
            case LEFTTOP:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case CENTERTOP:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case RIGHTTOP:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case LEFTCENTER:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(CENTER_VERTICAL);
                break;
            case RIGHTCENTER:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(CENTER_VERTICAL);
                break;
            case LEFTBOTTOM:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case RIGHTBOTTOM:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case CENTER:
                lp.addRule(CENTER_IN_PARENT);
                break;
            case CENTERBOTTOM:
            default:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
        }
        return lp;
    }

    /**
     * A wrap_content height leaves room for the open arc above or below the hub.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!hasInit || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int hubHeight = hubButton.getMeasuredHeight();
        int wanted = align == LEFTCENTER || align == RIGHTCENTER || align == CENTER
                ? 2 * radius + hubHeight * 2 : radius + hubHeight * 3 / 2;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            wanted = Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (wanted > getMeasuredHeight()) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY));
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void expand() {
        if (!hasInit || isShow) {
            return;
        }
        isShow = true;
        for (int i = 0; i < items.length; i++) {
            final View item = items[i];
            item.setVisibility(View.VISIBLE);
            item.setTranslationX(0);
            item.setTranslationY(0);
            item.animate().translationX(offsets[i][0]).translationY(offsets[i][1]).rotation(360)
                    .setDuration(duration).setStartDelay(i * 20L).start();
        }
        hubButton.animate().rotation(45).setDuration(duration).start();
        if (showListener != null) {
            showListener.onShow();
        }
        if (dismissListener != null) {
            dismissListener.onShow();
        }
    }

    public void collapse() {
        if (!hasInit || !isShow) {
            return;
        }
        isShow = false;
        for (int i = 0; i < items.length; i++) {
            final View item = items[i];
            item.animate().translationX(0).translationY(0).rotation(0)
                    .setDuration(duration).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShow) {
                                item.setVisibility(View.INVISIBLE);
                            }
                        }
                    }).start();
        }
        hubButton.animate().rotation(0).setDuration(duration).start();
        if (showListener != null) {
            showListener.onDisear();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnShowAndDispearListener(OnShowAndDispearListener listener) {
        this.showListener = listener;
    }

    public void setOnShowAndDispearListener(OnShowAndDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setButtonsOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setButtonsOnClickListener(View.OnClickListener listener) {
        this.viewClickListener = listener;
    }
}
