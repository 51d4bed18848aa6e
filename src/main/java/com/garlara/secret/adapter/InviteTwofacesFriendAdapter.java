/*
 * Lists friends with an avatar, a name and a checkbox for batch selection, and narrows the list as
 * the user types a name. The filter keeps its own base list, separate from the adapter's displayed
 * list: filtering reads the base list and publishes the matches into the adapter's datas, while
 * updateListView replaces both. The filter is created lazily in getFilter, so updateListView only
 * updates it if it already exists.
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

import com.garlara.framework.base.BatchSelectionAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteTwofacesFriendAdapter extends BatchSelectionAdapter<FriendInfo> implements Filterable{
	
	private NameFilter nameFilter;
	
	public InviteTwofacesFriendAdapter(Context context,List<FriendInfo> datas){
		super(context, datas);
	}
	
	public void updateListView(List<FriendInfo> datas) {
		// Replaces the list and the base NameFilter searches, so later filtering uses the new list.
		this.datas = datas;
		if (nameFilter != null) {
			nameFilter.friends = datas;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendInfo friend =datas.get(position);
		ViewHolder holder ;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.invite_twofaces_friend_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty avatar URL shows the default picture directly; otherwise the image loads with
		// the default as a fallback, and recycled rows are overwritten either way.
		if (TextUtils.isEmpty(friend.getAvatar())) {
			holder.iv_avatar.setImageResource(R.drawable.default_avatar);
		}else {
			Tookit.display(context,friend.getAvatar(),holder.iv_avatar,R.drawable.default_avatar);
		}
		holder.tv_topic.setText(friend.getFriendName());
		// The checkbox image follows the selection state that isChecked reports for this position.
		if(isChecked(position)){
			holder.iv_checkbox.setImageResource(R.drawable.checkbox_on);
		}else{
			holder.iv_checkbox.setImageResource(R.drawable.checkbox_off);
		}
		return convertView;
	}

	
	@Override
	public Filter getFilter() {
		if (nameFilter == null) {
			// Created once over the list present at that moment; that list stays the base every
			// later filter searches until updateListView replaces it.
			nameFilter = new NameFilter(datas);
		}
		return nameFilter;
	}
	
	private class ViewHolder{
		ImageView iv_checkbox,iv_avatar;
		TextView tv_topic;
		public ViewHolder(View convertView){
			iv_checkbox=(ImageView)convertView.findViewById(R.id.iv_checkbox);
			iv_avatar=(ImageView)convertView.findViewById(R.id.iv_avatar);
			tv_topic=(TextView)convertView.findViewById(R.id.tv_topic);
		}
	}
	
	
	private class NameFilter extends Filter {
		/**
		 * Base list that every filter pass searches, so narrowing the text again starts from the
		 * full list rather than from the last result.
		 */
		private List<FriendInfo> friends;

		public NameFilter(List<FriendInfo> datas){
			friends=datas;
		}
		@Override
		protected FilterResults  performFiltering (CharSequence filterText) {
			FilterResults results = new FilterResults();
			// Null or empty text returns the whole base list, which restores the full view once
			// the search box is cleared.
			if(filterText ==null || filterText.length()== 0){
				results.values = friends;
				results.count = friends.size();
			}else{
				List<FriendInfo> filterDatas = new ArrayList<FriendInfo>();  
				// Case-insensitive substring match: both the typed text and each name are
				// lowercased, so typing "AN" matches "Nathan" and "Anna".
				String filterData = filterText.toString().toLowerCase();  
				for (FriendInfo tempData : friends) {  
					String name =  tempData.getFriendName().toLowerCase(); 
					if (name.indexOf(filterData)!=-1) {
						filterDatas.add(tempData);
					}
				}
				results.values =filterDatas;
				results.count = filterDatas.size();
			}
			return results;
		}
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null) {
				List values = (List) results.values;
				// The displayed list becomes the filter result, while the base list stays
				// unchanged.
				datas = (List<FriendInfo>) results.values;
				// A non-empty result refreshes the rows; an empty one invalidates the data set
				// instead.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}
	}

	
}
