/*
 * Lists the user's main conversations, read from the local ConversationDao. When exactly one
 * ordinary conversation exists, it also shows a recommendation list fetched from the server. Loads
 * run in ConversationLoadTask and start through toastNetworkErrorIfAdded, which onResume,
 * refreshData, new-message and update events, retries and ConversationToggleTask call;
 * refreshCount limits how many of these start a load. While resumed, the fragment is registered
 * with MessageDispatcher and sets UserSession flags that onPause clears. Taps open the game hall,
 * a conversation or a chat screen, and long presses open a menu handled by
 * GroupConversationMenuListener.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.module.game.GameHallActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationListAdapter;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.extra.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupConversationListFragment extends IlunFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        MessageDispatcher.MessageListener {

    private View rootView;
    private ListView conversationListView;
    ListView recommendListView;
    TextView moreTextView;
    ConversationListAdapter conversationAdapter;
    GroupItemAdapter recommendAdapter;
    Activity activity;
    MessageSender conversationHelper;
    ConversationExecutor conversationOpener;
    List<Conversation> recommendConversations;
    ConversationDao conversationDao;
    private ChatDao conversationCache;

    private List<Conversation> conversations;
    /**
     * emptyRetryCount bounds reloads after empty results; refreshCount counts load requests made
     * while a load is pending.
     */
    int emptyRetryCount, refreshCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();

        // Views, adapters and DAOs are created only on first creation, but activity is refreshed
        // on every call.
        if (rootView == null) {
            rootView = inflateLayout(R.layout.fragment_group_conversation_list);
            conversationListView = (ListView) rootView
                    .findViewById(R.id.lv_groups);
            recommendListView = (ListView) rootView
                    .findViewById(R.id.lv_recommend);
            moreTextView = (TextView) rootView.findViewById(R.id.tv_more);
            // initParams must run before any load, because ConversationLoadTask fills
            // conversations and notifies the adapter created there.
            initParams();
            getData();
        }

        return rootView;

    }

    @Override
    public void initParams() {
        conversationOpener = new ConversationExecutor(activity);
        conversationHelper = new MessageSender(activity);
        conversationDao = ConversationDao.getInstance();
        conversationCache = ChatDao.getInstance();
        conversations = new ArrayList<Conversation>();
        conversationAdapter = new ConversationListAdapter(activity, conversations);
        conversationListView.setAdapter(conversationAdapter);
    }

    @Override
    public void getData() {
        conversationListView.setOnItemClickListener(this);
        conversationListView.setOnItemLongClickListener(this);
        moreTextView.setOnClickListener(new GroupConversationListClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so MessageDispatcher callbacks reach this
        // fragment only while it is resumed.
        MessageDispatcher.addListener(this);
        UserSession.isInChatScreen = true;
        UserSession.isInConversationList = true;
        this.toastNetworkErrorIfAdded();
    }

    final void loadSchoolList() {
        HttpRequestBuilder.newUserBuilder().executePost(
                ApiUrls.getSchoolConversation,
                new GroupConversationHttpCallback(this));
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        // refreshCount is 0 when no load is pending. The first call starts a task and sets it to
        // 1, later calls only count up, and the task resets it to 0 when done. Trace while a load
        // is pending: calls 2 to 6 raise it to 6, then call 7 finds it above 5, resets it and
        // starts another task.
        if (refreshCount > 5)
            refreshCount = 0;
        if (refreshCount == 0) {
            refreshCount++;
            new ConversationLoadTask().execute();
        } else {
            refreshCount++;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageDispatcher.removeListener(this);
        UserSession.isInChatScreen = false;
        UserSession.isInConversationList = false;
        // Clears the current chat IDs along with the flags that onResume set.
        UserSession.currentChatCid = 0;
        UserSession.currentChatChildId = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleMessage(ChatMessage message) {

    }

    @Override
    public void onAction(MessageAction action) {

    }

    @Override
    public void onJoinedConversation() {

    }

    @Override
    public void onMessage(HashMap<String, List<Chat>> chats) {

    }

    /**
     * New-message and conversation-update events both reload the list through the same
     * refreshCount limit.
     */
    @Override
    public void onNewMessage() {
        logInfo("onNewMessage");
        this.toastNetworkErrorIfAdded();
    }

    @Override
    public void onRevokeMessage(long cid, long sid, long chatId) {

    }

    @Override
    public void onUpdateConversation(Conversation conversation) {
        logInfo("onUpdateConversation");
        this.toastNetworkErrorIfAdded();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A plain ListView with no header row, so position indexes conversations directly.
        Conversation conversation = conversations.get(position);
        if (conversation != null) {
            long cid = conversation.getCid();

            // cid -200 opens the game hall; a positive entity type goes through
            // ConversationExecutor; anything else opens ChatActivity with the conversation as an
            // extra.
            if (cid == -200L) {
                activity.startActivity(new Intent(activity,
                        GameHallActivity.class));
            } else if (conversation.getEntityType() > 0) {
                conversationOpener.enterConversation(conversation);
            } else {
                Intent i = new Intent();
                i.putExtra("conversation", conversation);
                i.setClass(activity, ChatActivity.class);
                startActivity(i);
            }
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Conversation conversation = conversations.get(position);
        // Returning true consumes the long press, so null rows, cid 1, ranked rows, the cid -200
        // entry and entity type 2 get no menu.
        if (conversation == null || 1L == conversation.getCid()
                || conversation.isRank() || -200L == conversation.getCid()
                || conversation.getEntityType() == 2)
            return true;
        // The first label depends on whether getOd() is 1; GroupConversationMenuListener receives
        // the chosen index together with this conversation.
        CharSequence[] items = {
                conversation.getOd() == 1 ? "取消置顶" : "置顶", "删除该聊天",
                "取消"};
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(getActivity(), null, null);
        builder.setItems(items, new GroupConversationMenuListener(this, conversation));
        builder.show();

        return true;
    }


    /**
     * Reads the main conversations off the UI thread, then applies them on the UI thread in
     * onPostExecute.
     */
    private class ConversationLoadTask extends AsyncTask<Void, Void, List<Conversation>> {

        @Override
        protected List<Conversation> doInBackground(Void... params) {
            return loadConversations(params);
        }

        @Override
        protected void onPostExecute(List<Conversation> result) {
            onConversationsLoaded(result);
        }

        protected List<Conversation> loadConversations(Void... params) {
            return conversationDao.getMainConversations();
        }

        protected void onConversationsLoaded(List<Conversation> result) {
            super.onPostExecute(result);
            // Clearing refreshCount lets the next toastNetworkErrorIfAdded start a load at once,
            // including the retry below.
            refreshCount = 0;
            logInfo("result.size = " + (result == null ? 0 : result.size()));
            if (result != null && result.size() > 0) {
                emptyRetryCount = 0;
                ensureSchoolListLoaded(result);
                updateConversations(result);
            } else if (emptyRetryCount < 4) {
                conversationOpener.addGameConversation(true);
                emptyRetryCount++;
                toastNetworkErrorIfAdded();
            }
        }
    }

    private void ensureSchoolListLoaded(List<Conversation> conversations) {
        // The preference defaults to false, so every non-empty load requests the school list while
        // this user's flag is absent or false.
        boolean shouldLoad = !PreferenceHelper.getBoolean2("LOAD_SCHOOL_LIST_"
                + UserSession.getCurrentUserId(), false);

        if (shouldLoad) {
            loadSchoolList();
        }
    }

    private void updateConversations(@Nullable List<Conversation> result) {
        // A null or empty result keeps the current contents; null entries are skipped when
        // copying.
        if (result != null && !result.isEmpty()) {
            conversations.clear();
            for (Conversation c : result)
                if (c != null)
                    conversations.add(c);
        }

        conversationAdapter.notifyDataSetChanged();

        // Example: [school group, chat A] counts 1 and shows recommendations; [chat A, chat B]
        // counts 2 and clears them.
        if (hasSingleConversation())
            setupRecommend();
        else
            clearRecommend();
    }

    final boolean hasSingleConversation() {
        int count = 0;
        for (final Conversation c : conversations) {
            if (c == null || c.isSchConversation())
                continue;
            count++;
        }
        return 1 == count;
    }

    private void setupRecommend() {
        // A filled recommendation list is simply shown again; otherwise the list and adapter are
        // created if missing and page 1 is requested.
        if (recommendConversations != null
                && recommendConversations.size() != 0) {
            makeVisibleAll(recommendListView);
        } else {
            if (recommendConversations == null) {
                recommendConversations = new ArrayList<Conversation>();
            }
            if (this.recommendAdapter == null) {
                this.recommendAdapter = new GroupItemAdapter(this.activity,
                        this.recommendConversations);
                this.recommendListView.setAdapter(recommendAdapter);
                this.recommendListView.setOnItemClickListener(new GroupConversationItemClickListener(this));
            }
            this.loadRecommendList();
        }
    }

    private void clearRecommend() {
        if (recommendConversations != null) {
            // Does nothing once recommendConversations is null; otherwise it hides both views and
            // drops the list so that setupRecommend fetches again.
            makeGoneAll(recommendListView, moreTextView);
            recommendConversations.clear();
            recommendConversations = null;
        }
    }

    /** Reloads the conversation list from the local database. */
    @Override
    public void refreshData() {
        toastNetworkErrorIfAdded();
    }

    /** Shows the list as empty: no conversations and no recommendations. */
    final void refreshEmptyState() {
        conversations.clear();
        conversationAdapter.notifyDataSetChanged();
        clearRecommend();
    }

    private void loadRecommendList() {
        RequestParams params = new RequestParams();
        params.put("page", Integer.valueOf(1));
        params.put("pageSize", Integer.valueOf(pageSize));
        String url = ApiUrls.getUserShowUrl(ApiUrls.getTopConversationPhp,
                params.toQuery());
        finalHttp.get(url, new GroupConversationLoadCallback(this, true));
    }

    /**
     * Leaves a conversation: shows progress, does the database work in the background, then
     * reloads the list and hides progress.
     */
    class ConversationToggleTask extends
            AsyncTask<Conversation, Void, Void> {

        @Override
        protected Void doInBackground(Conversation... params) {
            return toggleConversation(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onToggleDone(result);
        }

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        protected Void toggleConversation(Conversation... arg0) {
            // Needs at least one argument; only the first is used, and a null one skips all work.
            final Conversation conversation = arg0[0];
            if (conversation != null) {
                PushHelper.removeTag(activity, conversation.getTag());
                conversationCache.deleteByConversation(conversation);
                // If countByCid returns 0 the row is deleted; otherwise it is kept, marked as
                // exited, and its at-remind index is reset.
                if (conversationDao.countByCid(conversation) == 0) {
                    conversationDao.deleteItem(conversation);
                } else {// 仅仅是退出群
                    conversation.setIsExit(1);
                    conversation.setAtRemindChatIndex(0);
                    conversationDao.updateConversation(conversation);
                }

            }

            return null;
        }

        protected void onToggleDone(Void result) {
            // The reload goes through the refreshCount limit, so it only adds to the count if a
            // load is already pending.
            toastNetworkErrorIfAdded();
            hideProgress();
            super.onPostExecute(result);
        }

    }

}
