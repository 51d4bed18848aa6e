/*
 * Stand-in for the day/night skin helper's TintManager (theme.support.app, not served by a registry): re-tints the
 * activity for a new theme by telling every ThemeUiInterface view of its window the theme.
 */
package theme.support.app.view.tint;

import android.app.Activity;
import android.content.res.Resources;

public class TintManager {

    public static void applyTheme(Activity activity, Resources.Theme theme) {
        skin.support.theme.night.mode.ThemeApplier.apply(activity, theme);
    }
}
