/*
 * Hides the soft keyboard whenever the watched view is touched, using the keyword input's window
 * token to find the keyboard's window.
 */
package com.garlara.secret.module.recommend;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchRecommendTouchListener implements View.OnTouchListener {

    final SearchRecommendActivity activity; // 定义外围类的引用

    // 接收外围类的引用,用于调用外围类的方法
    SearchRecommendTouchListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击其他地方收起输入法
        InputMethodManager m = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(activity.keywordInput.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view still scrolls or
        // handles clicks as usual.
        return false;
    }
}
