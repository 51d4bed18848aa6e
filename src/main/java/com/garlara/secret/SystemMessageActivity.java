/*
 * Shows one category of system messages as a chat list and, for category 0 only, lets the user
 * send text, photo and video feedback and record voice clips. Stored chats are loaded page by page
 * from a local table. The category comes from the "cate" intent extra and selects the title,
 * whether the input footer is shown, which stored rows are read and which pushed chats are
 * accepted. Text, photo and video messages all go through sendMessage, which builds a Chat with
 * cid -100, appends it to msgList, saves it and posts it with httpClient to the addfeedbackPhp
 * URL; photos are first compressed in CompressPhotoTask. Pushed chats arrive through
 * MessageDispatcher between onResume and onPause and are filtered in ReceivedMessageTask before
 * being appended. msgList backs the adapter, and each change to it in this class is followed by
 * notifyDataSetChanged.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParamsBuilder;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.adapter.ChatListAdapter;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.FeedBackRecordDao;
import com.garlara.secret.dao.PushStatusDao;
import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class SystemMessageActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoSendListener,
		MessageDispatcher.MessageListener, VideoPlayActivity.VideoMessageListener {
	/**
	 * Number of chats read per query, both in loadInitialMessages and in loadMoreMessages.
	 */
	public static final int CHAT_PAGE_SIZE = 20;
	/**
	 * Compared against currentMode in onClick: when they are equal, the send button validates and
	 * posts the typed text instead of toggling the function panel.
	 */
	public static final int RIGHTBTN_MODEL_TEXT = 1;
	public static final int RIGHTBTN_MODEL_PICTURE = 0;

	private Context context;
	/**
	 * Created in onCreate with cid -100, the same cid that buildChat gives every outgoing Chat.
	 * Its cid, childId and sid form the key used to pick pushed chats in ReceivedMessageTask.
	 */
	private Conversation conversation;
	/**
	 * Set from the "cate" extra. It picks the title in initView, hides the input footer for any
	 * value other than 0, filters both stored and pushed chats and is written into each outgoing
	 * Chat.
	 */
	private int category = 0;//0:标准系统配置后反馈 1:平台反馈 2:申请 3：互动 4：公告

	@ViewInject(id = R.id.main_view)
	private ResizeRelativeLayout mainView;
	@ViewInject(id = R.id.footer)
	LinearLayout footer;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	private ListView listView;
	private ChatListAdapter adapter;

	@ViewInject(id = R.id.btn_post)
	ImageView imgBtnSend;

	@ViewInject(id = R.id.et_content)
	EditText editText;

	@ViewInject(id = R.id.iv_mask)
	private ImageView ivMask;

	@ViewInject(id = R.id.lay_text_input)
	private View layTextInput;

	@ViewInject(id = R.id.btn_record)
	TextView btnRecord;

	@ViewInject(id = R.id.iv_input_model)
	private ImageView ivInputModel;

	@ViewInject(id = R.id.record_popup)
	View recordPopup;

	@ViewInject(id = R.id.voice_rcd_hint_loading)
	LinearLayout voiceLoading;

	@ViewInject(id = R.id.voice_rcd_hint_rcding)
	View voiceRcdLoudSpeaker;

	@ViewInject(id = R.id.voice_rcd_hint_tooshort)
	LinearLayout voiceTooShort;

	@ViewInject(id = R.id.voice_rcd_hint_toolong)
	LinearLayout voiceTooLong;

	@ViewInject(id = R.id.tv_recording_toast)
	TextView tvRecordToast; 
	
	@ViewInject(id = R.id.volume)
	ImageView volume;
	
	@ViewInject(id = R.id.del_re)
	private LinearLayout del_re;

	@ViewInject(id=R.id.tv_timeout)
	private TextView tv_timeout;

	VoiceRecorder voiceRecorder;

	/**
	 * Oldest chat first: older pages are inserted at index 0 and new chats are appended at the
	 * end.
	 */
	List<Chat> msgList = new ArrayList<Chat>();
	
	/**
	 * True means voice input: the record button is shown and the text field hidden. onTouchEvent
	 * handles recording only while this is true.
	 */
	private boolean isTextModel = false;
	
	/**
	 * Full path of the clip being recorded. It is built on ACTION_DOWN and the file is deleted if
	 * the press is released over the delete area.
	 */
	String voiceName;
	private long startTime;
	private long endTime;
	

	/**
	 * Receives the empty message that loadMoreMessages sends 20 ms after each load.
	 */
	private Handler mHandler = new PullRefreshHandler(this);

	private ChatDao chatDB;
	private SystemMessageUnreadDao chatStateDB;
	private PushStatusDao conversationDB;
	private FeedBackRecordDao feedbackDB;
	
	@ViewInject(id = R.id.sc_img1)
	private ImageView micImage;
	
	/**
	 * Gates onTouchEvent: ACTION_DOWN starts recording only in state 1 and ACTION_UP finishes only
	 * in state 2, so an up event without a matching down is ignored.
	 */
	int recordState = 1;//1 标示未录音 2标示录音中
	int recordSeconds = 0;
	boolean isTooShort = false;
	Runnable runnable = new ShowHintRunnable(this);
	Runnable recordingTimerRunnable = new AmplitudeUpdater(this);
	Handler handler = new Handler();
	Handler messageHandler = new RecordCountdownHandler(this);
	
	private static final int REQUEST_CODE_UNUSED = 4021;
	/**
	 * REQUEST_CODE_CAMERA is the only request code that onActivityResult acts on; album picks
	 * return their photo through the PhotoSendListener callback instead.
	 */
	private static final int REQUEST_CODE_CAMERA = 4023;
	private Uri cameraImageUri;
	private UProgressDialog photoProgressDialog;
	private Bitmap bitmap = null;
	private String feedbackContent;
	
	private static final int RECORD_HINT_DELAY = 300;//单位毫秒
	/**
	 * 图片选取
	 */
	private static final int REQUEST_CODE_ALBUM = 1111;
	
    /**视频信息SD卡存储路径**/
    private String videoPath = "";
    
    @ViewInject(id = R.id.iv_video)
    private View videoRecordBtn;
    
	@ViewInject(id = R.id.ll_functionview)
	private View functionLayout;
	
	@ViewInject(id = R.id.rc_pick)
	private View RCPick;

	@ViewInject(id = R.id.rc_camera)
	private View RCCamera;
	
	@ViewInject(id = R.id.rl_video)
	private View RCVideo;

	@ViewInject(id = R.id.rl_test)
	private RelativeLayout RLTest;

	@ViewInject(id=R.id.btn_face)
	private View btn_face;

	@ViewInject(id=R.id.faceRelativeLayout)
	private FaceRelativeLayout2 faceRelativeLayout2;
	
    /**
     * Task of the one-second Timer started in startRecording; it is cancelled on ACTION_UP so the
     * countdown stops when the finger lifts.
     */
    private TimerTask popTimerTask;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.system_message);
    	context = this;
    	
    	// The DAOs and the recorder are created before loadInitialMessages reads from chatDB.
    	// loadInitialMessages also uses adapter and listView, which are assigned in initData and
    	// initView.
    	chatStateDB = new SystemMessageUnreadDao(context);
    	chatDB = new ChatDao(context);
    	conversationDB = new PushStatusDao(context);
    	voiceRecorder = new VoiceRecorder(context);
    	feedbackDB = new FeedBackRecordDao(context);
    	category = this.getIntent().getIntExtra("cate", 0);
    	
    	conversation = new Conversation();

    	// Uses cid -100, matching buildChat; onResume publishes this cid as
    	// UserSession.currentChatCid.
    	conversation.setCid(-100);

    	this.initAndActionBar();
    	loadInitialMessages();
    	
    	
    	setStatuColoe();
    }
    
    @Override
    public void initView() {
    	super.initView();
    	// Category 0 and any unknown value keep this default title.
    	int id = R.string.smc_title_faces_talk;
    	
    	switch (this.category) {
    	case 1:id = R.string.smc_title_support;break;
    	case 2:id = R.string.smc_title_apply;break;
    	case 3:id = R.string.smc_title_interaction;break;
    	case 4:id = R.string.smc_title_notice;break;
    	default:break;
    	}
    	this.actionBar.setTitle(id);

    	hideView(ivMask);
    	hideView(videoRecordBtn);
    	// Only category 0 keeps the footer with its input controls, so every other category is
    	// read-only.
    	if (category != 0) {
    		hideView(footer);
    	}

    	// listView is the ListView wrapped by the pull-to-refresh view; loading and scrolling work
    	// on it directly.
    	listView = refreshListView.getRefreshableView();
    }
    
    /**隐藏键盘和表情，切换功能面板的显示**/
    private void toggleFunctionPanel() {
    	// The keyboard and face chooser are closed first so they do not stay open alongside the
    	// panel.
    	ImageUtils.hideKeyboardForActivity(this);

    	hideFaceChooser();

		if(functionLayout.getVisibility()==View.GONE){
			functionLayout.setVisibility(View.VISIBLE);				
		}else{
			functionLayout.setVisibility(View.GONE);
		}	
	}
    
	final void hideFaceChooser() {
		faceRelativeLayout2.hideFaceChooser();
	}

	final void hideFunctionPanel() {
		if(functionLayout.getVisibility()==View.VISIBLE){
			functionLayout.setVisibility(View.GONE);
		}			
	}
    
	/**
	 * 选择图片
	 */
	private void choosePicture(){
		Intent intent = new Intent(context,ChatAlbumActivity.class);
		// The preview screen calls back through this static listener, so sendPhotoMessage runs on
		// this activity once a photo is chosen; it is set before the album starts so it is in
		// place when the preview reports.
		ChatPhotoPreviewActivity.sendPhotoMessgeLisenter = this;
		startActivityForResult(intent, REQUEST_CODE_ALBUM);
	}
    
    /**
     * Compared with RIGHTBTN_MODEL_TEXT in onClick; at its initial value of 0, the send button
     * toggles the function panel.
     */
    int currentMode = 0;//0，正常模式  1，反馈模式
    @Override
    public void setListener() {
    	super.setListener();

    	RCVideo.setOnClickListener(this);
    	imgBtnSend.setOnClickListener(this);
    	refreshListView.setOnRefreshListener(this);
    	ivMask.setOnClickListener(this);
    	ivInputModel.setOnClickListener(this);
    	RCPick.setOnClickListener(this);
    	RCCamera.setOnClickListener(this);
    	btn_face.setOnClickListener(this);

    	btnRecord.setOnTouchListener(new InputAreaTouchListener(this));
    	// 监听文字框
    	editText.addTextChangedListener(new InputTextWatcher(this));

    	btnRecord.setOnTouchListener(new InputAreaTouchListener(this));

    	// 监听键盘事件
    	mainView.setOnkbdStateListener(new SystemMessageKeyboardStateListener(this));
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {

    	switch (v.getId()) {

    	case R.id.rl_video:
    		// The static listener lets the player screen deliver a recorded video to
    		// sendVideoMessage on this activity.
    		VideoPlayActivity.sendVideoMessgeLisenter = this;
    		startActivity(VideoRecorderActivity.class);
    		break;
    	case R.id.iv_input_model: // 更改输入模式：文字和语音
		// When voice input is active (isTextModel true), this switches to text: the field is
		// shown, the record button is hidden and the icon offers voice. The else branch does the
		// reverse.
		if (isTextModel) {
			isTextModel = false;
			layTextInput.setVisibility(View.VISIBLE);
			btnRecord.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			ivInputModel.setImageResource(R.drawable.chatting_input_voice);
		} else {
			isTextModel = true;
			layTextInput.setVisibility(View.GONE);
			btnRecord.setVisibility(View.VISIBLE);
			editText.setVisibility(View.GONE);
			ivInputModel.setImageResource(R.drawable.chatting_input_text);
		}
    		break;

    	// 发送按钮
    	case R.id.btn_post:

    		// validateFeedback returns either an error text or null, and stores the typed text in
    		// feedbackContent, which becomes the message content. A non-empty return is shown as a
    		// toast and nothing is sent.
    		if(currentMode == RIGHTBTN_MODEL_TEXT) {
    			String content = validateFeedback();

    			if(!TextUtils.isEmpty(content)) {
    				this.showToast(content);
    			} else {
    				if(conversation != null) {

    					ConversationMessage message = new ConversationMessage();
    					message.setChatType(0);
    					message.setContent(feedbackContent);
    					message.setConversation(conversation);
    					sendMessage(message);
    				}
    			}
    		} else {

				toggleFunctionPanel();

    		}

    		break;

    	case R.id.btn_face:
    		ImageUtils.hideKeyboardForActivity(this);
			faceRelativeLayout2.toggleFunctionView();
    		break;
    	case R.id.rc_pick:
    		choosePicture();
    		break;
    	case R.id.rc_camera:
    		openCamera();
    		break;
    	default:
    		break;
    	}
    }

    /*
     * 打开相机拍照
     * */
    private void openCamera() {
    	// The photo is written to a new temp file named tmp_photo_ followed by the current millis
    	// and .jpg. Its Uri is kept in cameraImageUri so onActivityResult can find the file, since
    	// no bitmap comes back in the result.
    	Intent openCamera = new Intent("android.media.action.IMAGE_CAPTURE");
    	cameraImageUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(),
    			"tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    	openCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
    	try {
    		openCamera.putExtra("return-data", false);
    		startActivityForResult(openCamera, REQUEST_CODE_CAMERA);
    	} catch (ActivityNotFoundException e) {
    		e.printStackTrace();
    	}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean handled = false;
    	// Checked on every touch. Without external storage only the toast is shown;
    	// super.onTouchEvent is not called and false is returned.
    	if (!Environment.getExternalStorageDirectory().exists()) {
			IlunToast.show(this, "没有SD卡");
		} else {
			if (isTextModel) { //语音模式下
				//判断手势按下的位置是否是语音录制按钮的范围内
				int[] location = new int[2];
				btnRecord.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
				int btn_rc_Y = location[1];
				int btn_rc_X = location[0];
				int[] del_location = new int[2];
				del_re.getLocationInWindow(del_location); //获取在当前窗口内的绝对坐标
				int del_Y = del_location[1];
				int del_x = del_location[0];
				// Recording starts only when no recording is running and the press lands below and
				// to the right of the button's top-left corner.
				if (event.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
					btnRecord.setText("松开结束");

					if (!Environment.getExternalStorageDirectory().exists()) {
						IlunToast.show(this, "没有SD卡");
						return handled;
					}
					if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X ) {//判断手势按下的位置是否是语音录制按钮以下的位置
						//开始录制
						recordSeconds = 0;
						recordPopup.setVisibility(View.VISIBLE);
						voiceLoading.setVisibility(View.VISIBLE);
						voiceRcdLoudSpeaker.setVisibility(View.GONE);
						voiceTooShort.setVisibility(View.GONE);
						voiceTooLong.setVisibility(View.GONE);
						// The loading hint shows for RECORD_HINT_DELAY (300 ms), then the speaker
						// hint replaces it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								voiceLoading.setVisibility(View.GONE);
								voiceRcdLoudSpeaker.setVisibility(View.VISIBLE);
							}
						}, RECORD_HINT_DELAY);
						del_re.setVisibility(View.GONE);
						startTime = System.currentTimeMillis();
						// The path is today's sound directory plus a file name built from the
						// current user id; the same path is deleted if the recording is cancelled.
						voiceName = MediaFileUtils.getSoundDirForToday()
						+ voiceRecorder.buildFileName(UserSession.getCurrentUserId());
						startRecording(voiceName);
						// Marks recording as running so that the matching ACTION_UP is processed.
						recordState = 2;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP && recordState == 2) { //松开手势时执行录制完成
					btnRecord.setText("按住说话");
					if (popTimerTask != null) {
						popTimerTask.cancel();
					}
					// A release inside the delete area's rectangle cancels: the popup closes, the
					// state returns to 1 and the clip file is deleted if it was written.
					if (event.getY() >= del_Y && event.getY() <= del_re.getHeight()+del_Y&&event.getX() >= del_x && event.getX() <= del_x+del_re.getWidth()) {
						recordPopup.setVisibility(View.GONE);
						del_re.setVisibility(View.GONE);
						recordState = 1;
						File file = new File(voiceName);
						if (file.exists()){
							file.delete();
						}
					} else {
						voiceRcdLoudSpeaker.setVisibility(View.GONE);
						endTime = System.currentTimeMillis();
						recordState = 1;
						// Duration is counted in whole seconds by integer division, so anything
						// under 1000 ms is too short. For example, 999 ms gives 0, which shows the
						// too-short hint; HideRecordingRunnable hides it after 500 ms. This path
						// returns false without calling super.onTouchEvent.
						if ((int) ((endTime - startTime) / 1000) < 1) {
							isTooShort = true;
							recordPopup.setVisibility(View.VISIBLE);
							voiceLoading.setVisibility(View.GONE);
							voiceRcdLoudSpeaker.setVisibility(View.GONE);
							voiceTooShort.setVisibility(View.VISIBLE);
							handler.postDelayed(new HideRecordingRunnable(this), 500);
							return handled;
						} else {
							// Longer clips hide the popup and hand over to resetRecordUi, which
							// signals resetRecordHandler 400 ms later.
							recordPopup.setVisibility(View.GONE);
							resetRecordUi();
						}
					}
				}
				// Runs for every action in voice mode. While the pointer is above the record
				// button's top edge, the delete area is shown, and hovering inside it plays the
				// two mic animations; below the button, the area is hidden again.
				if (event.getY() < btn_rc_Y) {
					Animation mLitteToBig = AnimationUtils.loadAnimation(
							this, R.anim.cancel_rc);
					Animation mBigToLitle = AnimationUtils.loadAnimation(
							this, R.anim.cancel_rc2);
					del_re.setVisibility(View.VISIBLE);
					del_re.setBackgroundResource(R.drawable.sound_hint_bg);

					if (event.getY() >= del_Y && event.getY() <= del_Y + del_re.getHeight()&& event.getX() >= del_x && event.getX() <= del_x + del_re.getWidth()) {
						del_re.setBackgroundResource(R.drawable.sound_hint_bg);
						micImage.startAnimation(mLitteToBig);
						micImage.startAnimation(mBigToLitle);
					}

				} else {
					del_re.setVisibility(View.GONE);
					del_re.setBackgroundResource(0);
				}
			}
			handled = super.onTouchEvent(event);
		}
		return handled;

    }

   


    @Override
    protected void onResume() {
    	super.onResume();
    	// The listener is registered only while the screen is resumed and onPause removes it, so
    	// chats pushed while paused are not added here.
    	MessageDispatcher.addListener(this);
    	// Marks this screen as the open chat in the UserSession globals; onPause resets them to
    	// false and 0.
    	UserSession.isInChatScreen = true;
    	if(conversation != null) {
    		UserSession.currentChatCid = conversation.getCid();
       	 	UserSession.currentChatChildId = conversation.getChildId();
    	}
    	conversationDB.unmarkPushed(conversation);
    }

    @Override
    protected void onPause() {

    	super.onPause();
    	// Clears the stored unread state for this category on every pause.
    	chatStateDB.clearCate(category);

    	MessageDispatcher.removeListener(this);
    	UserSession.isInChatScreen = false;
    	UserSession.currentChatCid = 0;
    	UserSession.currentChatChildId = 0;
    }



    @Override
    public void initData() {
    	super.initData();
    	// The adapter is built over msgList, and each later change to msgList is followed by
    	// notifyDataSetChanged.
    	adapter = new ChatListAdapter(this, msgList);
    	listView.setAdapter(adapter);
    }

    /**
     * Returns null when the text is acceptable and otherwise the message to show. It also sets
     * feedbackContent, which the send button uses as content, so it must run before the message is
     * built.
     */
    private String validateFeedback() {
    		feedbackContent = getValue(editText);
    		if (TextUtils.isEmpty(feedbackContent)) {
    			return "请输入反馈内容";
    		}
    		// The limit is 600 by StringUtils.getLength while the message says 300 characters, so
    		// getLength presumably counts wide characters twice; both numbers must change
    		// together.
    		if (StringUtils.getLength(feedbackContent) > 600) {
    			return "反馈内容不能超过300个文字";
    		}
    	
    	return null;
    }
    
    private void loadInitialMessages() {
    	// Reads up to CHAT_PAGE_SIZE stored chats of this category, appends them and scrolls to
    	// the last one; an empty result leaves the list unchanged.
    	List<Chat> chatList = chatDB.getCateChats(1, CHAT_PAGE_SIZE, category);

    	if(isCorrect(chatList)) {
    		CollectionUtils.addAll(msgList, chatList);
    		adapter.notifyDataSetChanged();
    		scrollToPosition(msgList.size()-1);
    	}
    }

    private List<Chat> loadMoreMessages() {
    	// Older chats are those before the chat time of msgList[0], the oldest one shown. With an
    	// empty list, beforeTime stays null and is passed as is.
    	Chat lastChat = null;
    	Date beforeTime = null;
    	if(isCorrect(msgList)) {
    		lastChat = msgList.get(0);
    		if(lastChat != null) {
    			beforeTime = lastChat.getChatTime();
    		}
    	}

    	List<Chat> realMsgList = chatDB.getCateChatsBefore(1, CHAT_PAGE_SIZE, category, beforeTime);

    	if(isCorrect(realMsgList)) {
    		prependMessages(realMsgList);
    	}

    	// Posted 20 ms after the query, even when no rows came back.
    	mHandler.sendEmptyMessageDelayed(0, 20);
    	return realMsgList;
    }

    private void prependMessages(List<Chat> realMsgList) {
    	if(realMsgList != null && realMsgList.size() > 0) {

    		if(realMsgList != null && realMsgList.size() > 0) {
    			int count = realMsgList.size();
    			Chat msg = null;

    			// Inserting from the last element down at index 0 keeps the page's order. With
    			// msgList [C, D] and page [A, B], B goes in first to give [B, C, D], then A to
    			// give [A, B, C, D].
    			for(int i=count-1; i>=0; i--) {
    				msg = realMsgList.get(i);
    				msgList.add(0, msg);
    			}
    			// pageIndex advances once for each non-empty page.
    			pageIndex = pageIndex + 1;
    			adapter.notifyDataSetChanged();
    			// The scroll target is the first chat whose chatIndex equals the page size; if
    			// none matches, the position is -1.
    			scrollToPosition(indexOfChat(realMsgList.size()));
    		}
    	}
    }

    /**
     * A linear search over msgList that compares each chat's chatIndex with the given number. It
     * returns the position of the first match, or -1 for an empty list or no match.
     */
    private int indexOfChat(long pushMessageCount) {
    	int index = -1;

    	if(msgList != null && msgList.size() > 0) {
    		for(int i=0; i<msgList.size(); i++) {
    			if(pushMessageCount == msgList.get(i).getChatIndex()) {
    				index = i;
    				break;
    			}
    		}
    	}
    	return index;
    }

    void scrollToPosition(int position) {
    	// Starts a smooth scroll, then setSelection jumps straight to the position.
    	listView.smoothScrollToPosition(position);
    	listView.setSelection(position);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	// Each pull loads the next older page, and loadMoreMessages then sends the delayed empty
    	// message.
    	this.loadMoreMessages();
    }

    @Override
    public void onMessage(HashMap<String, List<Chat>> map) {
    	// Each push batch is filtered in a new ReceivedMessageTask, so msgList changes only in
    	// that task's onPostExecute.
    	new ReceivedMessageTask().execute(map);
    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onUpdateConversation(Conversation conv) {
	 	
    }

    @Override
    public void onAction(MessageAction action) {

    }

    @Override
    public void onJoinedConversation() {
    	 
    }

    @Override
    public void onRevokeMessage(long broadcastId, long revokeId, long dateline) {

    }
    
    /**
     * 开始录制语音的时候
     */
    private void startRecording(String voiceName) {
    	// For a broadcast conversation, sound is unmuted first; any chat audio that is playing
    	// stops before the recorder starts.
    	if(conversation.isBroadcast()) {
    		SoundService.setMuted(context, false);
    	}
    	stopAudioPlayback();
    	voiceRecorder.startRecording(voiceName);
    	// Amplitude updates begin 300 ms after recording starts. The Timer runs
    	// RecordCountdownTask at once and then every second until popTimerTask is cancelled.
    	handler.postDelayed(recordingTimerRunnable, 300);
    	// timer：每1s执行一次
    	try {
            Timer timer = new Timer();
            popTimerTask = new RecordCountdownTask(this);
            timer.schedule(popTimerTask, 0, 1000); // 立即启动timer，每1s执行一次
        } catch(Exception e) {
            // If scheduling throws, the recording UI is reset as if recording had ended.
            resetRecordUi();
            e.printStackTrace();
        }
    }
    final void resetRecordUi() {
    	// The reset reaches resetRecordHandler 400 ms later as an empty message.
    	resetRecordHandler.sendEmptyMessageDelayed(0,400);
    	
    }
    
    private Handler resetRecordHandler = new RecordFinishHandler(this);

    public void addChatItem(Chat newItem) {
    	// The newest chat goes at the end, matching the oldest-first order of msgList.
    	msgList.add(newItem);
    	adapter.notifyDataSetChanged();
    	scrollToBottomIfNeeded();
    }
    private void scrollToBottomIfNeeded() {
    	// Scrolls only when the last visible position is above 0 and equals the last index of
    	// msgList. For example, with 5 chats and position 4 visible it scrolls to 4; otherwise the
    	// list stays where it is.
    	int index = listView.getLastVisiblePosition();

    	if(index > 0 && msgList.size() > 0) {
    		if(index == msgList.size()-1) {
    			scrollToPosition(msgList.size()-1);
    		}
    	}
    }
    
    /**
     * 发送文字和语言消息
     * 
     * @param message
     */
    void sendMessage(ConversationMessage message) {
    	// The input is cleared before the duplicate check, so a rejected text is cleared as well.
    	editText.setText("");

    	// For text messages, saveFeedback(content, 0) returning true stops the send with a toast,
    	// and nothing is added, saved or posted. Other message types skip this check.
    	if(message != null && message.getChatType() == 0
    			&& feedbackDB.saveFeedback(message.getContent(), 0)) {
    		showToast("此条已提交。可以对两面说些其他的呀~");
    	} else {

    		// The Chat is shown and saved locally before the network post starts.
    		Chat chat = buildChat(message);

    		addChatItem(chat);	
    		chatDB.saveChat(chat);
    		if(message != null) {

    			postMessageToServer(message);
    		}

    	}

    }

    /**
     * 发送消息到服务端
     * */
    private void postMessageToServer(ConversationMessage message) {
    	super.loadNetworkConnected();

    	// Types used here are 0 text, 1 photo, 3 voice and 4 video. Only type 0 sends its text as
    	// content; the other types send files.
    	int msgtype = message.getChatType();
    	RequestParamsBuilder requestParams = new RequestParamsBuilder();
    	requestParams.put("userid", UserSession.currentUser.getUserID());
    	requestParams.put("qq", ""); 
    	requestParams.put("content", msgtype==0 ? message.getContent() : ""); //理论上应该只有文字消息才有值

    	requestParams.put("os", "android");
    	requestParams.put("version", "V"+ ImageUtils.getVersionName(context));
    	requestParams.put("msgType", msgtype);
    	
    	// A photo's content is its local path; an empty path sends no file.
    	if (1 == msgtype && message.getContent().length()>0) {
    		requestParams.put("photoFile", new File(message.getContent()));
		}

		if (3 == msgtype) {
			// For voice, the content is the recorded file's path, and mediaDuration is sent along
			// with it.
			requestParams.put("mediaDuration", message.getMediaDuration());
			requestParams.put("voiceFile", new File(message.getContent()));
		}
		
		// For type 4, contentDetail is taken as the video file and content as the screenshot, as
		// sendVideoMessage stores them and the adapter plays them.
		if (4 == msgtype) {
			if (message.getContentDetail().length()>0) {
				requestParams.put("videoFile", new File(message.getContentDetail()));
			}
			if (message.getContent().length()>0) {
				requestParams.put("videoScreenShotFile", new File(message.getContent()));
			}
		}

		// Everything is posted as one request to addfeedbackPhp, and the response goes to
		// SystemMessageSendCallback bound to this activity.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.addfeedbackPhp);
		httpClient.post(url, requestParams.build(),
				new SystemMessageSendCallback(this,
						true));
	}

    /**
     * Builds the local Chat for an outgoing message from UserSession.currentUser, which must be
     * set. It uses cid -100, no anonymity, no mask, the current time and this category.
     */
    private Chat buildChat(ConversationMessage cm) {
    	Chat newItem = new Chat();
    	User currentUser = UserSession.currentUser;
    	newItem.setCid(-100);
    	newItem.setPosterId(UserSession.getCurrentUserId());
    	newItem.setUserId(currentUser.getUserID());
    	newItem.setChatType(cm.getChatType());
    	newItem.setSex(currentUser.getSex());
    	newItem.setNickname(currentUser.getNickname());
    	newItem.setIsAnonymous(0);
    	newItem.setHasMask(0);
    	newItem.setAvatar(currentUser.getImageURL());
    	newItem.setContent(cm.getContent());
    	newItem.setContentDetail(cm.getContentDetail());
    	newItem.setMediaDuration(cm.getMediaDuration());
    	newItem.setChatTime(new Date());
    	newItem.setCate(category);
    	
    	// For pictures, contentDetail is set to the content path, so both fields name the same
    	// file.
    	if(newItem.isPicture()) {
    		newItem.setContentDetail(newItem.getContent());
    	}
    	return newItem;
    }

    void updateVolumeIcon(double ratio){
		// 根据音量大小显示不同图片
		int volume_level = (int) ratio;
		switch (volume_level) {
		case 0:
		case 1:
			this.volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			this.volume.setImageResource(R.drawable.amp2);
			break;

		case 4:
		case 5:
			this.volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			this.volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			this.volume.setImageResource(R.drawable.amp5);
			break;

		case 10:
		case 11:
			this.volume.setImageResource(R.drawable.amp6);
			break;
		default:
			this.volume.setImageResource(R.drawable.amp7);
			break;
		}
	}

    /**
     * 停止语音播放
     */
    private void stopAudioPlayback() {
		// adapter is null until initData runs.
		if(adapter != null){
			adapter.stopAudio();
		}
		
	}
    /**
     * 视频发送
     */
	@Override
	public void sendVideoMessage(String videoImagePath, String videoPath) {
		// Sends only when both paths are non-empty. The content holds the screenshot and
		// contentDetail holds the video.
		if (null != videoPath && videoPath.length()>0) {
			if (null != videoImagePath && videoImagePath.length()>0) {
				this.videoPath = videoPath;
				ConversationMessage conversationMessage =  new ConversationMessage();
				conversationMessage.setChatType(4);
				conversationMessage.setContent(videoImagePath);
				conversationMessage.setContentDetail(this.videoPath);
				sendMessage(conversationMessage);
			}
		}
	}
	
	@Override
	public void sendPhotoMessage(String filePath) {
		//每条发送的照片，总是要和数据库的记录对比，如果之前已经发过，就不让发
		if (feedbackDB.saveFeedback(filePath, 1)) {
			showToast("此条已提交。可以对两面说些其他的呀~");
			return;
		}
		SendPhotoMessage(filePath);
	}
	private void SendPhotoMessage(String filePath) {
		// A new task is started for each photo, and compression runs off the main thread.
		CompressPhotoTask compressImage = new CompressPhotoTask();
		compressImage.execute(filePath);
	}
	
	/**
	 * Compresses one image off the main thread and sends it as a type 1 message. A progress dialog
	 * is shown from onPreExecute until the result is handled.
	 */
	class CompressPhotoTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			return compressImage(params);
		}
		
		protected String compressImage(String... path){
			String newPath = null;			
				
			if(path != null && path.length > 0) {
				String sdlocation;
				// Paths ending in gif or GIF are kept unchanged; other files go through
				// ImageCompressor and its returned path is used. With no argument, the result is
				// null.
				if (path[0].endsWith("gif") || path[0].endsWith("GIF")) {
					sdlocation = path[0];
				}else {
					sdlocation = new ImageCompressor().compress(path[0]);
				}
				return sdlocation;
			}
			
			return newPath;
		}
		
		@Override
		protected void onPostExecute(String result) {
			onPhotoCompressed(result);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A single dialog is created on first use and reused for later photos.
			if (SystemMessageActivity.this.photoProgressDialog == null) {
				SystemMessageActivity.this.photoProgressDialog = new UProgressDialog(SystemMessageActivity.this.context, "照片处理中...");
			}
			SystemMessageActivity.this.photoProgressDialog.show();
		}

		protected void onPhotoCompressed(String photoPath){
			super.onPostExecute(photoPath);
			
			SystemMessageActivity.this.photoProgressDialog.hide();
			// Null or empty results are dropped without sending anything.
			if(photoPath!=null && !"".equals(photoPath) && photoPath.length() > 0) {
				ConversationMessage message = new ConversationMessage();
				message.setChatType(1);
				message.setContent(photoPath);
				sendMessage(message);
			}
			
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:
			// bitmap is recycled, if set, before a new camera shot is handled.
			if(bitmap != null){
				bitmap.recycle();
			}
			// Resolves the temp-file Uri from openCamera into a path; an empty path sends nothing.
			String pathString = BitmapUtils.getPathFromUri(context, cameraImageUri);
			 if (!TextUtils.isEmpty(pathString)) {
				 SendPhotoMessage(pathString);
		        } 
				break;
			default:
				break;
		}
	}
    @Override
    public void handleMessage(ChatMessage response) {

    }
    
	/**
	 * Takes one batch of pushed chats keyed by conversation, picks those for this screen and
	 * appends them to msgList.
	 */
	private class ReceivedMessageTask extends
			AsyncTask<HashMap<String, List<Chat>>, Integer, Integer> {
		private List<Chat> receivedChats;
		@Override
		protected Integer doInBackground(
				HashMap<String, List<Chat>>... params) {
			// Runs off the main thread and only filters; matching chats are added to msgList and
			// the adapter is notified afterwards in onPostExecute on the main thread.
			HashMap<String, List<Chat>> pushMessages = params[0];
			int pushMsgs = 0;

			if (!UserSession.hasCurrentUser() || pushMessages == null) {

				return pushMsgs;
			}

			if (pushMessages != null && pushMessages.size() > 0) {
				// The key is cid, childId and sid joined by KEY_SEPARATOR, so only chats filed
				// under this conversation's key are read.
				String pushKey = conversation.getCid() + ChatNotificationDispatcher.KEY_SEPARATOR
						+ conversation.getChildId() + ChatNotificationDispatcher.KEY_SEPARATOR
						+ conversation.getSid();
				List<Chat> chats = pushMessages.get(pushKey);
				if (isOk(chats)) {
					List<Chat> realMsgList = new ArrayList<Chat>();
					for (Chat msg : chats) {
						// Keeps only chats whose category matches this screen's category.
						if (category == msg.getCate()) {
							realMsgList.add(msg);
						}
					}
					if (realMsgList.size() > 0) {
						pushMsgs = realMsgList.size();
						receivedChats = realMsgList;
					}
				}
			}

			return pushMsgs;
		}

		@Override
		protected void onPostExecute(Integer pushMessages) {
			super.onPostExecute(pushMessages);

			// receivedChats is null when nothing matched, but the adapter is still notified.
			if (receivedChats != null) {
				Chat.addAll(msgList, receivedChats);
			}
			adapter.notifyDataSetChanged();
			// Jumps to the last chat only when at least one chat arrived.
			if (pushMessages > 0 && msgList != null && msgList.size() > 0) {
				listView.setSelection(msgList.size() - 1);
			}
		}
	}

}
