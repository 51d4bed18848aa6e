/*
 * A list adapter that shows each ConversationCategory's name in a single text row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationCategory;

import java.util.List;

public class ConversationTopCategoryAdapter extends BaseDataAdapter<ConversationCategory> {
	public ConversationTopCategoryAdapter(Context context, List<ConversationCategory> types) {
		super(context, types);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final ConversationCategory category = datas.get(position);
		// A fresh row is inflated on every call and any recycled view is ignored. The tag
		// therefore holds the category itself, not a view holder, so callers can read the category
		// back from the row.
		convertView = inflater.inflate(R.layout.conversation_top_category, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(category.getCategoryname());
	    convertView.setTag(category);
	    
		return convertView;
	}

}
