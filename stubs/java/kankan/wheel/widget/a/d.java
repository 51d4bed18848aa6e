/*
 * Stand-in for the Android wheel widget's array adapter under the shortened name that part of the app uses
 * (kankan.wheel.widget.a.d; kankan.wheel is not served by a registry): the items of an array.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class d<T> extends b_2 {

    private final T[] items;

    public d(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int a() {
        return items.length;
    }

    @Override
    public CharSequence a(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }
}
