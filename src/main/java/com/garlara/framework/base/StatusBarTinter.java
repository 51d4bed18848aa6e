package com.garlara.framework.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlara.framework.util.DisplayUtil;

/**
 * 状态栏着色
 *
 * With a translucent status bar (KitKat and later) the window draws under it; this puts a view of
 * the status bar's height at the top of the decor view and colours it with a colour resource.
 */
public class StatusBarTinter {

	private final Activity activity;
	private View tintView;
	private boolean enabled;

	public StatusBarTinter(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTint(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			ensureTintView().setVisibility(View.VISIBLE);
		} else if (tintView != null) {
			tintView.setVisibility(View.GONE);
		}
	}

	public void setTranslucent(boolean enabled) {
		setStatusBarTint(enabled);
	}

	// 着色：颜色资源 id
	public void setTintColor(int colorRes) {
		if (!enabled) {
			setStatusBarTint(true);
		}
		ensureTintView().setBackgroundColor(activity.getResources().getColor(colorRes));
	}

	public void setColor(int colorRes) {
		setTintColor(colorRes);
	}

	private View ensureTintView() {
		if (tintView == null) {
			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			tintView = decor.findViewWithTag(StatusBarTinter.class.getName());
			if (tintView == null) {
				tintView = new View(activity);
				tintView.setTag(StatusBarTinter.class.getName());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(activity));
				params.gravity = Gravity.TOP;
				decor.addView(tintView, params);
			}
		}
		return tintView;
	}
}
