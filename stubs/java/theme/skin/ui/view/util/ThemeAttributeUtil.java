/*
 * Stand-in for the day/night skin helper's ThemeAttributeUtil (theme.skin.ui, not served by a registry). A view
 * whose android:background is a theme attribute ("?attr/...") remembers that attribute
 * (getThemeAttribute) and, when the theme changes, sets its background to what the attribute resolves to in the
 * new theme (applyThemeAttribute).
 */
package theme.skin.ui.view.util;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ThemeAttributeUtil {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The theme attribute named by the view's android:background, or -1 when it names none. */
    public static int getThemeAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return -1;
        }
        String value = attrs.getAttributeValue(ANDROID_NS, "background");
        if (value == null || !value.startsWith("?")) {
            return -1;
        }
        try {
            return Integer.parseInt(value.substring(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sets the view's background to what attr resolves to in theme (a colour or a drawable). */
    public static void applyThemeAttribute(View view, Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            view.setBackgroundColor(value.data);
        } else if (value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
    }
}
