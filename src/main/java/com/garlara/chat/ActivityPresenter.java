/*
 * Base presenter bound to an Activity: the constructor stores the activity, takes the shared
 * FinalHttp client from the application, then calls initViews, bindClickListeners and initData in
 * that order as hooks for subclasses. Subclasses also serve as the click listener and get helpers
 * that show, hide, find and inflate views, show toasts and start activities through the held
 * activity.
 */
package com.garlara.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.framework.base.BaseApplication;
import com.garlara.view.toast.IlunToast;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public abstract class ActivityPresenter<T extends Activity> implements View.OnClickListener {
	public T activity;
	public FinalHttp http;

	/**
	 * The hooks run from this constructor, so a subclass override sees its own field initializers
	 * not yet applied.
	 */
	public ActivityPresenter(T activity) {
		this.activity = activity;
		// The application must be a BaseApplication, or this cast throws.
		this.http = ((BaseApplication) activity.getApplication()).getFinalHttp();

		initViews();
		bindClickListeners();
		initData();
	}

	public void initViews() {}

	public void bindClickListeners() {
	}
	
	public void initData() {}

	/**
	 * Hook for presenters that hold resources; call it when the host is destroyed.
	 */
	public void onDestroy() {}

	@Override
	public void onClick(View v) {}

	public void hideView(View target) {
		if (target != null) {
			if (target.getAnimation() != null)
				target.clearAnimation();
			target.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unlike hideView, the view keeps its layout space, and it stops taking clicks until showView
	 * makes it clickable again.
	 */
	public void invisibleView(View target) {
		if (target != null) {
			if (target.getAnimation() != null)
				target.clearAnimation();
			target.setVisibility(View.INVISIBLE);
			target.setClickable(false);
		}
	}

	public void showView(View target) {
		if (target != null) {
			target.setVisibility(View.VISIBLE);
			target.setClickable(true);
		}
	}

	public View findView(int targetId) {
		return activity != null ? activity.findViewById(targetId) : null;
	}

	public View inflateView(int id) {
		return LayoutInflater.from(activity).inflate(id, null);
	}

	/**
	 * The parent only supplies layout params; the view is not attached to it.
	 */
	public View inflateView(int id, ViewGroup parent) {
		return LayoutInflater.from(activity).inflate(id, parent, false);
	}

	/**
	* 检查列表是否为空
	* 
	* @param list
	*            要检测的列表
	*/
	public boolean isNotEmptyList(List list) {
		// Both null and a size of 0 give false.
		return list != null && list.size() > 0;
	}

	public void showMessage(String messge) {
		if (activity != null)
			new IlunToast(activity).show(messge);
	}

	@SuppressWarnings("rawtypes")
	public void startActivity(Class target) {
		final Intent intent = new Intent(this.activity, target);
		activity.startActivity(intent);
	}

	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}
}
