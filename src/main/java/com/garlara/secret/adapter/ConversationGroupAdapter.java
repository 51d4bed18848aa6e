/*
 * Shows the conversations of a private chat group as avatar rows, cut into pages of pageSize, and
 * handles the long-press menu actions on them. The constructor copies every conversation into
 * allConversations, sorts locked ones first, and fills datas with the first page from buildPage.
 * After refresh and the delete and move listeners change allConversations, they rebuild datas from
 * buildPage. Lock state is the value 100 in isLocked, and the selected row is the value 100 in
 * category; getView reads both. Menu actions save lock changes through conversationDao and hand
 * moves and removals to moveExecutor.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.DialogFactory;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ChatGroupExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ConversationGroupAdapter extends BaseDataAdapter<Conversation> {
    /**
     * Used only by reportTipoff to send the report request.
     */
    private FinalHttp http;
    private  FriendContactsExecutor profileExecutor;
    /**
     * Used only by menu action 108, to load a conversation's history after its parent is changed.
     */
    private  ConversationExecutor blacklistExecutor;
   ConversationDao conversationDao;
    ChatMenuHelper menuHelper;
    /**
     * Supplies move targets, sets a conversation's parent and removes conversations;
     * MoveTargetItemClickListener also reaches it through the adapter.
     */
    ChatGroupExecutor moveExecutor;
    //list数据缓存
    private int pageOffset = 0;
    /**
     * The listeners that hide the more icon test allConversations.size() <= 5 directly, so they
     * assume this value.
     */
    private int pageSize = 5;
    /**
     * Full, lock-sorted list that pages are cut from, while datas holds only the current page.
     * DeleteConfirmListener and the move listeners remove entries from it directly before they
     * rebuild the page.
     */
    List<Conversation> allConversations = new ArrayList<Conversation>();

    /**
     * The copy into allConversations must happen before this.datas is cleared, because buildPage
     * reads only allConversations. The activity must contain a RelativeLayout with id main_view
     * for initView.
     */
    public ConversationGroupAdapter(Activity activity, List<Conversation> datas, FinalHttp http) {
        super(activity, datas);
        this.http = http;
        allConversations.addAll(datas);
        // Sorting before the first buildPage puts locked conversations into the first page.
        sortByLock(allConversations);
        this.datas.clear();
        this.datas.addAll(buildPage());
        moveExecutor = new ChatGroupExecutor(activity);
        profileExecutor = new FriendContactsExecutor(activity);
        blacklistExecutor = new ConversationExecutor(activity);
        conversationDao=new ConversationDao(activity);
        initView();
    }

    /**
     * ConversationLongClickListener reads menuHelper, so this must run from the constructor before
     * any long press.
     */
    private void initView() {
        RelativeLayout container = (RelativeLayout) ((Activity) context).findViewById(R.id.main_view);
        menuHelper = new ChatMenuHelper((Activity) context, container);
    }

    /**
     * Binds one row from datas: the avatar image, the lock icon when isLocked is 100, a colored
     * border of width 3 when category is 100 (the row chosen by markSelected), and the unread dot
     * when newMessageCount is positive. Both listeners are created anew on every bind, so a
     * recycled view carries the current position and conversation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Conversation conversation = datas.get(position);
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.selfchatgroup_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ImageUtils.displayImage(context, datas.get(position).getIcon(), holder.avatar);
        //是否被锁定
        if (conversation.getIsLocked() == 100) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
        if (conversation.getCategory() == 100) {
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.corlor_00c6ff));
            holder.avatar.setBorderWidth(3);
        } else {
            holder.avatar.setBorderWidth(0);
        }
        //判断未读消息
        if (conversation.getNewMessageCount() > 0) {
            holder.redIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redIcon.setVisibility(View.GONE);
        }
        //私聊图标点击
        holder.avatar.setOnClickListener(new ConversationClickListener(this,position, conversation));
        // 私聊图标长按
        holder.avatar.setOnLongClickListener(new ConversationLongClickListener(this, conversation));
        return convertView;
    }

    /**
     * 构建分页数据
     */
    final List<Conversation> buildPage() {
        List<Conversation> pageDatas = new ArrayList<Conversation>();
        // Five or fewer conversations fit on one page, and pageOffset is not touched.
        if (allConversations.size() <= pageSize) {
            pageDatas.addAll(allConversations);
        } else {
            if (pageOffset == 0) {
                //初始化
                pageDatas.addAll(allConversations.subList(pageOffset, pageOffset + pageSize));
                pageOffset += pageSize;
            } else if (pageOffset >= allConversations.size()) {
                //重置页号
                pageOffset = 0;
                // This branch is reached when removals have shrunk allConversations to pageOffset
                // or below. pageOffset stays 0, so the following call takes the first branch and
                // returns the same first page again.
                pageDatas.addAll(allConversations.subList(pageOffset, pageOffset + pageSize));
            } else {
                //初始化页面数据 加入被锁定的会话
                List<Conversation> hasLockedConversations = new ArrayList<Conversation>();
                // Locked entries are collected from the whole list because the sort keeps them at
                // the front of allConversations, so a slice taken from pageOffset on would skip
                // them.
                for (int i = 0; i < allConversations.size(); i++) {
                    if (allConversations.get(i).getIsLocked() == 100) {
                        hasLockedConversations.add(allConversations.get(i));
                    }
                }

                // Locked rows take slots from the slice. With 12 conversations, 2 of them locked:
                // the first call gives rows 0-4 and offset 5. The next call gives endPos 5+5-2=8,
                // so the page is 2 locked rows plus rows 5-7 and offset 8. Then endPos is 11,
                // giving rows 8-10 and offset 11. Then endPos is 14, which is clipped to 12,
                // giving row 11 and resetting the offset to 0.
                int endPos = pageOffset + pageSize - hasLockedConversations.size();
                int startPos = pageOffset;
                if (endPos >= allConversations.size()) {
                    endPos = allConversations.size();
                    pageOffset = 0;
                } else {
                    pageOffset = endPos;
                }
                pageDatas = new ArrayList<Conversation>();
                pageDatas.addAll(hasLockedConversations);
                pageDatas.addAll(allConversations.subList(startPos, endPos));

                //重置选中状态
                for (int i = 0; i < allConversations.size(); i++) {
                    // Clearing category on every conversation drops the selection border, since
                    // the selected row may be on another page. Only this branch clears it; the
                    // first-page branches keep any selection already set.
                    allConversations.get(i).setCategory(0);
                }
            }
        }
        return pageDatas;
    }

    /**
     * 加载分页数据
     */
    public void refresh() {
        List<Conversation> pageDatas = buildPage();
        this.datas.clear();
        this.datas.addAll(pageDatas);
        this.notifyDataSetChanged();
        ((ChatActivity) context).getChatFragment().refreshMarker();
    }

    /**
     * Sets category 100 on the row at position and 0 on the other rows of the current page.
     * Conversations outside datas keep their category.
     */
    void markSelected(int position) {
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setCategory(100);
            } else {
                datas.get(i).setCategory(0);
            }
        }
    }

    /**
     * 被锁定的排在前面
     */
    private void sortByLock(List<Conversation> conversations) {
        Collections.sort(conversations, new ConversationLockComparator(this));
    }

    /**
     * Sends the report as a GET request to the tip-off URL with the conversation id, the reported
     * user, the current user, and the reason index starting at 1. The success toast appears right
     * after the request is handed to http, without waiting for TipoffCallBack.
     */
    final void reportTipoff(long cid, String postUserId, final int selectIndex) {
        RequestParams params = new RequestParams();
        params.put("conversationID", Long.valueOf(cid));
        params.put("userID", postUserId);
        params.put("reportUserId", UserSession.getCurrentUserId());
        params.put("tipoff_type", Integer.valueOf(selectIndex));
        String requestUrl = ApiUrls.buildUrlWithParams(ApiUrls.tipoffUsersPhp, params.getParams());
        http.get(requestUrl, new TipoffCallBack(this));
        new IlunToast(context).show(R.string.tipoff_sucess);
    }

    /**
     * 显示私聊小组移动对话框
     */
    public void showMoveDialog(Conversation conversation) {
        if (conversation != null) {
            if (conversation.getIsLocked() == 100) {
                new IlunToast(context).show("无法移动已锁定的私聊");
                return;
            }
            if (conversation.getSelfChatNum() >= 20) {
                new IlunToast(context).show("该私聊小组已满");
                return;
            }
            final CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
            builder.setInnerTitle("移动至");
            CustomSelectDialog dialog = builder.create();
            ListView lvContent = builder.getLvContent();
            lvContent.setVisibility(View.VISIBLE);

            List<Conversation> allGroups = moveExecutor.getSubChatGroups(conversation);
            ConversationSelectAdapter selectAdapter = new ConversationSelectAdapter(context, allGroups);
            lvContent.setAdapter(selectAdapter);
            lvContent.setOnItemClickListener(new MoveTargetItemClickListener(this,allGroups,dialog,conversation));
             dialog.show();
            // With more than three targets, the window height is set to 900 pixels after show()
            // instead of wrapping all rows.
            if(allGroups.size() > 3) {
                dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, 900);
            }
        }
    }

    /**
     * 显示删除私聊小组对话框
     */
    public void showDeleteDialog(final Conversation conversation) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setContent("确定将此成员从私聊小组中删除？");
        builder.setPositiveButton(new DeleteConfirmListener(this,conversation), "确定");
        builder.create().show();
    }

    /**
     * Handles the long-press menu for one conversation. The poster id is read once at
     * construction, and ReportOptionClickListener later reads postUserId and conversation from
     * this object.
     */
    class ConversationMenuListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {
        final ConversationGroupAdapter adapter = ConversationGroupAdapter.this;
        Conversation conversation;
        String postUserId;

        ConversationMenuListener(Conversation conversation) {
            this.conversation = conversation;
            this.postUserId = conversation.getConfig(context).getPostUserId();
        }

        @Override
        public boolean onItemClick(int position, com.mingle.entity.MenuEntity item) {
            // The menu is dismissed before any action, including the ones that return early.
            menuHelper.dismissMenu();
            // item.action codes: 1 opens the profile, 12 sends a friend request, 31 reports, 104
            // locks, 105 unlocks, 106 moves, 107 deletes, 108 sets parent -1 and loads history,
            // 109 removes, and 110 shows the blacklist toast.
            switch (item.action) {
                // 访问空间
                case 1:
                    if (!TextUtils.isEmpty(postUserId)) {
                        Navigator.openUserProfile(context, postUserId);
                    }
                    break;
                // 加好友
                case 12: {
                    if (!TextUtils.isEmpty(postUserId)) {
                        // A friend request is offered only when the current user's userSetting is
                        // 1; otherwise the user is asked to edit the profile first.
                        if (UserSession.hasCurrentUser() && UserSession.currentUser.getUserSetting() == 1) {
                            profileExecutor.showFriendRequestDialog(postUserId, -102L, new ProfileCallBack(this));
                        } else {
                            DialogUtils.showEditProfileDialog(context, R.string.prompt_edit_profile);
                        }
                    }
                    break;
                }
                // 举报
                case 31: {
                    if (TextUtils.isEmpty(postUserId)) return false;
                    // The order matters because ReportOptionClickListener sends which + 1, so the
                    // first reason is sent as 1 and the last as 6.
                    CharSequence[] mItems = {"人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他"};
                    AlertDialog.Builder _builder = DialogFactory.createBuilder(context, R.string.alert_tipoff_title, 0);
                    _builder.setItems(mItems, new ReportOptionClickListener(this));
                    _builder.show();
                    break;
                }
                case 104:
                //锁定小组
                {
                    // Counts locked rows on the current page only; with 3 already locked, the lock
                    // is refused.
                    List<Conversation> lockedGroups = new ArrayList<Conversation>();
                    for (Conversation _conversation : datas) {
                        if (_conversation.getIsLocked() == 100) {
                            lockedGroups.add(_conversation);
                        }
                    }

                    if (lockedGroups.size() >= 3) {
                        ((ChatActivity) context).showToast("最多锁定3人");
                        lockedGroups.clear();
                        return false;
                    }
                    conversation.setIsLocked(100);
                    // Writes only the isLocked column of this conversation.
                    conversationDao.updateFieldsByKeys(conversation, new String[]{"isLocked"});

                    //更新所有聊天对象
                    for (Conversation _conversation : allConversations) {
                        // Every entry in allConversations with the same childId is marked locked
                        // too, in memory only; the DAO write above covers this conversation alone.
                        if (_conversation.getChildId() == conversation.getChildId()) {
                            _conversation.setIsLocked(100);
                        }
                    }
                    // Both lists are resorted so the locked row moves to the top of the page and
                    // stays at the front of allConversations for buildPage.
                    sortByLock(datas);
                    sortByLock(allConversations);
                    notifyDataSetChanged();

                    break;
                }
                case 105:
                //解除锁定
                {
                    conversation.setIsLocked(0);
                    conversationDao.updateFieldsByKeys(conversation, new String[]{"isLocked"});

                    //更新所有聊天对象
                    for (Conversation _conversation : allConversations) {
                        // As with locking, entries sharing this childId change in memory, and only
                        // this conversation is written to the database.
                        if (_conversation.getChildId() == conversation.getChildId()) {
                            _conversation.setIsLocked(0);
                        }
                    }
                    // Resorting moves the unlocked row below the remaining locked ones.
                    sortByLock(datas);
                    sortByLock(allConversations);
                    notifyDataSetChanged();
                    break;
                }
                case 106: {
                    showMoveDialog(conversation);
                    break;
                }
                case 107: {
                    showDeleteDialog(conversation);
                    break;
                }
                case 108: {
                    moveExecutor.setConversationParent(conversation, -1L);
                    blacklistExecutor.loadConversationHistory(conversation,false);
                    break;
                }
                case 109: {
                    moveExecutor.removeConversation(conversation);
                    ((ChatActivity) context).getChatFragment().showConversation(conversation);
                    break;
                }
                case 110: {
                    new IlunToast(context).show("已加入黑名单");
                    break;
                }
            }
            return false;
        }
    }
    /**
     * Caches the row's avatar, lock and unread views so getView skips findViewById on recycled
     * rows.
     */
    class GroupViewHolder {
    private CircleImageView avatar;
    private ImageView lockIcon;
    private ImageView redIcon;

    private GroupViewHolder(View view) {
        avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
        redIcon = (ImageView) view.findViewById(R.id.iv_red);
    }
}
}
