/*
 * Shows each recommended phrase as an underlined text row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.view.entity.RecommendSpeak;

import java.util.List;

public class RecommendSpeakAdapter extends BaseDataAdapter<RecommendSpeak> {

    public RecommendSpeakAdapter(Context context, List<RecommendSpeak> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendSpeak speak = datas.get(position);
        // A fresh view is inflated for every row and convertView is ignored, so rows are never
        // recycled.
        View view = inflate(R.layout.text_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        // setFlags replaces all paint flags with underline alone, which also clears flags such as
        // anti-aliasing.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv.setText(speak.getSpeakContent());
        return view;
    }
}
