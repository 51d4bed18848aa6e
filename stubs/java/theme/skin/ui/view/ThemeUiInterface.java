/*
 * Stand-in for the day/night skin helper's ThemeUiInterface (theme.skin.ui, not served by a registry): a view that
 * restyles itself when the activity's theme changes (see ThemeApplier).
 */
package theme.skin.ui.view;

import android.content.res.Resources;
import android.view.View;

public interface ThemeUiInterface {

    View getView();

    void setTheme(Resources.Theme theme);
}
