/*
 * An InputFilter that accepts every edit unchanged, because filter returns null, which Android
 * treats as keeping the source text as typed.
 */
package com.garlara.view.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {
    private int length = 0;

    public LengthFilter(int length) {
        this.length = length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //不做过滤，保留原输入
        return null;
    }
}
