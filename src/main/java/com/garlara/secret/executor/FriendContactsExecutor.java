/*
 * Manages the current user's friends and phone contacts against the server. Friend and contact
 * lists are fetched in pages of 80 and stored in local DAOs by background AsyncTasks. Friend
 * requests, acceptance, deletion and remark-name changes go through dialogs and HTTP calls.
 * Separate callback and listener classes in this package receive the replies, and they reach back
 * into the package-private fields (page, friendStore, activity, conversationExecutor) and methods.
 * The contact paging counter is shared state: ContactsSyncCallback advances it, and upload resets
 * it.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.FriendContractsDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.view.CuystomAlertDialog;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * @description 我的好友、联系人
 */
public class FriendContactsExecutor extends ContextExcuter {
    private static final int SUCCESS_CODE = 200;
    /**
     * 1-based page number for the contact sync. loadContacts sends it, ContactsSyncCallback
     * increments it, and upload sets it back to 1.
     */
    int page = 1;
    /**
     * Shared instance from FriendInfoDao.getInstance(). DeleteFriendCallback also writes through
     * this field.
     */
    FriendInfoDao friendStore = null;
    private FriendContractsDao contactStore = null;
    ConversationExecutor conversationExecutor;
    /**
     * Maps phone number to contact name. It is filled lazily by SaveContactsTask and reused across
     * pages so the device contacts are read only once while it is non-empty.
     */
    private HashMap<String, String> nameMap;
    private ContactLoader contactHelper;
    Activity activity;

    public FriendContactsExecutor(Activity activity) {
        super(activity);
        this.activity = activity;
        this.conversationExecutor = new ConversationExecutor(activity);
        this.friendStore = FriendInfoDao.getInstance();
        this.contactStore = new FriendContractsDao(activity);
        this.contactHelper = new ContactLoader(activity);
    }

    public void loadFriendsIfEmpty() {
        // Only page 1 is requested here. FriendListPageCallback follows on to the later pages.
        if (friendStore.getFriendCount() == 0) {
            loadFriendPage(1);
        }
    }

    public void loadContactsIfEmpty() {
        List<FriendContracts> friendModel = contactStore.findAllForCurrentUser();
        // A null or empty result both count as "no contacts yet".
        if (friendModel == null || friendModel.size() == 0) {
            // Starts at the current value of page, which is not reset here. upload resets it
            // first.
            loadContacts();
        }
    }

    final void loadContacts() {
        RequestParams back = new RequestParams();
        // Sends all device phone numbers joined into one value. The server returns the matching
        // users a page at a time.
        back.put("phones", new ContactLoader(activity).joinPhoneNumbers());
        back.put("userId", UserSession.getCurrentUserId());
        back.put("page", page);
        back.put("pageSize", 80);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getContacterFriendsSecondPhp);
        // checkCode false is passed to the callback, which does its own isCodeOk check.
        http.post(url, back.toAjaxParams(), new ContactsSyncCallback(this, false));
    }

    /**
     * The parameter shadows the field, so friend paging never touches the contact page counter.
     * Each callback carries its own page number.
     */
    void loadFriendPage(int page) {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        params.put("page", page);
        params.put("pageSize", 80);
        // A GET request, so the parameters are encoded into the URL instead of a body.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getTwofaceFriendsPhp, params.toMap());
        http.get(url, new FriendListPageCallback(this, false, page));
    }

    /**
     * 需要填写msg的弹框 发送好友请求
     */
    public void showFriendRequestDialog(String friendId, long cid, AjaxCallBack<String> callback) {
        // Without a logged-in user no dialog appears and the callback is never called.
        if (UserSession.hasCurrentUser()) {
            // 使用带有输入框的自制弹框
            CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
            builder.setContent("Ta收到您的加好友请求后，便可以查看你的资料，这样可以多了解你一些哦~是否立即发送请求？");
            // The builder is handed to the listener so it can read the editor's text when the
            // button is pressed.
            builder.setPositiveButton(
                    new RequestSendClickListener(this, builder, friendId, cid, callback), null);
            CuystomAlertDialog ensrue = builder.create();
            // The editor is set up on the builder, whose text RequestSendClickListener reads.
            builder.showEditor("对Ta说一句话", 24);
            ensrue.show();
        }
    }
    
    public void addFriendDirectly(String friendId) {
        // Sends cid 0 and no message. It uses the HttpRequestBuilder singleton instead of this
        // executor's http client.
        if (UserSession.hasCurrentUser()) {
            RequestParams back = new RequestParams();
            back.put("cid", 0);
            back.put("userid", UserSession.getCurrentUserId());
            back.put("friendid", friendId);
            HttpRequestBuilder.getInstance().postWithParams(ApiUrls.addFriendsPhp, back,
                    new BlacklistRequestCallback(this, friendId));
        }
    }

    /** 发送好友请求 带有输入框的内容 */
    void sendFriendRequestMessage(String friendId, long cid, String content,
            AjaxCallBack<String> callback) {
        if (UserSession.hasCurrentUser()) {
            RequestParams back = new RequestParams();
            back.put("cid", cid);
            back.put("userid", UserSession.getCurrentUserId());
            back.put("friendid", friendId);
            // Null or empty text leaves out the content field altogether. Whitespace-only text
            // never gets here as such, because RequestSendClickListener trims it first.
            if (!TextUtils.isEmpty(content)) {
                back.put("content", content);
            }
            String url = ApiUrls.buildDefaultUrl(ApiUrls.addFriendsPhp);
            http.post(url, back.toFormParams(), new FriendRequestMessageCallback(this, callback));
        }
    }

    final void fetchFriendDetail(String friendId, AjaxCallBack<String> callback) {
        // Does nothing without a logged-in user.
        if (UserSession.hasCurrentUser()) {
            RequestParams back = new RequestParams();
            back.put("userid", UserSession.getCurrentUserId());
            back.put("friendid", friendId);
            // Deletion is sent as a GET with userid and friendid in the query string.
            // DeleteFriendCallback drops the local entry on code 200.
            String url = ApiUrls.buildUrlWithParams(ApiUrls.deleteFriendsPhp, back.toMap());
            http.get(url, new DeleteFriendCallback(this, friendId, callback));
        }
    }

    /**
     * 单纯的弹框用于删除好友
     **/
    public void confirmDeleteFriend(String friendId, AjaxCallBack<String> callback) {
        // No dialog is shown without a logged-in user.
        if (UserSession.hasCurrentUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);// 定义一个弹出框对象
            builder.setMessage("删除好友后，会将我从对方的好友列表删除，同时不再收到ta的新动态提醒。");
            // The positive button leads to fetchFriendDetail. The negative listener does nothing.
            builder.setPositiveButton("删除", new DeleteFriendClickListener(this, friendId, callback));
            builder.setNegativeButton("取消", new CancelDeleteDialogListener(this));
            AlertDialog mAlertDialog = builder.create();//使弹出框生效
            builder.show();//将弹出框显示出来
        }
    }

    /**
     * @description 直接发送好友请求，不使用带有输入框的弹框
     */
    public void sendFriendRequest(String friendId, long cid, AjaxCallBack<String> callback) {
        // makeChat true, so a successful reply also offers a private chat.
        postFriendRequest(friendId, cid, true, callback);
    }

    /**
     * @description <b>好友请求,包括发私聊</b>
     */
    public void postFriendRequest(String friendId, long cid, boolean makeChat,
            AjaxCallBack<String> callback) {
        if (UserSession.hasCurrentUser()) {
            RequestParams back = new RequestParams();
            back.put("cid", cid);
            back.put("userid", UserSession.getCurrentUserId());
            back.put("friendid", friendId);
            // Posted to the agree-add endpoint. FriendDetailCallback parses the returned
            // FriendInfo and saves it locally.
            String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeAddFriendsPhp);
            // makeChat travels into the callback as showChat and decides whether promptPrivateChat
            // runs on code 200.
            http.post(url, back.toAjaxParams(), new FriendDetailCallback(this, makeChat, callback));
        }
    }

    /**
     * Called by FriendDetailCallback after a successful request. Its positive button opens a chat
     * through conversationExecutor.
     */
    void promptPrivateChat(FriendInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);// 定义一个弹出框对象
        builder.setMessage("你已和" + info.getFriendName() + "已是好友了，现在开始亲密私聊吧~");
        builder.setPositiveButton("私聊", new PrivateChatClickListener(this, info));
        builder.setNegativeButton("取消", new CancelChatDialogListener(this));
        AlertDialog mAlertDialog = builder.create();//使弹出框生效
        builder.show();//将弹出框显示出来
    }

    public void updateRemarkName(FriendInfo info, String remarkName,
            final BaseExcutor.StringResultCallback callback) {
        if (info != null) {
            // Needs a friend id and a non-empty remark. Otherwise no request is sent and the
            // callback is never called.
            if (ImageUtils.isNotEmpty(info.getFriendid()) && ImageUtils.isNotEmpty(remarkName)) {
                RequestParams back = new RequestParams();
                // cid and prvId are sent as empty strings; only pairUserId and remarkName identify
                // the change.
                back.put("cid", "");
                back.put("pairUserId", info.getFriendid());
                back.put("prvId", "");
                back.put("remarkName", remarkName);
                String url = ApiUrls.buildDefaultUrl(ApiUrls.updateRemarkName);
                // checkCode true is passed to RemarkNameCallback along with info and the new name.
                http.post(url, back.toFormParams(), new RemarkNameCallback(this, true, info,
                        remarkName, callback));
            }
        }
    }

    /**
     * Stores one friend in both local stores off the main thread. Only the first vararg element is
     * used.
     */
    class SaveFriendTask extends AsyncTask<FriendInfo, Integer, Void> {
        protected Void doInBackground(FriendInfo... friends) {
            if (friends != null) {
                FriendInfo f = friends[0];
                friendStore.addFriendAndSync(f);
                // The contact store records just the friend id, taken from the same FriendInfo.
                contactStore.addFriend(f.getFriendid());
            }
            return null;
        }
    }

    /**
     * Saves a page of matched contacts in the background. Before saving, it fills each entry's
     * name from the device contact whose phone number equals its mobile.
     */
    class SaveContactsTask extends AsyncTask<List<FriendContracts>, Integer, Void> {
        protected Void doInBackground(List<FriendContracts>... lists) {
            if (lists != null && lists[0] != null) {
                List<FriendContracts> list = lists[0];
                // The map is rebuilt only when missing or empty, so later pages reuse the first
                // load.
                if (nameMap == null || nameMap.size() == 0) {
                    nameMap = contactHelper.getContactMap();
                }
                for (FriendContracts f : list) {
                    try {
                        // Any exception during a lookup is swallowed, so the remaining entries are
                        // still named and saved.
                        f.setFriendName(nameMap.get(f.getMobile()));
                    } catch (Exception e) {}
                }
                // saveAllIfAbsent is used, so a repeated sync does not add the same contacts
                // twice.
                contactStore.saveAllIfAbsent(list);
            }
            return null;
        }
    }

    /**
     * Saves a page of friends in the background. A null argument or a null first list saves
     * nothing.
     */
    class SaveFriendListTask extends AsyncTask<List<FriendInfo>, Integer, Void> {
        protected Void doInBackground(List<FriendInfo>... lists) {
            if (lists != null && lists[0] != null) {
                List<FriendInfo> list = lists[0];
                friendStore.saveFriends(list);
            }
            return null;
        }
    }

    /** Asks to add a friend, with the request dialog. */
    public void addFriend(String friendId, long cid, AjaxCallBack<String> callback) {
        // Same as showFriendRequestDialog: the request is only sent from the dialog's positive
        // button.
        showFriendRequestDialog(friendId, cid, callback);
    }

    /** Adds a friend without opening a private chat afterwards. */
    public void apply(String friendId, AjaxCallBack<String> callback) {
        // Accepts with cid 0 and makeChat false, so no chat prompt follows success.
        postFriendRequest(friendId, 0, false, callback);
    }

    /** Sends a friend request in the given conversation (-102 for none) and opens the chat. */
    public void applyWithType(String friendId, long cid, AjaxCallBack<String> callback) {
        // Same path as sendFriendRequest, which always asks FriendDetailCallback to offer a chat.
        sendFriendRequest(friendId, cid, callback);
    }

    /** Uploads the local phone numbers from the first page on; the matches are stored page by page. */
    public void upload() {
        // Reset first, since loadContacts sends whatever page holds and ContactsSyncCallback
        // leaves it at the last page.
        page = 1;
        loadContacts();
    }
}
