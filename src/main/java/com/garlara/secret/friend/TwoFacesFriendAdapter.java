/*
 * Renders each friend, offers chat, profile and a remark or delete menu, and filters the list by
 * name. The constructor picks a colour set from the saved user's sex and replaces friend names
 * with remark names, and every later notifyDataSetChanged repeats that step. FriendNameFilter
 * keeps the list first seen by getFilter as its source and swaps datas to each filtered result, so
 * datas may be a subset. A successful delete removes the friend from both lists, and a remark
 * accepted by isValidRemark triggers a redraw.
 */
package com.garlara.secret.friend;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.GenericMenuPopup;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ChatGroupExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class TwoFacesFriendAdapter extends BaseDataAdapter<FriendInfo> implements Filterable {

	Activity activity;
	private GenericMenuPopup actionMenu;
	private ConversationExecutor chatService;
	private ConversationDao profileService;
	private ChatGroupExecutor contactService;
	FriendContactsExecutor remarkService;

	private int textColorRes;
	private int textColorSecondaryRes;
	private int relationBackgroundColorRes;
	private int relationBackgroundRes;
	private FriendNameFilter nameFilter;

	public TwoFacesFriendAdapter(Activity activity, List<FriendInfo> friends) {
		super(activity, friends);
		this.activity = activity;
		this.chatService = new ConversationExecutor(activity);
		this.profileService = new ConversationDao(activity);
		this.contactService = new ChatGroupExecutor(activity);
		remarkService = new FriendContactsExecutor(activity);
		// Sex 0 selects the a_ colours and the red-named selectors; any other value selects the b_
		// colours and the blue-named ones.
		int sex = UserSession.getSavedUser(activity).getSex();
		if (sex == 0) {
			textColorRes = R.color.a_item_bg;
			textColorSecondaryRes = R.color.a_text_color;
			relationBackgroundColorRes = R.drawable.selector_text_red_color_relation;
			relationBackgroundRes = R.drawable.selector_text_red_backgroud_realtion;
		} else {
			textColorRes = R.color.b_item_bg;
			textColorSecondaryRes = R.color.b_text_color;
			relationBackgroundColorRes = R.drawable.selector_text_blue_color_relation;
			relationBackgroundRes = R.drawable.selector_text_blue_backgroud_realtion;
		}
		// Runs once the data list is set, so the first draw already shows remark names.
		applyRemarkNames();

	}

	/**
	 * Overwrites friendName in place with a remark that is non-empty and not the text null. For
	 * example, name A with remark B shows and filters as B, and the original name is no longer
	 * kept on the object.
	 */
	private void applyRemarkNames() {
		if (ImageUtils.isListNotEmpty(datas)) {
			for (FriendInfo friend : datas) {
				String friendName = friend.getFriendName();
				String remarkName = friend.getRemarkName();
				if (!TextUtils.isEmpty(remarkName) && !"null".equals(remarkName)) {
					friend.setFriendName(friend.getRemarkName());
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendInfo friend = datas.get(position);
		FriendViewHolder holder = null;
		// Only new views are inflated and get a holder cached in their tag; recycled rows reuse
		// the tagged holder.
		if (convertView == null) {
			convertView = inflate(R.layout.friend_my_twofaces_item, parent);
			holder = new FriendViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		ImageUtils.loadAvatarOrImage(activity, friend.getAvatar(), holder.avatarView, friend.getFriendName(), friend.getSex(), 11.0f);
		holder.nameView.setText(friend.getFriendName());
		holder.closeButton.setText("长情度" + friend.getIntervals());
		// Both branches set visibility because a recycled row may carry the previous friend's
		// state; status 0 hides the online icon.
		if (friend.getUserStatus() == 0) {
			holder.onlineView.setVisibility(View.GONE);
		} else {
			holder.onlineView.setVisibility(View.VISIBLE);
		}
		// A positive dynamic count shows the red dot; FriendTwoFacesActivity raises a zero count
		// to 1 when a dynamic broadcast arrives.
		if (friend.getDynamicCount() > 0) {
			holder.redPointView.setVisibility(View.VISIBLE);
		} else {
			holder.redPointView.setVisibility(View.GONE);
		}

		// Each button carries its friend in the tag, which the click listeners read back instead
		// of relying on a position.
		holder.chatButton.setTag(friend);
		holder.chatButton.setOnClickListener(new PrivateChatClickListener());
		holder.moreButton.setTag(friend);
		holder.moreButton.setOnClickListener(new FriendRemarkClickListener());

		holder.chatButton.setTextColor(activity.getResources().getColor(relationBackgroundColorRes));
		holder.chatButton.setBackgroundResource(relationBackgroundRes);
		holder.moreButton.setTextColor(activity.getResources().getColor(relationBackgroundColorRes));
		holder.moreButton.setBackgroundResource(relationBackgroundRes);
		holder.avatarView.setTag(friend);
		holder.avatarView.setOnClickListener(new FriendProfileClickListener());
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after the base notification and reapplies remarks to entries added or changed
		// since, such as friends added by broadcast.
		applyRemarkNames();
	}

	@Override
	public Filter getFilter() {
		// Built only on the first call, capturing the current datas as the unfiltered source; this
		// must happen before any filtering replaces datas with a subset.
		if (nameFilter == null) {
			nameFilter = new FriendNameFilter(datas);
		}
		return nameFilter;
	}

	protected void showActionMenu(FriendInfo friend) {

		// The menu is built once; its item ids 1 and 2 are the action values FriendActionListener
		// switches on.
		if (actionMenu == null) {
			actionMenu = new GenericMenuPopup(activity);
			actionMenu.addItem(R.string.m_remark, R.drawable.ic_relation_remark, 1);
			actionMenu.addItem(R.string.m_over, R.drawable.ic_relation_finish, 2);
		}
		// A fresh listener on each show binds the reused menu to the friend tapped now.
		FriendActionListener menuListener = new FriendActionListener(friend);
		actionMenu.show(menuListener);
	}

	private class PrivateChatClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				FriendInfo friend = (FriendInfo) v.getTag();
				chatService.requestChat(friend.getFriendid(), 1, 8, null);
			}
		}
	}

	private class FriendRemarkClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				FriendInfo friend = (FriendInfo) v.getTag();
				if (friend != null) {
					showActionMenu(friend);
				}
			}
		}
	}

	private class FriendProfileClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				FriendInfo friend = (FriendInfo) v.getTag();
				Navigator.openUserProfile(activity, friend.getFriendid());
			}
		}
	}

	private class FriendViewHolder {

		private CircleImageView avatarView;
		private ImageView onlineView;
		private ImageView redPointView;
		private TextView nameView;
		private TextView chatButton;
		private TextView moreButton;
		private TextView closeButton;

		public FriendViewHolder(View convertView) {
			if (convertView != null) {
				avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
				onlineView = (ImageView) convertView.findViewById(R.id.iv_isline);
				redPointView = (ImageView) convertView.findViewById(R.id.iv_redpoint_tip);
				nameView = (TextView) convertView.findViewById(R.id.tv_friends_name);
				chatButton = (TextView) convertView.findViewById(R.id.tv_private_chat);
				moreButton = (TextView) convertView.findViewById(R.id.tv_more);
				closeButton = (TextView) convertView.findViewById(R.id.tv_close);

			}
		}

	}

	class FriendActionListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {
		FriendInfo friend;

		private FriendActionListener(FriendInfo friend) {
			this.friend = friend;
		}

		@Override
		public boolean onItemClick(int itemId, com.mingle.entity.MenuEntity menuItem) {
			// The menu is dismissed before any action, whatever item was chosen, and false is
			// returned in every case.
			actionMenu.dismiss();
			if (menuItem != null) {
				switch (menuItem.action) {
				case 1:
					showRemarkDialog(friend);
					break;
					
				case 2:
					// Deletion goes through a new executor rather than remarkService, and the
					// lists change only in the success callback.
					FriendContactsExecutor service = new FriendContactsExecutor(activity);
					service.confirmDeleteFriend(friend.getFriendid(), new AjaxCallBack() {

						@Override
						public void onSuccess(Object t) {
							// The result is cast to String, so the callback must deliver a String.
							onDeleteSuccess((String) t);
						}

						public void onDeleteSuccess(String s) {
							super.onSuccess(s);
							// Removes the friend from the list shown now, which may be a filtered
							// result, and from the filter's source list.
							datas.remove(friend);
							if (nameFilter != null) {
								nameFilter.sourceList.remove(friend);
							}
							notifyDataSetChanged();
							new IlunToast(activity).show("删除成功");
							return;
						}
					});
					break;

				default:
					break;
				}

			}
			return false;
		}
	}

	private void showRemarkDialog(final FriendInfo friend) {

		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("输入备注昵称");
		final CuystomAlertDialog dialog = builder.create();

		final EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);
		// Typing is capped at 10 characters; isValidRemark separately allows at most 20 as counted
		// by StringUtils.getCharLength.
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		builder.getPositiveButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String remarkName = etContent.getText().toString();
				// The dialog closes only for a valid remark; otherwise a toast is shown and the
				// dialog stays open for editing.
				if (isValidRemark(remarkName)) {
					dialog.dismiss();
					remarkService.updateRemarkName(friend, remarkName, new BaseExcutor.StringResultCallback() {

						@Override
						public void onStringResult(String remarkName) {
							// The callback only triggers a redraw, and that redraw also reapplies
							// remark names through the notifyDataSetChanged override.
							notifyDataSetChanged();
						}

					});

				}

			}
		});
		dialog.show();

	}

	/**
	 * Checks in this order: empty, then over 20 by getCharLength, then containing a space; the
	 * first failure shows its toast and returns false. activity must be an IlunActivity for the
	 * toast casts.
	 */
	private boolean isValidRemark(String remarkName) {
		if (remarkName == null || remarkName.length() == 0) {
			((IlunActivity) activity).showToast("昵称不能为空哦~");
			return false;
		}
		int nameLength = StringUtils.getCharLength(remarkName);
		if (nameLength > 20) {
			((IlunActivity) activity).showToast("昵称最多20个字符哦");
			return false;
		}
		// Only the plain space character is rejected; other whitespace such as tabs passes.
		if (remarkName.contains(" ")) {
			((IlunActivity) activity).showToast("昵称不能包含空格");
			return false;
		}

		return true;
	}

	private class FriendNameFilter extends Filter {
		private List<FriendInfo> sourceList;

		public FriendNameFilter(List<FriendInfo> sourceList) {
			this.sourceList = sourceList;
		}

		/**
		 * Android runs this off the UI thread, so it only reads sourceList and builds a new list.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// A null or empty constraint returns the source list itself, which restores the full
			// list.
			if (constraint == null || constraint.length() == 0) {
				filterResults.values = sourceList;
				filterResults.count = sourceList.size();
			} else {
				List<FriendInfo> resultList = new ArrayList<FriendInfo>();
				// Matching is a case-insensitive substring test on the friend name, which may be a
				// remark; for example, constraint Ab matches xaBy.
				String constraintString = constraint.toString().toLowerCase();
				for (FriendInfo filterOld : sourceList) {
					String filterString = filterOld.getFriendName().toLowerCase();
					int matchIndex = filterString.indexOf(constraintString);
					if (matchIndex != -1) {
						resultList.add(filterOld);
					}
				}
				filterResults.values = resultList;
				filterResults.count = resultList.size();
			}
			return filterResults;
		}

		/**
		 * Runs on the UI thread; datas is replaced by the result, so later getView and delete
		 * calls act on the filtered list.
		 */
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null) {
				List<FriendInfo> filteredList = (List<FriendInfo>) results.values;
				datas = (List<FriendInfo>) results.values;
				// A non-empty result redraws the list, while an empty one invalidates it.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}

			}
		}

	}

}
