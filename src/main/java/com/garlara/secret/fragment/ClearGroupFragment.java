/*
 * Lists the locally stored group conversations with checkable rows and, after a confirmation
 * dialog, clears the checked ones on a background task. The ConversationAdapter holds the
 * selection that onClick, onItemClick and confirmDelete read, and it is built on the same
 * conversations list that toastNetworkErrorIfAdded refills from ConversationDao. ClearGroupTask
 * runs off the main thread. It first removes each conversation's cached images and media files,
 * reading the messages page by page, and then deletes or flags its stored messages. When it
 * finishes, the selection is reset and the list is reloaded.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
 * 清除群聊记录
 */
@SuppressLint("ValidFragment")
public class ClearGroupFragment extends IlunFragment implements AdapterView.OnItemClickListener {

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
     * 群聊消息表操作
     */
    private ChatDao chatDao = null;
	/**
	 * This one list instance is shared with the adapter. It is refilled in place and never
	 * replaced, so the adapter always reads the current rows.
	 */
	private List<Conversation> conversations = new ArrayList<Conversation>();
	private ConversationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.clear_group_conversation,
				container, false);
		// This must run before initAll and the reload, because the overrides below dereference the
		// injected views.
		FinalActivity.initInjectedView(this, view);
		initAll();
		// Fills the list once the view exists. Here this method only reloads conversations from
		// the local database.
		toastNetworkErrorIfAdded();
		return view;
	}

	@Override
	public void initParams() {
		super.initParams();
        // Both DAOs are built for this fragment from the activity context and are also used by
        // ClearGroupTask on its background thread.
        chatDao = new ChatDao(getActivity());
		conversationDao = new ConversationDao(getActivity());
		adapter = new ConversationAdapter(getActivity(), conversations);
		groupListView.setAdapter(adapter);
	}

	@Override
	public void getData() {
		super.getData();
		groupListView.setOnItemClickListener(this);
		// The fragment is the click listener for both buttons, and onClick tells them apart by
		// view id.
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout.setDataView(groupListView);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_delete:
			confirmDelete();
			break;
		case R.id.tv_select_all:
			if (adapter != null) {
				// Select-all works as a toggle. With 5 rows and 3 selected it selects all 5; with
				// all 5 selected it clears them.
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
			// The adapter flips the checked state of the tapped row, and the button background is
			// then recomputed from the new count.
			adapter.togglePosition(position);
			updateDeleteButton();
			refreshSelection();
		}
	}

	/**
	 * 更新删除按钮
	 */
	private void updateDeleteButton() {
		// Any selection gives the highlighted background; zero selected gives the grey one.
		if (adapter.getSelectedCount() > 0) {
			deleteButton.setBackgroundResource(R.drawable.bg_round_color_00c6ff);
		} else {
			deleteButton.setBackgroundResource(R.drawable.bg_round_color_c5c5c5);
		}
	}

	private void refreshSelection() {
	}


	/**
	 * 提示确认删除聊天
	 */
	private void confirmDelete() {
		List<Conversation> selectedConversations = adapter.getSelectedItems();
		// With nothing selected no dialog is shown and nothing is deleted.
		if (selectedConversations.size() == 0) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("\u522a\u9664\u804a\u5929");
		builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u7684\u804a\u5929\uff1f");
		// The selection is read when the delete button is tapped and handed to the confirm
		// listener together with the fragment.
		builder.setPositiveButton("\u5220\u9664", new ClearGroupConfirmListener(
				this, selectedConversations));
		builder.setNegativeButton("\u53d6\u6d88", new ClearGroupCancelListener(
				this));
		builder.create().show();
	}
    /**
     * 群聊信息删除（包括相关缓存文件）
     */
    class ClearGroupTask extends AsyncTask<List<Conversation>, Void, Void> {
        /**
         * This runs on the main thread before doInBackground, so the progress indicator is up
         * while files and rows are removed.
         */
        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<Conversation>... params) {
            // Only the first argument is read, so execute must be given the list of conversations
            // as its first parameter.
            List<Conversation> conversations = params[0];
            for (int i = 0; i < conversations.size(); i++) {
                Conversation conversation = conversations.get(i);
                // 删除本会话相关的缓存文件
                clearConversationFiles(conversation);
                // Cache files are cleared for every conversation, but database changes apply only
                // to non-null conversations of type 103; all other types keep their messages and
                // row.
                if (conversation != null && 103 == conversation.getType()) {
                    // In this branch the messages are deleted and only the unread counter is
                    // written back, as 0; the rest of the conversation row is not rewritten.
                    if(conversation.isFaces()||conversation.getEntityType()== 2){
                        chatDao.deleteByConversation(conversation);
                        conversation.setNewMessageCount(0);
                        conversationDao.updateFieldsByKeys(conversation,new String[]{"newMessageCount"});
                    }else{
                        // 移除该会话的推送标签
                        PushHelper.removeTag(getActivity(),CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId());
                        // 只删除聊天记录
                        chatDao.deleteByConversation(conversation);
                        // Otherwise the conversation row stays but is flagged with isExit 1 and an
                        // at-remind index of 0, and the whole row is updated.
                        conversation.setIsExit(1);
                        conversation.setAtRemindChatIndex(0L);
                        conversationDao.updateConversation(conversation);
                    }

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the adapter and view updates in
            // onDeleteFinished happen there.
            onDeleteFinished(result);
        }

        /**
         * 清空本条群聊中的图片及音频的缓存数据
         *
         * @param conversation
         */
        private void clearConversationFiles(Conversation conversation) {
            if (conversation == null) {
                return;
            }
            logInfo("ImageLoader disk cache :" + ImageLoader.getInstance().getDiskCache().getDirectory().getPath());
            ImageUtils.removeFromDiskCache(conversation.getAvatar());
            ImageUtils.removeFromDiskCache(conversation.getConversationTopic());
            ImageUtils.removeFromDiskCache(conversation.getIcon());
            ImageUtils.removeFromDiskCache(conversation.getNormalAvatar());
            ImageUtils.removeFromDiskCache(conversation.getNomaskAvatar());
            // 分页查询本条群聊下的消息（每页500条）
            int totalTimes = chatDao.countMessages(conversation);
            int p = 1;
            // Messages are fetched in pages of at most 500, with a page number that starts at 1.
            // For example, 1200 messages give page 1 with 500, page 2 with 500 and page 3 with
            // 200, after which totalTimes is 0 and the loop stops. A count of 0 issues no query.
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
                // A null page is skipped, but p still advances, so the later pages are still
                // requested.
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
            // Only types 1, 2 and 4 have content files to remove; any other type loses only its
            // avatar cache entry.
            switch (chat.getChatType()) {
                case 1:
                case 2:
                    ImageUtils.removeFromDiskCache(chat.getContent());
                    ImageUtils.removeFromDiskCache(chat.getContentDetail());
                    break;
                case 4:
                    // The content detail is resolved to a local cached path. An empty path means
                    // there is nothing to delete.
                    String path = MediaFileUtils.getCachedPath(getContext(), chat.getContentDetail());
                    if (!TextUtils.isEmpty(path)) {
                        MediaFileUtils.deleteFileAndEmptyParent(path);
                    }
                    break;
            }
        }

        /**
         * 删除群聊(操作完毕)
         *
         * @param result
         */
        protected void onDeleteFinished(Void result) {
            // This calls AsyncTask's own onPostExecute, because the overriding onPostExecute above
            // delegates to this method.
            super.onPostExecute(result);
            hideProgress();
            showToast("\u522a\u9664\u804a\u5929\u6210\u529f ");
            // The selection is cleared before the reload, so the delete button that the reload
            // recolours shows no selection.
            adapter.resetSelection();
            toastNetworkErrorIfAdded();
        }
    }
	public void showToast(final String text) {
		IlunToast.show(getActivity(), text);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		conversations.clear();
		// Group conversations are loaded into the adapter's backing list, replacing the previous
		// rows.
		conversations.addAll(conversationDao.getGroupConversations());
		if (conversations != null && conversations.size() > 0) {
			emptyLayout.hide();
		} else {
			emptyLayout.show();
		}
		// The empty layout is toggled first and the adapter is notified afterwards, so both
		// reflect the same reloaded list.
		adapter.notifyDataSetChanged();
		updateDeleteButton();
		refreshSelection();
	}
}
