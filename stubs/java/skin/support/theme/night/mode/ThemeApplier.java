/*
 * Stand-in for the day/night skin helper's ThemeApplier (skin.support.theme.night.mode, not served by a registry):
 * after the activity's theme changed, every view in its window that is a ThemeUiInterface is told the new theme.
 */
package skin.support.theme.night.mode;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import theme.skin.ui.view.ThemeUiInterface;

public class ThemeApplier {

    public static void apply(Activity activity, Resources.Theme theme) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        applyTree(activity.getWindow().getDecorView(), theme);
    }

    /** Tells every ThemeUiInterface in the tree under root of the theme. */
    public static void applyTree(View root, Resources.Theme theme) {
        if (root instanceof ThemeUiInterface) {
            ((ThemeUiInterface) root).setTheme(theme);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTree(group.getChildAt(i), theme);
            }
        }
    }
}
