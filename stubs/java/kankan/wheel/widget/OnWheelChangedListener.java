/*
 * Stand-in for the Android wheel widget's change listener (kankan.wheel, not served by a registry): told when the
 * wheel's current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
