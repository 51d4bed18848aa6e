package com.garlara.framework.base;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 模块页面的 Fragment 基类：IlunFragment 加上视图显隐、点击绑定与日志的简写
 */
public class BaseFragment extends IlunFragment {

	// 评论等列表的页码
	protected int page = 1;

	public View inflate(int layoutId) {
		return LayoutInflater.from(getActivity()).inflate(layoutId, null);
	}

	public void show(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hide(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}

	public void showViews(View... views) {
		show(views);
	}

	public void hideViews(View... views) {
		hide(views);
	}

	// 点击交给本 Fragment 的 onClick
	public void setClickListeners(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	public void log(String msg) {
		logInfo(msg);
	}

	public void logMessage(String msg) {
		logInfo(msg);
	}
}
