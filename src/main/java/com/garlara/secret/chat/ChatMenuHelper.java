/*
 * Builds and shows SweetSheet bottom menus for chat screens: relation actions for an existing
 * pairing, gift actions, actions on a conversation, on a single chat message, and on a user card.
 * Each show method first dismisses any open sheet and assembles MenuEntity items, each tagged with
 * an ACTION_ constant. It shows a new sheet over the container only when that list is non-empty.
 * Which items appear depends on the conversation's type, cid, lock, pair and manager state and on
 * who posted the message. Clicks go to a listener the caller supplies, except in the user menu.
 * That menu's inner listener starts pair, relation, follow or chat requests itself, using the
 * executors created at construction.
 */
package com.garlara.secret.chat;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMenuHelper {
	/**
	 * Parent the sheets attach to. If no constructor supplies it, initHelpers uses the activity
	 * content view when that is a RelativeLayout; otherwise it stays null.
	 */
	private RelativeLayout container;
	private RelationExecutor relationRequests;
	private ConversationExecutor chatStarter;
	private FriendContactsExecutor followService;
	/**
	 * The one sheet this helper tracks. Every show method and dismissMenu dismisses a visible
	 * sheet and nulls this reference before building the next one.
	 */
	private SweetSheet popupMenu;
	private Activity activity;
	/**
	 * Read by the chat and user menus and by the user menu's click listener. showUserMenu and
	 * showChatMenu show nothing while it is null, and setConversation can replace it at any time.
	 */
	private Conversation conversation;
	private RelationshipDao relationManager;

	/**
	 * Codes stored in MenuEntity.action and compared by the click listeners, so each must differ
	 * from every other code.
	 */
	public static final int ACTION_PROFILE = 1;
	public static final int ACTION_FLOWERS = 2;
	public static final int ACTION_LEER = 3;
	public static final int ACTION_FACES_GIFT = 4;
	public static final int ACTION_UNUSED_5 = 5;
	public static final int ACTION_QIANSHOU = 6;
	public static final int ACTION_PAIR = 7;
	public static final int ACTION_BLUE = 8;
	public static final int ACTION_BRO = 9;
	public static final int ACTION_FAMILY = 10;
	public static final int ACTION_FOLLOW = 12;
	public static final int ACTION_MENTION = 13;
	public static final int ACTION_REMARK = 15;
	public static final int ACTION_CHAT = 17;
	public static final int ACTION_HOSTER_SPEAK = 19;
	public static final int ACTION_UNUSED_21 = 21;
	public static final int ACTION_REMOVE_SECOND_MANAGER = 24;
	public static final int ACTION_SECOND_MANAGER = 25;
	public static final int ACTION_SECOND_MANAGER_VOTE = 27;
	public static final int ACTION_KICKOUT = 29;
	public static final int ACTION_REPORT = 31;
	public static final int ACTION_INVITE = 33;
	public static final int ACTION_MYSPACE = 35;
	public static final int ACTION_FACE = 37;
	public static final int ACTION_COPY = 39;
	public static final int ACTION_SEND_GIFT = 40;
	public static final int ACTION_OVER = 41;

	public static final int ACTION_FREEZE = 42;
	public static final int ACTION_AWAKE = 43;

	// 更换自己在群内的昵称
	public static final int ACTION_CHANGE_NICKNAME = 100;

	public static final int ACTION_UNUSED_101 = 101;
	public static final int ACTION_UNUSED_102 = 102;
	public static final int ACTION_UNUSED_103 = 103;

	// 会话菜单内的按钮
	public static final int ACTION_LOCK = 104;
	public static final int ACTION_CANCEL_LOCK = 105;
	public static final int ACTION_MOVE = 106;
	public static final int ACTION_DELETE_CHAT = 107; // 删除这个聊天
	public static final int ACTION_OPEN_CHAT = 108; // 打开这个聊天
	public static final int ACTION_CLEAR_HISTORY = 109; // 清空历史记录
	public static final int ACTION_BLACKLIST = 110;

	// 踢出空间
	public static final int ACTION_SPACE_KICK = 111;

	/**
	 * Constructor for screens that have both a container and a conversation; all three
	 * constructors end by calling initHelpers.
	 */
	public ChatMenuHelper(Activity activity, RelativeLayout container,
			Conversation conversation) {
		this.activity = activity;
		this.container = container;
		this.conversation = conversation;
		initHelpers(activity);
	}

	/**
	 * With no conversation, showUserMenu and showChatMenu show nothing until setConversation is
	 * called.
	 */
	public ChatMenuHelper(Activity activity, RelativeLayout container) {
		this.activity = activity;
		this.container = container;
		initHelpers(activity);
	}

	/**
	 * With no container given, initHelpers tries the activity content view as the sheet parent.
	 */
	public ChatMenuHelper(Activity activity, Conversation conversation) {
		this.activity = activity;
		this.conversation = conversation;
		initHelpers(activity);
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Must run after container is assigned, because the content-view fallback only applies while
	 * container is still null. It creates one DAO and three executors per helper, all bound to
	 * this activity.
	 */
	private void initHelpers(Activity activity) {
		View contentView = ImageUtils.getActivityContentView(activity);
		if (container == null && contentView instanceof RelativeLayout) {
			container = (RelativeLayout) contentView;
		}
		relationManager = new RelationshipDao(activity);
		relationRequests = new RelationExecutor(activity);
		chatStarter = new ConversationExecutor(activity);
		followService = new FriendContactsExecutor(activity);
	}

	/**
	 * Pair status 0 offers freeze, 1 offers awake, and any other status offers neither. Remark and
	 * over are always added, so the list has two or three items and the sheet always shows.
	 */
	public void showRelationMenu(
			SweetSheet.OnMenuItemClickListener onMenuItemClickListener,
			MyRelationship relationship) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		List<MenuEntity> items = new ArrayList<MenuEntity>();
		if (relationship.getPairStatus() == 0) {
			addResAction(items, R.string.m_freeze, R.drawable.ic_relation_freeze, ACTION_FREEZE);
		} else if (relationship.getPairStatus() == 1) {
			addResAction(items, R.string.m_awake, R.drawable.ic_relation_activate, ACTION_AWAKE);
		}
		addResAction(items, R.string.m_remark, R.drawable.ic_relation_remark,
				ACTION_REMARK);
		addResAction(items, R.string.m_over, R.drawable.ic_relation_finish,
				ACTION_OVER);
		if (items != null && items.size() > 0) {
			popupMenu = new SweetSheet(container);
			popupMenu.setMenuList(items);
			popupMenu.setDelegate(new ViewPagerDelegate(items.size(), 500));
			popupMenu.setBackgroundEffect(new DimEffect(0.5f));
			popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
			popupMenu.show();
		}
	}
	
	/**
	 * Chooses items the same way as showRelationMenu but with gender-specific icons. Gender 0 and
	 * 1 pick the two icon sets; any other value adds nothing, so no sheet is shown.
	 */
	public void showGenderRelationMenu(
			SweetSheet.OnMenuItemClickListener onMenuItemClickListener,
			MyRelationship relationship,int gender ,String chatText ,String giftText) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		List<MenuEntity> items = new ArrayList<MenuEntity>();
		if(gender==0){//性别为女时
			if (relationship.getPairStatus() == 0) {
				addResAction(items, R.string.m_freeze, R.drawable.ic_relation_woman_freeze, ACTION_FREEZE);
			} else if (relationship.getPairStatus() == 1) {
				addResAction(items, R.string.m_awake, R.drawable.ic_relation_woman_activate, ACTION_AWAKE);
			}
			addResAction(items, R.string.m_remark, R.drawable.ic_relation_woman_remark,
					ACTION_REMARK);
			addResAction(items, R.string.m_over, R.drawable.ic_relation_woman_finish,
					ACTION_OVER);
		}else if(gender==1){//性别为男时
			if (relationship.getPairStatus() == 0) {
				addResAction(items, R.string.m_freeze, R.drawable.ic_relation_man_freeze, ACTION_FREEZE);
			} else if (relationship.getPairStatus() == 1) {
				addResAction(items, R.string.m_awake, R.drawable.ic_relation_man_activate, ACTION_AWAKE);
			}
			addResAction(items, R.string.m_remark, R.drawable.ic_relation_man_remark,
					ACTION_REMARK);
			addResAction(items, R.string.m_over, R.drawable.ic_relation_man_finish,
					ACTION_OVER);
		}
		if (items != null && items.size() > 0) {
			popupMenu = new SweetSheet(container);
			if(chatText!=null && chatText.length()>0){
				for(MenuEntity menuItem: items){
					menuItem.titleColor = Color.parseColor(giftText);
				}
			}
			popupMenu.setMenuList(items);
			// Width is 26% of the screen width, truncated. For example, a 1080 px screen gives
			// (int) 280.8 = 280, which is passed to the delegate along with the item count.
			int popupMenuWidth = (int) (DisplayUtil
					.getScreenWidth(activity) * 0.26);
			
			ViewPagerDelegate style = new ViewPagerDelegate(items.size(), popupMenuWidth);
			popupMenu.setDelegate(style);
			DimEffect dimming = new DimEffect(0.5f);
			popupMenu.setBackgroundEffect(dimming);
			popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
			popupMenu.show();
		}
	}
	
	/**
	 * Fixed two-item sheet (send gift, over), with the delegate built from 2 to match.
	 */
	public void showGiftMenu(
			SweetSheet.OnMenuItemClickListener onMenuItemClickListener) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		List<MenuEntity> items = new ArrayList<MenuEntity>();
		addResAction(items, R.string.m_send_gift, R.drawable.ic_send_props,
				ACTION_SEND_GIFT);
		addResAction(items, R.string.m_over, R.drawable.ic_delete_pair,
				ACTION_OVER);
		if (items != null && items.size() > 0) {
			popupMenu = new SweetSheet(container);
			popupMenu.setMenuList(items);
			popupMenu.setDelegate(new ViewPagerDelegate(2));
			popupMenu.setBackgroundEffect(new DimEffect(0.5f));
			popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
			popupMenu.show();
		}
	}

	/**
	 * Items are built from the argument, not from the stored conversation field. The delegate is
	 * built with 4 whatever the item count.
	 */
	public void showConversationMenu(
			Conversation conversationArg,
			SweetSheet.OnMenuItemClickListener onMenuItemClickListener) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		List<MenuEntity> items = buildConversationActions(conversationArg);
		if (items != null && items.size() > 0) {
			popupMenu = new SweetSheet(container);
			popupMenu.setMenuList(items);
			popupMenu.setDelegate(new ViewPagerDelegate(4));
			popupMenu.setBackgroundEffect(new DimEffect(0.5f));
			popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
			popupMenu.show();
		}
	}

	/**
	 * 弹出聊天内容的菜单。
	 */
	public void showChatMenu(
			Chat chat,
			ConversationSupport conversationSupport,
			SweetSheet.OnMenuItemClickListener onMenuItemClickListener) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		// The analytics event is recorded before the conversation check, so it is sent even when
		// no sheet ends up shown. Own and other people's messages send different event names.
		if (chat.isMe()) {
			ImageUtils.trackUmengEvent(activity, "Avatar_Menu_Click");
		} else {
			ImageUtils.trackUmengEvent(activity, "Con_Group_Avatar_Click");
		}

		// Null when no conversation is set, and then no sheet is shown.
		List<MenuEntity> items = conversation == null ? null : buildChatActions(chat, conversationSupport);
		if (items != null && items.size() > 0) {
			if (chat != null && conversation != null) {
				popupMenu = new SweetSheet(container);
				popupMenu.setMenuList(buildChatActions(chat, conversationSupport));
				// 数量不超过四个时，按屏幕宽度设置样式
				if (items.size() <= 4) {
					// Both branches pass 4; a short list additionally gets an explicit width of
					// 26% of the screen.
					int popupMenuWidth = (int) (DisplayUtil
							.getScreenWidth(activity) * 0.26);
					popupMenu.setDelegate(new ViewPagerDelegate(4, popupMenuWidth));
				} else {
					popupMenu.setDelegate(new ViewPagerDelegate(4));
				}
				popupMenu.setBackgroundEffect(new DimEffect(0.5f));
				popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
				popupMenu.show();
			}
		}
	}

	/**
	 * 弹出关联该聊天组的用户名片的菜单。 限制条件：conversation不能为空
	 */
	public void showUserMenu(User user) {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		// 必须保证conversation不能为空
		if (conversation == null || user == null)
			return;
		// Follow and chat are always offered. A pair conversation then adds only pair, and any
		// other adds blue, bro and family, giving 3 or 5 items.
		List<MenuEntity> items = new ArrayList<MenuEntity>();
		addResAction(items, R.string.m_follow, R.drawable.m_follow, ACTION_FOLLOW);
		addResAction(items, R.string.m_chat, R.drawable.m_chat, ACTION_CHAT);
		if (conversation.isPair()) {
			addResAction(items, R.string.m_pair, R.drawable.ic_relation_couple,
					ACTION_PAIR);
		} else {
			addResAction(items, R.string.m_blue, R.drawable.ic_relation_blue,
					ACTION_BLUE);
			addResAction(items, R.string.m_bro, R.drawable.ic_relation_bro,
					ACTION_BRO);
			addResAction(items, R.string.m_family,
					R.drawable.ic_relation_family, ACTION_FAMILY);
		}
		if (items != null && items.size() > 0) {
			popupMenu = new SweetSheet(container);
			popupMenu.setMenuList(items);
			popupMenu.setDelegate(new ViewPagerDelegate(4));
			popupMenu.setBackgroundEffect(new DimEffect(0.5f));
			// Unlike the other menus, clicks go to an inner listener bound to this user, which
			// sends the requests itself.
			popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(user));
			popupMenu.show();
		}
	}

	/**
	 * True when no sheet is tracked or the tracked sheet is no longer showing.
	 */
	public boolean isMenuHidden() {
		if (popupMenu == null || !popupMenu.isShow()) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing when no sheet is visible; otherwise it dismisses the sheet and drops the
	 * reference.
	 */
	public void dismissMenu() {
		if (popupMenu != null && popupMenu.isShow()) {
			popupMenu.dismiss();
			popupMenu = null;
		}
	}

	/**
	 * 构建会话的菜单子项
	 */
	private List<MenuEntity> buildConversationActions(Conversation conversation) {
		// The conversation must be non-null, because its config is read before anything else.
		String postUserId = conversation.getConfig(activity).getPostUserId();
		ArrayList<MenuEntity> menuItemArr = new ArrayList<MenuEntity>();

		// Lock state 100 offers cancel-lock and any other value offers lock, so exactly one of the
		// two appears.
		if (conversation.getIsLocked() == 100) {
			addResAction(menuItemArr, R.string.selfchatgroup_cancellock,
					R.drawable.ic_selfchatgroup_cancellock,
					ACTION_CANCEL_LOCK);
		} else {
			addResAction(menuItemArr, R.string.selfchatgroup_lock,
					R.drawable.ic_selfchatgroup_lock, ACTION_LOCK);
		}
		addResAction(menuItemArr, R.string.selfchatgroup_move,
				R.drawable.ic_selfchatgroup_move, ACTION_MOVE);
		addResAction(menuItemArr, R.string.selfchatgroup_delete,
				R.drawable.ic_selfchatgroup_delete, ACTION_DELETE_CHAT);
		addResAction(menuItemArr, R.string.selfchatgroup_chat,
				R.drawable.ic_selfchatgroup_chat, ACTION_OPEN_CHAT);
		if (conversation.getCid() == -102L) {
			addResAction(menuItemArr, R.string.m_profile, R.drawable.m_profile,
					ACTION_PROFILE);
		}
		// Follow, report and blacklist need a poster id. Without one the menu has five items: the
		// lock toggle, move, delete, open and clear. It has six when the cid is -102, because
		// profile is added.
		if (postUserId != null) {
			addResAction(menuItemArr, R.string.m_follow, R.drawable.m_follow,
					ACTION_FOLLOW);
			// 如果是游客则不显示举报
			if (conversation != null && !conversation.isGuest()) {
				addResAction(menuItemArr, R.string.m_report, R.drawable.m_report,
						ACTION_REPORT);
			}

			addResAction(menuItemArr, R.string.selfchatgroup_black,
					R.drawable.ic_selfchatgroup_chat_black, ACTION_BLACKLIST);
		}
		addResAction(menuItemArr, R.string.selfchatgroup_clear,
				R.drawable.ic_selfchatgroup_chat_clear, ACTION_CLEAR_HISTORY);
		return menuItemArr;
	}

	/**
	 * 构建聊天内容的菜单子项
	 */
	private List<MenuEntity> buildChatActions(Chat chat,
			ConversationSupport conversationSupport) {
		// Items are added branch by branch according to the conversation kind. They are then
		// sorted by MenuEntity's own ordering before returning, so insertion order does not fix
		// display order.
		final List<MenuEntity> items = new ArrayList<MenuEntity>();
		String userId = chat.getPosterId();
		// Any sex value above 0 counts as male; 0 and negative values take the female items.
		boolean isMale = chat.getSex() > 0;
		boolean isMyself = UserSession.getUserId().equals(userId);

		// 不是自己时显示关注项
		if (!isMyself) {
			addResAction(items, R.string.m_follow, R.drawable.m_follow,
					ACTION_FOLLOW);

			// 如果是游客则不显示举报
			if (conversation != null && !conversation.isGuest()) {
				addResAction(items, R.string.m_report, R.drawable.m_report,
						ACTION_REPORT);
			}
		}

		if (chat.isPicture()) {
			addResAction(items, R.string.m_face, R.drawable.m_face, ACTION_FACE);
		}
		if (chat.isText()) {
			addResAction(items, R.string.m_copy, R.drawable.m_copy, ACTION_COPY);
		}

		// Type 102 branch. It adds profile unless the message is masked, and gift items for other
		// people's messages. It adds remark when a local relationship record exists, then relation
		// items.
		if (conversation.getType() == 102) {
			// 未戴面具时显示个人名片
			if(chat != null && chat.getHasMask() == 0) {
				addResAction(items, R.string.m_profile, R.drawable.m_profile,
						ACTION_PROFILE);
			}
			
			// The main conversation for this cid decides between pair and blue/bro/family. When
			// none is found, isPair is false and the three relation items are offered.
			final Conversation mainConversation = new ConversationDao(activity)
					.getMainConversation(conversation.getCid());
			final boolean isPair = mainConversation != null
					&& mainConversation.isPair();
			if (!isMyself) {
				if (isMale) {
					addResAction(items, R.string.m_leer, R.drawable.m_leer,
							ACTION_LEER);
				} else {
					addResAction(items, R.string.m_presented_flowers,
							R.drawable.m_presented_flowers,
							ACTION_FLOWERS);
				}

				addResAction(items, R.string.m_qianshou, R.drawable.m_qianshou,
						ACTION_QIANSHOU);
				addResAction(items, R.string.m_faces_gift,
						R.drawable.menu_facesgift, ACTION_FACES_GIFT);
			}

			MyRelationship relationship = relationManager.findByCidAndUserId(
					chat.getCid(), chat.getPosterId());
			// 存在关系时可以备注
			final boolean isRemarkable = null != relationship;
			if (isRemarkable) {
				addResAction(items, R.string.m_remark, R.drawable.ic_relation_remark,
						ACTION_REMARK);
			}

			// For cid -102 all four relation items are offered whatever the pair state.
			if (conversation.getCid() == -102L) {
				addResAction(items, R.string.m_pair, R.drawable.ic_relation_couple,
						ACTION_PAIR);
				addResAction(items, R.string.m_blue, R.drawable.ic_relation_blue,
						ACTION_BLUE);
				addResAction(items, R.string.m_bro, R.drawable.ic_relation_bro,
						ACTION_BRO);
				addResAction(items, R.string.m_family, R.drawable.ic_relation_family,
						ACTION_FAMILY);

			} else {
				if (isPair) {
					addResAction(items, R.string.m_pair, R.drawable.ic_relation_couple,
							ACTION_PAIR);
				} else {
					addResAction(items, R.string.m_blue, R.drawable.ic_relation_blue,
							ACTION_BLUE);
					addResAction(items, R.string.m_bro, R.drawable.ic_relation_bro,
							ACTION_BRO);
					addResAction(items, R.string.m_family,
							R.drawable.ic_relation_family, ACTION_FAMILY);
				}
			}
		} else
		// 群聊
		if (conversation.isGroup()) {
			// For another member's message this adds gifts, relations, profile, mention, chat, and
			// host and manager actions. For one's own message it adds only my space and, in pair
			// conversations, change nickname.
			if (!isMyself) {
				// Male posters get both leer and flowers; others get only flowers.
				if (isMale) {
					addResAction(items, R.string.m_leer, R.drawable.m_leer,
							ACTION_LEER);
					addResAction(items, R.string.m_presented_flowers,
							R.drawable.m_presented_flowers,
							ACTION_FLOWERS);
				} else {
					addResAction(items, R.string.m_presented_flowers,
							R.drawable.m_presented_flowers,
							ACTION_FLOWERS);
				}

				addResAction(items, R.string.m_faces_gift,
						R.drawable.menu_facesgift, ACTION_FACES_GIFT);
				if (conversation.isPair()) {
					addResAction(items, R.string.m_pair, R.drawable.ic_relation_couple,
							ACTION_PAIR);
				} else {
					addResAction(items, R.string.m_blue, R.drawable.ic_relation_blue,
							ACTION_BLUE);
					addResAction(items, R.string.m_bro, R.drawable.ic_relation_bro,
							ACTION_BRO);
					addResAction(items, R.string.m_family,
							R.drawable.ic_relation_family, ACTION_FAMILY);
				}
			
				if(chat != null && chat.getHasMask() == 0) {
					addResAction(items, R.string.m_profile, R.drawable.m_profile,
							ACTION_PROFILE);
				}
				int atStringId = R.string.m_she;
				if (isMale) {
					atStringId = R.string.m_he;
				}
				// The mention title is the he or she string resource, and it is left empty when
				// the resource resolves to an empty string.
				if (activity != null) {
					String atStr = activity.getResources().getString(atStringId);
					addTextAction(items, !TextUtils.isEmpty(atStr) ? "" + atStr : "",
							R.drawable.m_at, ACTION_MENTION);
				}
				addResAction(items, R.string.m_chat, R.drawable.m_chat, ACTION_CHAT);
				// Host speak appears only when the poster's id equals the conversation's host id.
				if (chat != null
						&& !TextUtils.isEmpty(chat.getPosterId())
						&& (chat.getPosterId().equals(conversation.getHostId()))) {
					addResAction(items, R.string.m_hoster_speak,
							R.drawable.m_hoster_speak, ACTION_HOSTER_SPEAK);
				}

				// A main manager sees promote when the poster's authority is not 200 and demote
				// when it is 200. With chat non-null, exactly one of the two is added.
				if (conversation.isMainManager()) {
					if (chat != null && chat.getAuthority() != 200) {
						addResAction(items, R.string.m_second_manager,
								R.drawable.m_second_manager,
								ACTION_SECOND_MANAGER);
					} else if (chat != null && chat.getAuthority() == 200) {
						addResAction(items, R.string.m_remove_second_manager,
								R.drawable.m_second_manager,
								ACTION_REMOVE_SECOND_MANAGER);
					}
				}

				// Managers get kick-out; non-managers get the vote item only when the message's
				// poster is not a manager.
				if (conversation.isManager()) {
					addResAction(items, R.string.m_kickout, R.drawable.m_kickout,
							ACTION_KICKOUT);
				} else {
					if (null != chat && !chat.isManager()) {
						addResAction(items, R.string.m_second_manager_vote,
								R.drawable.m_second_manager_vote,
								ACTION_SECOND_MANAGER_VOTE);
					}
				}
			} else {
				addResAction(items, R.string.m_myspace, R.drawable.m_myspace,
						ACTION_MYSPACE);

				if (conversation.isPair()) {
					// 改变自己在组内的昵称
					addResAction(items, R.string.m_change_nickname,
							R.drawable.m_change_nickname,
							ACTION_CHANGE_NICKNAME);
				}
			}

			// Invite is added for own and others' messages alike unless isSchConversation() is
			// true.
			if (conversation != null && !conversation.isSchConversation()) {
				addResAction(items, R.string.m_invite, R.drawable.m_invite,
						ACTION_INVITE);
			}

		} else
		if (chat.getSid() > 0) {
			addResAction(items, R.string.m_chat, R.drawable.m_chat, ACTION_CHAT);
			if (conversation.getHostId() != null
					&& conversation.getHostId().equals(UserSession.getUserId())) {
				addResAction(items, R.string.space_kick,
						R.drawable.s_kickout, ACTION_SPACE_KICK);
			}

			int atStringId = R.string.m_she;
			if (isMale) {
				atStringId = R.string.m_he;
			}
			if (activity != null) {
				String atStr = activity.getResources().getString(atStringId);
				addTextAction(items, !TextUtils.isEmpty(atStr) ? "" + atStr : "",
						R.drawable.m_at, ACTION_MENTION);
			}
		}

		Collections.sort(items);
		return items;
	}

	/**
	 * Resolves the title from a string resource when the item is built, so activity must be
	 * non-null here.
	 */
	private void addResAction(List<MenuEntity> items, int textId, int iconId,
			int actionId) {
		MenuEntity item = new MenuEntity();
		item.title = activity.getResources().getString(textId);
		item.iconId = iconId;
		item.action = actionId;
		items.add(item);
	}

	/**
	 * Used for titles computed at runtime, such as the he/she mention label.
	 */
	private void addTextAction(List<MenuEntity> items, String text, int iconId,
			int actionId) {
		MenuEntity item = new MenuEntity();
		item.title = text;
		item.iconId = iconId;
		item.action = actionId;
		items.add(item);
	}

	/**
	 * Inner class, so it reads the helper's current conversation and executors at click time
	 * rather than when the menu was built.
	 */
	class MenuItemClickListener implements SweetSheet.OnMenuItemClickListener {
		private User user;

		public MenuItemClickListener(User user) {
			this.user = user;
		}

		@Override
		public boolean onItemClick(int position, MenuEntity menuItem) {
			// Every path returns false; a missing item, conversation or user does nothing, not
			// even dismiss the sheet.
			if (menuItem == null || conversation == null || user == null) {
				return false;
			}

			// The sheet is closed before any request dialog opens.
			dismissMenu();

			long _cid = conversation.getCid();
			long _chid = conversation.getChildId();
			String nickname = user.getNickname();
			String userId = user.getUserID();
			// cid为-102时，topic使用对方昵称，并取消面具
			String conversationTopic = conversation.getConversationTopic();
			// The mask change is made on the shared conversation object, so it stays in effect for
			// later menus and clicks.
			if (_cid == -102L) {
				conversationTopic = user.getNickname();
				conversation.setCurrentHasMask(0);
			}

			switch (menuItem.action) {

			// Pair uses the pair dialog with 0. Blue, bro and family use the relation dialog with
			// 1, 2 and 3. Each gets its own callback holding this listener.
			case ACTION_PAIR: // 是配对邀请

				relationRequests.showPairRequestDialog(nickname,
						conversationTopic, _cid, _chid, userId, conversation.getCurrentHasMask(),
						0,
						new PairRequestCallback(MenuItemClickListener.this));
				break;
			case ACTION_BLUE: // 是翻牌递蓝
				relationRequests.showRelationRequestDialog(nickname,
						conversationTopic, _cid, _chid, userId, conversation.getCurrentHasMask(),
						1,
						new BlueRequestCallback(MenuItemClickListener.this));
				break;
			case ACTION_BRO: // 是翻牌递蓝 bro
				relationRequests.showRelationRequestDialog(nickname,
						conversationTopic, _cid, _chid, userId, conversation.getCurrentHasMask(),
						2,
						new BroRequestCallback(MenuItemClickListener.this));
				break;
			case ACTION_FAMILY: // 是翻牌递蓝 :family
				relationRequests.showRelationRequestDialog(nickname,
						conversationTopic, _cid, _chid, userId, conversation.getCurrentHasMask(),
						3,
						new FamilyRequestCallback(MenuItemClickListener.this));
				break;
			case ACTION_FOLLOW:
				// 当前用户已注册且允许加好友时发送关注请求
				if (UserSession.isRegistered()
						&& UserSession.currentUser.getUserSetting() == 1) {
					followService
							.showFriendRequestDialog(userId,
									conversation.getCid(),
									new FollowRequestCallback(
											MenuItemClickListener.this));
				} else {// 否则提示完善资料
					DialogUtils.showEditProfileDialog(activity,
							R.string.prompt_edit_profile);
				}
				break;
			case ACTION_CHAT:
				// Unregistered users get no feedback here.
				if (UserSession.isRegistered() && conversation != null) {
					long cid = conversation.getCid();
					chatStarter.applyChat(cid, userId, 0, 0);
				}
				break;
			}

			// Actions not handled by the switch only dismiss the sheet.
			return false;
		}
	}

}
