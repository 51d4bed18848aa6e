/*
 * Stand-in for the Android wheel widget's text adapter under the shortened names that part of the app uses
 * (kankan.wheel.widget.a.b_2; kankan.wheel is not served by a registry): a() is the item count, a(index) the
 * item's text, a(index, view, parent) the item's view, d(layout) and e(textId) set the item layout and its
 * text view. It works as AbstractWheelTextAdapter does, through these names.
 */
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public abstract class b_2 extends AbstractWheelTextAdapter {

    protected b_2(Context context) {
        super(context);
    }

    protected b_2(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    /** Item count. */
    public abstract int a();

    /** Text of item index. */
    protected abstract CharSequence a(int index);

    /** View of item index. */
    public View a(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    /** Sets the item layout. */
    public void d(int itemResourceId) {
        setItemResource(itemResourceId);
    }

    /** Sets the text view inside the item layout. */
    public void e(int itemTextResourceId) {
        setItemTextResource(itemTextResourceId);
    }

    @Override
    public final int getItemsCount() {
        return a();
    }

    @Override
    protected final CharSequence getItemText(int index) {
        return a(index);
    }

    @Override
    public final View getItem(int index, View convertView, ViewGroup parent) {
        return a(index, convertView, parent);
    }
}
