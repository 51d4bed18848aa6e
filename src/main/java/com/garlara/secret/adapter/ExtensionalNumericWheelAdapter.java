package com.garlara.secret.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Numeric Wheel adapter.
 */
public class ExtensionalNumericWheelAdapter extends AbstractWheelTextAdapter {

    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_STEP = 1;

    // Values
    private int minValue;
    private int maxValue;
    private int step = DEFAULT_STEP;

    // format
    private String format;

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     * @param step
     *            the wheel step
     * @param format
     *            the format string
     */
    public ExtensionalNumericWheelAdapter(Context context, int minValue, int maxValue, int step, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        // A step of zero or less is ignored and DEFAULT_STEP is kept, so getItemsCount never
        // divides by zero.
        if (step > 0) {
            this.step = step;
        }
    }

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     * @param format
     *            the format string
     */
    public ExtensionalNumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     */
    public ExtensionalNumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     */
    public ExtensionalNumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Item i is minValue + step * i, so min 0, step 5 gives 0, 5, 10 for indices 0 to 2.
            int value = minValue + (step * index);

            // With no format the value is shown as a plain decimal; otherwise the format must
            // accept one int argument.
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        // Indices outside the item range yield null rather than throwing.
        return null;
    }

    @Override
    public int getItemsCount() {
        // Integer division drops a partial last step: min 0, max 12, step 5 gives 12 / 5 + 1 = 3
        // items (0, 5, 10), and 12 never shows.
        return ((maxValue - minValue) / step) + 1;
    }

}
