/*
 * Builds bottom-sheet menus for chat screens and shows them in a SweetSheet placed in the given
 * container. Each entry is a MenuEntity carrying a title, an icon and one of the integer action
 * codes below, and the caller's click listener uses that code to tell which item was picked. The
 * three show methods and dismiss share the single sweetSheet field. A sheet still showing is
 * dismissed before a new one is built, so only one menu is on screen at a time. Entries for a
 * message depend on who posted it, the conversation's type and the viewer's role.
 */
package com.garlara.secret.fn;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.util.Client;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMenuFactory {
    /**
     * Action codes written into MenuEntity.action; every value here is distinct, so a listener can
     * switch on them. The A_ME_ and A_SELF_CHAT_IN_GROUP_ codes are used for the viewer's own
     * entries and for the self-chat group menu.
     */
    public final static int A_PRESENTED_FLOWERS = 1;
    public final static int A_LEER = 3;
    public final static int A_EXPRESSING = 5;
    public final static int A_PAIR = 7;
    public final static int A_PROFILE = 9;
    public final static int A_FOLLOW = 11;
    public final static int A_HE = 13;
    public final static int A_CHAT = 17;
    public final static int A_HOSTER_SPEAK = 19;
    public final static int A_SUPPORT = 21;
    public final static int A_SECOND_MANAGER = 25;
    public final static int A_SECOND_MANAGER_VOTE = 27;
    public final static int A_REPORT = 31;
    public final static int A_INVITE = 33;
    public final static int A_MYSPACE = 35;
    public final static int A_FACE = 37;
    public final static int A_COPY = 39;
    public final static int A_SEND = 40;
    public final static int A_OVER = 41;

    public final static int A_ME_CHANGE_NICKNAME = 100;
    public final static int A_ME_GIFT = 101;
    public final static int A_ME_EXPRESSING = 102;
    public final static int A_ME_PAIR = 103;

    public final static int A_SELF_CHAT_IN_GROUP_LOCK = 104;
    public final static int A_SELF_CHAT_IN_GROUP_CANCEL_LOCK = 105;
    public final static int A_SELF_CHAT_IN_GROUP_MOVE = 106;
    public final static int A_SELF_CHAT_IN_GROUP_DELETE = 107;
    public final static int A_SELF_CHAT_IN_GROUP_CHAT = 108;
    public final static int A_SELF_CHAT_IN_GROUP_CLEAR = 109;
    public final static int A_SELF_CHAT_IN_GROUP_BLACK = 110;
    public final static int A_SPACE_KICKUSER = 111;  //踢人
    public final static int A_KICKOUT = 29;  //踢人
    /**
     * Used for analytics events and to resolve menu titles from string resources.
     */
    private Activity context;
    /**
     * The sheet currently or last shown; set to null by dismiss and replaced by each show call.
     */
    private SweetSheet sweetSheet;
    private RelativeLayout container;
    /**
     * Set only by the three-argument constructor; getMenus reads it, so show depends on it while
     * showPairMore and showAtSelfChatInGroup do not.
     */
    private Conversation conversation;

    public ChatMenuFactory(Activity context, RelativeLayout container,
                           Conversation conversation) {
        this.context = context;
        this.container = container;
        this.conversation = conversation;
    }

    public ChatMenuFactory(Activity context, RelativeLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Offers the two fixed pair actions, send gift (A_SEND) and end pair (A_OVER), on a sheet
     * whose delegate gets 2 instead of the 4 used by the other menus.
     */
    public void showPairMore(SweetSheet.OnMenuItemClickListener menuItemClickListener) {
        // Closing and dropping a sheet that is still showing keeps two sheets from stacking in the
        // container.
        if (sweetSheet != null && sweetSheet.isShow()) {
            sweetSheet.dismiss();
            sweetSheet = null;
        }

        List<MenuEntity> menus = new ArrayList<MenuEntity>();

        addMenu(menus, R.string.m_send_gift, R.drawable.ic_send_props,
                A_SEND);
        addMenu(menus, R.string.m_over, R.drawable.ic_delete_pair,
                A_OVER);

        if (menus != null && menus.size() > 0) {
            sweetSheet = new SweetSheet(container);
            sweetSheet.setMenuList(menus);
            sweetSheet.setDelegate(new ViewPagerDelegate(2));
            sweetSheet.setBackgroundEffect(new DimEffect(0.5f));
            sweetSheet.setOnMenuItemClickListener(menuItemClickListener);
            sweetSheet.toggle();
        }
    }

    /**
     * Uses the conversation passed in rather than the field, so it works with either constructor.
     */
    public void showAtSelfChatInGroup(Conversation conversation,
                                      SweetSheet.OnMenuItemClickListener menuItemClickListener) {
        if (sweetSheet != null && sweetSheet.isShow()) {
            sweetSheet.dismiss();
            sweetSheet = null;
        }
        List<MenuEntity> menus = getSelfChatGroupMenu(conversation);

        if (menus != null && menus.size() > 0) {
            sweetSheet = new SweetSheet(container);
            sweetSheet.setMenuList(menus);
            sweetSheet.setDelegate(new ViewPagerDelegate(4));
            sweetSheet.setBackgroundEffect(new DimEffect(0.5f));
            sweetSheet.setOnMenuItemClickListener(menuItemClickListener);
            sweetSheet.toggle();
        }
    }

    /**
     * Logs one of two analytics events depending on whether the message is the viewer's own, then
     * builds the message menu. The sheet is shown only when the list is non-empty and the
     * conversation field is set.
     */
    public void show(Chat chat, ConversationSupport support,
                     SweetSheet.OnMenuItemClickListener menuItemClickListener) {
        if (sweetSheet != null && sweetSheet.isShow()) {
            sweetSheet.dismiss();
            sweetSheet = null;
        }

        if (chat.isMe()) {
            Tookit.event(context, "Avatar_Menu_Click");
        } else {
            Tookit.event(context, "Con_Group_Avatar_Click");
        }

        List<MenuEntity> menus = getMenus(chat, support);

        if (menus != null && menus.size() > 0 && chat != null
                && conversation != null) {
            sweetSheet = new SweetSheet(container);
            sweetSheet.setMenuList(getMenus(chat, support));
            sweetSheet.setDelegate(new ViewPagerDelegate(4));
            sweetSheet.setBackgroundEffect(new DimEffect(0.5f));
            sweetSheet.setOnMenuItemClickListener(menuItemClickListener);
            sweetSheet.toggle();
        }
    }

    public void dismiss() {
        if (sweetSheet != null && sweetSheet.isShow()) {
            sweetSheet.dismiss();
            sweetSheet = null;
        }
    }

    /**
     * Builds the self-chat group menu in insertion order, with no sort: lock toggle, move, delete,
     * chat, optional profile, optional follow, report and blacklist, then clear last.
     */
    private List<MenuEntity> getSelfChatGroupMenu(Conversation conversation) {
        ConversationConfig config = conversation.getConfig(context);
        String postUserId = config.getPostUserId();
        List<MenuEntity> menus = new ArrayList<MenuEntity>();
        // An isLocked value of exactly 100 offers unlock; any other value offers lock.
        if (conversation.getIsLocked() == 100) {
            addMenu(menus, R.string.selfchatgroup_cancellock,
                    R.drawable.ic_selfchatgroup_cancellock,
                    A_SELF_CHAT_IN_GROUP_CANCEL_LOCK);
        } else {
            addMenu(menus, R.string.selfchatgroup_lock,
                    R.drawable.ic_selfchatgroup_lock,
                    A_SELF_CHAT_IN_GROUP_LOCK);
        }
        addMenu(menus, R.string.selfchatgroup_move, R.drawable.ic_selfchatgroup_move,
                A_SELF_CHAT_IN_GROUP_MOVE);
        addMenu(menus, R.string.selfchatgroup_delete,
                R.drawable.ic_selfchatgroup_delete, A_SELF_CHAT_IN_GROUP_DELETE);
        addMenu(menus, R.string.selfchatgroup_chat, R.drawable.ic_selfchatgroup_chat,
                A_SELF_CHAT_IN_GROUP_CHAT);
        // Only a conversation whose cid is -102 gets the profile entry.
        if (conversation.getCid() == -102L) {
            addMenu(menus, R.string.m_profile,
                    R.drawable.m_profile, A_PROFILE);
        }
        // A null postUserId omits follow, report and blacklist together.
        if (postUserId != null) {
            addMenu(menus, R.string.m_follow,
                    R.drawable.m_follow, A_FOLLOW);
            addMenu(menus, R.string.m_report,
                    R.drawable.m_report, A_REPORT);
            addMenu(menus, R.string.selfchatgroup_black,
                    R.drawable.ic_selfchatgroup_chat_black, A_SELF_CHAT_IN_GROUP_BLACK);
        }
        addMenu(menus, R.string.selfchatgroup_clear,
                R.drawable.ic_selfchatgroup_chat_clear, A_SELF_CHAT_IN_GROUP_CLEAR);
        return menus;
    }

    /*
     * 构造菜单
     */
    private List<MenuEntity> getMenus(Chat chat, ConversationSupport support) {
        // Appends entries case by case, then sorts. Example: another user's text message with sex
        // 1, hasMask 0 and authority 300, in a non-pair group, from a poster who is neither host
        // nor manager. The viewer is neither main manager nor manager and has a support record
        // whose isSupport is 0. This yields follow, report, copy, profile, @ plus the he string,
        // chat, support, second-manager vote and invite.
        List<MenuEntity> menus = new ArrayList<MenuEntity>();
        String targetId = chat.getPosterId();
        boolean isMale = false;
        int sex = chat.getSex();
        // Any sex value above zero is treated as male; zero or a negative value picks the female
        // wording and gift.
        if (sex > 0) {
            isMale = true;
        }
        // Ownership here compares the current user id with the poster id, not chat.isMe(), which
        // show uses only to pick the analytics event.
        boolean isMe = Client.getUserId().equals(targetId);
        // Follow and report are offered for anyone else's message, in groups and one-to-one alike.
        if (!isMe) {
            addMenu(menus, R.string.m_follow,
                    R.drawable.m_follow, A_FOLLOW);
            addMenu(menus, R.string.m_report,
                    R.drawable.m_report, A_REPORT);
        }
        if (chat.isPicture()) {
            addMenu(menus, R.string.m_face, R.drawable.m_face, A_FACE);
        }
        if (chat.isText()) {
            addMenu(menus, R.string.m_copy, R.drawable.m_copy,
                    A_COPY);
        }
        if (conversation.isGroup()) {
            if (!isMe) {
                // Pair conversations add a gendered gift (leer for male, flowers otherwise), then
                // expressing and pair.
                if (conversation.isPair()) {
                    if (isMale) {
                        addMenu(menus, R.string.m_leer,
                                R.drawable.m_leer, A_LEER);
                    } else {
                        addMenu(menus, R.string.m_presented_flowers,
                                R.drawable.m_presented_flowers, A_PRESENTED_FLOWERS);
                    }
                    addMenu(menus, R.string.m_expressing,
                            R.drawable.m_expressing, A_EXPRESSING);
                    addMenu(menus, R.string.m_pair, R.drawable.m_pair,
                            A_PAIR);
                }
                // Profile appears only when hasMask is 0; any other value hides it.
                if (chat != null && chat.getHasMask() == 0) {
                    addMenu(menus, R.string.m_profile,
                            R.drawable.m_profile, A_PROFILE);
                }

                int isMaleStringRes = R.string.m_she;
                if (isMale) {
                    isMaleStringRes = R.string.m_he;
                }
                // The @ title is "@" plus the he or she string, or a bare "@" if that string is
                // empty, so it goes through the String overload of addMenu. Without a context the
                // entry is skipped.
                if (context != null) {
                    String isMaleString = context.getResources().getString(
                            isMaleStringRes);
                    String tag = "@";
                    if (!TextUtils.isEmpty(isMaleString)) {
                        tag += isMaleString;
                    }
                    addMenu(menus, tag, R.drawable.m_at, A_HE);
                }
                addMenu(menus, R.string.m_chat, R.drawable.m_chat,
                        A_CHAT);
                // Host-speak is offered when the poster is the conversation's host.
                if (chat != null && !TextUtils.isEmpty(chat.getPosterId()) && chat.getPosterId().equals(conversation.getHostId())) {
                    addMenu(menus, R.string.m_hoster_speak,
                            R.drawable.m_hoster_speak, A_HOSTER_SPEAK);
                }
                //如果不是圈主
                if (!conversation.isMainManager()) {
                    // For a viewer who is not main manager, support appears only for posters with
                    // authority 300. Its label depends on whether isSupport is 0, but the action
                    // stays A_SUPPORT.
                    if (support != null && chat.getAuthority() == 300) {
                        if (support.getIsSupport() == 0) {
                            addMenu(menus, R.string.m_support,
                                    R.drawable.m_support, A_SUPPORT);
                        } else {
                            addMenu(menus, R.string.m_supported,
                                    R.drawable.m_supported, A_SUPPORT);
                        }
                    }
                } else {
                    // A main manager may appoint any poster whose authority is not 200.
                    if (chat != null && chat.getAuthority() != 200) {
                        addMenu(menus, R.string.m_second_manager,
                                R.drawable.m_second_manager,
                                A_SECOND_MANAGER);
                    }
                }
                // A manager viewer gets kick-out for a non-manager poster; otherwise a non-manager
                // poster gets the vote entry, and a manager poster gets neither.
                if (conversation.isManager() && !chat.isManager()) {
                    addMenu(menus, R.string.m_kickout,
                            R.drawable.m_kickout, A_KICKOUT);
                } else {
                    if (chat != null && !chat.isManager()) {
                        addMenu(menus, R.string.m_second_manager_vote,
                                R.drawable.m_second_manager_vote,
                                A_SECOND_MANAGER_VOTE);
                    }
                }
            } else {
                // Own messages in a group get my-space, plus gift, expressing, pair and nickname
                // change in pair conversations, using the A_ME_ codes.
                addMenu(menus, R.string.m_myspace,
                        R.drawable.m_myspace, A_MYSPACE);
                if (conversation.isPair()) {
                    addMenu(menus, R.string.m_gift, R.drawable.m_gift,
                            A_ME_GIFT);
                    addMenu(menus, R.string.m_expressing,
                            R.drawable.m_expressing, A_ME_EXPRESSING);
                    addMenu(menus, R.string.m_pair, R.drawable.m_pair,
                            A_ME_PAIR);
                    addMenu(menus, R.string.m_change_nickname,
                            R.drawable.m_change_nickname,
                            A_ME_CHANGE_NICKNAME);
                }
            }
            // Invite is added to every group menu, own message or not.
            addMenu(menus, R.string.m_invite, R.drawable.m_invite,
                    A_INVITE);
        } else {
            // Outside groups, these entries appear only when sid is above zero, and space-kick
            // also needs the current user to be the host.
            if (chat.getSid() > 0) {
                addMenu(menus, R.string.m_chat, R.drawable.m_chat,
                        A_CHAT);
                if(conversation.getHostId() != null && conversation.getHostId().equals(Client.getUserId())){
                    addMenu(menus, R.string.space_kick, R.drawable.s_kickout,
                            A_SPACE_KICKUSER);
                }

                int isMaleStringRes = R.string.m_she;
                if (isMale) {
                    isMaleStringRes = R.string.m_he;
                }
                if (context != null) {
                    String isMaleString = context.getResources().getString(
                            isMaleStringRes);
                    String tag = "@";
                    if (!TextUtils.isEmpty(isMaleString)) {
                        tag += isMaleString;
                    }
                    addMenu(menus, tag, R.drawable.m_at, A_HE);
                }
            }
        }
        // Final order comes from MenuEntity's natural ordering; Collections.sort is stable, so
        // ties keep insertion order.
        Collections.sort(menus);
        return menus;
    }

    /**
     * Resolves the title from a string resource through context, so context must be non-null here.
     */
    private void addMenu(List<MenuEntity> menus, int titleResId, int iconId,
                         int action) {
        MenuEntity menu = new MenuEntity();
        menu.title = context.getResources().getString(titleResId);
        menu.iconId = iconId;
        menu.action = action;
        menus.add(menu);
    }

    /**
     * Takes a ready-made title, used for the composed @ entry.
     */
    private void addMenu(List<MenuEntity> menus, String title, int iconId,
                         int action) {
        MenuEntity menu = new MenuEntity();
        menu.title = title;
        menu.iconId = iconId;
        menu.action = action;
        menus.add(menu);
    }
}
