/*
 * Base for Activity-bound screen helpers: the constructor takes the application's shared
 * FinalHttp, then runs the initView, setListener and initData hooks in that order, and
 * findViewById looks views up in the bound activity.
 */
package com.garlara.builder;

import android.app.Activity;
import android.view.View;

import com.garlara.framework.base.BaseApplication;

import net.tsz.afinal.FinalHttp;

public abstract class BaseViewBuilder<T extends Activity> implements View.OnClickListener {

	public T activity;
	public FinalHttp fh;

	public BaseViewBuilder(T activity) {
		super();
		this.activity = activity;
		fh = ((BaseApplication) activity.getApplication()).getFinalHttp();
		initView();
		setListener();
		initData();
	}

	public void initView() {

	}

	public void setListener() {

	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	@SuppressWarnings("deprecation")
	public View findViewById(int id) {
		View view = null;
		if (activity != null) {
			view = activity.findViewById(id);
		}
		return view;
	}

}
