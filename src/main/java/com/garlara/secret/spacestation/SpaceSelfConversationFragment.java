/*
 * Shows the private-chat groups and ungrouped child conversations under one parent conversation,
 * and lets the user open or delete them, or batch-select standalone ones and move them into a
 * group. The host must pass in the parent through loadConversation and the action bar through
 * loadActionBar, because initView dereferences the action bar and refreshData does nothing while
 * the parent is null. refreshData rebuilds the shared groups list from ConversationService and
 * notifies the adapter. The item handlers, the pick-all and move-to buttons and the move dialog
 * all read and change that list and the parallel choosenGroups list. isPatch decides whether an
 * item click opens a chat or toggles its selection.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActionBar;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ConversationsActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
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

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Handles its own list clicks, long clicks and ChatWatcher events. Of the ChatWatcher callbacks,
 * only onUpdateConversation does anything.
 */
public class SpaceSelfConversationFragment extends IlunFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ChatWatcher.EventHandler {

    @ViewInject(id = R.id.lv_groups)
    private ListView                lv_groups;
    @ViewInject(id = R.id.tv_empty)
    private TextView                tv_empty;

    /**
     * Enabled only while at least one conversation is selected; its text color shows that state.
     */
    @ViewInject(id = R.id.tv_move_to)
    private TextView                tv_move_to;
    @ViewInject(id = R.id.tv_pick_all)
    private TextView                tv_pick_all;

    private BaseActionBar           actionBar;
    private Activity                context;
    private ConversationBatchAdapter chatGroupAdapter;
    /**
     * Backing list of the adapter. refreshData replaces its contents in place, so the adapter
     * keeps holding the same list object.
     */
    private List<Conversation>      groups   = new ArrayList<Conversation>();
    private ConversationExcutor     excutor;
    private SelfChatGroupExcutor    selfChatGroupExcutor;
    /**
     * Conversations ticked in select mode, kept in step with each conversation's isChoosed flag;
     * created in initData.
     */
    private List<Conversation>      choosenGroups;
    /**
     * Shared limit for how many items may be selected at once, for when a group counts as full in
     * computeSelfChatNum, and for whether a selection still fits into a target group.
     */
    private static final int        FULL_COUNT = 20;
    private Conversation conversation;
    private ConversationService conversationService;
    private ChatService chatService;
    private View          viewRoot;
    
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	viewRoot = inflater.inflate(R.layout.child_conversation, null);
    	// Binds the @ViewInject fields to views inside viewRoot; this must run before any of those
    	// fields is used.
    	FinalActivity.initInjectedView(this, viewRoot);
    	context = getActivity();
    	conversationService = new ConversationService(context);
    	chatService = new ChatService(context);
    	excutor = new ConversationExcutor(context);
    	selfChatGroupExcutor = new SelfChatGroupExcutor(context);
    	init();
    	return viewRoot;
	}
    
    public void loadConversation(Conversation conversation){
    	this.conversation = conversation;
    }
    public void loadActionBar(BaseActionBar actionBar){
    	this.actionBar = actionBar;
    }
    
    /**
     * The action bar's image button, rotated when select mode starts.
     */
    private ImageView               iv_patch;
    /**
     * 0 is normal mode and 1 is select mode; only beginSelectItem and overSelectItem change it.
     */
    private  int             isPatch=0;
    @ViewInject(id = R.id.rl_bottom_container)
    private RelativeLayout          rl_bottom_container;
    private Animation operatingAnim;

    @Override
    public void initView() {
        super.initView();
        // The bottom bar holding pick-all and move-to stays hidden until select mode starts.
        rl_bottom_container.setVisibility(View.GONE);

        iv_patch = actionBar.getImageButton();
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_right_90);
        // setFillAfter keeps the button at its rotated end position once the animation finishes.
        operatingAnim.setFillAfter(true);
    }

    
    /**
     * Enters select mode with an empty selection, so move-to starts disabled.
     */
    private void beginSelectItem(){
        isPatch = 1;
        choosenGroups.clear();
        setMovtToUnEnable();
        rl_bottom_container.setVisibility(View.VISIBLE);
        iv_patch.startAnimation(operatingAnim);
    }
    
    /**
     * Clears both the selection list and every row's isChoosed flag, so no row is still marked the
     * next time select mode starts.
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
    public void initData() {
        super.initData();
        chatGroupAdapter = new ConversationBatchAdapter(context, groups);
        lv_groups.setAdapter(chatGroupAdapter);
        // beginSelectItem and the item clicks use choosenGroups, so initData must run before them.
        choosenGroups = new ArrayList<Conversation>();
    }
    
    @Override
    public void setListener() {
        super.setListener();
        lv_groups.setOnItemClickListener(this);
        lv_groups.setOnItemLongClickListener(this);
        tv_pick_all.setOnClickListener(this);
        tv_move_to.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment receives ChatWatcher events only while resumed; onPause removes the
        // handler.
        ChatWatcher.addHandler(this);
        Client.isChating = true;
        Client.isConversation = false;
        // Reloads on every resume, so changes made on other screens show up here.
        refreshData();
    }
    
    /**
     * Replaces the parent conversation with the "conversation" extra and reloads. This is not a
     * Fragment callback, so the host has to forward it.
     */
    public void onNewIntent(Intent intent){
    	conversation =  (Conversation)intent.getSerializableExtra("conversation");
    	refreshData();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        ChatWatcher.removeHandler(this);
        Client.isChating = false;
        Client.chatingConversationId = 0;
        Client.chatingConversationChildId = 0;
    }

    @Override
    public void refreshData() {
    	if(conversation!=null){
    		List<Conversation> datas = conversationService.findSelfChatGroup(conversation.getCid());
	        if (isCorrect(datas)) {
	            for (Conversation con : datas) {
	                computeSelfChatNum(con);
	            }
	        }
	        List<Conversation> childDatas = conversationService.findChildrenNotInGroup(conversation.getCid());
	        if(Tookit.isCorrect(childDatas)){
	        	datas.addAll(childDatas);
	        }
	        if (datas != null && datas.size() > 0) {
	            tv_empty.setVisibility(View.GONE);
	            lv_groups.setVisibility(View.VISIBLE);
	            groups.clear();
	            groups.addAll(datas);
	            chatGroupAdapter.notifyDataSetChanged();
	        } else {
	            tv_empty.setVisibility(View.VISIBLE);
	            lv_groups.setVisibility(View.GONE);
	        }
    	}
    }
    
    

    @Override
    public void onMessage(HashMap<String, List<Chat>> data) {
       
    }

    @Override
    public void onNewMessage() {

    }

    /**
     * Any conversation update reloads the whole list, whichever conversation changed.
     */
    @Override
    public void onUpdateConversation(Conversation conversation) {
       refreshData();
    }

    @Override
    public void onAction(MessageAction action) {

    }

    @Override
    public void onJoinedConversation() {

    }

    @Override
    public void onRevokeMessage(long cid,long childId, long chatIndex) {

    }
    
    /**
     * Offers delete or cancel. Returning true consumes the long press, so onItemClick does not
     * also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        CharSequence[] items = { "删除该聊天", "取消" };
        AlertDialog.Builder operationDialog = UIControllor.buildDialog(context, null, null);
        operationDialog.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        Conversation conversation = groups.get(position);
                        if (conversation != null) {
                            // The server-side delete confirmation is sent with the cid as a
                            // string, before the local delete starts.
                            excutor.deleteConfirm(conversation.getCid() + "");
                            new DeleteConversationTask().execute(conversation);
                        }
                    }
                        break;
                    case 1: {
                        dialog.dismiss();
                    }
                        break;
                    default:
                        break;
                }
            }
        });
        operationDialog.show();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (isPatch==0) {
            Conversation conversation = groups.get(position);
            if (conversation != null) {
                // The member count is recomputed here, so the empty-group check below uses fresh
                // data.
                computeSelfChatNum(conversation);
                // A grouped entry (parentId > 0) with no members cannot be opened; a tip is shown
                // instead.
                if (conversation.getParentId()>0&&conversation.getSelfChatNum()==0) {
                    showNotInTip();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("conversation", conversation);
                    intent.setClass(context, ChatActivity.class);
                    
                    // Grouped entries reach ChatActivity with isInGroup set to 1; standalone ones
                    // carry no such extra.
                    if (conversation.getParentId()>0) {
                      intent.putExtra("isInGroup", 1);
                    }
                    startActivity(intent);
                }
            }

        } else {
            Conversation conversation = groups.get(position);
            // Entries that belong to a group cannot be selected.
            if (conversation.getParentId()>0) {
                showToast(context, "请选择单独的私聊");
            } else {
                // Adding stops at FULL_COUNT, but deselecting still works. With 20 chosen, tapping
                // a chosen row removes it, while tapping an unchosen row shows the limit toast.
                if (choosenGroups.size()>=FULL_COUNT && conversation.getIsChoosed()==0) {
                    showToast(context, "一次最多选择"+FULL_COUNT+"人");
                } else {
                    if (conversation.getIsChoosed()==0) {
                        conversation.setIsChoosed(1);
                        choosenGroups.add(conversation);
                    } else {
                        conversation.setIsChoosed(0);
                        choosenGroups.remove(conversation);
                    }
                    if (choosenGroups.size()>0) {
                        setMovtToEnable();
                    } else {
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
    /**
     * Single-button notice: the positive button is hidden after create(), which is when it can be
     * fetched from the builder.
     */
    private void showNotInTip() {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("提示");
        builder.setContent("私聊小组没有一个人，加入新的成员后即可进入。如需删除，长按操作即可");
        builder.setNegativeButton(null, "我知道了");

        CuystomAlertDialog dialog = builder.create();
        builder.getPositiveButton().setVisibility(View.GONE);
        dialog.show();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        super.onClick(v);
        switch (v.getId()) {
            // The action bar's image button toggles select mode.
            case R.id.imageButton: {
                imageButtonClick();
            }
            break;
            // Selects every conversation with parentId below zero. If more than FULL_COUNT match,
            // the whole pick is undone. For example, with 25 matches all 25 are flagged, then all
            // are cleared again and the limit toast appears.
            case R.id.tv_pick_all: {
                choosenGroups.clear();
                for (Conversation conversation : groups) {
                    if (conversation.getParentId() < 0) {
                        conversation.setIsChoosed(1);
                        choosenGroups.add(conversation);
                    }
                }
                if(choosenGroups.size()>FULL_COUNT){
                    choosenGroups.clear();
                    for (Conversation conversation : groups) {
                        if (conversation.getParentId() < 0) {
                            conversation.setIsChoosed(0);
                        }
                    }
                    showToast(context, "一次最多选择"+FULL_COUNT+"人");
                }else{
                   setMovtToEnable();
                   chatGroupAdapter.notifyDataSetChanged();
                }
            }
                break;
            case R.id.tv_move_to: {//移动至其他小组
                showSelfChatDialog();

            }
                break;

            default:
                break;
        }
    }

    /**
     * Toggles select mode only when ChatActivity.currentIndex is 2; any other value ignores the
     * tap.
     */
    public void imageButtonClick() {
        if(ChatActivity.currentIndex==2){
            if(isPatch==0) {
                beginSelectItem();
            } else {
                overSelectItem();
            }
        }
    }

    /**
     * Lists the parent's groups that still have room, then sentinel entries that the click handler
     * tells apart by cid. Cid -10 means a new group, and cid -20 means reselect; the -20 entry is
     * added only when every existing group is full.
     */
    private void showSelfChatDialog() {
        CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
        builder.setInnerTitle("添加至");
        final CustomSelectDialog dialog = builder.create();
        ListView lv = builder.getLvContent();
        lv.setVisibility(View.VISIBLE);
        final List<Conversation> group = conversationService.findSelfChatGroup(conversation.getCid());
        // computeSelfChatNum removes full groups from this list. For example, with two groups both
        // at 20 members, both are removed, and the dialog then shows only the reselect and
        // new-group entries.
        if (group.size()!=0) {
            computeSelfChatNum(group);
            if (group.size() == 0) {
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
        // The new-group entry is always last.
        group.add(con);
        final SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context, group);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Conversation chatGroup = group.get(position);
                // The dialog closes first. The callback string is parsed as the new group's id and
                // must be a decimal number, because Long.parseLong throws otherwise. Each chosen
                // conversation gets that parentId and is saved one by one before the list reloads.
                if (chatGroup.getCid() == -10) {
                    dialog.dismiss();
                    selfChatGroupExcutor.createSelfChatGroup(conversation, new SelfChatGroupExcutor.CallBack() {
                        @Override
                        public void onAction(String t) {
                            long parentId = Long.parseLong(t);
                            for (Conversation conversation : choosenGroups) {
                                conversation.setParentId(parentId);
                                conversationService.updateDatas(conversation, "parentId");
                            }
                            refreshData();
                        }
                    });
                }else if(chatGroup.getCid()==-20){
                	dialog.dismiss();
                	choosenGroups.clear();
                	for(Conversation con: groups){
                		if(con.getParentId()<0){
                		   con.setIsChoosed(0);
                		}
                	}
                	chatGroupAdapter.notifyDataSetChanged();
                }else {
                    long parentId = chatGroup.getParentId();
                    int count = chatGroup.getSelfChatNum();
                    // The move is allowed only if the selection plus the group's current members
                    // stays within FULL_COUNT. With 15 members, 6 chosen gives 21 and is refused
                    // with the dialog left open, while 5 chosen gives 20 and goes through.
                    if (choosenGroups.size() + count> FULL_COUNT) {
                        showToast(context, "该小组剩余位置不足，请重新选择");
                    } else {
                        dialog.dismiss();
                        for (Conversation conversation : choosenGroups) {
                            conversation.setParentId(parentId);
                            conversationService.updateDatas(conversation, "parentId");
                        }
                    }
                    // Reloads whether or not the move happened.
                    refreshData();
                }
            }
        });
        dialog.show();
        // With more than three entries, the dialog height is fixed at 900 pixels so the list
        // scrolls. This is set after show().
        if(group.size()>3){
        	dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
        }
    }

    /**
     * Stores each group's member count and removes groups with FULL_COUNT or more members from the
     * given list in place, so the caller's list shrinks.
     */
    private void computeSelfChatNum(List<Conversation> group) {
        List<Conversation> fullGroup = new ArrayList<Conversation>();
        for (Conversation con : group) {
            int count = conversationService.findSelfChatInGroupCount(con.getCid(), con.getParentId());
            con.setSelfChatNum(count);
            if(count>=FULL_COUNT){
                fullGroup.add(con);
            }
        }
        
        if(isCorrect(fullGroup)){
            group.removeAll(fullGroup);
        }
    }

    /**
     * Stores the count only; unlike the list version, nothing is removed.
     */
    private void computeSelfChatNum(Conversation con) {
         int count = conversationService.findSelfChatInGroupCount(con.getCid(), con.getParentId());
         con.setSelfChatNum(count);
    }

    /**
     * Removes one conversation's push tag, chats and record on a background thread, then reloads
     * the list and the red-point badges on the UI thread.
     */
    class DeleteConversationTask extends AsyncTask<Conversation, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Conversation... params) {
            Conversation conversation = params[0];
            if (conversation != null) {
                // The tag is built as CONVERSATION + cid + "_" + childId.
                PushUtils.removeTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_" + conversation.getChildId());
                chatService.deleteChat(conversation);
                conversationService.deleteConversation(conversation);
                // When childId is negative and parentId is positive, the entry is treated as a
                // group, and the conversations found by its cid and parentId are deleted too.
                if (conversation.getChildId() < 0 & conversation.getParentId() > 0) {
                    List<Conversation> groups = conversationService.getSelfGroupConversation(conversation.getCid(), conversation.getParentId());
                    if (isCorrect(groups)) {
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
            refreshData();
            hideProgress();
            // Each activity is looked up by name in ActivityContainer and refreshed only if it is
            // registered there.
            Activity activity = ActivityContainer.get("HomeActivity");
            if (activity != null) {
                HomeActivity homeActivity = (HomeActivity) activity;
                homeActivity.refreshRedpoint();
            } 
            Activity activityTemp = ActivityContainer.get("ConversationsActivity");
            if (activityTemp != null) {
                ConversationsActivity conversationsActivity = (ConversationsActivity) activityTemp;
                conversationsActivity.refreshRedpoint();
            }
            super.onPostExecute(result);
        }
    }
}
