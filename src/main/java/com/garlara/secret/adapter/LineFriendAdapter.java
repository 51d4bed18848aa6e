/*
 * Lists LineFriend entries with avatar, nickname, a relation badge and a friend badge, and turns a
 * tap on a row into a chat request. getView inflates or reuses a row and hands the item to
 * bindItem, which fills the views and attaches a LineFriendClickListener that calls back into
 * sendFriendRequest. sendFriendRequest maps the relation type to a link type and picks one of two
 * ConversationExecutor requests depending on the item's cid.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.LineFriend;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

public class LineFriendAdapter extends BaseDataAdapter<LineFriend> {

	public LineFriendAdapter(Context context, List<LineFriend> dataSource) {
		super(context, dataSource);
		// Created once per adapter and shared by every row's request.
		friendApi = new ConversationExecutor(context);
	}

	private ConversationExecutor friendApi;
	 
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LineFriendViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.line_friend_item2, parent,false);
			holder = new LineFriendViewHolder(view);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder =  (LineFriendViewHolder) convertView.getTag();

		}
		LineFriend item = getItem(position);
		bindItem(item,holder);
		return view;
	}

	static class LineFriendViewHolder {
		TextView nameView;
		ImageView avatarView;
		ImageView relationIcon;
		ImageView friendIcon;
		View rootView;
		
		LineFriendViewHolder(View view){
			rootView = view.findViewById(R.id.main);
			nameView = (TextView)view.findViewById(R.id.tv_name);
			avatarView = (ImageView)view.findViewById(R.id.iv_avatar);
			
			relationIcon = (ImageView) view.findViewById(R.id.ic_relation);
			friendIcon = (ImageView)view.findViewById(R.id.ic_relation_haoyou);
			
		}
		
	}
	

	private void bindItem(LineFriend item,LineFriendViewHolder holder) {
		ImageUtils.displayImage(context, item.getImgUrl(), holder.avatarView);
		holder.nameView.setText(item.getNickName());
		bindRelation(item, holder);
		// A new listener per bind captures this item, so a tap on a recycled row goes to the
		// friend it currently shows.
		holder.rootView.setOnClickListener(new LineFriendClickListener(LineFriendAdapter.this,item));
	}

	/**
	 * 显示关系
	 * 
	 * @param item
	 * @param holder
	 */
	private void bindRelation(LineFriend item, LineFriendViewHolder holder) {

		// A null item leaves a recycled row's badges as they were.
		if (item != null) {
			/*
			 * 关系0：青梅竹马，1：兰言断金，2:诡秘38度，3：嬉笑怒骂，其他：无关系
			 */
			switch (item.getRelationType()) {
			case 0:
				holder.relationIcon.setVisibility(View.VISIBLE);
				holder.relationIcon.setImageResource(R.drawable.ic_relation_qinglv);
				break; // 青梅竹马
			case 1:
				holder.relationIcon.setVisibility(View.VISIBLE);
				holder.relationIcon.setImageResource(R.drawable.ic_relation_lanyan);
				break; // 兰言断金
			case 2:
				holder.relationIcon.setVisibility(View.VISIBLE);
				holder.relationIcon.setImageResource(R.drawable.ic_relation_guimi);
				break; // 诡秘38度
			case 3:
				holder.relationIcon.setVisibility(View.VISIBLE);
				holder.relationIcon.setImageResource(R.drawable.ic_relation_jiaren);
				break; // 嬉笑怒骂
			// Unknown relation types hide both badges, but the isFriend check below then sets the
			// friend badge again.
			default:
				holder.relationIcon.setVisibility(View.GONE);				
				holder.friendIcon.setVisibility(View.GONE);
				break;
			}


			// Runs for every relation type, so the friend badge always follows isFriend: 1 shows
			// it, any other value hides it.
			if (item.getIsFriend() == 1) {
				
					show(holder.friendIcon);
				}
				else{
					hide(holder.friendIcon);
				}
			
		}
	}
	
	final void sendFriendRequest(LineFriend item){
		if (item != null) {

			// Relation types 0 to 3 map to link types 4 to 7 and any other value to 8; relation
			// type 2, for example, sends link type 6.
			int linktype ;
			/*
			 * 关系0：青梅竹马，1：兰言断金，2:诡秘38度，3：嬉笑怒骂，其他：无关系
			 */
			switch (item.getRelationType()) {
			case 0:
				linktype = 4;
				break; // 青梅竹马
			case 1:
				linktype = 5;
				break; // 兰言断金
			case 2:
				linktype = 6;
				break; // 诡秘38度
			case 3:
				linktype = 7;
				break; // 嬉笑怒骂
			default:
				linktype  = 8;
				break;
			}
			
			// A positive cid sends requestChatUser with that cid and the mask flag; zero or a
			// negative cid falls back to requestChat without them. Both calls pass a null
			// callback, so the adapter does not react to the result.
			if (item.getCid() > 0) {

				
				friendApi.requestChatUser(item.getUserId(), item.getCid(),item.getApplySource(),
						linktype, item.getHasMask(), null);
			} else {
				friendApi.requestChat(item.getUserId(), item.getApplySource(),
						linktype, null);
			}
		}
	}
}
