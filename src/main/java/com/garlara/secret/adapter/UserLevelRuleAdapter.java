/*
 * Lists UserLevelRuleItem entries in one of two layouts. Items with content show a title and
 * content block; the rest show only their title in a separate text view. getView switches which of
 * the two is visible on every bind, using a RuleViewHolder kept in the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserLevelRuleItem;

import java.util.List;

public class UserLevelRuleAdapter extends BaseDataAdapter<UserLevelRuleItem> {

	public UserLevelRuleAdapter(Context context, List<UserLevelRuleItem> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserLevelRuleItem item = datas.get(position);
		RuleViewHolder holder;
		
		if (convertView == null) {
			convertView = inflate(R.layout.user_level_rule_item, null);
			holder = new RuleViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RuleViewHolder) convertView.getTag();
		}
		
		// Both branches set the visibility of both views, so a recycled row never shows the layout
		// of its previous item. For example, a title-only item hides ll_content and puts its title
		// into tv_content2.
		if(item.hasContent()){
			show(holder.contentLayout);
			hide(holder.content2Text);
			
			
			holder.titleText.setText(item.getTitle());
			holder.contentText.setText(item.getContent());
		}else{
			hide(holder.contentLayout);
			show(holder.content2Text);
			holder.content2Text.setText(item.getTitle());
		}
		
		return convertView;
	}
	
	/**
	 * Caches the four child views of user_level_rule_item so each bind skips the findViewById
	 * lookups.
	 */
	private class RuleViewHolder {
		private LinearLayout contentLayout;
		private TextView titleText;
		private TextView contentText;
		
		private TextView content2Text;
		
		private RuleViewHolder(View convertView){
			contentLayout = (LinearLayout)convertView.findViewById(R.id.ll_content);
			titleText = (TextView)convertView.findViewById(R.id.tv_title);
			
			contentText = (TextView)convertView.findViewById(R.id.tv_content);
			
			content2Text = (TextView)convertView.findViewById(R.id.tv_content2);
		}
	}

}
