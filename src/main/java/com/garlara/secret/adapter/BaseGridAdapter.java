/*
 * Turns a flat list of data items into list rows that each hold up to column cells, so a
 * one-column list widget shows a grid. getCount reports rows, and getView either builds a new row
 * or refills a recycled one; both paths ask the subclass's createItemView for each cell and size
 * cells to an equal share of the parent width. Cell taps go through ItemClickListener to the
 * registered OnItemClickListener with the flat data index. Changing the column count calls
 * notifyDataSetChanged so the list redraws with the new row count.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public abstract class BaseGridAdapter extends BaseAdapter {
    /**
     * Background resource for new rows. The default -1, or any value not above zero, leaves the
     * row background alone, because buildRow checks for a positive id; fillRow never sets it, so
     * recycled rows keep the background they were built with.
     */
    private int itemBackground = -1;
    public Context context;
    private int column;
    private OnItemClickListener onItemClickListener;
    private int reservedCount;

    public interface OnItemClickListener {
        void onItemClick(View view, int i, long j);
    }

    private class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            BaseGridAdapter.this.onItemClick(v, this.position);
        }
    }

    public BaseGridAdapter(Context context) {
        this.context = context;
        this.column = 1;
    }

    public void setItemBackground(int resId) {
        this.itemBackground = resId;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports the flat data index, not the row index, and calls getItemId with that data index;
     * with no listener registered the tap is ignored.
     */
    private final void onItemClick(View view, int position) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(view, position, getItemId(position));
        }
    }

    public final int getColumnCount() {
        return this.column;
    }

    public final void setColumnCount(int column) {
        this.column = column;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Row count is the data count divided by the column count, rounded up so a partial last
        // row still shows: 10 items in 3 columns give ceil(3.33) = 4 rows, and 0 items give 0
        // rows.
        return (int) Math.ceil((double) ((((float) getDataCount()) * 1.0f) / ((float) getColumnCount())));
    }

    public abstract int getDataCount();

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each cell gets an equal share of the parent's width, e.g. a 720 px parent with 4 columns
        // gives 180 px; the recycled view's width is used only when there is no parent.
        int gridWidth = 0;
        if (parent != null) {
            gridWidth = parent.getWidth() / this.column;
        } else if (convertView != null) {
            gridWidth = convertView.getWidth() / this.column;
        }
        if (convertView == null) {
            return buildRow(position, parent, gridWidth);
        }
        LinearLayout row = (LinearLayout) convertView;
        fillRow(position, parent, row, gridWidth);
        return row;
    }

    private LinearLayout buildRow(int position, ViewGroup parent, int unitWidth) {
        LinearLayout row = new LinearLayout(this.context);
        if (this.itemBackground > 0) {
            row.setBackgroundResource(this.itemBackground);
        }
        // Subtracts each cell's share of the row's horizontal padding: with 180 px cells, 4
        // columns and 20 px of padding on each side, a cell is 180 - 40/4 = 170 px wide.
        int w = unitWidth - ((row.getPaddingLeft() + row.getPaddingRight()) / this.column);
        row.setOrientation(0);
        for (int pos = 0; pos < this.column; pos++) {
            // Maps a row and a slot to a flat index: in a 3-column grid, row 2 holds items 6, 7
            // and 8. The last row may have fewer items than columns, and slots past the data count
            // get no view.
            int dataPosition = (this.column * position) + pos;
            if (dataPosition < getDataCount()) {
                View item;
                if (null == null) {
                    item = createItemView(dataPosition, null, parent);
                } else {
                    item = createItemView(dataPosition, null, parent);
                }
                item.setVisibility(View.VISIBLE);
                item.setOnClickListener(new ItemClickListener(dataPosition));
                // The cell is added before its layout params are read, because addView gives a
                // child default params when it has none, so the width can then be set on them.
                row.addView(item);
                ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.width = w;
                // A four-column grid makes cells square by reusing the width as the height; other
                // column counts keep the item's own height.
                if (getColumnCount() == 4) {
                    layoutParams.height = w;
                }
                item.setLayoutParams(layoutParams);
            }
        }
        return row;
    }

    protected abstract View createItemView(int i, View view, ViewGroup viewGroup);

    private void fillRow(int position, ViewGroup parent, LinearLayout row, int unitWidth) {
        int w = unitWidth - ((row.getPaddingLeft() + row.getPaddingRight()) / this.column);
        for (int pos = 0; pos < this.column; pos++) {
            int dataPosition = (this.column * position) + pos;
            View item = row.getChildAt(pos);
            if (dataPosition < getDataCount()) {
                if (item == null) {
                    item = createItemView(dataPosition, null, parent);
                    row.addView(item);
                }
                ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.width = w;
                if (getColumnCount() == 4) {
                    layoutParams.height = w;
                }
                item.setLayoutParams(layoutParams);
                item.setVisibility(View.VISIBLE);
                // createItemView gets the existing cell so the subclass can rebind it to the new
                // data index, and a new click listener replaces the old one so taps report this
                // index rather than the row's previous one.
                createItemView(dataPosition, item, parent).setOnClickListener(new ItemClickListener(dataPosition));
            } else if (item != null) {
                // keep the cell's space in the row when there is no data for it
                item.setVisibility(View.INVISIBLE);
            }
        }
    }
}
