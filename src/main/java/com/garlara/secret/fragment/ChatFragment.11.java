package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.DisplayUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.UserTestRecordDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.UserTestRecord;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.ImageFaqPopup;
import com.garlara.chat.ChatSidePanel;
import com.garlara.view.UProgressDialog;
import com.garlara.view.rounded.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements  SensorEventListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
        VideoPlayActivity.VideoPlayListener {

    public final static int REQUEST_CODE_CHAT = 3001;


    ChatSidePanel chatConnection;
    MessageExecutor executor;
    MessageSender cmExecutor;
    Activity activity14;
    private UProgressDialog progressDialog7;
    public Conversation conversation;

    AvatarPicker maskController;

    ImageFaqPopup chatRequest;
    private String cachedText;
    @ViewInject(id = R.id.rl_editer)
    private RelativeLayout editerLayout;
    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;

    @ViewInject(id = R.id.v_play)
    private View playView;


    private PopupWindow emojiPopup;
    private PopupWindow daoPopup;

    private SparseArray<Long> timeStamps;


    int pendingCount;
    private List<ChatMessage> askMessages;


    public void showXiuQiuQiangWindow(final long conversationId, final String avatar, final String nickname) {

        // A new hydrangea popup is built only when none is showing. Repeated calls while one is
        // open do nothing.
        if (emojiPopup == null || !emojiPopup
                .isShowing()) {

            View view = LayoutInflater.from(activity14).inflate(R.layout.xiu_qiu_qiang_window, null);

            CircleImageView iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            ImageUtils.displayImage2(activity14, avatar, iv_avatar);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tv_nickname.setText(nickname);
            }
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_text);
            tv_desc.setText("抢到绣球就和我成为" + Conversation.getRelationFromAvatarType(conversation.getAvatarType()));
            TextView tv_rob = (TextView) view.findViewById(R.id.tv_tx);
            tv_rob.setOnClickListener(new RobHydrangeaClickListener(ChatFragment.this, conversationId));

            TextView tv_coin = (TextView) view.findViewById(R.id.tv_coin);
            int stub_id_send = PreferenceHelper.getInt3(activity14, "KEY_RECE_NUM", 0);

            // A stored fee of 0 or less, or no stored fee, falls back to 9.
            if (stub_id_send <= 0) {
                stub_id_send = 9;
            }
            tv_coin.setText("费用：" + stub_id_send + "面币");

            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new CloseHydrangeaClickListener(ChatFragment.this));

            emojiPopup = new PopupWindow(view);

            emojiPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            emojiPopup.setAnimationStyle(R.style.popwin_hydrangea_anim_style);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            emojiPopup.setBackgroundDrawable(dw);
            // Outside touches do not close this popup. It closes through the close button, its
            // listeners or the timeout below.
            emojiPopup.setOutsideTouchable(false);
            emojiPopup.setFocusable(false);

            // Dims the whole activity window to 40% while the popup is shown.
            WindowManager.LayoutParams lp = activity14.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity14.getWindow().setAttributes(lp);

            View contentView = activity14.findViewById(android.R.id.content).getRootView();

            emojiPopup.setOnDismissListener(new HydrangeaDismissListener(ChatFragment.this));

            if (emojiPopup != null && !emojiPopup.isShowing()) {
                emojiPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                // The popup content animation starts 1000 ms after showing.
                new Handler().postDelayed(new HydrangeaAnimRunnable(ChatFragment.this,iv_avatar, tv_nickname, tv_desc, tv_rob, tv_coin, iv_close), 1000);
                // A stored timeout of 0 or less, or no stored timeout, falls back to 30 seconds.
                // The timeout runnable then fires after 30 * 1000 = 30000 ms.
                int sec = PreferenceHelper.getInt3(activity14, "KEY_HYDRANGEA_END", 0);
                if (sec <= 0) {
                    sec = 30;
                }
                new Handler().postDelayed(new HydrangeaTimeoutRunnable(ChatFragment.this), sec * 1000);

            }

        }
    }

    public void dismissXiuQiuQiangWindow() {
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
    }


    public void showXiuQiuQiangDaoWindow(final String conversationId, final String
            avatar, final String nickname, boolean dao) {


        // Like the hydrangea popup, only one of these popups can be open at a time.
        if (daoPopup == null || !daoPopup.isShowing()) {

            View view = LayoutInflater.from(activity14).inflate(R.layout.xiu_qiu_qiang_dao_window, null);

            CircleImageView iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            ImageUtils.displayImage2(activity14, avatar, iv_avatar);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tv_nickname.setText(nickname);
            }
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_text);

            String relation = Conversation.getRelationFromAvatarType(conversation.getAvatarType());

            // The dao flag picks the wording. true means this user caught the other's hydrangea,
            // and false means the other caught this user's.
            String hello = dao ? "我抢到了你的绣球\n从现在开始，我们就是" + relation + "了" : "我的绣球被你抢到了\n从现在开始，我们就是" + relation + "了";

            tv_desc.setText(hello);

            TextView tv_rob = (TextView) view.findViewById(R.id.tv_tx);
            tv_rob.setOnClickListener(new HydrangeaDaoClickListener(ChatFragment.this, conversationId));

            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new CloseHydrangeaDaoClickListener(ChatFragment.this));


            daoPopup = new PopupWindow(view);

            daoPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            daoPopup.setBackgroundDrawable(dw);
            // Unlike the hydrangea popup, this one closes on an outside touch.
            daoPopup.setOutsideTouchable(true);
            daoPopup.setFocusable(false);

            WindowManager.LayoutParams lp = activity14.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity14.getWindow().setAttributes(lp);

            View contentView = activity14.findViewById(android.R.id.content).getRootView();

            daoPopup.setOnDismissListener(new HydrangeaDaoDismissListener(ChatFragment.this));

            if (daoPopup != null && !daoPopup.isShowing()) {
                daoPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }

        }
    }

    public void dismissXiuQiuQiangDaoWindow() {
        if (daoPopup != null && daoPopup.isShowing()) {
            daoPopup.dismiss();
        }
    }

    private UserTestRecordDao biManager;
    private UserTestExecutor childExecutor;

    public void loadChildInfo() {
        childExecutor.fetchChildInfo(conversation.getChildId(), new ChildInfoCallback(this));
    }

    public void sendChildRequest(long changeId, long childId, long cid) {
        childExecutor.fetchTestStep(conversation.getChildId(), changeId, childId, cid, new TestStepCallback(this));
    }

    /**
     * Counts taps on the test entry once per calendar day, keyed by cid and childId. The animation
     * stops on the second tap of the same day. Taps after that only stop it again and leave the
     * count unchanged.
     */
    final void updateTestRecord() {
        UserTestRecord record = biManager.findLatest(conversation.getCid(), conversation.getChildId());
        if (record != null) {
            Calendar calendar = Calendar.getInstance();
            // The date is formatted as yyyy-MM-dd so it can be compared as a string with the
            // stored time.
            String sr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

            if (sr.equals(record.getTime())) {

                // 点了2次就消失
                if (record.getCount() >= 2) {
                    chatConnection.stopTestAnimation();
                } else {
                    // With a count of 1, this makes c equal 2, which stops the animation and saves
                    // 2.
                    int c = record.getCount() + 1;
                    if (c >= 2) {
                        chatConnection.stopTestAnimation();
                    }
                    record.setCount(c);
                    biManager.updateRecord(record);

                }
            } else {
                // 新的一天
                record.setTime(sr);
                record.setCount(1);
                biManager.updateRecord(record);
            }
        } else {
            // No record exists yet, so one is created with a count of 1. Its time is not set here.
            UserTestRecord newRecord = new UserTestRecord();
            newRecord.setCid(conversation.getCid());
            newRecord.setChildId(conversation.getChildId());
            newRecord.setCount(1);
            biManager.saveOrUpdate(newRecord);
        }
    }


    private void addChatMessage(ChatMessage chatMessage) {

        // Handles a type 1040 message from the signed-in user. Before it is queued, every queued
        // message of type 1040 is dropped, so only the newest one is kept. The poster of the
        // dropped messages is not checked, only their type.
        if (askMessages.size() > 0 && chatMessage.getType() == 1040) {

            String exPoster = UserSession.getCurrentUserId();
            long poster = chatMessage.getPosterId();
            if (UserSession.hasCurrentUser() && exPoster != null && exPoster.equals("" + poster)) {

                Iterator it2 = askMessages.iterator();
                while (it2.hasNext()) {
                    ChatMessage msg = (ChatMessage) it2.next();
                    int dType = msg.getType();
                    if (dType == chatMessage.getType() && exPoster.equals("" + poster)) {
                        it2.remove();
                    }
                }
            }
        }

        // Every message is queued, including the one that triggered the removal above.
        askMessages.add(chatMessage);
    }

    /**
     * Shows the head of the ask queue only when neither the request panel nor the share panel is
     * visible. This keeps one prompt on screen at a time. The head is removed even when nothing
     * was shown, such as an unknown type, a null share content or a background with no URL. A bad
     * entry therefore never blocks the queue.
     */
    public void showNextAskMessage() {
        if (chatConnection.requestPanel.getVisibility() != View.VISIBLE
                && chatConnection.sharePanel.getVisibility() != View.VISIBLE && askMessages.size() > 0) {
            ChatMessage chatMessage = askMessages.get(0);
            switch (chatMessage.getType()) {
                case 1006:
                case 1016: {
                    String requestText;
                    // Relation type 4 is the friend request. The other codes map to a bracketed
                    // name. An unlisted code leaves the name empty, and the text still reads
                    // "请求与你成为".
                    if (chatMessage.getRelationType() == 4) {
                        requestText = "请求加你为【好友】";
                    } else {
                        String relationName = "";
                        switch (chatMessage.getRelationType()) {
                            case 0:
                                relationName = "【情侣】";
                                break;
                            case 1:
                                relationName = "【知己】";
                                break;
                            case 2:
                                relationName = "【闺蜜】";
                                break;
                            case 3:
                                relationName = "【家人】";
                                break;
                            case 5:
                                relationName = "【同学】";
                                break;
                            default:
                                break;
                        }
                        requestText = "请求与你成为" + relationName;
                    }
                    chatConnection.showRelationRequest(chatMessage.getNickname(), requestText, chatMessage);
                    break;
                }
                case 1039: {
                    String shareContent = chatMessage.getShareConntent();
                    if (shareContent != null) {
                        Backgroud backgroud = JSON.parseObject(shareContent, Backgroud.class);
                        if (backgroud != null && backgroud.getBackgroundUrl() != null) {
                            chatConnection.showBackgroundShare(backgroud.getBackgroundUrl(), chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                        }
                    }
                    break;
                }
                case 1040: {
                    String shareContent = chatMessage.getShareConntent();
                    if (shareContent != null) {
                        String exPoster = UserSession.getCurrentUserId();
                        long poster = chatMessage.getPosterId();
                        // The user's own 1040 share passes its share content straight through as
                        // the URL. Shares from anyone else are parsed as JSON into Backgroud
                        // first.
                        if (UserSession.hasCurrentUser() && exPoster != null && exPoster.equals("" + poster)) {
                            chatConnection.showBackgroundShare(shareContent, chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                            // This break leaves the switch, so the head is still removed below.
                            break;
                        }
                        Backgroud backgroud = JSON.parseObject(shareContent, Backgroud.class);
                        if (backgroud != null && backgroud.getBackgroundUrl() != null) {
                            chatConnection.showBackgroundShare(backgroud.getBackgroundUrl(), chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            askMessages.remove(0);
        }
    }

    public void setConversationTitle(String title) {
        if (conversation.isPrvChat()) {
            int relation = conversation.getRelation();
            // && binds tighter than ||. A friend (isFriend == 1) takes this branch even when the
            // relation is outside 0..5.
            if (relation >= 0 && relation <= 5 || conversation.getIsFriend() == 1) {
                titleBar.setTitleMaxLines(2);
                String relationName = "";
                switch (relation) {
                    case 0:
                        relationName = "\n情侣";
                        break;
                    case 1:
                        relationName = "\n知己";
                        break;
                    case 2:
                        relationName = "\n闺蜜";
                        break;
                    case 3:
                        relationName = "\n家人";
                        break;
                    case 5:
                        relationName = "\n同学";
                        break;
                    default:
                        break;
                }
                // Friend status overrides the relation name. With relation 4, or any code not
                // listed, and no friend flag, the suffix is empty.
                String suffix = conversation.getIsFriend() == 1 ? "\n好友" : relationName;
                SpannableString string = new SpannableString(title + suffix);
                // The title text is 18dp and the suffix is 10dp. For the title "Ann" with suffix
                // "\n情侣", the spans cover 0..3 and 3..6.
                string.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(10, true), title.length(), string.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleBar.setTitle(string);
            } else {
                titleBar.setTitleMaxLines(1);
                titleBar.setTitle(title);
            }
        } else {
            // When cid is greater than 1, only the text is replaced and the method returns early.
            // The max lines, max width and ellipsize settings are left as they were.
            if (conversation.getCid() > 1L) {
                titleBar.getTitleView().setText(title);
                return;
            }
            titleBar.setTitleMaxLines(1);
            titleBar.setTitle(title);
        }
        // Caps the title width at the screen width minus 170dp. On a 1080px screen at density 3,
        // that is 1080 - 510 = 570px.
        titleBar.setTitleMaxWidth(DisplayUtils.getScreenWidth(activity14) - DisplayUtils.dipToPx(activity14, 170.0f));
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the cached timestamps when the fragment detaches from its activity.
        timeStamps.clear();
    }


    /**
     * Compresses the chosen photo off the main thread, then sends it as a chat message.
     */
    private class PhotoUploadTask extends AsyncTask {

        private String contentDetail;

        private PhotoUploadTask(String contentDetail) {
            this.contentDetail = contentDetail;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created once and reused by later uploads.
            if (progressDialog7 == null) {
                progressDialog7 = new UProgressDialog(activity14, "照片处理中...");
            }
            progressDialog7.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return compressPhoto((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            sendPhotoMessage2((String) o);
        }

        protected String compressPhoto(String... params) {

            if(params != null && params.length > 0) {
                // GIFs are not compressed and are sent as they are. The suffix check matches only
                // all-lowercase or all-uppercase "gif".
                if (!params[0].endsWith("gif") && !params[0].endsWith("GIF")) {
                    //压缩
                    ImageCompressor compressor = new ImageCompressor();
                    return compressor.compress(params[0]);
                } else {
                    return params[0];
                }
            } else {
                // With no path given, the result is null, and sendPhotoMessage2 then sends
                // nothing.
                return null;
            }
        }

        protected void sendPhotoMessage2(String imgPath) {
            super.onPostExecute(imgPath);
            // The dialog is hidden whatever the result, so a failed compression does not leave it
            // on screen.
            if (progressDialog7 != null) {
                progressDialog7.hide();
            }
            if (imgPath != null && !"".equals(imgPath) && imgPath.length() > 0) {
                ConversationMessage msg = new ConversationMessage();

                // Chat type 1 is the photo message, and chat type 0 is the follow-up text message.
                msg.setChatType(1);
                msg.setContent(imgPath);
                msg.setContentDetail(contentDetail);
                sendMessageWithoutCallback(msg);
                // The follow-up hint depends on showType and showMsgId as they stand after
                // sendMessageWithoutCallback returns. When showMsgId is above 0, the text says the
                // other user's photo can now be viewed. Otherwise it says the other user must
                // upload a photo first.
                if (msg.getShowType() == 1) {

                    if(msg.getShowMsgId() > 0) {
                        ConversationMessage msg2 = new ConversationMessage();
                        msg2.setChatType(0);
                        // A user sex of 1 selects "他". Any other value selects "她".
                        String otherSex = conversation.getUserSex() == 1 ? "他" : "她";
                        msg2.setContent("上传照片后，我可以查看" + otherSex + "照片了\n快去查看吧");
                        msg2.setShowType(1);
                        msg2.setConversation(conversation);
                        sendMessageWithoutCallback(msg2);
                    } else {
                        ConversationMessage msg2 = new ConversationMessage();
                        msg2.setChatType(0);
                        String otherSex = conversation.getUserSex() == 1 ? "他" : "她";
                        msg2.setContent("我晒出了照片\n" + otherSex + "上传了照片与我换图之后才可以看到");
                        msg2.setShowType(1);
                        msg2.setConversation(conversation);
                        sendMessageWithoutCallback(msg2);
                    }
                }
            }
        }

    }


}
