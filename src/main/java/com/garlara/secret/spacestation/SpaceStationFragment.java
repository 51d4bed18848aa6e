/*
 * Shows the space stations of the current conversation in a list, or a create prompt when there
 * are none. getData builds the services from the host activity, initData binds the adapter to the
 * shared datas list, and resetData refills that list from SpacestationService whenever the
 * fragment resumes or gets a new intent. Creating a station goes through SpaceExcutor; the result
 * is saved and the list reloaded, and a dialog then offers to join. Joining saves the
 * conversation, sets a push tag and fetches recent messages before switching ChatActivity's page.
 * The host activity is cast to ChatActivity throughout.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.BaseActionBar;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.secret.extra.MessageExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.service.SpacestationService;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SpaceStationFragment extends IlunFragment implements ChatWatcher.EventHandler {
	
	private View viewRoot;
	@ViewInject(id=R.id.lv_space_list)
	private ListView lv_space_list;
	
	@ViewInject(id=R.id.iv_ic_create_space)
	private ImageView iv_ic_create_space;
	
	@ViewInject(id=R.id.rl_ic_create_space)
	private RelativeLayout rl_ic_create_space;
	
	private Conversation conversation;
	private SpaceStationAdapter adapter;
	/**
	 * Shared with the adapter by reference, so resetData clears and refills it in place instead of
	 * replacing it.
	 */
	private List<SpaceStation> datas = new ArrayList<SpaceStation>();
	private Activity context;
	private SpacestationService service;
	private SpaceExcutor excutor;
	private ConversationService conversationService;
	private ImageView groupCircleView;
	private ImageView settingView;
	private BaseActionBar actionBar;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewRoot = inflater.inflate(R.layout.spacestation_fragment, null);
		// Fills the @ViewInject fields from viewRoot before init() is called.
		FinalActivity.initInjectedView(this, viewRoot);
		init();
		return viewRoot;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The handler is registered only between onResume and onPause, so chat events are not
		// received while paused.
		ChatWatcher.removeHandler(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resetData();
		ChatWatcher.addHandler(this);
	}
	
	public void loadConversation(Conversation conversation){
		this.conversation=conversation;
	}
	
	public void loadActionBar(BaseActionBar actionBar){
		this.actionBar = actionBar;
	}
	
	@Override
	public void getData() {
		super.getData();
		// resetData does nothing until service is set here.
		context = getActivity();
		service = new SpacestationService(context);
		excutor = new SpaceExcutor(context);
		conversationService = new ConversationService(context);
	}

	@Override
	public void initView() {
		super.initView();
		
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new SpaceStationAdapter(context, datas);
		lv_space_list.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		iv_ic_create_space.setOnClickListener(this);
	}
	
	public void onNewIntent(Intent intent){
		conversation = (Conversation) intent.getSerializableExtra("conversation");
		resetData();
	}
	
	/**
	 * Needs both service and conversation, otherwise returns silently. If isCorrect accepts the
	 * stored list, the list is shown and the create prompt hidden; otherwise datas is emptied and
	 * the prompt shown instead.
	 */
	public void resetData(){
		if(service!=null&&conversation!=null){
			List<SpaceStation> list = service.findAll(conversation.getCid());
			if(isCorrect(list)){
				rl_ic_create_space.setVisibility(View.GONE);
				lv_space_list.setVisibility(View.VISIBLE);
				datas.clear();
				datas.addAll(list);
				adapter.notifyDataSetChanged();
			}else{
				datas.clear();
				adapter.notifyDataSetChanged();
				rl_ic_create_space.setVisibility(View.VISIBLE);
				lv_space_list.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageButton:
			imageButtonClick();
			break;
		case R.id.imageButton2:
			imageButton2Click();
			break;
		case R.id.iv_ic_create_space:
			createSpaceStation();
			break;
		}
	}
	
	public void imageButton2Click(){
		if(ChatActivity.currentIndex==1){
			createSpaceStation();
		}
	}
	
	public void imageButtonClick(){
		if(ChatActivity.currentIndex==1){
			Intent intent = new Intent(context, SpaceInvitationAcitivity.class);
			intent.putExtra("cid", conversation.getCid());
			context.startActivity(intent);
		}
	}
	
	private void createSpaceStation(){
		// Stops if any loaded station's sponsor equals the current user id; stations with a null
		// sponsor are skipped.
		if(isCorrect(datas)){
			for(SpaceStation spaceStation : datas){
				if(spaceStation.getSponsor()!=null&&spaceStation.getSponsor().equals(Client.getUserId())){
					showToast(context,"空间站已建立");
					return;
				}
			}
		}
		// Replaces the field with the chat fragment's conversation before the request, so the
		// station is created for the conversation that fragment holds.
		conversation = ((ChatActivity)context).getChatFragment().getConversation();
		excutor.createSpaceStation(conversation, new BaseExcutor.TCallBack<HttpData>() {
			@Override
			public void onAction(HttpData data) {
				// A correct response saves the station, reloads and offers the invite dialog.
				// Status 8011 also saves and reloads but only shows a toast. Status 8021 opens the
				// speak dialog. Any other status gives no feedback.
				if(data.isCorrect()){
					SpaceStation entity = data.parse(SpaceStation.class);
					service.save(entity);
					resetData();
					showSpaceInviteTip(entity);
				}else if(data.getStatus()==8011){
					SpaceStation entity = data.parse(SpaceStation.class);
					service.save(entity);
					resetData();
					showToast(context,"空间站已建立");
				}else if(data.getStatus()==8021){
					showNotSpeak();
				}
			}
		});
	}
	
	private void showSpaceInviteTip(final SpaceStation entity){
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setInnerTitle("建立空间站");
		builder.setContent(R.string.space_create_tip);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				join(entity);
			}
		}, "邀请");
		builder.create().show();
	}
	
	private void join(final SpaceStation spaceStation){
		// Joins only when no local conversation exists for the station's sid; otherwise nothing
		// happens.
		Conversation conversation = conversationService.findConversationBySid(spaceStation.getSid());
		if(conversation==null){
			excutor.joinScSpacestation(spaceStation.getCid(), spaceStation.getSid(), new BaseExcutor.TCallBack<HttpData>() {
				@Override
				public void onAction(HttpData data) {
					if(data.isCorrect()){
						Conversation conversation = data.parse(Conversation.class);
						conversation.setMark(1);
						// The tag is the prefix plus sid plus "_0", so sid 42 gives the prefix
						// followed by "42_0".
						PushUtils.setTag(context, TagConstans.SPACESTATION+conversation.getSid()+"_"+0);
						conversationService.save(conversation);
						// Requests up to 20 recent messages. The returned string is ignored; the
						// page switch to index 0 happens only after this callback.
						excutor.getRecentSpacestationMsg(conversation.getSid(), conversation.getCid(), 20, new BaseExcutor.TCallBack<String>() {
							@Override
							public void onAction(String data) {
								((ChatActivity)context).setCurrentIndex(0);
								((ChatActivity)context).spaceInvite();
								((ChatActivity)context).setViewPagerScrolled(true);
							}
						});
					}
				}
			});
		}
	}
	
	private void showNotSpeak(){
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent("发言后才可加入空间站哦");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		// Only the negative button is wanted, so the positive one is hidden after create() builds
		// the dialog.
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
		
	}
	

	@Override
	public void onMessage(HashMap<String, List<Chat>> data) {
		// While ChatActivity is on index 1 the list is reloaded; otherwise the messages are only
		// checked for the red-dot shake.
		if(ChatActivity.currentIndex==1){
			resetData();
		}else{
			newMessage(data);
		}
	}
	
	private void newMessage(HashMap<String, List<Chat>> data) {
		if(!Client.isLogin()) return;
		if(data==null||data.size()<=0) return;
		
		Set<String> set = data.keySet();
		if(set==null||set.size()<=0) return;
		for(String key : set){
			// A key needs at least three parts split by MessageExcutor.splitString. The first must
			// equal the current cid and the third must be positive. For example, parts "7", "a",
			// "3" with cid 7 trigger showrRedShake(1), once per matching key. A non-numeric first
			// or third part makes Long.parseLong throw NumberFormatException.
			String[] arr = key.split(MessageExcutor.splitString);
			if(arr.length<3){
				continue;
			}
			if(arr[0]==null || Long.parseLong(arr[0]) != conversation.getCid() ){
				continue;
			}
			if(arr[2]==null || Long.parseLong(arr[2]) <= 0 ){
				continue;
			}
			
			((ChatActivity)context).showrRedShake(1);
		}
	}

	/**
	 * The remaining ChatWatcher callbacks are left empty, so those events do nothing here.
	 */
	@Override
	public void onNewMessage() {
		
	}

	@Override
	public void onRevokeMessage(long cid, long childId, long chatIndex) {
		
	}



	@Override
	public void onUpdateConversation(Conversation conversation) {
		
	}

	@Override
	public void onAction(MessageAction action) {
		
	}

	@Override
	public void onJoinedConversation() {
		
	}
}
