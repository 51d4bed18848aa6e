/*
 * Stand-in for the day/night skin helper's ThemeApplier under its other package name
 * (skin.night.theme.support.util, not served by a registry): tells every ThemeUiInterface view of the activity
 * the new theme.
 */
package skin.night.theme.support.util;

import android.app.Activity;
import android.content.res.Resources;

public class ThemeApplier {

    public static void apply(Activity activity, Resources.Theme theme) {
        skin.support.theme.night.mode.ThemeApplier.apply(activity, theme);
    }
}
