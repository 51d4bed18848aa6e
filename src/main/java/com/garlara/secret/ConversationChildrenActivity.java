/*
 * Shows the private chats under one parent conversation, listing its self-made chat groups first
 * and then the single chats not yet in a group, and lets the user move several single chats into a
 * group at once. refreshData rebuilds the shared groups list from ConversationService whenever the
 * screen resumes, a conversation updates, or a move or delete finishes, and the adapter draws from
 * that same list. The action-bar button toggles isPatch between browse mode, where a tap opens
 * ChatActivity, and selection mode, where taps fill choosenGroups and the bottom bar offers
 * select-all and move. Deleting runs as a background task that afterwards reloads this list and
 * the red points of other screens.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.adapter.ConversationBatchAdapter;
import com.garlara.secret.adapter.SelfChatGroupAdapter;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.SelfChatGroupExcutor;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConversationChildrenActivity extends IlunActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,ChatWatcher.EventHandler{
	
	private Context context;
	/**
	 * Backing list shared with chatGroupAdapter; it is cleared and refilled in place, so the
	 * adapter must be notified after each change.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();
	@ViewInject(id=R.id.lv_groups)
	private ListView lv_groups;
	private ConversationBatchAdapter chatGroupAdapter;
	
	private ConversationService conversationService;
	private ChatService chatService;
	/**
	 * The parent conversation from the "parent" intent extra; every query here is keyed by its
	 * cid, and refreshData does nothing while it is null.
	 */
	private Conversation conversation;
	private ConversationExcutor excutor;
	private SelfChatGroupExcutor selfChatGroupExcutor;
	
	@ViewInject(id=R.id.rl_bottom_container)
	private RelativeLayout rl_bottom_container;
	@ViewInject(id=R.id.tv_pick_all)
	private TextView tv_pick_all;
	@ViewInject(id=R.id.tv_move_to)
	private TextView tv_move_to;
	
	/**
	 * Single chats picked in selection mode; each one also has its isChoosed flag set to 1, and
	 * the two are kept in step. Created in initData.
	 */
	private List<Conversation> choosenGroups;
	/**
	 * Limit both on how many chats one selection may hold and on members per group; a group
	 * counted at this many or more is treated as full.
	 */
	private static final int FULL_COUNT = 20;
	private ImageView iv_patch;
	/**
	 * 0 means browse mode, 1 means selection mode.
	 */
	private int isPatch = 0;
	private Animation operatingAnim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_conversation);
		this.context = this;
		conversationService = new ConversationService(context);
		chatService = new ChatService(context);
		excutor = new ConversationExcutor(ConversationChildrenActivity.this);
		selfChatGroupExcutor = new SelfChatGroupExcutor(ConversationChildrenActivity.this);
		initAndActionBar();
	}
	/**
	 * Undoes what onResume sets: unregisters from ChatWatcher, clears both Client flags and resets
	 * both chatting ids to 0.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ChatWatcher.removeHandler(this);
		Client.isChating = false;
		Client.isConversation = false;
		Client.chatingConversationId = 0;
		Client.chatingConversationChildId = 0;
	}
	/**
	 * Registers for ChatWatcher events only while visible and reloads the list, so changes made on
	 * other screens show on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ChatWatcher.addHandler(this);
		Client.isChating = true;
		Client.isConversation = true;
		refreshData();
	}
	/**
	 * Replaces the parent conversation when the activity is reused; onResume, which Android calls
	 * after this, then reloads the list for the new parent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		conversation = (Conversation) getIntent().getSerializableExtra("parent");
	}
	/**
	 * Events this screen does not react to are left empty.
	 */
	public void onMessage(Chat message) {
	}
	@Override
	public void onMessage(HashMap<String, List<Chat>> result) {
	}
	/**
	 * Recounts each group's members, but rebuilds the list only when at least one ungrouped single
	 * chat exists; otherwise the shown rows stay as they were.
	 */
	@Override
	public void onNewMessage() {
		List<Conversation> datas = conversationService.findSelfChatGroup(conversation.getCid());
		if(datas!=null && datas.size()>0){
			for (Conversation con : datas) {
				computeSelfChatNum(con);
			}
		}
		
		List<Conversation> conversations = conversationService.findChildrenNotInGroup(conversation.getCid());
		if(conversations!=null && conversations.size()>0){
			groups.clear();
			groups.addAll(datas);
			groups.addAll(conversations);
			chatGroupAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onUpdateConversation(Conversation con) {
		refreshData();
	}
	@Override
	public void onAction(MessageAction action) {
	}
	/**
	 * Starts in browse mode with the bottom bar hidden; the action-bar button uses the night icon
	 * when isNight is true and toggles selection mode on each click.
	 */
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的私聊");
		rl_bottom_container.setVisibility(View.GONE);
		int patchResId = R.drawable.btn_home_create;
		if(isNight()){
			patchResId = R.drawable.btn_home_create_night;
		}
		iv_patch = actionBar.enableImageButton(patchResId);
		iv_patch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isPatch==0){
					beginSelectItem();
				}else{
					overSelectItem();
					
				}
			}
		});
		// fillAfter keeps the button in its rotated pose after the animation ends, so it stays
		// turned while selection mode is on.
		operatingAnim = AnimationUtils.loadAnimation(ConversationChildrenActivity.this, R.anim.rotate_right_90);
		operatingAnim.setFillAfter(true);
	}
	
	/**
	 * Enters selection mode with an empty pick; the move button starts disabled until a chat is
	 * chosen.
	 */
	private void beginSelectItem(){
		isPatch = 1;
		choosenGroups.clear();
		setMovtToUnEnable();
		rl_bottom_container.setVisibility(View.VISIBLE);
		iv_patch.startAnimation(operatingAnim);
	}
	
	/**
	 * Leaves selection mode, clearing both choosenGroups and every row's isChoosed flag so no row
	 * stays marked.
	 */
	private void overSelectItem(){
		isPatch = 0;
		choosenGroups.clear();
		rl_bottom_container.setVisibility(View.GONE);
		for (Conversation conversation : groups) {
			conversation.setIsChoosed(0);
			chatGroupAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void setListener() {
		lv_groups.setOnItemClickListener(this);
		lv_groups.setOnItemLongClickListener(this);
		// Both bottom-bar buttons route to this activity's onClick.
		tv_pick_all.setOnClickListener(this);
		tv_move_to.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Picks every single chat (parentId below 0) at once, but only if they all fit: with 25
		// single chats every flag is reset and the limit toast shown, while with 12 all are chosen
		// and move is enabled.
		case R.id.tv_pick_all:
			choosenGroups.clear();
			for (Conversation conversation : groups) {
				if(conversation.getParentId()<0){
					conversation.setIsChoosed(1);
					choosenGroups.add(conversation);
				}
			}
			if(choosenGroups.size()>FULL_COUNT){
				choosenGroups.clear();
				for (Conversation conversation : groups) {
					if(conversation.getParentId()<0){
						conversation.setIsChoosed(0);
					}
				}
				showToast("一次最多选择" + FULL_COUNT + "人");
				break;
			}
			setMovtToEnable();
			chatGroupAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_move_to:
			showSelfChatDialog();
			break;
		}
	}
	
	private boolean isAreaEnough(){
		
		return true;
	}
	
	/**
	 * Builds the move targets: this parent's groups, minus those computeSelfChatNum finds full,
	 * then a fixed entry for creating a new group, marked by cid -10. When every group is full, a
	 * message is shown and a reselect entry with cid -20 is placed before it.
	 */
	private void showSelfChatDialog() {
		CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
		builder.setInnerTitle("添加至");
		final CustomSelectDialog dialog = builder.create();
		final ListView lv = builder.getLvContent();
		lv.setVisibility(View.VISIBLE);
		
		final List<Conversation> group = conversationService.findSelfChatGroup(conversation.getCid());
		// With no groups at all, counting is skipped and only the new-group entry is listed.
		if(group.size() != 0){
			
			computeSelfChatNum(group);
			// Every group was full and has been removed by computeSelfChatNum.
			if(group.size() == 0){
				builder.setContent("现在小组剩余位置全部不足，可以新建一个或减少要添加的成员");
				Conversation rConversation = new Conversation();
				rConversation.setConversationTopic("重新选择成员");
				rConversation.setCid(-20);
				group.add(rConversation);
			}
		}
		
		Conversation con = new Conversation();
		con.setConversationTopic("新建私聊小组");
		con.setCid(-10);
		group.add(con);
		
		SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context, group);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Entries are looked up by position in the list the adapter shows, and the
				// sentinel cids decide which action runs.
				Conversation chatGroup = group.get(position);
				if(chatGroup.getCid() == -10){
					dialog.dismiss();
					
					//新建
					selfChatGroupExcutor.createSelfChatGroup(conversation, new SelfChatGroupExcutor.CallBack(){

						@Override
						public void onAction(String t) {
							// The callback's string is parsed as the new group's id
							// (Long.parseLong throws NumberFormatException on non-numeric text);
							// each chosen chat gets it as parentId and is saved before selection
							// mode ends.
							long parentId = Long.parseLong(t);
							for (Conversation conversation : choosenGroups) {
								conversation.setParentId(parentId);
								conversationService.updateDatas(conversation, "parentId");
							}
							overSelectItem();
							refreshData();
						}
						
					});
				}else if(chatGroup.getCid() == -20){
					// Reselect clears the pick and all marks but stays in selection mode.
					dialog.dismiss();
					choosenGroups.clear();
					for (Conversation conversation : groups) {
						if(conversation.getParentId()<0){
							conversation.setIsChoosed(0);
						}
					}
					chatGroupAdapter.notifyDataSetChanged();
					return ;
				}else{
					// Existing group: the move is refused when chosen plus current members exceed
					// FULL_COUNT, e.g. 8 chosen into a group of 15 gives 23 and shows a toast,
					// while 5 chosen gives 20 and is allowed.
					long parentId = chatGroup.getParentId();
					int count = chatGroup.getSelfChatNum();
					if(choosenGroups.size() + count > FULL_COUNT){
						showToast("该小组剩余位置不足，请重新选择");
					}else{
						dialog.dismiss();
						for (Conversation conversation : choosenGroups) {
							conversation.setParentId(parentId);
							conversationService.updateDatas(conversation, "parentId");
						}
						overSelectItem();
					}
					// The list is reloaded whether or not the move happened.
					refreshData();
				}
			}
		});
		dialog.show();
		
		// More than three entries get a fixed height of 900 pixels instead of growing with the
		// list.
		if(group.size()>3){
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, 900);
		}
	}
	
	//找出哪些小组的成员是满的
	private void computeSelfChatNum(List<Conversation> group) {
		// Stores each group's member count on it and collects those at FULL_COUNT or more, e.g. a
		// group of 20 is collected and one of 19 kept; the collected ones are then removed from
		// the caller's own list.
		List<Conversation> fullGroup = new ArrayList<Conversation>();
		for (Conversation con : group) {
			int count = conversationService.findSelfChatInGroupCount(con.getCid(),con.getParentId());
			con.setSelfChatNum(count);	//已有成员数
			if(count>=FULL_COUNT){
				fullGroup.add(con);
			}
		}
		
		if(isCorrect(fullGroup)){
			group.removeAll(fullGroup);
		}
		
	}
	
	private void computeSelfChatNum(Conversation con) {
			// Same count for one conversation, without any removal; stored as selfChatNum for the
			// later checks.
			int count = conversationService.findSelfChatInGroupCount(con.getCid(),con.getParentId());
			con.setSelfChatNum(count);	//已有成员数
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// In browse mode a group with no members shows a tip instead of opening; any other row
		// opens ChatActivity, with isInGroup 1 for group rows. In selection mode only single chats
		// toggle.
		if(isPatch==0){
			Conversation conversation = groups.get(position);
			if(conversation!=null){
				computeSelfChatNum(conversation);
				if(conversation.getParentId()>0 && conversation.getSelfChatNum()==0){
					showNotInTip();
				}else{
					Intent intent = new Intent();
					intent.putExtra("conversation", conversation);
					intent.setClass(context, ChatActivity.class);
					if(conversation.getParentId()>0){
						intent.putExtra("isInGroup", 1);
					}
					startActivity(intent);
				}
			}
		}else{
			Conversation conversation = groups.get(position);
			if(conversation.getParentId()>0){
				showToast("请选择单独的私聊");
			}else{
				// With 20 already chosen, any tap, even on a chosen row, only shows the limit
				// toast.
				if(choosenGroups.size()>=FULL_COUNT){
					showToast("一次最多选择20人");
				}else{
					if(conversation.getIsChoosed()==0){
						conversation.setIsChoosed(1);
						choosenGroups.add(conversation);
					}else{
						conversation.setIsChoosed(0);
						choosenGroups.remove(conversation);
					}
					// Move is enabled exactly when at least one chat is chosen.
					if(choosenGroups.size()>0){
						setMovtToEnable();
					}else{
						setMovtToUnEnable();
					}
					chatGroupAdapter.notifyDataSetChanged();
				}
			}
		}
		
	}
	
	private void setMovtToEnable(){
		tv_move_to.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		tv_move_to.setEnabled(true);
	}

	private void setMovtToUnEnable(){
		tv_move_to.setTextColor(getResources().getColor(R.color.black));
		tv_move_to.setEnabled(false);
	}
	
	private void showNotInTip() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setInnerTitle("提示");
		builder.setContent("私聊小组没有一个人，加入新的成员后即可进入。如需删除，长按操作即可");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}
	
	/**
	 * Returns true so the long press is consumed and the item click does not also fire. Delete
	 * first calls excutor.deleteConfirm with the cid, then removes local data in
	 * DeleteConversationTask.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		CharSequence[] items = {"删除该聊天","取消"};
		AlertDialog.Builder operationDialog = UIControllor.buildDialog(this, null, null);
		operationDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Conversation conversation = groups.get(position);
					if(conversation!=null){
						excutor.deleteConfirm(""+conversation.getCid());
						new DeleteConversationTask().execute(conversation);
					}
					break;
				case 1:
					dialog.dismiss();
					break;
				}
			}
		});
		operationDialog.show();
		return true;
	}
	@Override
	public void initData() {
		// The adapter is bound to groups here, before any refresh; choosenGroups is created here
		// too, and the selection methods rely on it.
		chatGroupAdapter = new ConversationBatchAdapter(context, groups);
		lv_groups.setAdapter(chatGroupAdapter);
		conversation = (Conversation) getIntent().getSerializableExtra("parent");
		choosenGroups = new ArrayList<Conversation>();
	}
	@Override
	public void refreshData() {
		if(conversation!=null){
			List<Conversation> datas = conversationService.findSelfChatGroup(conversation.getCid());
			if(isCorrect(datas)){
				for (Conversation con : datas) {
					computeSelfChatNum(con);
				}
			}
			
			List<Conversation> childDatas = conversationService.findChildrenNotInGroup(conversation.getCid());
			if(Tookit.isCorrect(childDatas)){
				datas.addAll(childDatas);
			}
			
			if(datas!=null){
				groups.clear();
				groups.addAll(datas);
				chatGroupAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onJoinedConversation() {
	}
	@Override
	public void onRevokeMessage(long cid, long childId, long chatIndex) {
		
	}
	
	/**
	 * Shows progress, deletes off the main thread, then refreshes on the main thread.
	 */
	class DeleteConversationTask extends AsyncTask<Conversation, Void, Void>{
		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Conversation... params) {
			Conversation conversation = params[0];
			if(conversation!=null){
				// Drops the push tag for this conversation, built from CONVERSATION plus cid and
				// childId, before deleting its chats and the conversation row.
				PushUtils.removeTag(context, TagConstans.CONVERSATION + conversation.getCid()+"_" + conversation.getChildId());
				chatService.deleteChat(conversation);
				conversationService.deleteConversation(conversation);
				// A row with negative childId and positive parentId is a group; its member
				// conversations are deleted too.
				if(conversation.getChildId()<0 & conversation.getParentId()>0){
					List<Conversation> groups = conversationService.getSelfGroupConversation(conversation.getCid(), conversation.getParentId());
					if(isCorrect(groups)){
						for (Conversation con : groups) {
							conversationService.deleteConversation(con);
						}
					}
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Afterwards the list reloads, and HomeActivity and ConversationsActivity, when
			// registered in ActivityContainer, refresh their red points.
			refreshData();//更新列表
			hideProgress();
			//更新标题红点
			Activity activity = ActivityContainer.get("HomeActivity");
			if(activity!=null){
				HomeActivity homeActivity = (HomeActivity) activity;
				homeActivity.refreshRedpoint();
			}
			Activity activityTemp = ActivityContainer.get("ConversationsActivity");
			if(activityTemp!=null){
				ConversationsActivity conversationsActivity = (ConversationsActivity) activityTemp;
				conversationsActivity.refreshRedpoint();
			}
			super.onPostExecute(result);
		}
	}
}
