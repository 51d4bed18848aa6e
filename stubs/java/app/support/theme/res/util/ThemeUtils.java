/*
 * Stand-in for the day/night skin helper's ThemeUtils (app.support.theme, not served by a registry): looks a theme
 * attribute up in a theme.
 */
package app.support.theme.res.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class ThemeUtils {

    /** What attr resolves to in theme: its resource id, or its value (a colour, say) when it has none; 0 if unset. */
    public static int resolveAttribute(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? value.resourceId : value.data;
    }
}
