/*
 * Inflates a layout with three LinearLayout containers and fills them with the views of at most
 * the first five adapter items. The arrangement depends on the item count, and when there are more
 * than five items a "+N" count is laid over the fifth. Heights come from the measured width, so
 * onMeasure computes size_0, size_1 and marginPx. A rebuild asked for before the first measure is
 * held in refreshFlag and run from onMeasure. Each rebuild, whether from setAdapter or the
 * adapter's DataSetObserver, removes every child and asks the adapter for new views. Taps are
 * passed to an AdapterView.OnItemClickListener along with the item position.
 */
package com.garlara.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.util.Logger;
import com.garlara.secret.R;

public class StaggeredLayout extends LinearLayout {

    /**
     * Read only while views are built, so changing it affects item views from the next rebuild on.
     */
    private boolean itemClickEnabled = true;

    private LinearLayout v_layout_1, v_layout_2, v_layout_3;

    /**
     * Gap between items in dp; onMeasure turns it into pixels in marginPx.
     */
    private float margin = 4.0f;

    /**
     * Text size in sp of the "+N" overlay.
     */
    private float fontSize = 30;

    private BaseAdapter mAdapter;

    /**
     * Set when notifyDataSetChanged ran before any width was known; onMeasure then runs the
     * rebuild.
     */
    private boolean refreshFlag;

    AdapterView.OnItemClickListener mListener;

    /**
     * Only setLayout1 reads it: a value above 0 lets the single item's container wrap its content
     * instead of taking a height of size_0.
     */
    private int wrapFlag;

    /**
     * size_0 is the measured width in px and size_1 is half of it less one gap. At width 1080 and
     * density 3, marginPx is 12 and size_1 is (1080 - 12) / 2 = 534.
     */
    private int size_0, size_1;

    private float marginPx;

    public StaggeredLayout(Context context) {
        super(context);
        init();
    }

    public StaggeredLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaggeredLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View view = inflate(getContext(), R.layout.layout_staggered, null);
        bindViews(view);
        // The inflated content fills the width and wraps its height.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Converted on every measure, so a setMargin call is picked up on the next measure.
        // Children already built keep their old pixel gaps until the next rebuild.
        marginPx = margin * getContext().getResources().getDisplayMetrics().density;
        size_0 = getMeasuredWidth();
        size_1 = (int) ((size_0 - marginPx) / 2);
        Logger.log("Staggered",  "onMeasure size_0 = " + size_0 + ", size_1 = " + size_1 + ", marginPx = " + marginPx +",, height = " + getMeasuredHeight());
        // Views requested before the width was known are built here. Measuring again makes the
        // result include the new children and the changed container heights.
        if(refreshFlag){
            notifyDataSetChanged();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAdapter(BaseAdapter adapter){
        Logger.log("Staggered", "setAdapter");
        // Observer registration changes only when a different adapter is passed. Removing any
        // earlier registration on it first keeps the observer from being added twice, and the
        // catch absorbs the failure that comes when it was not registered.
        if(mAdapter != adapter){
            mAdapter = adapter;
            try{
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            }catch(Exception e){}
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Rebuilds even when the same adapter is passed again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mListener = listener;
    }

    public void setItemClickEnabled(boolean clickEnabled) {
        itemClickEnabled = clickEnabled;
    }

    public void setWrapFlag(int f){
        wrapFlag = f;
    }

    /**
     * Like the font size, the new value shows only after the next measure and rebuild.
     */
    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Every onChanged from the adapter leads to a complete rebuild of the children.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }
    };

    final void notifyDataSetChanged(){
        // A width of 0 means no measure has happened yet, so size_0 and size_1 cannot give
        // heights. The rebuild waits for onMeasure.
        if(size_0 == 0){
            refreshFlag = true;
            return;
        }
        refreshFlag = false;
        v_layout_1.removeAllViews();
        v_layout_2.removeAllViews();
        v_layout_3.removeAllViews();

        Logger.log("Staggered", "notifyDataSetChanged " + mAdapter.getCount() + ", size_0 = "+size_0);
        // A count of 0 hides all three containers. Counts 1 to 4 each have their own arrangement,
        // and any count of 5 or more uses setLayout5.
        switch (mAdapter.getCount()) {
            case 0:
                v_layout_1.setVisibility(GONE);
                v_layout_2.setVisibility(GONE);
                v_layout_3.setVisibility(GONE);
                break;

            case 1:
                setLayout1();
                break;

            case 2:
                setLayout2();
                break;

            case 3:
                setLayout3();
                break;

            case 4:
                setLayout4();
                break;

            default:
                setLayout5();
                break;
        }
        // The containers' layout params were changed in place, so a new layout pass is needed for
        // them to take effect.
        requestLayout();
    }

    private void setLayout1(){
        v_layout_1.setVisibility(VISIBLE);
        v_layout_2.setVisibility(GONE);
        v_layout_3.setVisibility(GONE);

        // getView is given no convertView and no parent, so the adapter must inflate a new view on
        // every rebuild.
        View action1 = mAdapter.getView(0, null, null);

        // The container's existing LayoutParams object is changed in place and is picked up by the
        // requestLayout in notifyDataSetChanged.
        LayoutParams layoutParams = (LayoutParams) v_layout_1.getLayoutParams();
        layoutParams.weight = 1;
        // When wrapFlag > 0 the container wraps its content and the item is given MATCH_PARENT.
        // Otherwise the container is as tall as the full width and the item wraps its own height.
        if (wrapFlag > 0) {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = size_0;
        }

        LayoutParams params1 = wrapFlag > 0 ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setListenerInternal(action1, 0);
        v_layout_1.addView(action1, params1);

    }

    /**
     * Items 0 and 1 each get a container of height size_1. Items 2 to 4 share v_layout_3, whose
     * height is a third of the width less two gaps: at width 1080 with marginPx 12 that is (1080 -
     * 24) / 3 = 352.
     */
    private void setLayout5(){
        v_layout_1.setVisibility(VISIBLE);
        v_layout_2.setVisibility(VISIBLE);
        v_layout_3.setVisibility(VISIBLE);

        View action1 = mAdapter.getView(0, null, null);
        View action2 = mAdapter.getView(1, null, null);
        View action3 = mAdapter.getView(2, null, null);
        View action4 = mAdapter.getView(3, null, null);
        View action5 = mAdapter.getView(4, null, null);

        LayoutParams layoutParams = (LayoutParams) v_layout_1.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_1;

        layoutParams = (LayoutParams) v_layout_2.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_1;

        layoutParams = (LayoutParams) v_layout_3.getLayoutParams();
        layoutParams.height = (int) ((size_0 - marginPx * 2) / 3);

        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A width of 0 with weight 1 makes v_layout_3 split its width equally among items 2, 3 and
        // 4.
        LayoutParams params2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params2.weight = 1;
        LayoutParams params3 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params3.weight = 1;
        // params3 is shared by item 3 and by item 5 (or its overlay frame), so each of them gets a
        // marginPx gap on its left.
        params3.setMargins((int) marginPx, 0, 0, 0);

        setListenerInternal(action1, 0);
        setListenerInternal(action2, 1);
        setListenerInternal(action3, 2);
        setListenerInternal(action4, 3);
        setListenerInternal(action5, 4);
        v_layout_1.addView(action1, params1);
        v_layout_2.addView(action2, params1);
        v_layout_3.addView(action3, params2);
        v_layout_3.addView(action4, params3);

        // Only five views are ever created. With 8 items the overlay reads "+3".
        int c = mAdapter.getCount();
        if (c > 5) {
            // overlay the fifth item with the number of items not shown
            FrameLayout frameLayout = new FrameLayout(getContext());
            TextView count = new TextView(getContext());

            count.setTextColor(Color.WHITE);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            count.setGravity(Gravity.CENTER);
            c = c - 5;
            count.setText(String.valueOf("+" + c));
            count.setBackgroundColor(0x4D282828);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The count is added after item 5, so the FrameLayout draws it on top of that item.
            frameLayout.addView(action5, params);
            frameLayout.addView(count, params);

            v_layout_3.addView(frameLayout, params3);
        } else {
            v_layout_3.addView(action5, params3);
        }
    }

    /**
     * Click listeners are attached only when clicks are enabled at build time. mListener is read
     * at tap time, so it can be set after the views exist. The listener gets a null parent, the
     * adapter position, and the view's own id as the id.
     */
    private void setListenerInternal(final View view, final int position){
        if(!itemClickEnabled){
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(null, view, position, view.getId());
                }
            }
        });
    }

    /**
     * v_layout_1 (weight 2) and v_layout_2 (weight 1) are both as tall as the full width. Item 0
     * fills v_layout_1, and items 1 to 3 go into v_layout_2.
     */
    private void setLayout4(){
        v_layout_1.setVisibility(VISIBLE);
        v_layout_2.setVisibility(VISIBLE);
        v_layout_3.setVisibility(GONE);

        View action1 = mAdapter.getView(0, null, null);
        View action2 = mAdapter.getView(1, null, null);
        View action3 = mAdapter.getView(2, null, null);
        View action4 = mAdapter.getView(3, null, null);

        LayoutParams layoutParams = (LayoutParams) v_layout_1.getLayoutParams();
        layoutParams.weight = 2;
        layoutParams.height = size_0;

        layoutParams = (LayoutParams) v_layout_2.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_0;

        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each of items 1 to 3 gets a height of 0 with weight 1, so the weights share v_layout_2
        // out in equal parts. Items 2 and 3 also get a top gap of marginPx.
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params2.weight = 1;
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params3.weight = 1;
        params3.setMargins(0, (int) marginPx, 0, 0);
        LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params4.weight = 1;
        params4.setMargins(0, (int) marginPx, 0, 0);

        setListenerInternal(action1, 0);
        setListenerInternal(action2, 1);
        setListenerInternal(action3, 2);
        setListenerInternal(action4, 3);

        v_layout_1.addView(action1, params1);

        v_layout_2.addView(action2, params2);
        v_layout_2.addView(action3, params3);
        v_layout_2.addView(action4, params4);
    }

    /**
     * Same arrangement as setLayout4 but with two items in v_layout_2: item 0 fills the weight-2
     * container, and items 1 and 2 share the weight-1 container with a gap above item 2.
     */
    private void setLayout3(){
        v_layout_1.setVisibility(VISIBLE);
        v_layout_2.setVisibility(VISIBLE);
        v_layout_3.setVisibility(GONE);

        View action1 = mAdapter.getView(0, null, null);
        View action2 = mAdapter.getView(1, null, null);
        View action3 = mAdapter.getView(2, null, null);

        LayoutParams layoutParams = (LayoutParams) v_layout_1.getLayoutParams();
        layoutParams.weight = 2;
        layoutParams.height = size_0;

        layoutParams = (LayoutParams) v_layout_2.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_0;

        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params2.weight = 1;
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params3.weight = 1;
        params3.setMargins(0, (int) marginPx, 0, 0);

        setListenerInternal(action1, 0);
        setListenerInternal(action2, 1);
        setListenerInternal(action3, 2);

        v_layout_1.addView(action1, params1);

        v_layout_2.addView(action2, params2);
        v_layout_2.addView(action3, params3);
    }

    /**
     * Both containers get equal weight and a height equal to the full width, and each holds one
     * item that fills it.
     */
    private void setLayout2(){
        v_layout_1.setVisibility(VISIBLE);
        v_layout_2.setVisibility(VISIBLE);
        v_layout_3.setVisibility(GONE);

        View action1 = mAdapter.getView(0, null, null);
        View action2 = mAdapter.getView(1, null, null);

        LayoutParams layoutParams = (LayoutParams) v_layout_1.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_0;

        layoutParams = (LayoutParams) v_layout_2.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = size_0;

        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setListenerInternal(action1, 0);
        setListenerInternal(action2, 1);

        v_layout_1.addView(action1, params1);
        v_layout_2.addView(action2, params1);
    }

    /**
     * Must run before any rebuild, because every setLayout method writes to these three
     * containers.
     */
    private void bindViews(View view){
        v_layout_1 = (LinearLayout) view.findViewById(R.id.v_layout_1);
        v_layout_2 = (LinearLayout) view.findViewById(R.id.v_layout_2);
        v_layout_3 = (LinearLayout) view.findViewById(R.id.v_layout_3);
    }
}
