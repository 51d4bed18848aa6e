/*
 * Lists the locally stored one-to-one conversations with checkable rows and deletes the checked
 * ones after confirmation. confirmDelete stores the selection in the selectedConversations field,
 * and the confirm listener receives only the fragment. ClearSingleTask then, for each
 * conversation, purges cached images and media files, removes its push tag, deletes its messages
 * and deletes the conversation row. Each reload resets the adapter's selection before refilling
 * the shared list from ConversationDao. A result for request code 100 also triggers a reload.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationAdapter;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.EmptyLayout;
import com.garlara.view.toast.IlunToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 清除单聊记录
 */
@SuppressLint("ValidFragment")
public class ClearSingleFragment extends IlunFragment implements
        AdapterView.OnItemClickListener {

    @ViewInject(id = R.id.lv_groups)
    private ListView groupListView;
    @ViewInject(id = R.id.empty)
    private EmptyLayout emptyLayout;
    @ViewInject(id = R.id.tv_select_all)
    private TextView selectAllButton;
    @ViewInject(id = R.id.tv_delete)
    private TextView deleteButton;
    private ConversationDao conversationDao;
    /**
     * 聊天消息表操作
     */
    private ChatDao chatDao = null;
    private List<Conversation> conversations = new ArrayList<Conversation>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clear_single_conversation,
                container, false);
        // The injected views are null until this call, so it must precede initAll and the reload.
        FinalActivity.initInjectedView(this, view);
        initAll();
        toastNetworkErrorIfAdded();
        return view;
    }

    @Override
    public void getData() {
        super.getData();
        groupListView.setOnItemClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    @Override
    public void setListener2() {
        super.setListener2();
        emptyLayout.setDataView(groupListView);
    }

    @Override
    public void initParams() {
        super.initParams();
        chatDao = ChatDao.getInstance();
        // Unlike the group screen, both DAOs here come from getInstance rather than being built
        // per fragment.
        conversationDao = ConversationDao.getInstance();
        adapter = new ConversationAdapter(getActivity(), conversations);
        // The editable mode is set before the list receives the adapter.
        adapter.setEditable(1);
        groupListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete:
                confirmDelete();
                // These run as soon as the dialog is shown, before the user answers, so they
                // reflect the current selection rather than the outcome of a deletion.
                updateDeleteButton();
                refreshSelection();
                break;
            case R.id.tv_select_all:
                if (adapter != null) {
                    // Select-all works as a toggle. With 4 rows and 1 selected it selects all 4;
                    // with all 4 selected it clears them.
                    if (adapter.getCount() == adapter.getSelectedCount()) {
                        adapter.deselectAll();
                    } else {
                        adapter.selectAll();
                    }
                    updateDeleteButton();
                    refreshSelection();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (adapter != null) {
            // Tapping a row flips its checked state, and the button background then follows the
            // new selected count.
            adapter.togglePosition(position);
            updateDeleteButton();
            refreshSelection();
        }
    }

    /**
     * 更新删除按钮
     */
    private void updateDeleteButton() {
        if (adapter.getSelectedCount() > 0) {
            // Any selected row gives the highlighted background; none gives the grey one.
            deleteButton.setBackgroundResource(R.drawable.bg_round_color_00c6ff);
        } else {
            deleteButton.setBackgroundResource(R.drawable.bg_round_color_c5c5c5);
        }
    }

    // 选中的单聊列表
    List<Conversation> selectedConversations = null;

    private void refreshSelection() {
    }

    /**
     * 提示确认删除聊天
     */
    private void confirmDelete() {
        // The selection is kept in a field rather than a local variable because the confirm
        // listener is given only the fragment. The field stays set after the dialog closes and is
        // overwritten on the next tap.
        selectedConversations = adapter.getSelectedItems();
        // A null or empty selection shows no dialog.
        if (selectedConversations == null || selectedConversations.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("\u522a\u9664\u804a\u5929");
        builder.setMessage("\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u7684\u804a\u5929\uff1f");
        builder.setPositiveButton("\u5220\u9664", new ClearSingleConfirmListener(
                this));
        builder.setNegativeButton("\u53d6\u6d88",
                new ClearSingleCancelListener(this));
        builder.create().show();
    }

    /**
     * 单聊信息删除（包括相关缓存文件）
     */
    class ClearSingleTask extends AsyncTask<List<Conversation>, Void, Void> {
        @Override
        protected void onPreExecute() {
            // This runs on the main thread before doInBackground, so progress is shown for the
            // whole file and database cleanup.
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<Conversation>... params) {
            // This local list shadows the field and comes only from the first execute argument.
            List<Conversation> selectedConversations = params[0];
            // Every conversation in the list is processed without a type check. Its cache files
            // are cleared, the push tag keyed by the CONVERSATION_KEY prefix with cid and child id
            // is removed, its messages are deleted, and then its row is deleted.
            for (Conversation conversation : selectedConversations) {
                // 删除本会话相关的缓存文件
                clearConversationFiles(conversation);
                // 移除该会话的推送标签
                PushHelper.removeTag(getActivity(),CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId());
                chatDao.deleteByConversation(conversation);
                // The row itself is removed here, so the conversation is absent from the list that
                // the reload builds afterwards.
                conversationDao.deleteConversation(conversation);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onDeleteFinished(result);
        }

        /**
         * 清空本条会话中的图片及音频的缓存数据
         *
         * @param conversation
         */
        private void clearConversationFiles(Conversation conversation) {
            if (conversation == null) {
                return;
            }
            logInfo("ImageLoader disk cache :" + ImageLoader.getInstance().getDiskCache().getDirectory().getPath());
            // Four image URLs of the conversation are purged: avatar, icon, normal avatar and
            // nomask avatar. The topic image is not among them.
            ImageUtils.removeFromDiskCache(conversation.getAvatar());
            ImageUtils.removeFromDiskCache(conversation.getIcon());
            ImageUtils.removeFromDiskCache(conversation.getNormalAvatar());
            ImageUtils.removeFromDiskCache(conversation.getNomaskAvatar());
            // 分页查询本条会话下的消息（每页500条）
            int totalTimes = chatDao.countMessages(conversation);
            int p = 1;
            // Messages are read in pages of at most 500, with a page number that starts at 1. For
            // example, 500 messages give a single page of 500, and 501 give a page of 500 followed
            // by a page of 1. A count of 0 issues no query.
            while (totalTimes > 0) {
                int len = 500;
                if (totalTimes > 500) {
                    len = 500;
                    totalTimes -= 500;
                } else {
                    len = totalTimes;
                    totalTimes = 0;
                }
                List<Chat> chats = chatDao.getLatestChats(p, len, conversation);
                // A null page is skipped, but p still advances to the next page.
                if (chats != null) {
                    for (Chat c : chats) {
                        clearChatFiles(c);
                    }
                }
                p++;
            }
        }

        /**
         * 清空本条聊天数据中的图片及音频的缓存数据
         *
         * @param chat
         */
        private void clearChatFiles(Chat chat) {
            if (chat == null) {
                return;
            }
            ImageUtils.removeFromDiskCache(chat.getAvatar());
            // Types 1 and 2 clear their content and content detail from the image cache. Type 4
            // resolves a cached path and deletes that file. Any other type only loses its avatar
            // entry.
            switch (chat.getChatType()) {
                case 1:
                case 2:
                    ImageUtils.removeFromDiskCache(chat.getContent());
                    ImageUtils.removeFromDiskCache(chat.getContentDetail());
                    break;
                case 4:
                    String path = MediaFileUtils.getCachedPath(getContext(), chat.getContentDetail());
                    if (!TextUtils.isEmpty(path)) {
                        MediaFileUtils.deleteFileAndEmptyParent(path);
                    }
                    break;
            }
        }

        /**
         * 删除聊天(操作完毕)
         *
         * @param result
         */
        protected void onDeleteFinished(Void result) {
            // This calls AsyncTask's own onPostExecute, because the overriding onPostExecute
            // delegates here on the main thread.
            super.onPostExecute(result);
            // The group screen ends with hideProgress while this one calls dismissProgress.
            dismissProgress();
            showToast("\u522a\u9664\u804a\u5929\u6210\u529f ");
            // The selection is reset here and again at the start of the reload that follows.
            adapter.resetSelection();
            toastNetworkErrorIfAdded();
        }
    }

    public void showToast(final String text) {
        IlunToast.show(getActivity(), text);
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        // The selection is reset before the rows change, so positions ticked against the old rows
        // do not carry over to the new ones.
        adapter.resetSelection();
        conversations.clear();
        // Single conversations are loaded into the list the adapter was built on.
        conversations.addAll(conversationDao.getSingleConversations());
        if (conversations != null && conversations.size() > 0) {
            emptyLayout.hide();
        } else {
            emptyLayout.show();
        }
        adapter.notifyDataSetChanged();
        updateDeleteButton();
        refreshSelection();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload; every other result is ignored.
        switch (requestCode) {
            case 100:
                toastNetworkErrorIfAdded();
                break;

            default:
                break;
        }
    }

}
