/*
 * Lists recommended speak texts as underlined single-TextView rows, one per RecommendSpeak.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.view.entity.RecommendSpeak;

import java.util.List;

public class SelfQuestionAdapter extends IlunAdapter<RecommendSpeak> {

	public SelfQuestionAdapter(Context context, List<RecommendSpeak> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendSpeak speak = datas.get(position);
		// A new view is inflated on every call and convertView is ignored, so no row state carries
		// over between positions.
		View view = inflate(R.layout.text_view, null);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		// setFlags replaces the paint's whole flag set with the underline flag alone.
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setText(speak.getSpeakContent());
		return view;
	};
}
