/*
 * Stand-in for the Android wheel widget's numeric adapter under the shortened name that part of the app uses
 * (kankan.wheel.widget.a.e; kankan.wheel is not served by a registry): the whole numbers from min to max, each
 * written with the format when one is given.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class e extends b_2 {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public e(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int a() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence a(int index) {
        if (index >= 0 && index < a()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
}
