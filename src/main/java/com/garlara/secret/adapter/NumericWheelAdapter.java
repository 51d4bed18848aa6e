/*
 * Supplies a wheel widget with evenly spaced integers from minValue upward, as text, optionally
 * passed through a format pattern.
 */
package com.garlara.secret.adapter;

import android.content.Context;

public class NumericWheelAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {
    public static final int DEFAULT_END_VALUE = 9;
    private static final int DEFAULT_START_VALUE = 0;
    private static final int DEFAULT_STEP = 1;

    private int minValue;
    private int maxValue;
    private int step = DEFAULT_STEP;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int step, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        // A step of zero or less is ignored and the default 1 is kept, which also keeps
        // getItemsCount from dividing by zero.
        if (step > 0) {
            this.step = step;
        }
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_START_VALUE, DEFAULT_END_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Item text is minValue plus index times step. Indexes outside the count return null.
            int value = minValue + (index * step);
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Counts whole steps plus one. For example, min 0, max 10 and step 3 give 10 / 3 + 1 = 4
        // items, namely 0, 3, 6 and 9, so maxValue itself appears only when it lies on a step.
        return (maxValue - minValue) / step + 1;
    }
}
