/*
 * Decides whether to prompt the user to free space, then runs the cleanup the user picks.
 * clearStore counts conversation groups, chats and the size of the data root on a background
 * thread. Back on the UI thread it shows one of four dialogs, or calls the listener's noNeedClear
 * when no prompt is due. Each prompt is limited to once a day by storing today's date in shared
 * preferences, and clearMemory keeps its own date and warns when free memory is low. Confirmed
 * cleanups run as AsyncTasks that show progress, then a toast, then start
 * DeleteStoreSpaceAyncTask.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.MemoryUtil;
import com.garlara.secret.ClearStorageSpaceActivity;
import com.garlara.secret.ClearStorageSpaceMainActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.FileUtils;

import java.io.File;
import java.util.List;

public class ClearStoreExcutor extends BaseExcutor {
	/**
	 * Called when nothing is over its limit, and also when a prompt was already shown today, so
	 * the caller can carry on.
	 */
	public interface ClearRoomListener {
		public void noNeedClear();
	}

	/** 阀值，提示的话题个数 */
	public final int CONVERSATION_MAX_COUNT = 30;
	/** 阀值，提示的聊天记录个数 */
	public final int CHAT_MAX_COUNT = 10000;
	/** 阀值，提示的缓存大小(MB) */
	public final int CACHE_MAX_COUNT = 500;
	/**
	 * Result codes of TipClearAsynTask; -1, used for no prompt, lies outside these values.
	 */
	public final int TYPE_CONVERSATION = 0;
	public final int TYPE_CHAT = 1;
	public final int TYPE_CACHE = 2;
	public final int TYPE_CONVERSATION_AND_CHAT = 3;
	private ConversationService conversationService = null;
	private ChatService chatService = null;
	private ClearRoomListener clearRoomListener = null;

	public ClearStoreExcutor(Activity context) {
		super(context);
		conversationService = new ConversationService(context);
		chatService = new ChatService(context);
	}

	/** 判断是否需要清理存储空间 ，回调函数用来处理无需清理后的处理 */
	public void clearStore(ClearRoomListener listener) {
		// The listener is held in a field rather than given to the task, so a second call before
		// the first task ends replaces it for both.
		this.clearRoomListener = listener;
		new TipClearAsynTask().execute();
	}

	public void clearMemory() {
		// Both checks must pass. The date is saved just before the dialog is shown, so later calls
		// on the same day do nothing even if memory stays low.
		if (isTipClearMemory()) {
			if (isOutOfMemory()) {
				saveClearMemory();
				showClearMemoryDialog();
			}
		}
	}

	private boolean isOutOfMemory() {
		// Returns true when unused memory divided by the total times 1024 is below 0.3; e.g. 300
		// unused against a total of 1 gives 300 / 1024 ≈ 0.29, which counts as low.
		double memeory = MemoryUtil.getmem_UNUSED(context);
		double total = MemoryUtil.getmem_TOLAL() * 1024L;
		Double percent = new Double(memeory / total);
		return (percent < 0.3);
	}

	/** 判断今天是否已经弹出过清理提示框了 */
	private boolean isTip() {
		// Reads the last prompt date with an empty default; a missing, empty or different date
		// means no prompt was shown today, so it returns true.
		String date = DataProvider.getSharedPreferences(context,
				"KEY_IS_SHOW_CLEART_STORE_DATE", "");
		if (date == null || date.length() == 0
				|| (!date.equals(DateUtil.getTodayStringDate()))) {
			return true;
		}
		return false;
	}

	/**
	 * Same rule as isTip but on its own key, so the memory warning and the storage prompt are
	 * limited independently.
	 */
	private boolean isTipClearMemory() {
		String date = DataProvider.getSharedPreferences(context,
				"KEY_IS_SHOW_CLEART_MEMORY_DATE", "");
		if (date == null || date.length() == 0
				|| (!date.equals(DateUtil.getTodayStringDate()))) {
			return true;
		}
		return false;
	}

	private void saveClearDate() {
		DataProvider.setEditor(context, "KEY_IS_SHOW_CLEART_STORE_DATE",
				DateUtil.getTodayStringDate());
	}

	private void saveClearMemory() {
		DataProvider.setEditor(context, "KEY_IS_SHOW_CLEART_MEMORY_DATE",
				DateUtil.getTodayStringDate());
	}

	/**
	 * Counts off the UI thread and returns a TYPE_ code or -1 for onPostExecute to act on.
	 */
	private class TipClearAsynTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {
			// If today's prompt was already shown, nothing is counted and -1 is returned.
			if (isTip()) {
				// 话题数目
				List<Conversation> conversations = conversationService.findGroup();
				// 聊天记录数目
				List<Chat> chats = chatService.findAll();
				// 缓存大小
				if (conversations != null && conversations.size() > CONVERSATION_MAX_COUNT) {
					// Checks run in priority order: over 30 conversations and over 10000 chats
					// gives the combined prompt, and conversations alone give the conversation
					// prompt. For example, 40 conversations with 5000 chats gives
					// TYPE_CONVERSATION.
					if (chats != null && chats.size() > CHAT_MAX_COUNT) {
						// 同时需要清理话题和聊天记录
						return TYPE_CONVERSATION_AND_CHAT;
					}
					return TYPE_CONVERSATION;
				} else if (chats != null && chats.size() > CHAT_MAX_COUNT) {
					return TYPE_CHAT;
				} else if (getDirSize(new File(FileUtils.dataRoot)) > CACHE_MAX_COUNT) {
					// The directory is walked only when neither count is over its limit, since
					// getDirSize visits every file under the data root; more than 500 MB returns
					// TYPE_CACHE.
					return TYPE_CACHE;
				}
			}
			return -1;
		}

		@Override
		protected void onPostExecute(Integer type) {
			super.onPostExecute(type);

			// Every prompt saves today's date before its dialog so isTip blocks further prompts
			// until the date changes; -1 saves nothing and only notifies the listener.
			switch (type) {
			case TYPE_CONVERSATION:
				saveClearDate();
				showClearConversationDialog();
				break;
			case TYPE_CHAT:
				saveClearDate();
				showClearChatDialog();
				break;
			case TYPE_CACHE:
				saveClearDate();
				showClearCacheDialog();
				break;
			case TYPE_CONVERSATION_AND_CHAT:
				saveClearDate();
				showClearMainDialog();
				break;
			case -1:
				if (clearRoomListener != null) {
					clearRoomListener.noNeedClear();
				}
				break;
			}
		}
	}

	// 文件大小计算
	// parm File的绝对路径
	public static double getDirSize(File dir) {
		// Sums file lengths recursively in megabytes, dividing each length by 1024 twice; e.g. two
		// files of 1048576 bytes give 2.0. A missing path prints a message and adds 0.
		double size = 0;
		if (dir.exists()) {
			if (dir.isDirectory()) {
				for (File child : dir.listFiles()) {
					size += getDirSize(child);
				}
			} else {
				size = (double) (dir.length()) / 1024 / 1024;
			}
		} else {
			System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
		}
		return size;
	}

	private void showClearConversationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您当前参与的话题数量过多，清理一下会让两面更流畅~");
		builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming opens the conversation cleanup screen; cancelling just closes the
				// dialog.
				Intent intent = new Intent(context, ClearStorageSpaceActivity.class);
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	private void showClearChatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您当前的聊天消息量过大，可以清除一下记录让两面更流畅~");
		builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Leads to a second confirmation before anything is deleted, since the deletion
				// cannot be undone.
				clearMessage();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	private void clearMessage() {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("清除聊天记录");
		builer.setMessage("清除后不可恢复，确定要清除所参与群聊和私聊中的消息和图片？");
		builer.setPositiveButton("清除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new clearMessageAsyncTask().execute();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builer.create().show();
	}

	/**
	 * A message-only warning with no buttons; touching outside it closes it.
	 */
	private void showClearMemoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("内存不足提示");
		builder.setMessage("\r\n手机存储空间不足，两面可能无法正常使用，请及时清理。\r\n");
		builder.create();
		AlertDialog gmsg = builder.show();
		gmsg.setCanceledOnTouchOutside(true);
		builder.setCancelable(true);
	}

	private void showClearMainDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您的存储空间需要清理了，清理一下会让两面更流畅~");
		builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The combined prompt opens ClearStorageSpaceMainActivity rather than the
				// conversation cleanup screen.
				Intent intent = new Intent(context, ClearStorageSpaceMainActivity.class);
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	private void showClearCacheDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您的缓存文件需要清理了，清理一下会让两面更流畅~");
		builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearCache();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	private void clearCache() {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("清理缓存");
		builer.setMessage("根据缓存文件大小，清理时间从几秒到几分钟不等，请耐心等待。");
		builer.setPositiveButton("清理", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new ClearCacheAsyncTask().execute();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builer.create().show();
	}

	/**
	 * Deletes every chat through ChatService on a worker thread, between showing and hiding a
	 * progress dialog.
	 */
	private class clearMessageAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialogWithMessage("正在清理聊天记录");
		}

		@Override
		protected Void doInBackground(Void... params) {
			chatService.deleteAll();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			CharSequence text = "清除成功 ";
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			toast.show();
			// DeleteStoreSpaceAyncTask is started only after the chats are gone and the toast is
			// shown.
			new DeleteStoreSpaceAyncTask().execute();
		}
	}

	/**
	 * Nothing runs in the background; the progress dialog, the toast and the follow-up
	 * DeleteStoreSpaceAyncTask are its whole effect.
	 */
	private class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialogWithMessage("正在清理缓存");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the cache folders go, by the storage-space task that onPostExecute starts; the
			// chats stay, as the prompt offers to clear cache files alone.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			CharSequence text = "清理成功 ";
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			toast.show();
			new DeleteStoreSpaceAyncTask().execute();
		}
	}
}
