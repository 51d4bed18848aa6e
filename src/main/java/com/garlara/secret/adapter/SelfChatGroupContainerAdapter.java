/*
 * Shows the conversations of one self-chat group as a paged strip of avatars, at most five per
 * page. The full sorted list lives in allDatas, and the inherited datas holds only the visible
 * page. getDatas moves the page cursors index and pageStart, and every removal path calls keepPage
 * before getDatas so the same page is rebuilt. Locked conversations sort to the front and are
 * repeated at the head of pages after the first. A tap marks one item as chosen and opens it in
 * the chat fragment; a long press opens a menu whose actions lock, move, delete or report the
 * conversation and then refresh both lists.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.FriendInfoExcutor;
import com.garlara.secret.executor.SelfChatGroupExcutor;
import com.garlara.secret.fn.ChatMenuFactory;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.PageJump;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.SweetSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class SelfChatGroupContainerAdapter extends IlunAdapter<Conversation> {

	private ConversationService service;
	/**
	 * Start in allDatas of the next page to load; 0 means the next call begins from the first
	 * page.
	 */
	private int index = 0;
	/**
	 * Page size. The literal 5 in the removal handlers' next-icon checks assumes this value.
	 */
	private int count = 5;
	/**
	 * Start in allDatas of the page now shown, kept so keepPage can rebuild it.
	 */
	private int pageStart = 0;
	/**
	 * Every conversation of the group, kept sorted with locked ones first; datas is a page cut
	 * from it.
	 */
	private List<Conversation> allDatas = new ArrayList<Conversation>();
	private FinalHttp fh;
	private SelfChatGroupExcutor selfChatGroupExcutor;
	private FriendInfoExcutor friendInfoExcutor;
	private ConversationExcutor excutor;
	private ChatMenuFactory menuFactory;
	
	public SelfChatGroupContainerAdapter(Activity context, List<Conversation> datas,FinalHttp fh) {
		super(context, datas);
		this.fh = fh;
		allDatas.addAll(datas);
		sort(allDatas);
		// Replaces the caller's contents with the first page only. allDatas must already be filled
		// and sorted, because getDatas cuts from it.
		this.datas.clear();
		this.datas.addAll(getDatas());
		selfChatGroupExcutor = new SelfChatGroupExcutor(context);
		friendInfoExcutor = new FriendInfoExcutor(context);
		excutor = new ConversationExcutor(context);
		service = new ConversationService(context);
		initMenuFactory();
	}

	private void initMenuFactory() {
		// The menu is placed in the activity's main_view container, so context must be an Activity
		// whose layout has one.
		RelativeLayout container = (RelativeLayout) ((Activity) context).findViewById(R.id.main_view);
		menuFactory = new ChatMenuFactory((Activity) context, container);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Conversation conversation = datas.get(position);
		ViewHolder holder = null;
		// Rows are recycled through the ViewHolder stored as the tag, so each visibility and
		// border below must be set on every call, not only for new views.
		if(convertView == null){
			convertView = inflate(R.layout.selfchatgroup_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Tookit.display(context, datas.get(position).getIcon(), holder.iv_avatar);
		if (conversation.getIsLocked() == 100) {
			holder.iv_lock.setVisibility(View.VISIBLE);
		} else {
			holder.iv_lock.setVisibility(View.GONE);
		}
		// Category 100 marks the chosen item (set by changeIsChoosen) and draws a border; others
		// get width 0 so a recycled view drops a stale border.
		if (conversation.getCategory() == 100) {
			holder.iv_avatar.setBorderColor(context.getResources().getColor(R.color.corlor_00c6ff));//设置边框颜色
	    	holder.iv_avatar.setBorderWidth(3);//设置边框宽度
		} else {
			holder.iv_avatar.setBorderWidth(0);
		}
		if (conversation.getNewMessageCount() > 0) {
			holder.iv_red.setVisibility(View.VISIBLE);
		} else {
			holder.iv_red.setVisibility(View.GONE);
		}
		holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeIsChoosen(position);
				((ChatActivity)context).getChatFragment().showConversation(conversation);
				// Redrawing is needed so the border moves to the tapped avatar.
				notifyDataSetChanged();
			}
		});
		holder.iv_avatar.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Each long press builds a fresh listener bound to this conversation; returning
				// true consumes the event so the click listener does not also fire.
				menuFactory.showAtSelfChatInGroup(conversation, new OnChatMenuItemClickListener(conversation));
				return true;
			}
		});
		return convertView;
	}

	// 取下一页数据，非首页时锁定的私聊置于页首
	private List<Conversation> getDatas() {
		List<Conversation> list = new ArrayList<Conversation>();
		// Five or fewer conversations fit on one page, so no cursor moves.
		if (allDatas.size() <= count) {
			list.addAll(allDatas);
		} else if(index == 0) {
			list.addAll(allDatas.subList(index, index + count));
			pageStart = index;
			index = index + count;
		} else if(index < allDatas.size()) {
			List<Conversation> lockedList = new ArrayList<Conversation>();
			for (int i = 0; i < allDatas.size(); i++) {
				if (allDatas.get(i).getIsLocked() == 100) {
					lockedList.add(allDatas.get(i));
				}
			}
			// Locked entries take slots on later pages, so fewer unlocked ones fit. With 12 items
			// and 2 locked: the first call returns 0-4 and sets index 5; next, end = 5+5-2 = 8,
			// returning 0,1,5,6,7 with index 8; then 0,1,8,9,10 with index 11; then end 14 is
			// clipped to 12, returning 0,1,11 and resetting index to 0.
			int endIndex = index + count - lockedList.size();
			int startIndex = index;
			pageStart = startIndex;
			if (endIndex >= allDatas.size()) {
				endIndex = allDatas.size();
				index = 0;
			} else {
				index = endIndex;
			}
			// subList is a view of allDatas, but addAll copies its elements into lockedList, so
			// the returned page does not follow later changes to allDatas.
			list = allDatas.subList(startIndex, endIndex);
			lockedList.addAll(list);
			// Resetting category on every item removes the chosen-item border when the page
			// changes.
			for(int i = 0; i < allDatas.size(); i++ ){
				allDatas.get(i).setCategory(0);
			}
			return lockedList;
		} else {
			index = 0;
			pageStart = 0;
			list.addAll(allDatas.subList(index, index + count));
		}
		return list;
	}
	
	/**
	 * After the entry at removedAt left allDatas, the next getDatas shows the current page again
	 * instead of the next one.
	 */
	private void keepPage(int removedAt) {
		// removedAt is -1 when the item was not found. Example: with pageStart 5, removing the
		// item at 2 shifts later items left, so the page now starts at 4.
		if (removedAt >= 0 && removedAt < pageStart) {
			pageStart--;
		}
		index = pageStart;
	}
	
	public void pageNext() {
		// getDatas advances the cursors; the fragment's chats are cleared because the shown page
		// changed.
		List<Conversation> list = getDatas();
		datas.clear();
		datas.addAll(list);
		notifyDataSetChanged();
		((ChatActivity)context).getChatFragment().clearChats();
	}
	
	private void changeIsChoosen(int position){
		// Only the current page is touched; position is an index into datas, not allDatas.
		for(int i=0; i<datas.size(); i++){
			if(i == position){
				datas.get(i).setCategory(100);
			}else{
				datas.get(i).setCategory(0);
			}
		}
	}
	
	class ViewHolder{
		private CircleImageView iv_avatar;
		private ImageView iv_lock;
		private ImageView iv_red;
		private ViewHolder(View v){
			iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
			iv_lock = (ImageView) v.findViewById(R.id.iv_lock);
			iv_red = (ImageView) v.findViewById(R.id.iv_red);
		}
	}
	
	private void sort(List<Conversation> list) {
		Collections.sort(list, new Comparator<Conversation>() {
			@Override
			public int compare(Conversation con0, Conversation con1) {
				// Descending by isLocked, so 100 (locked) sorts before 0; Collections.sort is
				// stable, so order within each group is kept.
				return con1.getIsLocked() - con0.getIsLocked();
			}
		});
	}
	
	class OnChatMenuItemClickListener implements SweetSheet.OnMenuItemClickListener {
		
		private Conversation conversation;
		private String postUserId;

		private OnChatMenuItemClickListener(Conversation conversation) {
			this.conversation = conversation;
			// postUserId is read once when the menu opens; the profile, friend and report actions
			// do nothing when it is empty.
			ConversationConfig config = conversation.getConfig(context);
			postUserId = config.getPostUserId();
		}
		
		@Override
		public boolean onItemClick(int position, MenuEntity menuEntity) {
			menuFactory.dismiss();
			switch (menuEntity.action) {
				// 查看用户资料
				case 9: {
					if(!TextUtils.isEmpty(postUserId)){
						PageJump.openUserProfile(context, postUserId);
					}
				} break;
				// 加好友
				case 11: {
					if(!TextUtils.isEmpty(postUserId)){
						// Adding a friend requires being logged in with user setting 1; otherwise
						// the user is sent to edit their profile.
						if (!Client.isLogin() || Client.loginUser.getUserSetting() != 1) {
							DialogCreater.openEditProfile(context, R.string.prompt_edit_profile);
						} else {
							friendInfoExcutor.addFriend(postUserId, new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String t) {
									super.onSuccess(t);
								}
							});
						}
					}
				} break;
				// 举报
				case 31: {
					if(!TextUtils.isEmpty(postUserId)){
						CharSequence[] items = { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };
						AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, R.string.alert_tipoff_title, Gravity.NO_GRAVITY);
						imageDialog.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// which is the 0-based row in items, so the report types sent run
								// from 1 to 6.
								tipoff(conversation.getCid(), postUserId, which + 1);
							}
						});
						imageDialog.show();
					}
				} break;
				// 移动至其他私聊小组
				case 106: {
					showSelfChatDialog(conversation);
				} break;
				// 删除该聊天
				case 107: {
					showDeleteDialog(conversation);
				} break;
				// 加入黑名单
				case 110: {
					new IlunToast(context).show("已加入黑名单");
				} break;
				// 锁定私聊
				case 104: {
					List<Conversation> list = new ArrayList<Conversation>();
					// Only locked items on the current page count toward the limit of three; the
					// loop variable hides the field conversation inside this loop only.
					for(Conversation conversation : datas) {
						if(conversation.getIsLocked() == 100) {
							list.add(conversation);
						}
					}
					if(list.size() >= 3) {
						((ChatActivity) context).showToast("最多锁定3人");
						list.clear();
					} else {
						conversation.setIsLocked(100);
						service.updateDatas(conversation, "isLocked");
						// Copies the lock to each allDatas entry with the same childId so it holds
						// across paging; both lists are then re-sorted to keep locked items first.
						for(Conversation con : allDatas) {
							if(con.getChildId() == conversation.getChildId()) {
								con.setIsLocked(100);
							}
						}
						sort(datas);
						sort(allDatas);
						notifyDataSetChanged();
					}
				} break;
				// 解锁私聊
				case 105: {
					conversation.setIsLocked(0);
					service.updateDatas(conversation, "isLocked");
					// Mirrors the lock case: clears the flag on matching allDatas entries and
					// re-sorts so the item leaves the locked front block.
					for(Conversation con : allDatas) {
						if(con.getChildId() == conversation.getChildId()) {
							con.setIsLocked(0);
						}
					}
					sort(datas);
					sort(allDatas);
					notifyDataSetChanged();
				} break;
				// 变更至新小组
				case 108: {
					selfChatGroupExcutor.updateParentId(conversation, -1L);
					excutor.loadRecentChats(conversation, 10, false);
				} break;
				// 彻底删除
				case 109: {
					selfChatGroupExcutor.deleteChats(conversation);
					((ChatActivity)context).getChatFragment().showConversation(conversation);
				} break;
			}
			return false;
		}
	}
	
	private void tipoff(long cid, String postUserId, int tipoff_type){
		Params params = new Params();
		params.put("conversationID", cid);
		params.put("userID", postUserId);
		params.put("reportUserId", Client.getUserId());
		params.put("tipoff_type", tipoff_type);
		String url = ApiConstans.getUrl(ApiConstans.CHAT_TIPOFF, params.getParams());
		// The reply is ignored and the success toast is shown right away, not after the server
		// responds.
		fh.get(url, new AjaxCallBack<String>() {
		});
		new IlunToast(context).show(R.string.tipoff_sucess);
	}
	
	public void showSelfChatDialog(final Conversation conversation) {
		if (conversation != null) {
			// Locked conversations and groups with 20 or more self chats cannot be moved; each
			// case only shows a toast.
			if (conversation.getIsLocked() == 100) {
				new IlunToast(context).show("无法移动已锁定的私聊");
			} else {
				if (conversation.getSelfChatNum() >= 20) {
					new IlunToast(context).show("该私聊小组已满");
				} else {
					final CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
					builder.setInnerTitle("移动至");
					final CustomSelectDialog dialog = builder.create();
					ListView lv = builder.getLvContent();
					lv.setVisibility(View.VISIBLE);
					// The target's childId decides the action: a negative value moves into that
					// existing group, 2 creates a new group first, and any other value does
					// nothing.
					final List<Conversation> group = selfChatGroupExcutor.getOtherSelfChatGroups(conversation);
					SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context, group);
					lv.setAdapter(adapter);
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							final Conversation con = group.get(position);
							if (con.getSelfChatNum() >= 20) {
								new IlunToast(context).show("该群已满");
							} else {
								if (con.getChildId() < 0) {
									dialog.dismiss();
									// The index must be read before remove so keepPage can tell
									// whether the removed item sat before the current page.
									int removedAt = allDatas.indexOf(conversation);
									allDatas.remove(conversation);
									if (allDatas.size() == 0) {
										((ChatActivity)context).getChatFragment().showToAllConversation(conversation);
									} else {
										((ChatActivity)context).getChatFragment().clearChats();
									}
									selfChatGroupExcutor.updateParentId(conversation, con.getParentId());
									keepPage(removedAt);
									datas.clear();
									datas.addAll(getDatas());
									notifyDataSetChanged();
									// Five or fewer left means a single page, so the next-page
									// icon is hidden.
									if (allDatas.size() <= 5) {
										((ChatActivity)context).getChatFragment().hideNextMoreIcon();
									}
									((ChatActivity)context).getChatFragment().clearChats();
								} else if (con.getChildId() == 2) {
									// The removal runs only in the callback, after the new group
									// exists; t is parsed as the new parentId, so a non-numeric
									// reply throws NumberFormatException before anything is saved.
									selfChatGroupExcutor.createSelfChatGroup(conversation, new SelfChatGroupExcutor.CallBack() {
										@Override
										public void onAction(String t) {
											dialog.dismiss();
											int removedAt = allDatas.indexOf(conversation);
											allDatas.remove(conversation);
											if (allDatas.size() == 0) {
												((ChatActivity)context).getChatFragment().showToAllConversation(conversation);
											} else {
												((ChatActivity)context).getChatFragment().clearChats();
											}
											conversation.setParentId(Long.parseLong(t));
											service.updateDatas(conversation, "parentId");
											keepPage(removedAt);
											datas.clear();
											datas.addAll(getDatas());
											notifyDataSetChanged();
											if (allDatas.size() <= 5) {
												((ChatActivity)context).getChatFragment().hideNextMoreIcon();
											}
											((ChatActivity)context).getChatFragment().clearChats();
										}
									});
								}
							}
						}
					});
					dialog.show();
					// With more than three groups the dialog window's height is fixed at 900 px.
					if (group.size() > 3) {
						dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
					}
				}
			}
		}
	}
	
	public void showDeleteDialog(final Conversation conversation) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent("确定将此成员从私聊小组中删除？");
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// As in the move dialog, the index is taken before removal for keepPage; here the
				// conversation is also deleted through ConversationService.
				int removedAt = allDatas.indexOf(conversation);
				allDatas.remove(conversation);
				if(allDatas.size() == 0) {
					((ChatActivity)context).getChatFragment().showToAllConversation(conversation);
				} else {
					((ChatActivity)context).getChatFragment().clearChats();
				}
				service.deleteConversation(conversation);
				keepPage(removedAt);
				datas.clear();
				datas.addAll(getDatas());
				notifyDataSetChanged();
				if(allDatas.size() <= 5) {
					((ChatActivity)context).getChatFragment().hideNextMoreIcon();
				}
				((ChatActivity)context).getChatFragment().clearChats();
			}
		}, "确定");
		builder.create().show();
	}
}
