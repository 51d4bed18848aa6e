/*
 * Entry screen for storage cleanup, with three rows. Clearing the cache and clearing chat history
 * each ask for confirmation, then run a background task. Each task shows progress, and on finish
 * hides it, shows a toast and starts DeleteStoreSpaceAyncTask. The third row opens
 * ClearStorageSpaceActivity. Chat clearing deletes every chat through chatService and zeroes
 * new-message counts through conversationService.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.executor.DeleteStoreSpaceAyncTask;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 清理存储空间首页
 * @ClassName: ClearStorageSpaceMainActivity
 */
public class ClearStorageSpaceMainActivity extends IlunActivity {

	@ViewInject(id=R.id.rl_clear_storage_space)
	private RelativeLayout rl_clear_storage_space;
	
	@ViewInject(id=R.id.rl_clear_message)
	private RelativeLayout rl_clear_message;
	
	@ViewInject(id=R.id.rl_clear_cache)
	private RelativeLayout rl_clear_cache;
	
	/**
	 * Built when the activity object is constructed, before onCreate. conversationService is set
	 * only in onCreate, so the tasks that use it must start after that.
	 */
	private ChatService chatService = new ChatService(this);
	
	private ConversationService conversationService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.clear_storage_space_main);
		initAndActionBar();
		conversationService = new ConversationService(this);
	}

	/**
	 * 初始化页面
	 */
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("清理存储空间");
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		super.initData();
	}
	
	/**
	 * 初始化listener
	 */
	@Override
	public void setListener() {
		rl_clear_cache.setOnClickListener(this);
		rl_clear_message.setOnClickListener(this);
		rl_clear_storage_space.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_clear_cache://清理缓存
			clearCache();
			break;
		case R.id.rl_clear_message://清理聊天记录
			clearMessage();
			break;
		case R.id.rl_clear_storage_space://清理存储空间
			startActivity(ClearStorageSpaceActivity.class);
			break;
		default:
			break;
		}
	}
	
	private void clearMessage() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("清除聊天记录");
		builer.setMessage("清除后不可恢复，确定要清除所参与群聊和私聊中的消息和图片？");
		builer.setPositiveButton("清除", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Runs only after the user confirms; cancel just closes the dialog.
				new clearMessageAsyncTask().execute();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}
	
	private void clearCache() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("清理缓存");
		builer.setMessage("根据缓存文件大小，清理时间从几秒到几分钟不等，请耐心等待。");
		builer.setPositiveButton("清理", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// As with chat clearing, nothing runs unless the user confirms.
				new ClearCacheAsyncTask().execute();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}
	
	
	/**
	 * 清理缓存
	 * @ClassName: ClearCacheAsyncTask
	 */
	private class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("正在清理缓存");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the cache folders go, by the storage-space task that onPostExecute starts; the
			// chats stay, as clearing them is the other row's work.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			showToast("清理成功 ");
			// Starts a fresh task instance, since an AsyncTask can be executed only once.
			new DeleteStoreSpaceAyncTask().execute();
		}
	}
	
	/**
	 * 清理消息
	 * @ClassName: clearMessageAsyncTask
	 */
	private class clearMessageAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("正在清理聊天记录");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// All chats are deleted first; the conversation records remain, and only their
			// new-message counts are zeroed next.
			chatService.deleteAll();
			conversationService.clearAllNewMessageCount();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			showToast("清除成功 ");
			// Runs after both deletions have returned, so the storage-space task starts once chat
			// data is gone.
			new DeleteStoreSpaceAyncTask().execute();
		}
	}

	
}
