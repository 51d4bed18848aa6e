/*
 * Groups a user's private chats under named private-chat groups kept through ConversationService,
 * and builds the lists used to choose a group. Picker lists are read from the service; groups
 * whose chat count reaches 20 are filtered out, and unsaved pseudo entries (childId 1 for a
 * standalone chat, childId 2 for "new group") are added around them. Creating a group runs in a
 * fixed order: a naming dialog is shown, a row with a placeholder childId of 100 is saved, it is
 * read back to learn its database id, and then parentId is set to that id and childId to minus
 * that id. That id then becomes the parentId of a chat requested from the server, which is saved
 * or re-parented locally and opened. The three fields are built once in the constructor from the
 * same Activity and are shared by every method.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Tookit;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.Helper;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelfChatGroupExcutor extends BaseExcutor {

    /**
     * Local store for conversations and groups: it is queried for groups and counts, and written
     * when groups are created or chats are re-parented.
     */
    private ConversationService service;
    /**
     * Used by the Seek and Chat overloads of createSelfChatGroup to send the chat request for the
     * new group.
     */
    private ConversationExcutor conversationExcutor;
    /**
     * Only deleteChats uses this.
     */
    private ChatService chatService;

    /**
     * All three collaborators are built eagerly here, so every method can use them without null
     * checks.
     */
    public SelfChatGroupExcutor(Activity context) {
        super(context);
        service = new ConversationService(context);
        conversationExcutor = new ConversationExcutor(context);
        chatService = new ChatService(context);
    }

    /**
     * Asks the service for the count tied to this conversation's cid and parentId and caches it on
     * the object, so the caller can read it back through getSelfChatNum.
     */
    private void computeSelfChatNum(Conversation con) {
        int count = service.findSelfChatInGroupCount(con.getCid(), con.getParentId());
        con.setSelfChatNum(count);
    }

    /**
     * 返回未满20人的私聊组，前面加(单独私聊)，后面加(新建小组)
     */
    public List<Conversation> getSelfChatGroup(long cid) {
        // Result order is fixed: the standalone pseudo entry first, then the groups still open,
        // then the "new group" pseudo entry. For example, groups A with 5 chats, B with 20 and C
        // with 21 give [单独私聊, A, 新建私聊小组].
        List<Conversation> list = new ArrayList<Conversation>();
        // 添加(单独私聊)功能
        Conversation privateChat = makePrivateChat();
        list.add(privateChat);
        // The loop below runs on this list directly, so getGroups must return a list rather than
        // null.
        List<Conversation> group = service.getGroups(cid);
        List<Conversation> fullGroup = new ArrayList<Conversation>();
        for (Conversation con : group) {
            // Each group's count is stored on the object, so the returned entries also carry their
            // current size.
            computeSelfChatNum(con);
            // 如果容量是20说明已经满了
            if (con.getSelfChatNum() >= 20) {
                // Full groups go into a separate list instead of being removed during the
                // for-each, because removing inside that loop would throw
                // ConcurrentModificationException.
                fullGroup.add(con);
            }
        }
        // 如果里面有个满了的则删除掉不让他显示
        if (fullGroup.size() > 0) {
            // The entries in fullGroup are the same instances taken from group, so removeAll drops
            // them after the loop ends.
            group.removeAll(fullGroup);
        }
        if (group != null && group.size() > 0) {
            list.addAll(group);
        }
        // 添加(新建小组)功能
        Conversation createGroup = makeCreateGroup();
        list.add(createGroup);
        return list;
    }

    /**
     * 返回所有的私聊组 不控制容量
     */
    public List<Conversation> getAllSelfChatGroups(long cid) {
        // Unlike getSelfChatGroup, this adds no standalone entry, computes no counts and hides no
        // full groups. Only the "new group" entry is appended after every stored group.
        List<Conversation> list = new ArrayList<Conversation>();
        List<Conversation> group = service.getGroups(cid);
        if (group != null && group.size() > 0) {
            list.addAll(group);
        }
        Conversation createGroup = makeCreateGroup();
        list.add(createGroup);
        return list;
    }

    /**
     * 获取该组下面可用的私聊群列表
     */
    public List<Conversation> getOtherSelfChatGroups(Conversation conversation) {
        // Returns the service's own list, changed in place: groups with 20 or more chats are
        // removed and the "new group" entry is appended. The group given as the argument is not in
        // it, because the service query excludes it.
        List<Conversation> group = service.getGroupsNotContainSelf(conversation.getCid(), conversation.getParentId());
        List<Conversation> fullGroup = new ArrayList<Conversation>();
        if (group != null && group.size() > 0) {
            for (Conversation con : group) {
                // Same counting as computeSelfChatNum, done inline. The count is also cached on
                // each group.
                int count = service.findSelfChatInGroupCount(con.getCid(), con.getParentId());
                con.setSelfChatNum(count);
                // 如果容量是20说明已经满了
                if (count >= 20) {
                    fullGroup.add(con);
                }
            }
        }
        if (fullGroup.size() > 0) {
            group.removeAll(fullGroup);
        }
        Conversation createGroup = makeCreateGroup();
        // The "new group" entry always ends up last, whether or not any groups remain.
        group.add(createGroup);
        return group;
    }

    /**
     * Requests a chat with the given phone number, then stores it under parentId and opens it. If
     * the user is not logged in or Tookit.isCorrect rejects the number, nothing is sent and
     * nothing happens. The chatUserId, when not null, is written as postUserId into the chat's
     * config.
     */
    public void applyChatGroup(String mobile, final long parentId,
                               final String chatUserId) {
        if (Client.isLogin() && Tookit.isCorrect(mobile)) {
            // Every value except userID and phones is a fixed constant, so the request differs
            // between calls only by user and number.
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("category", 100);
            params.put("applySource", 1);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY_REAL);
            fh.post(url, params.buildParams(),
                    new UCallBack(false) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The progress indicator is shown when the request starts and hidden
                            // in both onFailure and onSuccess, so it does not stay on screen.
                            showProgress();
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            hideProgress();
                            // If the response is not marked correct or parses to null, the
                            // callback ends quietly after hiding progress.
                            HttpData data = new HttpData(t);
                            if (data.isCorrect()) {
                                Conversation conversation = data
                                        .parse(Conversation.class);
                                if (conversation != null) {
                                    // These local fields are set on the parsed object before it is
                                    // either saved or used only for the lookup below.
                                    conversation.setLastChatTime(new Date());
                                    conversation
                                            .setCategory(100);
                                    conversation.setParentId(parentId);
                                    // Registers a push tag made of the CONVERSATION prefix, the
                                    // cid, "_" and the childId. For example, cid 7 and childId 55
                                    // give CONVERSATION + "7_55".
                                    PushUtils.setTag(context,
                                            TagConstans.CONVERSATION
                                                    + conversation.getCid()
                                                    + "_"
                                                    + conversation
                                                    .getChildId());
                                    // A new local service is built here; its name hides the field
                                    // of the same name inside this callback.
                                    ConversationService service = new ConversationService(
                                            context);
                                    // The local copy is matched on cid, childId and sid, which
                                    // decides whether the server's chat is new on this device.
                                    Conversation c = service
                                            .findConversation(conversation
                                                            .getCid(),
                                                    conversation.getChildId(),
                                                    conversation.getSid());
                                    if (c == null) {
                                        // A new chat is saved with the parentId set above, so it
                                        // joins the requested group at once.
                                        service.save(conversation);
                                        ConversationConfig config = conversation
                                                .getConfig(context);
                                        // With a null chatUserId the config is left as it is.
                                        if (chatUserId != null) {
                                            config.setPostUserId(chatUserId);
                                            new ConversationConfigService(
                                                    context)
                                                    .updateDatas(
                                                            config,
                                                            new String[]{"postUserId"});
                                        }
                                        // The new chat is opened right away with the fixed
                                        // arguments 0 and 1.
                                        PageJump.openChatInGroup(context, conversation,
                                                0, 1);
                                    } else {
                                        // 如果是单独私聊就需要添加个parentId
                                        if (c.getParentId() < 0) {
                                            // A chat that already exists keeps its group if its
                                            // parentId is 0 or more. Only a negative one is moved:
                                            // for example, parentId -1 with a requested 42 becomes
                                            // 42, and only that column is written.
                                            c.setParentId(parentId);
                                            service.updateDatas(c, "parentId");
                                            ConversationConfig config = c.getConfig(context);
                                            if (chatUserId != null) {
                                                config.setPostUserId(chatUserId);
                                                new ConversationConfigService(
                                                        context).updateDatas(config, new String[]{"postUserId"});
                                            }
                                        }
                                        // The stored copy c is opened rather than the parsed one,
                                        // so the screen shows the local row with its local id.
                                        PageJump.openChatInGroup(context, c, 0,
                                                1);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Same request and handling as the three-argument overload, but it calls loadNetworkConnected
     * first and never touches postUserId in the config. The group-creation dialogs use this
     * overload after they have already written the config themselves.
     */
    public void applyChatGroup(String mobile, final long parentId) {
        super.loadNetworkConnected();
        if (Client.isLogin() && Tookit.isCorrect(mobile)) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("category", 100);
            params.put("applySource", 1);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY_REAL);
            fh.post(url, params.buildParams(),
                    new UCallBack(false) {

                        // Progress handling matches the other overload: shown on start, hidden on
                        // failure and on success.
                        @Override
                        public void onStart() {
                            super.onStart();
                            showProgress();
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            hideProgress();
                            HttpData data = new HttpData(t);
                            if (data.isCorrect()) {
                                Conversation conversation = data
                                        .parse(Conversation.class);
                                if (conversation != null) {
                                    // The parsed chat is given the current time, category 100 and
                                    // the target parentId before the lookup, as in the other
                                    // overload.
                                    conversation.setLastChatTime(new Date());
                                    conversation
                                            .setCategory(100);
                                    conversation.setParentId(parentId);
                                    PushUtils.setTag(context,
                                            TagConstans.CONVERSATION
                                                    + conversation.getCid()
                                                    + "_"
                                                    + conversation
                                                    .getChildId());
                                    ConversationService service = new ConversationService(
                                            context);
                                    Conversation c = service
                                            .findConversation(conversation
                                                            .getCid(),
                                                    conversation.getChildId(),
                                                    conversation.getSid());
                                    if (c == null) {
                                        // No config update here, unlike the other overload; a
                                        // caller that needs postUserId sets it itself.
                                        service.save(conversation);
                                        PageJump.openChatInGroup(context, conversation,
                                                0, 1);
                                    } else {
                                        // 如果是单独私聊就需要添加个parentId
                                        if (c.getParentId() < 0) {
                                            c.setParentId(parentId);
                                            // Only a chat whose parentId is negative is attached
                                            // to the new group; a chat already in a group stays
                                            // where it is.
                                            service.updateDatas(c, "parentId");
                                        }
                                        PageJump.openChatInGroup(context, c, 0,
                                                1);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    // 描述:创建一个私聊小组并绑定该好友
    public void createSelfChatGroup(final FriendInfo info) {
        // Shows the naming dialog. On a valid name it creates the group row, records the friend's
        // user id as postUserId on the new group's config, closes the dialog and requests the chat
        // with the friend's mobile under the new group's id.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("新建私聊小组");
        builder.setContent("你可以为小组命名，如蓝颜、闺蜜、虚拟情侣..");
        // The dialog is created before its EditText and positive button are fetched, and the
        // listeners below are attached to those views.
        final CuystomAlertDialog alertDialog = builder.create();
        final EditText et = builder.getEtContent();
        et.setVisibility(View.VISIBLE);
        final Button btn = builder.getPositiveButton();
        btn.setText("存储");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et.getText().toString();
                // validateName shows its own toast or dialog on failure and leaves this dialog
                // open, so the user can edit the name and try again.
                if (validateName(name, -102L)) {
                    Conversation con = new Conversation();
                    // 100 is a temporary childId that lets the row be found again just after
                    // saving. It is replaced once the real id is known.
                    long childId = 100L;
                    con.setCid(-102L);
                    con.setChildId(childId);
                    con.setNickname(name);
                    con.setUserNickname(name);
                    con.setConversationTopic(name);
                    con.setUserId(Client.getUserId());
                    con.setType(102);
                    service.save(con);
                    // Reads the row back by cid -102, childId 100 and sid 0 to learn the id the
                    // database gave it. The next steps use this id.
                    Conversation c = service.findConversation(-102L, childId, 0);
                    long id = c.getId();
                    // 这条数据id就是parentId childId需要为默认值*(-1)
                    c.setParentId(id);
                    c.setChildId(-1 * id);
                    // For example, id 42 becomes parentId 42 and childId -42. After this, no row
                    // keeps the placeholder 100, so the next new group can be found the same way.
                    service.updateChildIdAndParentId(c, -102L);
                    ConversationConfig config = c.getConfig(context);
                    config.setPostUserId(info.getUserid());
                    new ConversationConfigService(context).updateDatas(config,
                            new String[]{"postUserId"});
                    alertDialog.dismiss();
                    if (info != null) {
                        // The two-argument overload is used because postUserId was already written
                        // just above; the new id becomes the chat's parentId.
                        applyChatGroup(info.getMobile(), id);
                    }
                }
            }
        });
        // The save button starts disabled and is enabled only while the field holds at least one
        // character. Spaces still count, and validateName rejects them later.
        btn.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The check runs on every edit, so clearing the field disables the button again.
                if (s.length() > 0) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertDialog.show();
    }

    /**
     * Same flow as the FriendInfo overload; the user id and mobile come from the UserCard instead.
     */
    public void createSelfChatGroup(final UserCard userCard) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("新建私聊小组");
        builder.setContent("你可以为小组命名，如蓝颜、闺蜜、虚拟情侣..");
        final CuystomAlertDialog alertDialog = builder.create();
        final EditText et = builder.getEtContent();
        et.setVisibility(View.VISIBLE);
        final Button btn = builder.getPositiveButton();
        btn.setText("存储");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et.getText().toString();
                // Groups created from a card are stored under the fixed cid -102, as in the
                // FriendInfo flow.
                if (validateName(name, -102L)) {
                    Conversation con = new Conversation();
                    long childId = 100L;
                    con.setCid(-102L);
                    con.setChildId(childId);
                    con.setNickname(name);
                    con.setUserNickname(name);
                    con.setConversationTopic(name);
                    con.setUserId(Client.getUserId());
                    con.setType(102);
                    service.save(con);
                    Conversation c = service.findConversation(-102L, childId, 0);
                    long id = c.getId();
                    // 这条数据id就是parentId childId需要为默认值*(-1)
                    c.setParentId(id);
                    c.setChildId(-1 * id);
                    service.updateChildIdAndParentId(c, -102L);
                    ConversationConfig config = c.getConfig(context);
                    // The card's user id becomes postUserId on the new group's config, before the
                    // chat request is made.
                    config.setPostUserId(userCard.getUserId());
                    new ConversationConfigService(context).updateDatas(config,
                            new String[]{"postUserId"});
                    alertDialog.dismiss();
                    if (userCard != null) {
                        // The new group's id is passed as parentId, so the resulting chat is filed
                        // under it.
                        applyChatGroup(userCard.getMobile(), id);
                    }
                }
            }
        });
        btn.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alertDialog.show();
    }

    /**
     * Same dialog and row creation as the other overloads, but the group takes the Seek's cid, and
     * the chat request goes through ConversationExcutor with the seek user's id and anonymity
     * flag.
     */
    public void createSelfChatGroup(final Seek seek, final SeekUser seekUser) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("新建私聊小组");
        builder.setContent("你可以为小组命名，如蓝颜、闺蜜、虚拟情侣..");
        final CuystomAlertDialog alertDialog = builder.create();
        final EditText et = builder.getEtContent();
        et.setVisibility(View.VISIBLE);
        final Button btn = builder.getPositiveButton();
        btn.setText("存储");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et.getText().toString();
                // The duplicate-name check is scoped to the Seek's cid, so the same name may exist
                // under another cid.
                if (validateName(name, seek.getCid())) {
                    Conversation con = new Conversation();
                    long childId = 100L;
                    con.setCid(seek.getCid());
                    con.setChildId(childId);
                    con.setNickname(name);
                    con.setUserNickname(name);
                    con.setConversationTopic(name);
                    con.setUserId(Client.getUserId());
                    con.setType(102);
                    service.save(con);
                    // The row is looked up again under the Seek's cid with the placeholder childId
                    // 100.
                    Conversation c = service.findConversation(seek.getCid(), childId, 0);
                    long id = c.getId();
                    // 这条数据id就是parentId childId需要为默认值*(-1)
                    c.setParentId(id);
                    c.setChildId(-1 * id);
                    service.updateChildIdAndParentId(c, seek.getCid());
                    ConversationConfig config = c.getConfig(context);
                    config.setPostUserId(seekUser.getUserid());
                    new ConversationConfigService(context).updateDatas(config,
                            new String[]{"postUserId"});
                    alertDialog.dismiss();
                    if (seekUser != null) {
                        // The arguments passed are the cid, the user id, the anonymity flag, 0,
                        // and the new group's id last.
                        conversationExcutor.applyChatGroup(seek.getCid(), seekUser.getUserid(), seekUser.getIsAnonymous(), 0, id);
                    }
                }
            }
        });
        btn.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertDialog.show();
    }

    /**
     * Same flow again, scoped to the given conversation's cid; the chat's poster becomes
     * postUserId and the request goes through ConversationExcutor.
     */
    public void createSelfChatGroup(final Conversation conversation, final Chat chat) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("新建私聊小组");
        builder.setContent("你可以为小组命名，如蓝颜、闺蜜、虚拟情侣..");
        final CuystomAlertDialog alertDialog = builder.create();
        final EditText et = builder.getEtContent();
        et.setVisibility(View.VISIBLE);
        final Button btn = builder.getPositiveButton();
        btn.setText("存储");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et.getText().toString();
                if (validateName(name, conversation.getCid())) {
                    Conversation con = new Conversation();
                    long childId = 100L;
                    con.setChildId(childId);
                    con.setNickname(name);
                    con.setCid(conversation.getCid());
                    con.setUserNickname(name);
                    con.setConversationTopic(name);
                    con.setUserId(Client.getUserId());
                    con.setType(102);
                    service.save(con);
                    // The lookup uses the same cid that was set on the saved row, so it finds the
                    // placeholder just written.
                    Conversation c = service.findConversation(conversation.getCid(), childId, 0);
                    long id = c.getId();
                    // 这条数据id就是parentId childId需要为默认值*(-1)
                    c.setParentId(id);
                    c.setChildId(-1 * id);
                    service.updateChildIdAndParentId(c, conversation.getCid());
                    ConversationConfig config = c.getConfig(context);
                    // The poster id is stored before the request, so the new group's config is set
                    // even if the request fails.
                    config.setPostUserId(chat.getPosterId());
                    new ConversationConfigService(context).updateDatas(config,
                            new String[]{"postUserId"});
                    alertDialog.dismiss();
                    if (chat != null) {
                        // Passes the cid, the poster id, the poster's anonymity flag, 0, and the
                        // new group's id as its last argument.
                        conversationExcutor.applyChatGroup(
                                conversation.getCid(), chat.getPosterId(),
                                chat.getIsAnonymous(), 0, id);
                    }
                }
            }
        });
        btn.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertDialog.show();
    }

    // 描述:修改私聊群中的parentId信息
    public void updateParentId(Conversation conversation, long parentId) {
        // Changes the object in memory, then persists only the parentId column.
        conversation.setParentId(parentId);
        service.updateDatas(conversation, "parentId");
    }

    // 描述:创建个人私聊群回调的方法
    public interface CallBack {
        /**
         * Receives the new group's database id as a decimal string, for example 42 becomes "42".
         */
        public abstract void onAction(String result);
    }

    // 描述:创建个人私聊群
    public void createSelfChatGroup(final Conversation conversation, final CallBack callBack) {
        // Creates the group row only. It sets no postUserId, sends no chat request and hands the
        // new id to the callback, so the caller decides what comes next.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("新建私聊小组");
        builder.setContent("你可以为小组命名，如蓝颜、闺蜜、虚拟情侣..");
        final CuystomAlertDialog alertDialog = builder.create();
        final EditText et = builder.getEtContent();
        et.setVisibility(View.VISIBLE);
        final Button btn = builder.getPositiveButton();
        btn.setText("存储");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et.getText().toString();
                if (validateName(name, conversation.getCid())) {
                    Conversation con = new Conversation();
                    long childId = 100L;
                    con.setChildId(childId);
                    con.setNickname(name);
                    con.setCid(conversation.getCid());
                    con.setUserNickname(name);
                    con.setConversationTopic(name);
                    con.setUserId(Client.getUserId());
                    con.setType(102);
                    service.save(con);
                    Conversation c = service.findConversation(conversation.getCid(), childId, 0);
                    long id = c.getId();
                    // 这条数据id就是parentId childId需要为默认值*(-1)
                    c.setParentId(id);
                    c.setChildId(-1 * id);
                    // After this write the row holds parentId equal to its id and childId equal to
                    // minus its id, the same shape the other overloads produce.
                    service.updateChildIdAndParentId(c, conversation.getCid());
                    alertDialog.dismiss();
                    // The callback runs only after a name passes validateName; closing the dialog
                    // another way never calls it.
                    callBack.onAction(id + "");
                }
            }
        });
        btn.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own message: a space
     * character, then a name already used under this cid, then a length over 30 as measured by
     * Helper.String_length. For example, "my group" fails at once on the space, and the duplicate
     * query is never made. Only the plain space is tested; other whitespace passes.
     */
    private boolean validateName(String name, long cid) {
        boolean flag = false;
        if (name.contains(" ")) {
            showToast("不能包含空格");
        } else if (service.isHaveSelfChatGroup(name, cid)) {
            showRepetitionDialog();
        } else if (Helper.String_length(name) > 30) {
            showToast("最多30个字符");
        } else {
            flag = true;
        }
        return flag;
    }

    // 描述:当创建的私聊群存在弹出的重复提示
    private void showRepetitionDialog() {
        // Only the negative button, labelled "我知道了", is used; the positive button is hidden, so
        // the dialog offers just one way to close.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
                context);
        builder.setInnerTitle("提示");
        builder.setContent("私聊小组名称重复了，命名一个新的吧");
        builder.setNegativeButton(null, "我知道了");
        CuystomAlertDialog dialog = builder.create();
        Button btn = builder.getPositiveButton();
        btn.setVisibility(View.GONE);
        dialog.show();
    }

    // 描述:创建（单独私聊）虚拟的会话实体数据给他传进去childId为1
    private Conversation makePrivateChat() {
        // A pseudo entry that is never saved: only childId 1 and the topic are set, and every
        // other field keeps the Conversation default. A new object is built on each call.
        Conversation chatGroup = new Conversation();
        chatGroup.setChildId(1L);
        chatGroup.setConversationTopic("单独私聊");
        return chatGroup;
    }

    // 描述:创建（(新建小组)）虚拟的会话实体数据给他传进去childId为2
    private Conversation makeCreateGroup() {
        // Pseudo entry with childId 2, appended last to the picker lists. Like the standalone
        // entry, it is never saved.
        Conversation chatGroup = new Conversation();
        chatGroup.setChildId(2L);
        chatGroup.setConversationTopic("新建私聊小组");
        return chatGroup;
    }

    // 描述:删除会话中的聊天记录
    public void deleteChats(Conversation conversation) {
        // Delegates directly to ChatService; only the conversation's chat records are passed on
        // for deletion, not the conversation itself.
        chatService.deleteChat(conversation);
    }

}
