/*
 * Stand-in for the Android wheel widget's adapter interface (kankan.wheel, not served by a registry): the items a
 * WheelView shows.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index, reusing convertView when given. */
    View getItem(int index, View convertView, ViewGroup parent);

    /** A blank row for the places before the first and after the last item of a wheel that does not cycle. */
    View getEmptyItem(View convertView, ViewGroup parent);
}
