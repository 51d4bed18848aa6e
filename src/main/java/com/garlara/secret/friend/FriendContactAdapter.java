/*
 * Shows the user's contacts as list rows and lets the user search them. The constructor picks red
 * or blue button styling from the saved user's sex. getView binds each FriendContracts into a row
 * cached through ContactViewHolder, and getFilter supplies a filter that narrows the adapter's
 * datas by name or mobile. Tapping a row's avatar asks ConversationExecutor for a chat with that
 * contact's mobile. Tapping its add button opens FriendContactsExecutor's friend-request dialog,
 * and both handlers read the contact back from the view's tag.
 */
package com.garlara.secret.friend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;

import java.util.ArrayList;
import java.util.List;

public class FriendContactAdapter extends BaseDataAdapter<FriendContracts> implements Filterable{
	private ConversationDao helper;
	private ConversationExecutor inviteExecutor;
	private FriendContactsExecutor friendExecutor;
	private int itemBgColor, textColor, textColorRes, backgroundRes;


	/**
	 * The context is cast to Activity for FriendContactsExecutor, so it must be an Activity or
	 * construction throws ClassCastException.
	 */
	public FriendContactAdapter(Context context, List<FriendContracts> datas) {
		super(context,datas);
		inviteExecutor=new ConversationExecutor(context);
		friendExecutor=new FriendContactsExecutor((Activity) context);
		helper = new ConversationDao(context);
		// Sex 0 selects the red resource set and any other value selects the blue set; getView
		// applies textColorRes and backgroundRes to the add button.
		if(UserSession.getSavedUser(context).getSex()==0){
			itemBgColor = R.color.a_item_bg;
			textColor = R.color.a_text_color;
			textColorRes=R.drawable.selector_text_red_color_relation;
			backgroundRes=R.drawable.selector_text_red_backgroud_realtion;
		}else{
			itemBgColor = R.color.b_item_bg;
			textColor = R.color.b_text_color;
			textColorRes=R.drawable.selector_text_blue_color_relation;
			backgroundRes=R.drawable.selector_text_blue_backgroud_realtion;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes the current datas, which publishResults replaces whenever a filter
		// runs.
		final FriendContracts bean = this.datas.get(position);
		ContactViewHolder hold=null;
		// A recycled row already carries its holder in the tag, so findViewById runs only when a
		// new row is inflated.
		if (convertView==null) {
			convertView = this.inflate(R.layout.friend_my_contact_item, parent);
			hold = new ContactViewHolder(convertView);
			convertView.setTag(hold);
		}else{
			hold= (ContactViewHolder) convertView.getTag();
		}
		ImageUtils.loadAvatarOrImage(context, bean.getAvatar(), hold.avatarView, bean.getFriendName(),1,12);
		hold.nameView.setText(bean.getFriendName());
		hold.descView.setText(bean.getMobile());
		// User status 0 hides the online icon; any other value shows it.
		if(bean.getUserStatus()==0){
			hold.onlineIcon.setVisibility(View.GONE);
		}else{
			hold.onlineIcon.setVisibility(View.VISIBLE);
		}
		// isFriend 1 shows the added label in place of the add button; any other value shows the
		// button.
		if(bean.getIsFriend()==1){
			hold.addButton.setVisibility(View.GONE);
			hold.addedLabel.setVisibility(View.VISIBLE);
		}else{
			hold.addButton.setVisibility(View.VISIBLE);
			hold.addedLabel.setVisibility(View.GONE);
		}
		// Each bind stores the current bean in the tag, so a recycled row's listeners act on the
		// contact shown now, not the one the row first held.
		hold.avatarView.setTag(bean);
		hold.avatarView.setOnClickListener(new InviteClickListener());

		hold.addButton.setTextColor(context.getResources().getColor(textColorRes));
		hold.addButton.setBackgroundResource(backgroundRes);
		hold.addButton.setTag(bean);
		hold.addButton.setOnClickListener(new AddClickListener());

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// The filter is built once and keeps the list that datas referenced at that moment. Later
		// searches therefore always scan that list rather than a previous result: filtering "ab"
		// and then "a" still checks every original contact.
		if (filter == null) {
			filter = new ContactFilter(datas);
		}
		return filter;
	}
	private ContactFilter filter;

	private class ContactFilter extends Filter {
		private List<FriendContracts> contacts;
		public ContactFilter(List<FriendContracts> list) {
			contacts = list;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// A null or empty query returns the whole stored list, which restores the unfiltered
			// rows.
			if (prefix == null || prefix.length() == 0) {
				results.values = contacts;
				results.count = contacts.size();
			} else {
				List<FriendContracts> filteredList = new ArrayList<FriendContracts>();
				// Matching is a case-insensitive substring test on name or mobile: the query "Li"
				// matches the name "Alice", and the query "138" matches the mobile "013800".
				String prefixString = prefix.toString().toLowerCase();
				for (FriendContracts contact : contacts) {
					String friendName = contact.getFriendName().toLowerCase();
					String friendMobile=contact.getMobile().toLowerCase();
					if (friendName.indexOf(prefixString) != -1 || friendMobile.indexOf(prefixString) != -1) {
						filteredList.add(contact);
					}
				}
				results.values = filteredList;
				results.count = filteredList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null) {
				List<FriendContracts> resultList = (List<FriendContracts>) results.values;
				datas = (List<FriendContracts>) results.values;
				// An empty result invalidates the list instead of only notifying a change.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}
	}

	/**邀请加好友
	 */
	class AddClickListener implements View.OnClickListener{

		private AddClickListener() {}

		@Override
		public void onClick(View v) {
			// The tag is the FriendContracts stored in getView; a view without one is ignored.
			if(v.getTag() != null){
				FriendContracts bean=(FriendContracts)v.getTag();
				// AddFriendCallback receives the server response to this request.
				friendExecutor.showFriendRequestDialog(bean.getFriendid(), -102L, new AddFriendCallback(this));
			}
		}
	}

	/**邀请对话
	 */
	class InviteClickListener implements View.OnClickListener{

		private InviteClickListener() {}

		@Override
		public void onClick(View v) {
			if(v.getTag() != null){
				FriendContracts bean=(FriendContracts)v.getTag();
				//跟谁邀请对话
				inviteExecutor.requestChatByLocation(bean.getMobile(), 2, new InviteCallback(this));
			}
		}
	}

	private class ContactViewHolder {
		private ImageView onlineIcon, avatarView;
		private TextView nameView, descView, addButton, addedLabel;

		public ContactViewHolder(View view) {
			// With a null view, every field stays null.
			if (view!=null) {
				onlineIcon=(ImageView) view.findViewById(R.id.iv_isline);
				avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
				nameView = (TextView) view.findViewById(R.id.tv_friends_name);
				descView = (TextView) view.findViewById(R.id.tv_desc);
				addButton = (TextView) view.findViewById(R.id.tv_friends_add);
				addedLabel = (TextView) view.findViewById(R.id.tv_friends_added);
			}
		}
	}

}
