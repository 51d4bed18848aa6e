/*
 * Shows a list of friends with avatar, name, a status icon and a badge, lets the user filter it by
 * name, and starts a private chat or opens a profile on tap. getView binds each FriendInfo into a
 * recycled row through ViewHolder and stores the friend as the tag of the chat and avatar views,
 * which the click listeners read back. A private-chat tap either sends a dating request directly
 * or, once a stored counter reaches 3, opens a dialog of group options built by
 * showSelfChatDialog. NameFilter keeps the list the adapter was built with and replaces the
 * adapter's datas with each filtered result.
 */
package com.garlara.secret.friend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SelfChatGroupAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.SelfChatGroupExcutor;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.PageJump;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendTwofacesAdapter extends IlunAdapter<FriendInfo> implements Filterable {

	/**
	 * Created lazily by getFilter and then reused for every filtering pass.
	 */
	private NameFilter nameFilter;
	private ConversationExcutor conversationExcutor;
	private ConversationService conversationService;
	private SelfChatGroupExcutor selfChatGroupExcutor;
	
	public FriendTwofacesAdapter(Context context, List<FriendInfo> datas) {
		super(context, datas);
		this.conversationExcutor = new ConversationExcutor(context);
		this.conversationService = new ConversationService(context);
		// The cast means the adapter can only be built with an Activity context; any other Context
		// throws ClassCastException here.
		this.selfChatGroupExcutor = new SelfChatGroupExcutor((Activity) context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// After a filter pass, datas is the filtered list, so position indexes the visible subset
		// rather than the list given to the constructor.
		final FriendInfo friend = datas.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = super.inflate(R.layout.friend_my_twofaces_item, parent);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Tookit.display(context, friend.getAvatar(), viewHolder.iv_avatar);
		viewHolder.tv_friends_name.setText(friend.getFriendName());
		// Only a status of exactly 0 hides the status icon; any other value, negatives included,
		// shows it.
		if (friend.getUserStatus() == 0) {
			viewHolder.iv_isline.setVisibility(View.GONE);
		} else {
			viewHolder.iv_isline.setVisibility(View.VISIBLE);
		}
		if (friend.getDynamicCount() > 0) {
			viewHolder.iv_redpoint_tip.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_redpoint_tip.setVisibility(View.GONE);
		}
		// Tags are reset on every bind so that a recycled row's clicks act on the friend it now
		// shows, not the one it was first inflated for.
		viewHolder.tv_private_chat.setTag(friend);
		viewHolder.tv_private_chat.setOnClickListener(new PrivateClickListener());
		viewHolder.iv_avatar.setTag(friend);
		viewHolder.iv_avatar.setOnClickListener(new AvatarClickListener());
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		if (nameFilter == null) {
            // The filter captures datas as it is on the first call; later results replace the
            // adapter's datas but not this source, so clearing the text restores the full original
            // list.
            nameFilter = new NameFilter(datas);
        }
		return nameFilter;
	}
	
	private class PrivateClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (view.getTag() != null) {
				final FriendInfo friend = (FriendInfo) view.getTag();
				// The stored counter, defaulting to 0, picks the path: at 3 or more the choice
				// dialog opens; below 3 the dating request goes out at once, and its callback
				// ignores the returned Conversation.
				if(DataProvider.getSharedPreferences(context, "SELF_CHAT_GROUP_STATU", 0) >= 3){
					showSelfChatDialog(friend);
				}
				else{
					conversationExcutor.datingApply(friend.getMobile(), new BaseExcutor.TCallBack<Conversation>(){
						@Override
						public void onAction(Conversation data) {
						}
					});
				}
			}
		}
	}
	
	private void showSelfChatDialog(final FriendInfo info){
		final CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
		builder.setInnerTitle("选择你喜欢的私聊方式");
		final CustomSelectDialog dialog = builder.create();
		final ListView lv = builder.getLvContent();
		lv.setVisibility(View.VISIBLE);
			final List<Conversation> group = selfChatGroupExcutor.getSelfChatGroup(-102L);
			SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context, group);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					dialog.dismiss();
					Conversation con = group.get(position);
					
					// Options are routed by childId: 1 sends a dating request, any negative value
					// joins group con.getParentId() with this friend, and 2 creates a new group; 0
					// or values above 2 only dismiss the dialog.
					if(con.getChildId() == 1){	//匹陌生人约会
						conversationExcutor.datingApply(info.getMobile(), new BaseExcutor.TCallBack<Conversation>(){
							@Override
							public void onAction(Conversation data) {
							}
						});
					}
					else if(con.getChildId() < 0){	//进入匹配聊天
						selfChatGroupExcutor.applyChatGroup(info.getMobile(), con.getParentId(), info.getUserid());
					}
					else if(con.getChildId() == 2){	//去创建匹配聊天
						selfChatGroupExcutor.createSelfChatGroup(info);
					}
				}
			});
			dialog.show();
			// With four or more options the window height is fixed at 900 pixels, while the width
			// still wraps its content.
			if(group.size() > 3){
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
			}
	}
	
	private class AvatarClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (view.getTag() != null) {
				final FriendInfo friend = (FriendInfo) view.getTag();
				// The profile is looked up by the friend id, whereas the chat paths use the
				// friend's mobile.
				PageJump.openUserProfile(context, friend.getFriendid());
			}
		}
	}
	
	private class NameFilter extends Filter {
		private List<FriendInfo> friends;
		public NameFilter(List<FriendInfo> datas) {
			this.friends = datas;
		}
		/**
		 * 执行筛选
		 */
		@Override
		protected FilterResults performFiltering(CharSequence filterText) {
			FilterResults results = new FilterResults();
			// Null or empty text returns the captured original list itself, with its size as the
			// count.
			if (filterText == null || filterText.length() == 0) {
				results.values = friends;
				results.count = friends.size();
				return results;
			} else {
				List<FriendInfo> filterDatas = new ArrayList<FriendInfo>();
				// Matching is a case-insensitive substring test: the text "an" keeps "Joanna" and
				// "ANDY" because both lowercased names contain "an".
				String filterData = filterText.toString().toLowerCase();
				for (FriendInfo tempData : friends) {
					String name = tempData.getFriendName().toLowerCase();
					if (name.indexOf(filterData) != -1) {
						filterDatas.add(tempData);
					}
				}
				results.values = filterDatas;
				results.count = filterDatas.size();
				return results;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		/**
		 * 发布搜索结果
		 */
		protected void publishResults(CharSequence arg0, FilterResults results) {
			if (results != null) {
				List<FriendInfo> resultData = (List<FriendInfo>) results.values;
				FriendTwofacesAdapter.this.datas = (List<FriendInfo>) results.values;
				// An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}
	}

	private class ViewHolder {
		private ImageView iv_isline;
		private ImageView iv_redpoint_tip;
		private CircleImageView iv_avatar;
		private TextView tv_friends_name;
		private TextView tv_private_chat;
		public ViewHolder(View convertView) {
			// Given a null view, every field stays null.
			if (convertView != null) {
				iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
				iv_isline = (ImageView) convertView.findViewById(R.id.iv_isline);
				iv_redpoint_tip = (ImageView) convertView.findViewById(R.id.iv_redpoint_tip);
				tv_friends_name = (TextView) convertView.findViewById(R.id.tv_friends_name);
				tv_private_chat = (TextView) convertView.findViewById(R.id.tv_private_chat);
			}
		}
	}
}
