/*
 * Renders each conversation category as a text row showing its name, and tags the row with the
 * category object so code holding the view can get the category back.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationCategory;

import java.util.List;

public class TopCategoryAdapter extends IlunAdapter<ConversationCategory>{
	
	public TopCategoryAdapter(Context context, List<ConversationCategory> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationCategory category = datas.get(position);
		// A new view is inflated on every call and convertView is ignored, so rows are never
		// recycled and the tag always holds the category rather than a holder.
		View view = inflater.inflate(R.layout.conversation_top_category,null);
		TextView tv = (TextView)view.findViewById(R.id.tv);
		tv.setText(category.getCategoryname());
		view.setTag(category);
		return view;
	}
}
