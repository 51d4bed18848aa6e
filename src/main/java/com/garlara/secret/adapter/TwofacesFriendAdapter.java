/*
 * Lists FriendInfo entries with avatar, name and a checkbox showing the inherited selection state,
 * and filters them by name. The filter is created on the first getFilter call around the items
 * list of that moment; each search filters that list and publishes the result by replacing items,
 * which getView then reads. Once the filter exists, updateData replaces items without changing the
 * filter's source list, so later searches still run over the list the filter was built with.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class TwofacesFriendAdapter extends SelectableAdapter<FriendInfo> implements Filterable{

	public TwofacesFriendAdapter(Context context, List<FriendInfo> dataSource) {
		super(context, dataSource);
	}
	
	public void updateData(List<FriendInfo> dataSource){
		this.items = dataSource;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FriendInfo friend = items.get(position);
		
		FriendViewHolder viewHolder;
		if(view ==null){
			view = inflater.inflate(R.layout.invite_twofaces_friend_item, null);
			viewHolder  = new FriendViewHolder(view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder  = (FriendViewHolder)view.getTag();
		}
		
		
		//设置头像
		if(TextUtils.isEmpty(friend.getAvatar()))
			viewHolder.avatarView.setImageResource(R.drawable.default_avatar);
		else
			ImageUtils.displayImageWithPlaceholder(context, friend.getAvatar(), viewHolder.avatarView, R.drawable.default_avatar);
		
		//设置标题
		viewHolder.titleView.setText(friend.getFriendName());
	
		//设置选中
		if(this.isPositionSelected(position)){
			// Selection is looked up by position in the list currently shown, which after a search
			// is the filtered list.
			viewHolder.checkBox.setImageResource( R.drawable.checkbox_on);
		}else{
			viewHolder.checkBox.setImageResource( R.drawable.checkbox_off);
		}
		return view;
	}
	
	private class FriendViewHolder{
		ImageView checkBox;
		ImageView avatarView;
		TextView titleView;
		
		public FriendViewHolder(View view) {
			checkBox = (ImageView)view.findViewById(R.id.iv_checkbox);
			avatarView = (ImageView)view.findViewById(R.id.iv_avatar);
			titleView = (TextView)view.findViewById(R.id.tv_topic);
		}
		
	}

	private FriendFilter filter;
	
	@Override
	public Filter getFilter() {
		if(filter==null)
			filter = new FriendFilter(items);
		
		return filter;
	}

	private class FriendFilter extends Filter {
		private List<FriendInfo> sourceList;
		public FriendFilter(List<FriendInfo> sourceList) {
			this.sourceList = sourceList;
		}
		/**
		 * performFiltering runs on the filter's worker thread, so it only reads sourceList and
		 * builds a new list.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// 没有过滤的内容，则使用源数据
			if (constraint == null || constraint.length() == 0) {
				// A null or empty constraint publishes the source list itself, undoing any earlier
				// narrowing.
				results.values = sourceList;
				results.count = sourceList.size();
			} else {
				List<FriendInfo> filterList = new ArrayList<FriendInfo>();
				// Matching is a case-insensitive substring test: the constraint "An" becomes "an",
				// which is found in "joanna", so a friend named "Joanna" matches.
				String filterStr = constraint.toString().toLowerCase();

				for (FriendInfo s : sourceList) {
					// 搜索符合条件的item
					if (s.getFriendName().toLowerCase().indexOf(filterStr) != -1) {
						// Matches keep their source order.
						filterList.add(s);
					}
				}
				results.values = filterList;
				results.count = filterList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			if (results != null) {
				// Replacing items here, on the UI thread, is what makes getView show the filtered
				// rows.
				items = (List<FriendInfo>)results.values;
				// An empty result invalidates the data set instead of reporting a change.
				if (results.count > 0)
					notifyDataSetChanged();
				else
					notifyDataSetInvalidated();
			}
		}
	}

}
