/*
 * RecyclerView adapter that shows a user's interest labels as a horizontal row of read-only check
 * boxes. Text colours and background drawables are read once in the constructor from two resource
 * arrays and then cycled by position. onCreateViewHolder and onBindViewHolder only cast types and
 * delegate to createHolder and bindHolder.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.garlara.secret.R;
import com.garlara.secret.entity.UserInterest;

import java.util.List;

public class HorizontalInterestLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int[] labelColors;
    private int[] labelBackgrounds;
    private List<UserInterest> labels;

    public HorizontalInterestLabelAdapter(Context context, List<UserInterest> labels) {
        this.context = context;
        this.labels = labels;

        // Text colours are read as plain ints from interest_label_text.
        labelColors = context.getResources().getIntArray(R.array.interest_label_text);
        // Drawables need a TypedArray so that each entry's resource id can be read.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.interest_label_bg);
        int len = typedArray.length();
        labelBackgrounds = new int[len];
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource gives 0.
            labelBackgrounds[i] = typedArray.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied out, because it cannot be
        // read after recycling.
        typedArray.recycle();
    }

    public LabelViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_interest_label_h, parent, false);
        return new LabelViewHolder(root);
    }

    public void bindHolder(LabelViewHolder holder, int pos) {
        UserInterest item = labels.get(pos);
        // The modulo cycles styles: with 4 backgrounds, position 5 uses index 1. Each array needs
        // at least one entry, otherwise the modulo throws ArithmeticException.
        holder.checkBox.setBackgroundResource(labelBackgrounds[pos % labelBackgrounds.length]);
        holder.checkBox.setTextColor(labelColors[pos % labelColors.length]);
        holder.checkBox.setText(item.getInterest_label());
        // Labels are forced unchecked and disabled, so a tap cannot change them.
        holder.checkBox.setChecked(false);
        holder.checkBox.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        public LabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_label);
        }
    }
}
