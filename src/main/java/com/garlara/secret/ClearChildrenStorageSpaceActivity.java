/*
 * Lets the user pick child conversations of one parent conversation and delete them in a batch.
 * onCreate reads the parent and a preselect flag from the intent, and refreshData loads the
 * parent's children into groups, the list the adapter also shows. Taps and the select-all button
 * change the adapter's selection, then recolor the two buttons. Delete asks for confirmation, then
 * DeleteConversationTask removes each single-type conversation off the UI thread. When it
 * finishes, the task reloads the list, sets RESULT_OK and starts the storage-space task.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.ClearConversationAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.DeleteStoreSpaceAyncTask;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ClearChildrenStorageSpaceActivity extends IlunFragmentActivity implements AdapterView.OnItemClickListener {
	
	@ViewInject(id = R.id.tv_select_all)
	private TextView tv_select_all;

	@ViewInject(id = R.id.lay_groups_empty)
	private View lay_groups_empty;

	@ViewInject(id = R.id.lv_groups)
	private ListView lv_groups;
	
	@ViewInject(id = R.id.tv_delete)
	private TextView tv_delete;

	private ClearConversationAdapter groupAdapter;

	/**
	 * Read from the "parent" extra; while null, refreshData loads nothing and the list stays
	 * empty.
	 */
	private Conversation parentConversation = null;

	/**
	 * From the "isSelected" extra; when true, every loaded child starts checked.
	 */
	private boolean isSelected = false;
	
	private ChatService chatService = null;

	private ConversationService conversationService;
	
	/**
	 * Shared by reference with groupAdapter, so refreshData refills this same list instead of
	 * replacing it.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.clear_group_conversation);
		initAndActionBar();
		
		Intent intent = getIntent();
		if (intent != null) {
			this.parentConversation = (Conversation) intent.getSerializableExtra("parent");
			this.isSelected = intent.getBooleanExtra("isSelected",false);
		}
		// groupAdapter and conversationService are created only in initData, so this call depends
		// on that setup having already run.
		refreshData();
		if(isSelected){
			groupAdapter.checkAll();
			setDeleteTextColor();
			setSelectAllTextColor();
		}
	}
	
	

	@Override
	public void setListener() {
		super.setListener();
		lv_groups.setOnItemClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_select_all.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_select_all://选择所有
			if (groupAdapter != null) {
				// Toggles between all and none: with 4 rows and 4 checked it unchecks all, and
				// with 2 of 4 checked it checks all. An empty list gives 0 == 0 and takes the
				// uncheck branch.
				if (groupAdapter.getCount() == groupAdapter.getSelectionCount()) {
					groupAdapter.uncheckAll();
				} else {
					groupAdapter.checkAll();
				}
				setDeleteTextColor();
				setSelectAllTextColor();
			}
			break;
		case R.id.tv_delete://删除
			deleteMessage();
			// The deletion runs later in a task, so this only reflects the selection as it is
			// before anything is deleted.
			setDeleteTextColor();
			break;
		default:
			break;
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (groupAdapter != null) {
			groupAdapter.toggle(position);
			setDeleteTextColor();
			setSelectAllTextColor();
		}
	}
	
	
	private void setDeleteTextColor(){
		// Delete stays disabled with nothing checked, so deleteMessage is only reached with a
		// selection.
		if(groupAdapter.getSelectionCount()>0){
			tv_delete.setTextColor(getResources().getColor(R.color.facesmoney_detail));
			tv_delete.setEnabled(true);
		}else{
			tv_delete.setTextColor(getResources().getColor(R.color.black));
			tv_delete.setEnabled(false);
		}
	}
	
	private void setSelectAllTextColor(){
		// The > 0 guard keeps an empty list (0 checked of 0) from showing select-all as active;
		// with 3 rows and 3 checked it is highlighted.
		if(groupAdapter.getSelectionCount()>0 && groupAdapter.getSelectionCount()==groups.size()){
			tv_select_all.setTextColor(getResources().getColor(R.color.facesmoney_detail));
		}else{
			tv_select_all.setTextColor(getResources().getColor(R.color.black));
		}
	}
	
	
	/**
	 * 批量删除消息
	 */
	private void deleteMessage() {
		// Captured when the dialog is built, so the task deletes the rows that were checked at
		// that moment.
		final List<Conversation> tempDatas = groupAdapter.getCheckedDatas();
		if (tempDatas.size() != 0) {
			AlertDialog.Builder builer = new AlertDialog.Builder(this);
			builer.setTitle("刪除聊天");
			builer.setMessage("删除后不可恢复，确定要删除选中的聊天？");
			builer.setPositiveButton("删除",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
					try {
						new DeleteConversationTask().execute(tempDatas);
					} catch (Exception ex) {
						showToast("刪除聊天失败 ");
					}
						}
					});
			builer.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

						}
					});
			AlertDialog dialog = builer.create();
			dialog.show();
		}
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("消息列表");
	}
	
	@Override
	public void initData() {
		super.initData();
		chatService = new ChatService(this);
		conversationService = new ConversationService(this);
		groupAdapter = new ClearConversationAdapter(this,groups);
		groupAdapter.setShowTime(1);
		lv_groups.setAdapter(groupAdapter);
	}
	
	@Override
	public void refreshData() {
		if (parentConversation != null) {
			groups.clear();
			groups.addAll(conversationService.findChildren(parentConversation.getCid()));
			groupAdapter.notifyDataSetChanged();
		}
		setDeleteTextColor();
		setSelectAllTextColor();
	}
	

	/**
	 * The worker step touches only storage and push tags; all view work stays in the pre and post
	 * steps, which run on the UI thread.
	 */
	class DeleteConversationTask extends AsyncTask<List<Conversation>, Void, Void> {
		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(List<Conversation>... params) {
			List<Conversation> conversations = params[0];
				for (int i = 0; i < conversations.size(); i++) {
					Conversation conversation = conversations.get(i);
					// Null entries and non-single types are skipped silently, yet the success
					// toast still shows.
					if (conversation != null && Conversation.TYPE_SINGLE == conversation.getType()) {
						// The push tag joins the cid and the child id with an underscore: cid 12
						// and child 5 give the CONVERSATION prefix followed by "12_5".
						PushUtils.removeTag(ClearChildrenStorageSpaceActivity.this, TagConstans.CONVERSATION + conversation.getCid()+"_"+conversation.getChildId());
						chatService.deleteChat(conversation);
						conversationService.deleteConversation(conversation);
					}
				}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			showToast("刪除聊天成功 ");
			// The selection is cleared before refreshData, so the button colors it sets are
			// computed from zero checked rows.
			groupAdapter.clearSelectionCount();
			refreshData();
			// Tells the calling screen that conversations were deleted.
			setResult(RESULT_OK);
			new DeleteStoreSpaceAyncTask().execute();
		}
	}
	


}
