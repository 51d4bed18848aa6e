package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.ChatSettingActivity;
import com.garlara.secret.ConversationNoticeActivity;
import com.garlara.secret.CoupleRankingActivity;
import com.garlara.secret.FaceMoneyPacketActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ChatSystemAdapter;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.spacestation.SpaceInfoActivity;
import com.garlara.secret.spacestation.SpaceSettingActivity;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.view.FlowerView;
import com.garlara.view.MovableImageView;
import com.garlara.view.PickerView;
import java.util.List;
import java.util.Timer;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener {

    private static final int REQUEST_CODE_SELECT = 1111;
    private static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE = 1;
    public static final String ADD_EMOJI = "addilunEmojj";
    private static final int REQUEST_CODE_PHOTO = 4021;

    ChatAdapter chatAdapter;
    Activity activity;
    private int chatMode;
    private ChatMessage lastMessage;
    private PickerView pickerView;

    @ViewInject(id = R.id.lay_text_input)
    private View layTextInput;

    @ViewInject(id = R.id.btn_record)
    TextView btnRecord;

    @ViewInject(id = R.id.iv_input_model)
    private ImageView inputModelIcon;

    @ViewInject(id = R.id.del_re)
    private LinearLayout delLayout;

    @ViewInject(id = R.id.iv_question)
    MovableImageView questionIcon;

    @ViewInject(id = R.id.volume)
    ImageView volumeIcon;

    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout voiceRcdHintLoading;

    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout voiceRcdHintTooShort;

    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout voiceRcdHintTooLong;

    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToastText;

    @ViewInject(id = R.id.iv_run_top)
    private ImageView ivRunTop;

    @ViewInject(id = R.id.iv_only_see_them)
    ImageView onlySeeThemIcon;

    @ViewInject(id = R.id.iv_run_bottom)
    private ImageView ivRunBottom;

    @ViewInject(id = R.id.guidance_stub)
    ViewStub guidanceStub;

    private ChatSystemAdapter groupAdapter;

    @ViewInject(id = R.id.ll_marquee)
    LinearLayout  marqueeLayout;

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;

    @ViewInject(id = R.id.et_content)
    EditText contentEdit;

    /** 提示框用户的头像 **/
    @ViewInject(id = R.id.iv_atuser_avatar)
    private ImageView ivAtUserAvatar;

    @ViewInject(id = R.id.iv_red_packet)
    private ImageView redPacketIcon;

    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;

    @ViewInject(id = R.id.lay_tipbar)
    private View layTipBar;

    PopupWindow menuPopup;
    PopupWindow pickerWindow;
    ConversationConfig conversationConfig;
    private BackgroundDao backgroundManager;
    private String cardText;
    ChatDao chatDao;
    ConversationDao conversationDao;
    ConversationConfigDao configDao;
    private ContentSendRecordDao sendRecordDao;
    AvatarPicker maskController;
    private String fromSource;
    private ImageView avatarView;
    FlowerView flowerView;
    public PairAnimController appState;
    ConversationActionExecutor clearExecutor;
    GameExecutor audioHelper;
    public Conversation currentConversation;

    @ViewInject(id = R.id.iv_red_cash)
    private ImageView cashIcon;

    @ViewInject(id = R.id.faceRelativeLayout)
    FaceRelativeLayout2 faceLayout;

    @ViewInject(id = R.id.rl_editer)
    private RelativeLayout editerLayout;

    public Conversation conversation;
    Timer timer;
    int inputMode = 0;
    boolean isLoading = false;
    private final int presetLimit;
    int loadState;
    private boolean isFirstLoad;
    private int defaultTop;
    List<String> pendingIds;
    Handler uiHandler;
    TipOverlay contactHelper;
    boolean onlySeeMode;
    public boolean isAtBottom;

    private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... params) {
            return loadConversationChats(params);
        }

        @Override
        protected void onPostExecute(List<Chat> chats) {
            onAllChatsLoaded(chats);
        }

        /**
         * This runs on the background thread and only reads from the DAO. Any UI work belongs in
         * onAllChatsLoaded.
         */
        protected List<Chat> loadConversationChats(Void... params) {
            return chatDao.getRecentChats(conversation);
        }

        /**
         * The old list is replaced only when the load returned something. With an empty or null
         * result, the previous chats stay and may still be scrolled to.
         */
        protected void onAllChatsLoaded(List<Chat> chats) {
            super.onPostExecute(chats);
            if (isNotEmptyList(chats)) {
                chatList.clear();
                chatList.addAll(chats);
            }
            if (chatList != null && chatList.size() > 0) {
                scrollToTop();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                //空间逻辑
                if (conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    conversation = conversationDao.getConversationByCid(conversation.getCid());
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                    return;
                }

                //自聊转到群聊
                if(null!=currentConversation && 103 == currentConversation.getType() && 102 == conversation.getType()){
                    Navigator.openChat(activity, currentConversation);
                    break;
                }

                // A screen opened from a push with no NewUserActivity in the stack has nothing
                // under it to return to. It opens HomeActivity only when a user is signed in. With
                // no user, back does nothing here and the activity is not finished.
                if (!TextUtils.isEmpty(fromSource) && "PUSH".equals(fromSource) && ActivityStack.get("NewUserActivity") == null) {
                	if (UserSession.hasCurrentUser()) {
                		openActivity(HomeActivity.class);
                		activity.finish();
					}
                	break;
				}
                activity.finish();
                break;
            case R.id.imageButton3:
                onScoreButtonClick();
                break;
            case R.id.imageButton2:
                onMoreButtonClick();
                break;
            case R.id.imageButton:
                onSettingButtonClick();
                break;
            case R.id.tv_search:
            	showSearchDialog();
                break;
            case R.id.lay_atuser:// 恢复正常状态
                resetInput();
                break;
            case R.id.iv_run_top:
                refreshChatList();
                break;
            case R.id.iv_time_limit:
            	String currentUserId = UserSession.getCurrentUserId();
            	// Only the host may change the time limit. Everyone else, and any conversation
            	// with a null host id, sees the tip instead.
            	if(conversation.getHostId()!=null && conversation.getHostId().equals(currentUserId)){
            		showTimePicker();
            	}else{
            		showTimeLimitTip();
            	}
            	break;
            case R.id.iv_only_see_them:
                // Leaving filtered loading state 1 turns the adapter filter off before the
                // only-see-them view is shown, so the two modes never stack.
                if(loadState==1){
		                	loadState = 0;
		                	chatAdapter.setFiltered(false);
                }
                onlySeeThemIcon.setVisibility(View.GONE);
            	showOnlySeeThem();
            	onlySeeMode = true;
            	break;
            case R.id.iv_bg_music:
            	toggleBackgroundMusic();
            	break;
            case R.id.v_play:
                audioHelper.play(conversation.getCid(), false, pendingIds);
                stopGameAnimation();
                break;
            case R.id.iv_run_bottom:
                scrollToBottom();
                updateRunButtons();
                break;
            case R.id.iv_question:
                showRecommendDialog();
                break;
            case R.id.lay_tipbar:
                // A jump in place is possible only while the first page is loaded. indexOfChat
                // returns -1 when the reminded chat is not in the list, and the reminder is then
                // loaded through jumpToAtRemind instead. The tip bar is hidden and the reminder
                // cleared only after a jump in place.
                if (FIRST_PAGE==startPage) {
                    int chatIndex = indexOfChat(conversation.getAtRemindChatIndex());
                    if (-1 == chatIndex) {
                        jumpToAtRemind();
                    } else {
                        scrollToPosition(chatIndex);
                        layTipBar.setVisibility(View.GONE);
                        clearAtRemind();
                    }
                } else {
                    jumpToAtRemind();
                }
                break;
            case R.id.iv_tip_close:
                clearAtRemind();
                break;
            
            case R.id.tv_marquee:
            	
            	avatarView.setVisibility(View.GONE);
            	
                marqueeLayout.setVisibility(View.GONE);
                // The three flags are cleared together and written in one update that names only
                // those columns. This leaves the rest of the config row as it is in the database.
                if (1 ==  conversationConfig.getHasSettingUpdate()) {
                	conversationConfig.setHasSettingUpdate(0);
                	conversationConfig.setHasNewNotice(0);
                	conversationConfig.setHasMarquee(0);
                	configDao.update(conversationConfig, new String[]{"hasNewNotice", "hasSettingUpdate", "hasMarquee"});
				}
            	// The notice screen opens only when defaultTop is 0. Otherwise tapping the marquee
            	// only hides it.
            	if(0==defaultTop){
            		Intent intent = new Intent();
            		intent.putExtra("conversation", conversation);
            		intent.setClass(activity, ConversationNoticeActivity.class);
            		startActivity(intent);
            	}
            	break;
            case R.id.iv_del:
            	marqueeLayout.setVisibility(View.GONE);
            	conversationConfig.setHasMarquee(0);
            	configDao.update(conversationConfig, new String[]{"hasMarquee"});
            	break;
            case R.id.refresh:
                fetchConversationDetail();
                break;
            case R.id.tv_recommend:
            	// The per-conversation preference keys end with the cid, so each conversation
            	// remembers its own click.
            	PreferenceHelper.putInt(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND" + conversation.getCid(), 1);
        		dismissMenu();
        		loadRecommendSpeaks();
            	ImageUtils.trackUmengEvent(activity, "PAIRS_RECOMEND");
        		break;
        	case R.id.tv_rank:
        		PreferenceHelper.putInt(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RANK" + conversation.getCid(), 1);
                if (menuPopup != null) {
                	menuPopup.dismiss();
                }
                Intent coupleRankingIntent = new Intent(activity,CoupleRankingActivity.class);
                coupleRankingIntent.putExtra("cid", conversation.getCid());
                startActivity(coupleRankingIntent);
        		break;
        	case R.id.tv_picwall:
        		Navigator.openPhotoWall(getActivity() , conversation, 6001);
        		if (menuPopup != null) {
        			menuPopup.dismiss();
        		}
        		ImageUtils.trackUmengEvent(activity, "Con_Group_Album");
        		break;
        	case R.id.tv_conversation:
        		if(menuPopup != null)
        			menuPopup.dismiss();
        		if (null!=conversation) {
        			Navigator.openRelationConversations(activity, conversation.getConversationTopic() , conversation.getCid());
        		}
    			break;
        	case R.id.ll_howtoplay:
				// menuPopup is dereferenced without a null check here, unlike the other menu
				// items.
				menuPopup.dismiss();
        		PreferenceHelper.putInt(activity, "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY",1);
        		String url = this.getString(R.string.pairconversation_guide_url);
        		Navigator.openStrategyWeb(activity, url, false, true, "怎们玩");
				break;
            case R.id.rl_video:
                // Video recording is refused while a call is active. The listener is set
                // statically before the recorder starts so that VideoPlayActivity can call back
                // into this fragment.
                if (!NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能拍短视频", conversation)) {
                    VideoPlayActivity.sendVideoMessgeLisenter = this;
                    openActivity(VideoRecorderActivity.class);
                }
                break;
            case R.id.iv_mask:
                toggleAvatarMask();
            	break;
            case R.id.iv_input_model:
                if (NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能发语音", conversation)) break;
                // A result of 0 from checkAgreePrompt stops the click with return, so the mask
                // check at the end is skipped too.
                if (checkAgreePrompt() == 0) return;
                ChatSidePanel.sRequestCount = 0;
                btnRecord.setText("按住说话");
                // isFirstLoad is used as the input-mode toggle: true means voice input is showing,
                // so this click switches to text. Both branches must flip it, or the next tap
                // repeats the same mode.
                if (isFirstLoad) {
                    // switch to text input mode
                    isFirstLoad = false;
                    btnRecord.setVisibility(View.GONE);
                    editerLayout.setVisibility(View.VISIBLE);
                    faceButton.setVisibility(View.VISIBLE);
                    faceButton.setClickable(true);
                    // 显示键盘
                    contentEdit.requestFocus();
                    ImageUtils.showKeyboard(activity, contentEdit);
                    inputModelIcon.setImageResource(R.drawable.chatting_input_voice);
                } else {
                    // switch to audio input mode
                    isFirstLoad = true;
                    btnRecord.setVisibility(View.VISIBLE);
                    faceButton.setVisibility(View.INVISIBLE);
                    faceButton.setClickable(false);
                    // The draft is cleared when switching to voice, so text typed before the
                    // switch is lost.
                    contentEdit.setText(null);
                    contentEdit.clearFocus();
                    ImageUtils.hideKeyboardForView(activity, contentEdit);
                    editerLayout.setVisibility(View.INVISIBLE);
                    hideFunctionPanel();
                    clearFunctionView();
                    inputModelIcon.setImageResource(R.drawable.chatting_input_text);
                }
                break;
            case R.id.btn_post:
                if (checkAgreePrompt() == 0) return;
                // In mode 1 the button sends. A non-empty result from validateInput is an error
                // message to show, and nothing is sent. In any other mode the same button opens
                // the function panel instead.
                if (1 == inputMode) {
                    String content = validateInput();
                    if (!TextUtils.isEmpty(content)) {
                        showToastWithContext(activity, content);
                        return;
                    }
                    if (conversation != null) {
                        ConversationMessage conversationMessage = new ConversationMessage();
                        conversationMessage.setChatType(0);
                        // A sRequestCount of exactly 1 marks the text as a task reply and adds a
                        // prefix. Switching input mode and picking a photo reset the count to 0,
                        // which drops that prefix.
                        if (1 == ChatSidePanel.sRequestCount) {
                            conversationMessage.setContent("任务回复:" +cardText);
                        } else {
                            conversationMessage.setContent(cardText);
                        }
                        conversationMessage.setConversation(conversation);
                        sendMessageWithoutCallback(conversationMessage);
                    }
                } else {
                    toggleFunctionView();
                    ImageUtils.hideKeyboardForView(activity, postButton);

                    // The post notice is switched off for good once the panel has been opened,
                    // then refreshed so it disappears now.
                    PreferenceHelper.putBoolean("KEY_SHOW_POST_NOTICE", false);
                    refreshPostNotice();
                }
                break;
            case R.id.btn_face:
                if (checkAgreePrompt() == 0) return;
                ImageUtils.hideKeyboardForView(activity, contentEdit);
                faceLayout.prepareFacePanel();
                // The refresh runs 450 ms later, which gives the keyboard time to hide before the
                // face panel settles.
                uiHandler.postDelayed(new ProfileRefreshRunnable(this), 450L);
                break;
            case R.id.rc_pick:
                NRtcManager.setSuppressIncoming(true);
                ChatSidePanel.sRequestSent = false;
                ChatSidePanel.sTestShown = false;
                ChatSidePanel.sRequestCount = 0;
                pickPhoto();
                break;
            case R.id.rc_camera:
                if (NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能拍照", conversation)) break;
                ChatSidePanel.sRequestSent = false;
                ChatSidePanel.sTestShown = false;
                ChatSidePanel.sRequestCount = 0;
                takePhoto();
                break;
            case R.id.rl_packet:// 红包
                NRtcManager.setSuppressIncoming(true);
                // Type 103 sends type 0 with the conversation. Any other type sends type 1 with a
                // MyRelationship built from the conversation, and relationType is -1. The
                // first-send flag only ever changes from true to false.
                if (103 == conversation.getType()) {
                    redPacketIcon.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
                    intent.putExtra("type", 0);// 0--群红包、1--单聊红包
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                    if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CONVERSATION_PACKET",true)){
                        PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CONVERSATION_PACKET",false);
                    }
                } else {
                    MyRelationship user = new MyRelationship();
                    user.setCid(conversation.getCid());
                    user.setChildId(conversation.getChildId());
                    user.setAvatar(conversation.getIcon());
                    user.setRelationType(-1);
                    redPacketIcon.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
                    intent.putExtra("type", 1);// 0--群红包、1--单聊红包
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("relation", user);
                    startActivity(intent);
                    if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_SELF_PACKET",true)){
                        PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_SELF_PACKET",false);
                    }
                }
                break;
                case R.id.rl_cash_packet:
                    NRtcManager.setSuppressIncoming(true);
                    sendCashPacket();
                    break;
                case R.id.tv_cancel:
                    if(pickerWindow!=null && pickerWindow.isShowing())
                        pickerWindow.dismiss();
                    break;
                case R.id.tv_ensure:
                    // The picker position is read before dismiss and handled only while the window
                    // is showing, so a second tap after dismiss does nothing.
                    if(pickerView!=null && pickerWindow!=null && pickerWindow.isShowing()){
                        int position = pickerView.getCurrentPosition();
                        pickerWindow.dismiss();
                        handleTimeLimitPick(position);
                    }
                break;
            default:
                break;
        }
        // Runs after every click branch that ends in break, but not after the ones that return
        // early. The mask stays open only when the click came from the mask's own views or its
        // toggle icon; any other click closes it.
        if (maskController.isShowing() && v.getId() != R.id.v_nomask && v.getId() != R.id.v_avatar && v.getId() != R.id.v_newavatar && v.getId() != R.id.v_faq && v.getId() != R.id.iv_mask) {
            maskController.dismiss();
        }
    }

    private void sendCashPacket() {
        // This uses the same split by type as the red packet, with moneyType 2 added. Both
        // branches share one first-send flag for cash.
        if(103 == conversation.getType()){
            cashIcon.setVisibility(View.GONE);
            Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
            intent.putExtra("type", 0);// 0--群红包、1--单聊红包
            intent.putExtra("moneyType", 2);// 2--现金
            intent.putExtra("conversation", conversation);
            startActivity(intent);
            if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",true)){
                PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",false);
            }
        }else{
            MyRelationship user = new MyRelationship();
            user.setCid(conversation.getCid());
            user.setChildId(conversation.getChildId());
            user.setAvatar(conversation.getIcon());
            user.setRelationType(-1);
            cashIcon.setVisibility(View.GONE);
            Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
            intent.putExtra("type", 1);// 0--群红包、1--单聊红包
            intent.putExtra("moneyType", 2);// 2--现金
            intent.putExtra("conversation", conversation);
            intent.putExtra("relation", user);
            startActivity(intent);
            if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",true)){
                PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",false);
            }
        }
    }

	//自聊切换到文本输入状态
	public void switchToTaskReplyVoice() {
		btnRecord.setText("按住回复任务");
		isFirstLoad = true;
		layTextInput.setVisibility(View.GONE);
		btnRecord.setVisibility(View.VISIBLE);
		contentEdit.setVisibility(View.GONE);
		inputModelIcon.setImageResource(R.drawable.chatting_input_text);
	}
	
	public void onSettingButtonClick() {
        logInfo("imageButtonClick");
        // A sch conversation without flag 2 requests details from the server, and only when the
        // network is up. conversation is dereferenced here before the null checks in the later
        // branches.
        if (conversation.isSchConversation() && !conversation.hasFlag(2)) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showNetworkOrServerError();
            } else {
                requestConversationDetail(conversation);
            }
        } else if (conversation != null && conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
        	SpaceStation space = SpaceStationDao.initDb().findBySid(conversation.getSid());
        	Intent intent;
        	// Only the space sponsor gets the settings screen. Every other user gets the info
        	// screen.
        	if (space.getSponsor() != null && space.getSponsor().equals(UserSession.getCurrentUserId())) {
				intent = new Intent(activity, SpaceSettingActivity.class);
			}else{
				intent = new Intent(activity, SpaceInfoActivity.class);
			}
        	intent.putExtra("conversation", conversation);
        	startActivityForResult(intent , 12345);
        } else if (conversation!=null && ChatActivity.currentIndex == 0) {
            // A cid of -100 offers to clear system messages instead of opening settings.
            if(-100L == conversation.getCid()){
                showClearSysMessageDialog();
            }else{
                if (102 == conversation.getType() && chatMode == 1 && conversation.getParentId()>0L) {
                    String url = this.getString(R.string.selfchatingroup_guide_url);
                    Navigator.openWebShared(activity, url, false, " 私聊一对N攻略");
                } else {
                    // When isAtBottom is true, this button leaves space mode and settings are not
                    // opened.
                    if (isAtBottom) {
                        exitSpaceMode();
                    } else {
                        hideView(avatarView);
                        marqueeLayout.setVisibility(View.GONE);
                        if (1 ==  conversationConfig.getHasSettingUpdate()) {
                        	conversationConfig.setHasSettingUpdate(0);
                        	conversationConfig.setHasMarquee(0);
                        	configDao.update(conversationConfig, new String[]{"hasSettingUpdate", "hasMarquee"});
                        }
                        Intent intent = new Intent();
                        intent.putExtra("conversation", conversation);
                        intent.setClass(activity, ChatSettingActivity.class);
                        startActivityForResult(intent, 3001);
                        ImageUtils.trackUmengEvent(activity, "Con_Group_Setting");
                    }
                }
            }
        }
    }

    public void onMoreButtonClick() {
        // A space conversation opens by cid. Type 103 shows the menu. In any other case the click
        // does nothing, and every case requires the first page of ChatActivity.
        if (conversation != null && conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
            openConversationById(conversation.getCid());
        } else if (conversation != null && 103 == conversation.getType() && ChatActivity.currentIndex == 0) {
            showMoreMenu();
        }
    }

    public void onScoreButtonClick() {
        if (conversation != null && 102 == conversation.getType() && ChatActivity.currentIndex == 0) {
            // The cached score icon JSON is read from a file whose name is an md5 of a fixed key,
            // and it is handed to the callback along with the click report.
            String json =  MediaFileUtils.readJsonFile(MediaFileUtils.md5("USER_SCORE_ICON_STRING"));
            clearExecutor.reportClick(conversation,new ScoreCallback(this,json));
        }
    }
}
