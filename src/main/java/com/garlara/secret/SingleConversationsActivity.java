/*
 * Hosts the single-chat conversation fragment plus two header entries, one opening relation
 * recommendations and one opening the relation list. onCreate adds SingleConversationFragment to
 * the body container. Each onResume refreshes the unread-request red dot and passes the same count
 * to HomeActivity, runs a once-per-user prompt offering to sync conversations, and requests pair
 * status over HTTP. showMorePopup turns pair status into per-category red dots in a drop-down, and
 * PopupItemClickListener clears a dot and its status before opening RelationListActivity for a
 * relation type.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.MyScPairStatus;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.fragment.SingleConversationFragment;
import com.garlara.secret.module.relation.RelationRecommendActivity;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SingleConversationsActivity extends IlunFragmentActivity 
	implements MessageDispatcher.MessageListener{
	SingleConversationFragment conversationFragment;
	private Context context;
	private FragmentManager fragmentManager;

	@ViewInject(id = R.id.iv_red_request)
	private ImageView requestRedDot;
	@ViewInject(id = R.id.v_relation_request)
	private RelativeLayout relationRequestView;
	@ViewInject(id = R.id.iv_red_friend)
	ImageView friendRedDot;
	@ViewInject(id = R.id.v_friend)
	private RelativeLayout friendView;
	
	private RelationAskDao requestManager;
	private ConversationExecutor conversationExecutor;
	private ConversationDao relationManager;
	/**
	 * Read by showMorePopup and PopupItemClickListener, both of which check for null before using
	 * it.
	 */
	MyScPairStatus pairStatus;
	
	private PopupWindow morePopupWindow;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.register("SingleConversationsActivity", this);
		setContentView(R.layout.conversations_single);
		context = this;
		init();
		// Fills the shared DisplayMetrics from BaseApplication with this display's values before
		// the fragment transaction runs.
		this.getWindowManager()
				.getDefaultDisplay().getMetrics(BaseApplication.getDisplayMetrics());

		requestManager = RelationAskDao.getInstance();
        relationManager = ConversationDao.getInstance();
		conversationExecutor = new ConversationExecutor(context);
		
		fragmentManager = getSupportFragmentManager();

		conversationFragment = new SingleConversationFragment();

		// The fragment goes into the body container and onto the back stack; onKeyDown ends the
		// activity on back whatever that stack holds.
		FragmentTransaction mTransaction = fragmentManager.beginTransaction();
		mTransaction.add(R.id.body, conversationFragment);
		mTransaction.addToBackStack(null);
		mTransaction.commit();
	}

	@Override
	public void initView() {
		super.initView();
		hide(requestRedDot);
		hide(friendRedDot);
	}

	@Override
	public  void setListener() {
		super.setListener();
		relationRequestView.setOnClickListener(this);
		friendView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showRed();
		checkConversationSync();
		fetchPairStatus();
	}

	public void showRed() {
		// The count returned by countUnread drives both this red dot and the home screen's request
		// badge, so the two stay in step.
		int size = requestManager.countUnread();
		if(size>0)
			showView(requestRedDot);
		else
			hideView(requestRedDot);
		
		HomeActivity mainActivity = ActivityStack
					.getHomeActivity();
		if( mainActivity != null ) {
			mainActivity.setRequestAskRedpoint(size);
		}
	}
	
	/**
	 * -1 means not yet checked in this activity instance; otherwise it holds the stored per-user
	 * value, where 1 means the prompt has been handled.
	 */
	private int conversationSyncState = -1;
	private void checkConversationSync(){
		// New accounts skip the check and leave the state at -1, so the check is tried again on
		// every resume.
		if ( conversationSyncState==-1 && !UserSession.isNewAccount) {
			conversationSyncState = PreferenceHelper.getInt3(this, "KEY_CONVERSATION_SYNC_SINGLE" + UserSession.getCurrentUserId(), 0);
			if( conversationSyncState == 0 ) {
				// The flag is stored as 1 before the dialog decision, so the prompt is offered at
				// most once per user even if it is never shown or answered. Example: user 42 with
				// no stored value reads 0, stores 1 under KEY_CONVERSATION_SYNC_SINGLE42, and sees
				// the dialog only if countNonSystemConversations returns 0 or less.
				conversationSyncState = 1;
				PreferenceHelper.putInt3(this,
						"KEY_CONVERSATION_SYNC_SINGLE" + UserSession.getCurrentUserId(), 1);
				
				int size = relationManager.countNonSystemConversations();
				if( size <= 0 ) {
					DialogUtils.showResourceChoiceDialog(this, R.string.is_sync_conversations,R.string.sync_cancel, R.string.sync_confirm, 
							new ConfirmDialogListener(this));
				}
			}
		}
	}
	
	/**
	 * Starts a friend-request fetch through ConversationExecutor; the result goes to
	 * ConversationRefreshCallback, which is built with this activity.
	 */
	final void fetchConversations(){
		conversationExecutor.fetchFriendRequests(new ConversationRefreshCallback(this));
	}
	
	private void fetchPairStatus(){
		RequestParams params = new RequestParams();
		// An empty RequestParams is still created so buildUrlWithParams receives a parameter map
		// for the pair-status URL.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyScPairStatus, params.getParams());
		fh.get(url, new PairStatusCallback(this, false));
	}
	
	private void showMorePopup(){
		hide(friendRedDot);
		View view = LayoutInflater.from(context).inflate(R.layout.chat_single_more_popupwindow, null);
		LinearLayout couple = (LinearLayout)view.findViewById(R.id.ll_couple);
		LinearLayout friend = (LinearLayout)view.findViewById(R.id.ll_friend);
		LinearLayout family = (LinearLayout)view.findViewById(R.id.ll_family);
		LinearLayout blue = (LinearLayout)view.findViewById(R.id.ll_blue);
		LinearLayout bro = (LinearLayout)view.findViewById(R.id.ll_bro);
		
		ImageView coupleRed = (ImageView)view.findViewById(R.id.iv_red_couple);
		ImageView friendRed = (ImageView)view.findViewById(R.id.iv_red_friend);
		ImageView familyRed = (ImageView)view.findViewById(R.id.iv_red_family);
		ImageView blueRed = (ImageView)view.findViewById(R.id.iv_red_blue);
		ImageView broRed = (ImageView)view.findViewById(R.id.iv_red_bro);
		
		// Only a status of exactly 1 shows a dot and any other value hides it; the friend row has
		// no status, so its dot keeps its inflated visibility.
		if(pairStatus!=null){
			if(pairStatus.getCoupleStatus()==1)
				showView(coupleRed);
			else
				hideView(coupleRed);
			if(pairStatus.getFamilyStatus()==1)
				showView(familyRed);
			else
				hideView(familyRed);
			if(pairStatus.getBestieStatus()==1)
				showView(broRed);
			else
				hideView(broRed);
			if(pairStatus.getIntimateStatus()==1)
				showView(blueRed);
			else
				hideView(blueRed);
		}
		
		// Each listener gets the dot of its own row so a tap can hide that dot.
		couple.setOnClickListener(new PopupItemClickListener(coupleRed));
		friend.setOnClickListener(new PopupItemClickListener(friendRed));
		family.setOnClickListener(new PopupItemClickListener(familyRed));
		blue.setOnClickListener(new PopupItemClickListener(blueRed));
		bro.setOnClickListener(new PopupItemClickListener(broRed));
		
		morePopupWindow = new PopupWindow(view);
		morePopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopupWindow.setAnimationStyle(R.style.popwin_move_anim_style);
		// A ColorDrawable with color 0 is fully transparent, so only the popup's own layout is
		// visible.
		ColorDrawable dw = new ColorDrawable(0);
		// 设置背景
		morePopupWindow.setBackgroundDrawable(dw);
		morePopupWindow.setOutsideTouchable(false);
		// Focusable lets the popup take key input, such as back, while it is showing.
		morePopupWindow.setFocusable(true);
		// 在指定的控件下面显示窗口
		morePopupWindow.showAsDropDown(friendView, -40, 0);
	}
	/**
	 * 点击的触发事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.v_relation_request:
			// The tap is logged as the Private_Chat_Intimate analytics event before navigating.
			ImageUtils.trackUmengEvent(context, "Private_Chat_Intimate");
			startActivity(RelationRecommendActivity.class);
			break;
		// Opens the list with type 0 and index 0, the same values the couple popup row passes.
		case R.id.v_friend:// 伙伴
			hide(friendRedDot);
			Intent intent = new Intent(context, RelationListActivity.class);
	 		intent.putExtra("relationType", 0);
	 		intent.putExtra("currentIndex", 0);
	 		startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * The listener callbacks from here on are empty, so messages delivered to this activity as a
	 * MessageDispatcher listener change nothing here.
	 */
	@Override
	public void onMessage(HashMap<String, List<Chat>> data) {
		
	}

	@Override
	public void handleMessage(ChatMessage message) {
		
	}

	@Override
	public void onNewMessage() {
		
	}

	@Override
	public void onUpdateConversation(Conversation conversation) {
		
	}

	@Override
	public void onAction(MessageAction messageAction) {
		
	}

	@Override
	public void onJoinedConversation() {
		
	}

	@Override
	public void onRevokeMessage(long userId, long cId, long messageId) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {      
		   // finish() runs before the default key handling, so back always ends the activity,
		   // whatever the fragment back stack holds.
		   if (keyCode == KeyEvent.KEYCODE_BACK){
			   finish();
		   }
		   return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * One class serves all five popup rows; the row's view id decides which status to clear and
	 * which relation type to open.
	 */
	class PopupItemClickListener implements View.OnClickListener{

		ImageView redDot;
		PopupItemClickListener(ImageView redDot){
			this.redDot = redDot;
		}
		
		@Override
		public void onClick(View view) {
			// The row's dot is hidden before the switch, for every row, the friend row included.
			hideView(redDot);
			switch (view.getId()) {
			case R.id.ll_couple:// 情侣
				// Zeroing the in-memory status keeps the dot hidden when the popup is reopened,
				// until pairStatus is replaced.
				if(pairStatus!=null)
					pairStatus.setCoupleStatus(0);
				openRelationList(0);
				break;
			case R.id.ll_friend:
				if(morePopupWindow!=null && morePopupWindow.isShowing())
					morePopupWindow.dismiss();
				openRelationList(4);
				break;
			case R.id.ll_family:
				if(pairStatus!=null)
					pairStatus.setFamilyStatus(0);
				openRelationList(3);
				break;
			case R.id.ll_blue:
				if(pairStatus!=null)
					pairStatus.setIntimateStatus(0);
				openRelationList(1);
				break;
			case R.id.ll_bro:
				if(pairStatus!=null)
					pairStatus.setBestieStatus(0);
				openRelationList(2);
				break;
			default:
				break;
			}
		}
		
		/**
		 * relationType is sent as both relationType and currentIndex; callers use couple 0, blue
		 * 1, bro 2, family 3 and friend 4.
		 */
		private void openRelationList(int relationType){
			if(morePopupWindow!=null && morePopupWindow.isShowing())
				morePopupWindow.dismiss();
			Intent intent = new Intent(context, RelationListActivity.class);
	 		intent.putExtra("relationType", relationType);
	 		intent.putExtra("currentIndex", relationType);
	 		startActivity(intent);
			
		}
	}
}
