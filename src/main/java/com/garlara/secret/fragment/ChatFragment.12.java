package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.fn.entity.TaskWork;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.TwofaceConversationActivity;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.AddIconView;
import com.garlara.view.MarqueeTextView;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener, AdapterView.OnItemLongClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener,
		MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener {
	public static final int REQUEST_CODE = 3001;
	AddIconView addIconView;
	public Conversation conversation;
	ConversationConfig conversationConfig;
	
	private Handler handler;
	int currentPage2;
	/** 是否正在加载聊天历史 */
	boolean isLoadingHistory;
	
	SpaceExcutor chatExecutor;
	
	int chatState = 0;
	int coverClickCount;
	
	private ImageView avatarView;
	@ViewInject(id = R.id.iv_del)
	private ImageView deleteIcon;
	@ViewInject(id = R.id.tv_marquee)
	private MarqueeTextView marqueeText;
	@ViewInject(id = R.id.tv_tip)
	private TextView tipText;
	@ViewInject(id = R.id.iv_bg_music)
	ImageView bgMusicIcon;
	

	ChatSidePanel chatConnection;
	Handler delayHandler;
	ConversationDao conversationDao;
	private boolean hasConversationLoaded;
	@ViewInject(id = R.id.faceRelativeLayout)
	FaceRelativeLayout2 faceLayout;
	private MediaDao mediaDao;
	ConversationConfigDao configDao;
	@ViewInject(id = R.id.ll_marquee)
	LinearLayout marqueeLayout;
	@ViewInject(id = R.id.iv_trumpet)
	private GifImageView trumpetImage;
	List<String> hydrangeaIds;
	ListView chatListView;
	@ViewInject(id = R.id.rl_time_limit)
	RelativeLayout timeLimitLayout;
	@ViewInject(id = R.id.iv_time_limit)
	GifImageView timeLimitGif;
	long timeLimitMillis;
	
	private int noticeCategory;
	ChatDao chatDao;
	@ViewInject(id = R.id.btn_post)
	ImageView postButton;
	public PairAnimController appState;


	/**
	 * Loads the newest page (page 1, 20 chats) when the conversation opens and resets startPage so
	 * later paging starts from the first page again.
	 */
	private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {


		@Override
		protected List<Chat> doInBackground(Void... params) {
			startPage = 1;
			return chatDao.getChats(startPage, 20, conversation);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			// Passes the field chatList, not result, to the superclass; the list shown is taken
			// only from result below.
			super.onPostExecute(chatList);
			// The current list is replaced only when the query returned chats, so an empty result
			// keeps whatever chats are already shown.
			if (hasChats(result)) {
				chatList.clear();
				CollectionUtils.addAll(chatList, result);
			}
			if (chatList != null && chatList.size() > 0) {
				notifyAdapters();
				// Checks the time-limit setting against the last chat in the list, which is the
				// newest one in the loaded page.
				confirmTimeLimitSetting(chatList.size() - 1);
			}
		}
	}

	/**
	 * Loads older history above what is shown; the result code in TaskWork.what tells
	 * onHistoryLoaded which branch to take.
	 */
	class HistoryChatLoadTask extends AsyncTask<Void, Void, TaskWork<Chat>> {

		private HistoryChatLoadTask() {
		}

		@Override
		protected TaskWork<Chat> doInBackground(Void... params) {
			return loadHistoryInBackground(params);
		}

		@Override
		protected void onPostExecute(TaskWork<Chat> result) {
			onHistoryLoaded(result);
		}

		/**
		 * Runs off the main thread. Result codes: 1 when a last header chat already exists, 2 with
		 * older local chats, 3 with the first chat time when nothing older is stored locally. It
		 * stays 0 when there is no header chat at all.
		 */
		protected TaskWork<Chat> loadHistoryInBackground(Void... params) {
			// Set here but never cleared in this class; the delayed ResetRequestFlagTask posted
			// after loading is what ends the loading state.
			isLoadingHistory = true;
			TaskWork<Chat> work = new TaskWork<Chat>();
			Chat lastHeaderChat = findLastHeaderChat();
			if (lastHeaderChat == null) {
				Chat firstHeaderChat = findFirstHeaderChat();
				if (firstHeaderChat != null) {
					Date firstChatTime = firstHeaderChat.getChatTime();
					// Asks for up to pageSize chats strictly older than the oldest shown chat, so
					// already shown chats are not fetched again.
					List<Chat> result = chatDao.getChatsBefore(pageSize, conversation, null, firstChatTime);
					if (result != null && result.size() > 0) {
						work.list = result;
						work.what = 2;
					} else if (firstChatTime != null) {
						work.param = firstChatTime;
						work.what = 3;
					}
				}
			} else {
				work.what = 1;
			}
			return work;
		}

		/**
		 * Runs on the main thread. It resets currentPage2 before looking at the result, so a null
		 * or code-0 result still reaches the delayed reset at the end.
		 */
		protected void onHistoryLoaded(TaskWork<Chat> work) {
			super.onPostExecute(work);
			currentPage2 = 0;
			if (work != null) {
				switch (work.what) {
				case 1:
					scrollToTop();
				
					break;
				case 2:
					List<Chat> chatList = work.list;
					if (hasChatsToInsert(chatList)) {
						prependChats(chatList);
						scrollToTop();
						
					}
					break;
				case 3:
					// The instanceof test also rejects null, so the extra null check only adds
					// clarity; a wrong param type makes this branch do nothing.
					if (work.param != null && work.param instanceof Date) {
						Date firstChatTime = (Date) work.param;
						requestChatsInRange(null, firstChatTime, 1);
						scrollToTop();
					}
					break;

				default:
					break;
				}
			}
			// The 500 ms delay keeps a second pull from starting a new history load while the list
			// is still settling after scrollToTop.
			chatListView.postDelayed(new ResetRequestFlagTask(this), 500);
		}

	}

	
	/**
	 * Handles every broadcast for this screen in one chain of action tests. Most branches act only
	 * when the cid (and where read, the childId) in the intent matches the open conversation, so
	 * events for other chats are ignored. A missing cid extra reads as 0.
	 */
	class ActionReceiver extends BroadcastReceiver {

		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("addilunEmojj")) {
				if(faceLayout != null){
					faceLayout.initBottomList();
				}
			}
			else if (intent.getAction().equals("addEmojj")) {
				if(faceLayout != null){
					faceLayout.initCustomData();
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.updateManager")) {
				// Reloads the conversation from the database by its cid so the screen shows the
				// updated fields; updateConversation then receives the new object.
				long cid = conversation.getCid();
				conversation = conversationDao.getConversationByKey(cid, 0, 0);
				updateConversation(conversation);

			} else if (intent.getAction().equals("com.garlara.secret.action.newNotice")) {
				long cid = intent.getLongExtra("cid", 0);
				// A notice is shown only while this conversation is open and
				// ChatActivity.currentIndex is 0.
				if (cid == conversation.getCid() && ChatActivity.currentIndex == 0) {
					noticeCategory = intent.getIntExtra("category", 0);
					if (noticeCategory == 0) {
						avatarView.setVisibility(View.VISIBLE);
					}

					marqueeLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
					String newNotice = intent.getStringExtra("newNotice");

					conversationConfig = configDao.getOrCreate(conversation);
					marqueeText.setText(newNotice);
					// Message 3 on delayHandler is sent after the marquee is shown. New notices
					// keep it up for 35 s; gift, confession and pairing notices use 10 s.
					delayHandler.sendEmptyMessageDelayed(3, 35000);
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.isInputing")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					// A missing "it" extra reads as 3, which matches neither branch, so the title
					// is left as it is.
					int it = intent.getIntExtra("it", 3);
					if (it == 0) {
						setTitleText("对方正在输入中...");
						actionBar.getRightView().setVisibility(View.GONE);
					} else if (it == 1) {

						if (conversation.getUserNickname() != null
								&& !"".equals(conversation.getUserNickname())) {
							setTitleText(conversation.getUserNickname());

						} else {
							setTitleText("我的私聊");
						}
						actionBar.getRightView().setVisibility(View.GONE);
					}
				}

			} else if (intent.getAction().equals("com.garlara.secret.action.props")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					String url = intent.getStringExtra("url");
					String nickName = intent.getStringExtra("nickName");
					String toAvatar = intent.getStringExtra("avatar");
					Map<String, String> params = ForwardUris.parseQueryParams(url);
					String userId = params.get("userId");
					String gifUrl = params.get("gifUrl");
					String giftType = params.get("giftType");
					
					
					String notice = intent.getStringExtra("notice");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					
					
					
					// Gifts sent to the current user set the new-item flags and open a dialog.
					// Gifts sent by another user show an effect inside the chat instead. If userId
					// or giftType is empty, neither branch runs.
					if(!TextUtils.isEmpty(giftType)
							&& !TextUtils.isEmpty(userId)
							&& userId.equals(UserSession.getCurrentUserId()) ){
						
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_PROPS", true);
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_COUPLE", true);
						if(giftType.equals("7")){
							showFlowerDialog(gifUrl,nickName);
						}
						else if(giftType.equals("8")){
							showWinkDialog(toAvatar,nickName);
						}
						
						else if(giftType.equals("9")){
							showPatDialog(toAvatar,nickName);
						}
						
					}else if ( !TextUtils.isEmpty(giftType) 
							&& !TextUtils.isEmpty(userId)
							&& !userId.equals(UserSession.getCurrentUserId())) {
						ConversationConfig config = configDao.getOrCreate(conversation);
						int propNum = config.getPropNum();
						// The counter check uses the value it will have once this gift is counted,
						// and the count is stored whether or not the effect is shown.
						if(shouldShowTimestamp(propNum +1)){
							if(giftType.equals("7")){
								if(!TextUtils.isEmpty(gifUrl)){
									// The downloaded GIF is cached under the hash of its URL, so a
									// URL seen before is shown from the temp directory without
									// another download.
									String dstPath = MediaFileUtils.ensureTempDir() + gifUrl.hashCode();
									File file = new File(dstPath);
									if(file.exists()){
										showFlowerText(dstPath);
									}else{
										finalHttp.download(gifUrl, dstPath, new AvatarDownloadCallback(this,dstPath));
									}
								}else{
									showFlowerByCode(R.drawable.ic_vindicate);
								}
								
							}else if(giftType.equals("8")){
								appState.showLeer(gifUrl, conversation.getAvatar());
								
							}
						}
						
						config.setPropNum(propNum +1);
						configDao.updateFields(config, new String[]{"propNum"});
					}
					
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.vindicate")) {
				long cid = intent.getLongExtra("cid", 0);
				// Confessions, like pair requests, apply only to the main conversation, where
				// childId is 0.
				if (cid == conversation.getCid() && 0 == conversation.getChildId()) {
					String content = intent.getStringExtra("content");
					String nickName = intent.getStringExtra("nickName");
					Map<String, String> params = ForwardUris.parseQueryParams(content);
					String userId = params.get("userId");
					String wordsContent = params.get("content");
					
					String notice = intent.getStringExtra("notice");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					
					if(!TextUtils.isEmpty(userId)
							&& userId.equals(UserSession.getCurrentUserId()) ){
						
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_VINDICATE", true);
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_COUPLE", true);
						
						showNewConfessionDialog(wordsContent,nickName,userId,0);
						
					}else if (!TextUtils.isEmpty(userId)
							&& !userId.equals(UserSession.getCurrentUserId())) {
						ConversationConfig config = configDao.getOrCreate(conversation);
						
						int vindicateNum = config.getVindicateNum();
						
						// Same rule as gifts: test the count after this one, then always save the
						// increased count.
						if(shouldShowTimestamp(vindicateNum +1)){
							showFlowerByCode(R.drawable.ic_vindicate);
							
						}
						
						config.setVindicateNum(vindicateNum +1);
						configDao.updateFields(config, new String[]{"vindicateNum"});
					}
					
					
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.pair")) {
				
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid() && 0 == conversation.getChildId()) {
					String pairName = intent.getStringExtra("nickName");
					long pairUserId = intent.getLongExtra("pairUserId", 0);
					String pairAvatar = intent.getStringExtra("avatar");
					showPairRequest(pairName,pairUserId,pairAvatar);
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.agreepair")) {
				
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid()) {
					// These two reads are not kept; only the avatars and the message are used for
					// the pairing effect.
					intent.getStringExtra("nickName");
					intent.getLongExtra("pairUserId", 0);
					String pairAvatar = intent.getStringExtra("avatar");
					String normalAvatar = intent.getStringExtra("normalAvatar");
					
					String notice = intent.getStringExtra("message");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					appState.showPairing(pairAvatar, normalAvatar);
					
					
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.spaceinvite")) {
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid()) {
					String inviterName = intent.getStringExtra("nickName");
					long sid = intent.getLongExtra("sid", 0);
					
					chatExecutor.showInviteDialog(inviterName, new ConversationOpenListener(this, sid, cid, inviterName));
					
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.bg_change")) {
				long cid = intent.getLongExtra("cid", 0);
				long sid = intent.getLongExtra("sid", 0);
				if (cid == conversation.getCid() && sid == conversation.getSid()) {
					
					loadBackground();
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.time_count")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				String message = intent.getStringExtra("message");
				if (cid == conversation.getCid() && childId == conversation.getChildId()
						&& message != null) {
					// If the current user is the host, the existing limit is kept. Otherwise the
					// limit banner is shown and the duration is read from the message before the
					// timer starts.
					if(conversation.getHostId() != null
							&& conversation.getHostId().equals(UserSession.getCurrentUserId())){
						/**我启动的限时私聊*/
						startTimer();
						
					}else{
						timeLimitLayout.setVisibility(View.VISIBLE);
						timeLimitMillis = ForwardUris.parseDurationMillis(message);
						startTimer();
						
					}
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.GRAB_HYDRANGEA")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				long hydrangeaId = intent.getLongExtra("hydrangeaId", 0);
				// A hydrangea id of 0 means the extra was missing, so the event is ignored.
				if (cid == conversation.getCid() && childId == conversation.getChildId()
						&& hydrangeaId > 0) {
					int sex = intent.getIntExtra("sex", 0);
					// Only users of a different sex from the thrower get the grab window. Everyone
					// else, including when no user is signed in, sees the animation only.
					if(UserSession.hasCurrentUser() 
							&& UserSession.currentUser.getSex() != sex){
						String avatar = intent.getStringExtra("avatar");
						String nickName = intent.getStringExtra("nickName");
						showXiuQiuQiangWindow(hydrangeaId,avatar,nickName);
						
					}else{
						/***显示修球动画*/
						showXiuQiuAnimation();
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.HYDRANGEA_INVALID")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					String message = intent.getStringExtra("msg1");
					if(TextUtils.isEmpty(message)){
						showImageToast2(context, "现在没有人，下次再来抛", R.drawable.ic_xiu_qiu_pity);
					}else{
						showImageToast2(context, "现在没有人，下次再来抛\n" + message, R.drawable.ic_xiu_qiu_pity);
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					if(intent.getBooleanExtra("isFail",false)){
						long hydrangeaId = intent.getLongExtra("hydrangeaId", 0);
						// Ids are kept as strings, so the long id is turned into a string before
						// the lookup. The failure toast shows only for an id this screen had
						// added.
						if(hydrangeaIds.contains("" + hydrangeaId)){
							hydrangeaIds.remove("" + hydrangeaId);
							
							showImageToast2(context, "运气只差一点点，下次再抢吧", R.drawable.ic_xiu_qiu_pity);
						}
						
					}else{
						String avatar = intent.getStringExtra("avatar");
						String nickName = intent.getStringExtra("nickName");
						String hydrangeaOwndId = intent.getStringExtra("userId");
						boolean isOwner = intent.getBooleanExtra("isOwner", false);
						
						showXiuQiuQiangDaoWindow(hydrangeaOwndId,avatar,nickName,isOwner);
						
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.TEST_QUESTION")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					updateTestRecord();
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.short_av")) {
				// The video request notice goes to whichever of the two host activities holds this
				// fragment; in private chats it is not shown.
				if(!conversation.isPrvChat()){
					if(activity instanceof ChatActivity){
						((ChatActivity)activity).showVideoRequestNotice(intent);
					
					}else if(activity instanceof TwofaceConversationActivity){
						((TwofaceConversationActivity)activity).showVideoRequestNotice(intent);
					}
				}
					
			}else if (intent.getAction().equals("com.garlara.secret.action.info")) {
					if(intent.getIntExtra("newGameHome", 0) == 1){
						startGameAnimation();
					}
			}else if (intent.getAction().equals("com.garlara.secret.action.game_guess_invitation")) {
				String gameInvitation = intent.getStringExtra("gameInvitation");
				// The game invitation is passed on only when the side panel exists and the payload
				// is not empty.
				if(!TextUtils.isEmpty(gameInvitation) && chatConnection != null ){
					chatConnection.handleGameInvitations(gameInvitation);
				}
		}else if (intent.getAction().equals("com.garlara.secret.action.CREATE_CONVERSATION")) {
			// Unlike the game branch, chatConnection is not null-checked here.
			chatConnection.handleConversationRemoved(intent);
	}

		}

	}
}
