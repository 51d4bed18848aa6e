/*
 * Lets the user pick people to invite from two tabs: app friends and phone contacts. Each tab's
 * fragment reports its selection through setTwofacesFriendData or setContractFriendData. Those
 * methods store it in friends or contacts and refresh the selected count and the check-all colour.
 * The confirm button leads to submitInvite, which checks the selection against the inviteType
 * extra (102 needs exactly one person, 103 at least one). It then either invites through
 * ConversationExecutor or posts an invite for the conversation from the intent. Listeners and
 * callbacks are constructed with this activity and reach its package-private methods.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.ConversationSelectAdapter;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.SortContact;
import com.garlara.secret.executor.ChatGroupExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.fragment.InviteContactFriendFragment;
import com.garlara.secret.fragment.InviteTwofacesFriendFragment;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.sortlist.ClearEditText;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class InviteChatFriendActivity extends IlunFragmentActivity {

    Context context;
    @ViewInject(id = R.id.tabs)
    private PagerSlidingTabStrip tabs;
    @ViewInject(id = R.id.tv_selected_count)
    private TextView selectedCountText;
    @ViewInject(id = R.id.tv_checkall)
    private TextView checkAllText;
    @ViewInject(id = R.id.filter_edit)
    private ClearEditText filterEdit;
    @ViewInject(id = R.id.rl_operate)
    private RelativeLayout operateLayout;

    /**
     * Assigned in initView rather than by injection, and it must be set before initPagers uses it.
     */
    private ViewPager viewPager;

    private FragmentViewPagerAdapter fragmentAdapter;
    /**
     * Maps tab index to fragment: 0 is the friends tab and 1 the contacts tab. toggleCheckAll and
     * updateCheckAllColor switch on the same numbering.
     */
    private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener();
    /**
     * Static, so the last selected tab outlives this activity and the next instance opens on it.
     * PageChangeListener keeps it current.
     */
    public static int currentIndex = 0;

    ChatGroupExecutor conversationQuery;
    private ConversationExecutor inviteExecutor;
    /**
     * Set from the intent in initData. It is -1 when the extra is missing, and validateSelection
     * rejects that value.
     */
    private int inviteType = -1;
    private int inviteSource = 0;
    Conversation conversation;

    ShareManager shareHelper;
    /**
     * The current contact selection as handed over by the contacts fragment. It is null until that
     * fragment reports a selection.
     */
    private List<SortContact> contacts;
    /**
     * The current friend selection from the friends fragment. It is null until that fragment
     * reports a selection.
     */
    List<FriendInfo> friends;
    InviteTwofacesFriendFragment twofacesFragment;
    InviteContactFriendFragment contactFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_chat_friend);
        context = this;
        conversationQuery = new ChatGroupExecutor(this);
        initAndActionBar();
        // initPagers needs viewPager, which initView assigns.
        initPagers();
        inviteExecutor = new ConversationExecutor(this);
    }

    private void initPagers() {

        Bundle bundle = new Bundle();
        // Both fragments get the inviteType value that is current when initPagers runs.
        bundle.putInt("inviteType", inviteType);
        twofacesFragment = new InviteTwofacesFriendFragment();
        contactFragment = new InviteContactFriendFragment();
        twofacesFragment.setArguments(bundle);
        contactFragment.setArguments(bundle);

        fragments.clear();
        fragments.put(0, twofacesFragment);
        fragments.put(1, contactFragment);

        fragmentAdapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        String[] titles = {"两面好友", "通讯录"};
        fragmentAdapter.setTitles(titles);
        viewPager.setAdapter(fragmentAdapter);

        // The stored tab index is applied after the adapter is set, so the pager opens on the last
        // tab shown.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(pageListener);
        fragmentAdapter.notifyDataSetChanged();
        //关联显示标签条
        tabs.setViewPager(viewPager);
        // The same listener is also given to the tab strip, so switching tabs keeps currentIndex
        // and the check-all colour in step.
        tabs.setOnPageChangeListener(pageListener);

    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        shareHelper = new ShareManager(this);

        Intent intent = getIntent();
        conversation = (Conversation) intent.getSerializableExtra("conversation");
        inviteType = intent.getIntExtra("inviteType", -1);

        // Value 103 shows the operation bar with the count and check-all, and 102 hides it. Any
        // other value leaves the bar as the layout defines it.
        switch (inviteType) {
            case 102:
                actionBar.setTitle("邀请朋友私聊");
                operateLayout.setVisibility(View.GONE);
                break;
            case 103:
                actionBar.setTitle("邀请朋友群聊");
                operateLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // The confirm button and the search box are wired here, and both listeners are given this
        // activity.
        actionBar.addTextButton("确定").setOnClickListener(new InviteChatClickListener(this));
        filterEdit.addTextChangedListener(new InviteChatSearchWatcher(this));
    }


    /**
     * Nothing is sent unless validateSelection returns null. For 103, an invite is posted only
     * when the conversation's category is not 1; otherwise the call ends without feedback.
     */
    final void submitInvite() {
        //首先检查提交的参数，选择的人数要和邀请类型匹配
        String errorMsg = validateSelection();
        if (errorMsg != null) {
            showToast(errorMsg);
            return;
        }
        switch (inviteType) {
            case 102:
                sendInvites();
                break;
            case 103:
                if (1 != conversation.getCategory()) {
                    inviteToConversation();
                }

                break;
            default:
                break;
        }

    }

    private void showConversationPicker() {
        CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
        builder.setInnerTitle("选择你喜欢的私聊方式");
        final CustomSelectDialog dialog = builder.create();
        ListView lvContent = builder.getLvContent();
        lvContent.setVisibility(View.VISIBLE);

        final List<Conversation> conversations = conversationQuery.getConversationListWithPlaceholders(-102L);
        lvContent.setAdapter(new ConversationSelectAdapter(context, conversations));
        lvContent.setOnItemClickListener(new InviteChatItemClickListener(this, dialog, conversations));

        dialog.show();
        if (conversations.size() > 3) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, 900);
        }

    }

    /**
     * Posts an invite for the given comma-separated phones to the apply-chat endpoint with fixed
     * values: conversation id -102, type 102, category 100 and apply source 1. It does nothing
     * unless a user is signed in and the base class's isCorrect accepts the phone string. The
     * source and mobile values only go to the callback.
     */
    final void sendInviteSms(String selectPhones, long source, String mobile) {

        super.loadNetworkConnected();
        if (UserSession.hasCurrentUser()) {
            if (isCorrect(selectPhones)) {
                RequestParams params = new RequestParams();
                params.put("conversationId", Integer.valueOf(-102));
                params.put("userID", UserSession.getCurrentUserId());
                params.put("type", Integer.valueOf(102));
                params.put("phones", selectPhones);
                params.put("category", Integer.valueOf(100));
                params.put("applySource", Integer.valueOf(1));

                String url = ApiUrls.buildDefaultUrl(ApiUrls.datingApplyChatPhp);
                httpClient.post(url, params.toAjaxParams(), new InviteChatCallBack(this, false, source, mobile));
            }
        }

    }

    final void sendInvites() {

        super.loadNetworkConnected();
        // Contacts take priority. If any contact is selected, only their phones are invited and
        // friends are ignored. Friend ids are sent only when no contact is selected, and with
        // neither nothing happens.
        String phones = buildPhoneList(contacts);

        if (phones != null && phones.length() > 0) {
            inviteExecutor.inviteByPhones(phones, 2, 1, new InviteChatOpenCallback(this));

        } else {
            String friendIds = buildFriendIdList(friends);
            if (friendIds != null && friendIds.length() > 0) {
                inviteExecutor.requestChat(friendIds, 1, 8, new InviteChatFinishCallback(this));
            }
        }


    }

    /**
     * Sends the conversation's id, lock flag, category and type with the selected phones and
     * friend ids, but only when a user is signed in. The count check repeats the 103 rule from
     * validateSelection.
     */
    private void inviteToConversation() {
        super.loadNetworkConnected();
        if (getSelectedCount() < 1) {
            showToast("请至少选择一位好友");
            return;
        } else {
            // getPhonesParam turns no contacts into an empty string, while friendIds stays null
            // when no friend is selected.
            String phones = getPhonesParam();
            String friendIds = buildFriendIdList(friends);

            if (UserSession.hasCurrentUser()) {

                RequestParams params = new RequestParams();
                params.put("userid", UserSession.getCurrentUserId());
                params.put("cid", Long.valueOf(conversation.getCid()));
                params.put("isLocked", Integer.valueOf(conversation.getIsLocked()));
                params.put("category", Integer.valueOf(conversation.getCategory()));
                params.put("phones", phones);
                params.put("friendIds", friendIds);
                params.put("type", Integer.valueOf(conversation.getType()));

                String url = ApiUrls.buildDefaultUrl(ApiUrls.inviteUserToChatPhp);
                httpClient.post(url, params.toAjaxParams(), new InviteGroupCheckCallBack(this, false));
            }


        }


    }

    private String getPhonesParam() {
        String phones = buildPhoneList(contacts);
        if (phones == null) {
            phones = "";
        }
        return phones;
    }

    /**
     * Adds the sizes of both selection lists and treats a null list as zero; for example, 2
     * contacts and 1 friend give 3.
     */
    private int getSelectedCount() {
        int count = 0;
        if (contacts != null) {
            count = contacts.size();
        }
        if (friends != null) {
            count += friends.size();
        }
        return count;
    }

    /**
     * Returns null when the count fits inviteType: exactly one for 102, at least one for 103. Any
     * other type, including the -1 default, gets an error message. For example, 102 with two
     * people selected returns the one-person message.
     */
    private String validateSelection() {
        String errorMsg = null;
        int selectedCount = getSelectedCount();
        switch (inviteType) {
            case 102:
                if (selectedCount != 1) {
                    errorMsg = "请选择一位好友，建立群聊可邀请多人加入";
                }
                break;
            case 103:
                if (selectedCount < 1) {
                    errorMsg = "请至少选择一位好友";
                }
                break;
            default:
                errorMsg = "操作失误";
                break;
        }
        return errorMsg;
    }


    void showConfirmDialog(int messageId) {
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(context, R.string.prompt, messageId);
        builder.setPositiveButton(R.string.invite, new InviteDialogOkListener(this));
        builder.setNegativeButton(R.string.cancel, new InviteDialogDismissListener(this));
        builder.show();
    }

    /**
     * The userId is handed to the confirm listener, and the negative button gets its own listener
     * holding this activity.
     */
    void showNotExistDialog(final String userId) {
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(context, R.string.prompt, R.string.group_part_user_not_exist);
        builder.setPositiveButton(R.string.ok, new InviteChatConfirmListener(this, userId));
        builder.setNegativeButton(R.string.not_need, new InviteChatCancelListener(this));
        builder.show();
    }

    /**
     * Opens the chat screen for the conversation from the intent and closes this activity. With no
     * conversation it does nothing.
     */
    final void openChat() {
        if (conversation != null) {
            Intent intent = new Intent();
            intent.putExtra("conversation", conversation);
            intent.setClass(context, ChatActivity.class);
            context.startActivity(intent);
            this.finish();
        }
    }

    /**
     * Joins contact phones with commas after removing the first +86 and all spaces. For example,
     * "+86 138 0000 0000" and "139 1111 2222" give "13800000000,13911112222". It returns null for
     * a null or empty list.
     */
    private String buildPhoneList(List<SortContact> contacts) {
        String phones;
        if (contacts != null && contacts.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SortContact sortContact : contacts) {
                String phone = sortContact.getPhone();
                if (phone.contains("+86")) {
                    phone = phone.replaceFirst("[+][8][6]", "");
                }
                builder.append(phone.replaceAll(" ", "").trim() + ",");
            }
            // Drops the trailing comma left by the loop.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            phones = builder.toString();
        } else {
            phones = null;
        }
        return phones;
    }

    private String buildMobileList(List<FriendInfo> faceFriends) {
        String mobiles;
        if (faceFriends != null && faceFriends.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (FriendInfo faceFriend : faceFriends) {
                String mobile = faceFriend.getMobile();
                if (mobile != null) {
                    if (mobile.contains("+86")) {
                        mobile = mobile.replaceFirst("[+][8][6]", "");
                    }
                    builder.append(mobile.replaceAll(" ", "").trim() + ",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mobiles = builder.toString();
        } else {
            mobiles = null;
        }
        return mobiles;
    }

    /**
     * Joins friend ids with commas; for example, ids 5 and 9 give "5,9". It returns null for a
     * null or empty list.
     */
    private String buildFriendIdList(List<FriendInfo> friends) {
        String friendIds;
        if (friends != null && friends.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (FriendInfo faceFriend : friends) {
                builder.append(faceFriend.getFriendid() + ",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            friendIds = builder.toString();
        } else {
            friendIds = null;
        }
        return friendIds;
    }

    /**
     * Stores the contact selection. For 102, if a friend selection exists, the friend list is
     * cleared and the friends fragment's selectAllFriends is called instead of refreshing the bar
     * here, because 102 allows only one person across both tabs.
     */
    public void setContractFriendData(List<SortContact> list) {
        contacts = list;
        if (inviteType == 102)
            inviteSource = 2;
        //update selected count
        if (inviteType == 102 && friends != null && twofacesFragment != null) {
            friends.clear();
            //update twofaces ui
            twofacesFragment.selectAllFriends();
        } else {
            //update ui
            updateSelectedCount();
            updateCheckAllColor();
        }
    }

    /**
     * Mirrors setContractFriendData for the friends tab. For 102, an existing contact selection is
     * cleared and the contacts fragment's selectAllContacts is called.
     */
    public void setTwofacesFriendData(List<FriendInfo> list) {
        friends = list;
        if (inviteType == 102)
            inviteSource = 3;
        //update selected count
        if (inviteType == 102 && contacts != null && contactFragment != null) {
            contacts.clear();
            //update contact ui
            contactFragment.selectAllContacts();
        } else {
            //update ui
            updateSelectedCount();
            updateCheckAllColor();
        }
    }

    /**
     * Counts the same way as getSelectedCount, with null lists counting as zero.
     */
    private void updateSelectedCount() {
        int sum = 0;
        if (contacts != null) {
            sum = contacts.size();
        }
        if (friends != null) {
            sum += friends.size();
        }
        selectedCountText.setText("已选择" + sum + "人");
    }

    public void setTabOff(TextView view) {
        view.setBackgroundResource(R.drawable.friend_tab_off);
        view.setTextColor(getResources().getColor(R.color.corlor_808080));
    }

    public void setTabOn(TextView view) {
        view.setBackgroundResource(R.drawable.friend_tab_on);
        view.setTextColor(getResources().getColor(R.color.corlor_2fcbff));
    }

    /**
     * 切换选择全部状态，调用Fragment的适配器适配处理，然后刷新工具条和Fragment的界面
     */

    private void toggleCheckAll() {

        // Works on the visible tab. If the stored selection is empty or smaller than that tab's
        // full list, everything is selected; otherwise everything is deselected. For example, 3 of
        // 5 friends selected becomes all 5, and 5 of 5 becomes none. The adapter's new selection
        // then goes through the matching setter.
        switch (currentIndex) {
            case 0:
                //两面好友
                if (friends == null || friends.size() < 1 || friends.size() != twofacesFragment.allFriends.size()) {
                    twofacesFragment.friendAdapter.selectAll();
                } else {
                    twofacesFragment.friendAdapter.deselectAll();
                }
                // This local shadows the friends field, and the setter writes it back to the
                // field.
                List<FriendInfo> friends = twofacesFragment.friendAdapter.getSelectedItems();
                setTwofacesFriendData(friends);
                break;
            case 1:
                //手机通讯录
                if (contacts == null || contacts.size() < 1 || contacts.size() != contactFragment.filteredContacts.size()) {
                    contactFragment.contactAdapter.selectAll();
                } else {
                    contactFragment.contactAdapter.deselectAll();
                }
                List<SortContact> contacts = contactFragment.contactAdapter.getSelectedItems();
                setContractFriendData(contacts);
                break;
            default:
                break;
        }
    }

    /**
     * The check-all text takes the highlight colour only when the visible tab's selection is
     * non-empty and as large as that tab's whole list; otherwise it is black.
     */
    private void updateCheckAllColor() {

        //重新设置全选按钮的文字颜色
        switch (currentIndex) {
            case 0:
                //两面好友
                if (friends != null && friends.size() > 0 && friends.size() == twofacesFragment.allFriends.size()) {
                    checkAllText.setTextColor(getResources().getColor(R.color.lock_text_color));
                } else {
                    checkAllText.setTextColor(getResources().getColor(R.color.black));
                }

                break;
            case 1:
                //手机通讯录
                if (contacts != null && contacts.size() > 0 && contacts.size() == contactFragment.filteredContacts.size()) {
                    checkAllText.setTextColor(getResources().getColor(R.color.lock_text_color));
                } else {
                    checkAllText.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void setListener() {
        // Only the check-all text is routed to onClick from here.
        checkAllText.setOnClickListener(this);
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int postion) {
            //记录当前选中的页的下标
            currentIndex = postion;
            // Each tab has its own selection, so the check-all colour is recomputed for the tab
            // now shown.
            updateCheckAllColor();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the check-all text is handled; other clicks are ignored.
        switch (v.getId()) {
            case R.id.tv_checkall:
                toggleCheckAll();
                break;
            default:
                break;
        }
    }

}
