package com.garlara.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Shows an adapter's views in wrapping lines, each line centred, with setLineSpacing between
 * lines and at most setMaxLines lines (0 = no limit); views that do not fit are left out. With
 * setFixedEnd(true) the adapter's last view is always kept at the end of the last line, in place
 * of views before it when space runs out.
 */
public class FlowCenterLayout extends ViewGroup {

    private ListAdapter adapter;
    private int lineSpacing;
    private int maxLines;
    private boolean fixedEnd;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public FlowCenterLayout(Context context) {
        super(context);
    }

    public FlowCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowCenterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setFixedEnd(boolean fixedEnd) {
        this.fixedEnd = fixedEnd;
        requestLayout();
    }

    private void fillViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    /**
     * Splits the children into lines of the given width; returns for each child its line, or -1
     * when it is left out.
     */
    private int[] assignLines(int maxWidth) {
        int count = getChildCount();
        int[] lines = new int[count];
        int line = 0;
        int x = 0;
        int last = fixedEnd && count > 0 ? count - 1 : -1;
        int endWidth = last >= 0 ? getChildAt(last).getMeasuredWidth() : 0;
        boolean full = false;
        for (int i = 0; i < count; i++) {
            if (i == last) {
                continue;
            }
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (full) {
                lines[i] = -1;
                continue;
            }
            if (x > 0 && x + w > maxWidth) {
                if (maxLines > 0 && line + 1 >= maxLines) {
                    full = true;
                    lines[i] = -1;
                    continue;
                }
                line++;
                x = 0;
            }
            boolean lastLine = maxLines > 0 && line == maxLines - 1;
            // On the last line room is kept for the fixed end view.
            if (last >= 0 && lastLine && x > 0 && x + w + endWidth > maxWidth) {
                full = true;
                lines[i] = -1;
                continue;
            }
            lines[i] = line;
            x += w;
        }
        if (last >= 0) {
            if (x > 0 && x + endWidth > maxWidth && (maxLines <= 0 || line + 1 < maxLines)) {
                line++;
            }
            lines[last] = line;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int[] lines = assignLines(maxWidth);
        int lineCount = 0;
        int[] lineHeights = new int[getChildCount() + 1];
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] >= 0) {
                lineCount = Math.max(lineCount, lines[i] + 1);
                lineHeights[lines[i]] = Math.max(lineHeights[lines[i]], getChildAt(i).getMeasuredHeight());
            }
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lineCount; i++) {
            height += lineHeights[i] + (i > 0 ? lineSpacing : 0);
        }
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int[] lines = assignLines(width);
        int count = getChildCount();
        int lineCount = 0;
        for (int line : lines) {
            lineCount = Math.max(lineCount, line + 1);
        }
        int y = getPaddingTop();
        for (int line = 0; line < lineCount; line++) {
            int lineWidth = 0;
            int lineHeight = 0;
            for (int i = 0; i < count; i++) {
                if (lines[i] == line) {
                    lineWidth += getChildAt(i).getMeasuredWidth();
                    lineHeight = Math.max(lineHeight, getChildAt(i).getMeasuredHeight());
                }
            }
            int x = getPaddingLeft() + Math.max(0, (width - lineWidth) / 2);
            // The fixed end view is placed after the others of its line.
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < count; i++) {
                    boolean isEnd = fixedEnd && i == count - 1;
                    if (lines[i] != line || (pass == 0) == isEnd) {
                        continue;
                    }
                    View child = getChildAt(i);
                    int top = y + (lineHeight - child.getMeasuredHeight()) / 2;
                    child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                    x += child.getMeasuredWidth();
                }
            }
            y += lineHeight + lineSpacing;
        }
        for (int i = 0; i < count; i++) {
            if (lines[i] < 0) {
                getChildAt(i).layout(0, 0, 0, 0);
            }
        }
    }
}
