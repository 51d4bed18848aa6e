/*
 * Lets the user compose a red packet in face coins (moneyType 1) or cash (moneyType 2), for a
 * group (chatMode 0) or a single contact (chatMode 1). onCreate reads the intent extras first,
 * because initView and initData shape the form from those two modes; then PacketInputWatcher
 * enables the send button as the inputs fill. The send button runs lockIfNeeded. Cash packets are
 * validated and then sent through runAfterLogin with a send callback. Face packets find or request
 * a Conversation, then go through the confirm dialog to sendPacket. A mission picked in
 * FaceMoneyMissionActivity sets taskState, which sendPacket reads to turn the message into a task
 * packet.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.module.pay.PayUtils;
import com.garlara.view.PacketAlertDialog;

import java.util.Date;

public class FaceMoneyPacketActivity extends BaseActivity {

    /**
     * Request code for FaceMoneyMissionActivity; onActivityResult only applies a result that comes
     * back with this code and RESULT_OK.
     */
    private static int missionRequestCode = 1111;
    int extraCount;
    int chatMode;//0群聊 1单聊
    Activity activity;
    /**
     * When true, runAfterLogin runs its callback at once instead of loading the coin balance
     * first.
     */
    boolean ready;
    EditText amountInput;
    /**
     * Mission filter copied from the mission result; sendPacket puts it on the message only while
     * taskState is 1.
     */
    private int needType = 0;
    /**
     * Sex filter of the mission. onActivityResult labels 1 as female only and 2 as male only, and
     * adds no label for 0.
     */
    private int needSex = 0;
    private String postscript;// 附言
    /**
     * 1 once a mission has been chosen, 0 again after the delete button clears it; sendPacket uses
     * it to choose task content over the typed postscript.
     */
    private int taskState = 0;
    /**
     * PCAKET_TYPE_FACE or PACKET_TYPE_CASH from the intent; most layout, listener and send
     * branches test it.
     */
    private int moneyType;
    /**
     * Passed to requestChatWithMaskFlag when no conversation exists yet for the relation.
     */
    private String userId = "";
    private PacketInputWatcher textWatcher;
    private TextView amountLabel;
    private EditText postscriptInput;
    private ImageView avatarView;
    TextView postscriptCountView;
    private LinearLayout packetCountLayout;
    private RelativeLayout postscriptLayout;
    private TextView nameView;
    TextView introView;
    private TextView unitLabel;
    private TextView agreementView;
    private TextView relationView;
    private TextView purchaseView;
    private LinearLayout missionLayout;
    private TextView missionRuleView;
    private TextView missionView;
    private TextView deleteView;
    private Button sendButton;
    /**
     * Target of a single-chat packet; it fills the header in initData, and lockIfNeeded uses it to
     * look up or request a conversation when conversation is null.
     */
    private MyRelationship relation;
    private ConversationDao conversationStore;
    /**
     * Target conversation; it may arrive through the intent or be filled in by lockIfNeeded from
     * the local store, and resolveAvatar reads its avatars.
     */
    Conversation conversation;
    EditText packetCountInput;
    private ConversationExecutor packetRequester;
    private MessageSender messageSender;
    /**
     * Mask flag of the conversation being sent to; sendPacket sets it before resolveAvatar reads
     * it.
     */
    private int hasMask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faces_money_packet_layout);
        // Views are bound and extras read before initView, because initView writes to the views
        // and branches on moneyType and chatMode; the watcher must exist before setListener
        // registers it.
        bindViews();
        activity = this;
        readIntentExtras();
        textWatcher = new PacketInputWatcher();
        conversationStore = new ConversationDao(activity);
        packetRequester = new ConversationExecutor(activity);
        messageSender = new MessageSender(activity);
        initView();
        setListener();
        initData();
    }

    private void readIntentExtras() {
        // A missing moneyType extra means a face-coin packet, and a missing type extra means group
        // mode.
        moneyType = getIntent().getIntExtra("moneyType", PCAKET_TYPE_FACE);
        chatMode = getIntent().getIntExtra("type", 0);
        relation = (MyRelationship) getIntent().getSerializableExtra(
                "relation");
        conversation = (Conversation) getIntent().
                getSerializableExtra("conversation");
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initView() {
        super.initView();
        if (moneyType == PCAKET_TYPE_FACE) {
            setActionBarTitle("面币红包");
        } else if (moneyType == PACKET_TYPE_CASH) {
            addActionBarText("现金红包", "常见问题").setTextColor(getResources().
                    getColor(R.color.white));
        }
        actionBar.setTitleColor(getResources().getColor(R.color.white));
        actionBar.setBackgroundColorRes(R.color.packet_red);
        actionBar.setStatusBarColorRes(R.color.packet_red);
        // Cash packets take decimal amounts of up to 8 characters, which PacketInputWatcher later
        // trims to one decimal digit. Face packets get integer-only input, which lockIfNeeded
        // relies on when it parses with Integer.parseInt.
        if (moneyType == PACKET_TYPE_CASH) {
            FaceMoneyPacketActivity.this.show(purchaseView);
            unitLabel.setText("元");
            if (chatMode == 0) {
                amountLabel.setText("发放红包金额");
            } else {
                amountLabel.setText("金额");
            }
            postscriptInput.setHint("附言祝福语...");
            String text = String.format(getString(R.string
                    .packet_cash_notice0), 10);
            introView.setText(text);
            if (chatMode == 0) {
                amountInput.setHint("填写红包金额");
            } else {
                amountInput.setHint("填写金额");
            }
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.
                    TYPE_NUMBER_FLAG_DECIMAL);
            amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        } else if (moneyType == PCAKET_TYPE_FACE) {
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Only group packets show the packet count field, and only face-coin group packets offer a
        // mission; single chats send one packet.
        if (chatMode == 0) {
            FaceMoneyPacketActivity.this.show(packetCountLayout);
            if (moneyType == PCAKET_TYPE_FACE) {
                show(missionLayout);
                introView.setText("随机发放面币");
            } else if (moneyType == PACKET_TYPE_CASH) {
                FaceMoneyPacketActivity.this.hide(missionLayout);
            }
        } else {
            FaceMoneyPacketActivity.this.hide(missionLayout);
            FaceMoneyPacketActivity.this.hide(packetCountLayout);
            if (moneyType == PCAKET_TYPE_FACE) {
                introView.setText("向陌生人发红包每日上限为20面币"
                        + "\n" + "向亲密关系人发红包每日上限为100面币");
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Group mode shows the conversation's icon and topic. Single mode shows the relation and
        // prefers its image URL over its avatar when isCorrect accepts the URL.
        if (chatMode == 0 && (conversation != null)) {
            ImageUtils.displayImage(activity, conversation.getIcon(),
                    avatarView);
            nameView.setText(conversation.getConversationTopic());
            FaceMoneyPacketActivity.this.hide(relationView);
        } else if (chatMode == 1 && (relation != null)
                ) {
            FaceMoneyPacketActivity.this.show(relationView);
            if (relation instanceof FriendInfo) {
                FriendInfo friendInfo = (FriendInfo) relation;
                ImageUtils.displayImage(activity, friendInfo.getAvatar(),
                        avatarView);
                nameView.setText(friendInfo.getFriendName());
                relationView.setText("我的好友");
            } else {
                if (isCorrect(relation.getImgUrl())) {
                    ImageUtils.displayImage(activity, relation.getImgUrl(),
                            avatarView);
                } else {
                    ImageUtils.displayImage(activity, relation.getAvatar(),
                            avatarView);
                }
                nameView.setText(relation.getNickName());
                // Relation types 0 to 3 get a label and any other value hides it; lockIfNeeded
                // maps the same four types to coin types 4 to 7.
                switch (relation.getRelationType()) {
                    case 0:
                        relationView.setText("情侣");
                        break;
                    case 1:
                        relationView.setText("知己");
                        break;
                    case 2:
                        relationView.setText("闺蜜");
                        break;
                    case 3:
                        relationView.setText("家人");
                        break;
                    default:
                        hide(relationView);
                        break;
                }
            }
        }
        // For cash packets the balance is requested up front with no callback, so a later send can
        // run its callback directly if ready is true by then.
        if (moneyType == PACKET_TYPE_CASH) {
            runAfterLogin(null);
        }
    }


    @Override
    public void setListener() {
        super.setListener();
        // The purchase view and the amount focus listener only apply to cash packets; one watcher
        // instance serves both the count and the amount inputs.
        if (moneyType == PACKET_TYPE_CASH) {
            purchaseView.setOnClickListener(this);
        }
        sendButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        missionLayout.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        packetCountInput.addTextChangedListener(textWatcher);
        amountInput.addTextChangedListener(textWatcher);
        if (moneyType == PACKET_TYPE_CASH) {
            amountInput.setOnFocusChangeListener(new FaceMoneyPacketFocusListener(this));
        }
        postscriptInput.addTextChangedListener(new PostscriptTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the coin payment page through FaceCoinExecutor.
            case R.id.tv_purchase:
                isSessionExpired();
                break;

            case R.id.btn_send:
                lockIfNeeded();

                break;

            // The mission screen answers through onActivityResult with missionRequestCode.
            case R.id.ll_mission:
                startActivityForResult(new Intent(activity,
                        FaceMoneyMissionActivity.class), missionRequestCode);
                break;
            case R.id.text_button:
                PayUtils.openLuckyMoneyFaq(activity);
                break;
            // Undoes a chosen mission: the postscript box and rule text come back and the mission
            // text is cleared, so sendPacket falls back to the typed postscript.
            case R.id.tv_delete:
                taskState = 0;
                missionView.setText("");
                FaceMoneyPacketActivity.this.show(postscriptLayout);
                FaceMoneyPacketActivity.this.show(missionRuleView);
                FaceMoneyPacketActivity.this.hide(missionView);
                FaceMoneyPacketActivity.this.hide(deleteView);
                break;
            case R.id.tv_agreement:
                String url = getString(R.string.face_money_agreement);
                Navigator.openWebShared(activity, (url), true, "两面红包用户协议");
                break;
            default:
                break;
        }
    }

    final void isSessionExpired() {
        new FaceCoinExecutor(this).openCoinPayPage(false);
    }

    /**
     * Handles the send button. Cash packets go to sendTaskPacket. Face packets parse the total
     * and, in group mode, the count. With a known conversation they go straight to the confirm
     * dialog. Otherwise a stored conversation is looked up by the relation's cid and childId. Only
     * if none is found is a new chat requested through packetRequester.
     */
    private void lockIfNeeded() {
        if (moneyType == PACKET_TYPE_CASH) {
            sendTaskPacket();
            return;
        }
        // Face packets accept whole numbers only, because initView sets TYPE_CLASS_NUMBER. The
        // send button stays disabled until the amount passes isCorrect, so this parse expects
        // digits. A value too large for an int is rejected with a toast.
        final int totalCoins;
        try {
            totalCoins = Integer.parseInt(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            showToast(("面币总额过大"));
            return;
        }
        // Single chats keep the default of one packet; the count field is only parsed in group
        // mode.
        int coins = 1;
        if (chatMode == 0 && isCorrect(packetCountInput.getText().toString())) {
            try {
                coins = Integer.parseInt(packetCountInput.getText().toString());
            } catch (NumberFormatException e) {
                showToast(("面币个数有误"));
                return;
            }
        }
        if (conversation != null) {
            // With a count or total of 0, a toast is shown and no dialog opens.
            if (coins == 0) {
                showToast(("面币个数不能为0"));
            } else if (totalCoins == 0) {
                showToast(("面币总额不能为0"));
            } else {
                showConfirmSend(coins, totalCoins, conversation);
            }

        } else {
            final Conversation existConversition = conversationStore
                    .getConversationByKey(relation.getCid(),
                            relation.getChildId(), 0L);
            if (existConversition != null) {
                // Keeps the found conversation in the field so resolveAvatar, which reads the
                // field, sees the same one during sendPacket.
                conversation = existConversition;
                showConfirmSend(coins, totalCoins, existConversition);
            } else {
                // type is 1 for friends and for relations without a positive cid, and 3 otherwise.
                // coinType is 8 for friends, 4 to 7 for relation types 0 to 3, and 0 for any
                // other. For example, a relation with cid 12 and type 2 gives type 3 and coinType
                // 6.
                int coinType = 0;
                int type = 0;
                if (relation instanceof FriendInfo) {
                    type = 1;
                    coinType = 8;
                } else {
                    if (relation.getCid() > 0) {
                        type = 3;
                    } else {
                        type = 1;
                    }
                    int relationType = relation.getRelationType();
                    switch (relationType) {

                        case 0:
                            coinType = 4;
                            break;
                        case 1:
                            coinType = 5;
                            break;
                        case 2:
                            coinType = 6;
                            break;
                        case 3:
                            coinType = 7;
                            break;
                        default:
                            coinType = 0;
                            break;
                    }
                }
                // The callback keeps coins and totalCoins for use once the chat request answers.
                packetRequester.requestChatWithMaskFlag(userId,
                        relation.getCid(), type, coinType, 1,
                        new FaceMoneyPacketConversationCallBack(this,
                                coins, totalCoins));
            }
        }
    }

    /**
     * A cash send needs a valid amount, then goes through runAfterLogin, which may load the
     * balance before FaceMoneyPacketSendCallBack runs.
     */
    private void sendTaskPacket() {
        if (validateAmount()) {
            IlunActivity.UCallBack callback = new FaceMoneyPacketSendCallBack(this, true);
            runAfterLogin(callback);
        }
    }

    /**
     * Values of moneyType read from the intent extra.
     */
    public static final int PCAKET_TYPE_FACE = 1;
    public static final int PACKET_TYPE_CASH = 2;

    /**
     * Shows a cancelable dialog about too few diamonds for a cash packet, with separate listeners
     * for the buy button and for dismissal.
     */
    final void showDiamondShortage() {
        FaceMoneyPacketDialogClickListener clickListener = new FaceMoneyPacketDialogClickListener(this);
        DismissDialogListener dismissListener = new DismissDialogListener(this);
        DialogUtils.showTitledCancelableDialog(activity, "钻石不足，无法发出现金红包", "购买钻石后即可发现金红包", "取消", "去购买钻石", clickListener, dismissListener, true);
    }

    /**
     * Limits for cash packets: the amount must be above 0 and at most 200. In group mode there
     * must be 1 to 200 packets with an average of at least 0.1. For example, 5 over 60 packets
     * gives about 0.083 and is rejected, while 5 over 40 gives 0.125 and passes.
     */
    private boolean validateAmount() {
        boolean result = false;
        float amount = NumberParser.parseFloatValue(amountInput);
        if (amount == 0) {
            showToastMessage(("红包金额不能为0"));
        } else if (amount > 200) {
            showToastMessage(("红包金额上限为200"));
        } else {
            if (chatMode == 0) {
                int count = NumberParser.parseIntValue(packetCountInput);
                if (count > 200) {
                    showToastMessage(("红包个数最多是200个"));
                    return result;
                }
                if (count == 0) {
                    showToastMessage(("红包个数不能为0"));
                    return result;
                }
                // An empty or 0 count is rejected above, so the division below never divides by 0.
                float avarage = amount / count;
                if (avarage < 0.1f) {
                    showToastMessage(("红包均额需大于0.1元"));
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Runs the callback at once when ready is set; otherwise loads the coin balance first and
     * hands the callback to DiamondBalanceCallback. With a null callback only the load can happen.
     */
    private void runAfterLogin(final IlunActivity.UCallBack callback) {
        if (ready) {
            if (callback != null) {
                callback.handleSuccess("");
            }
        } else {
            FaceCoinExecutor.loadCoinBalance(new DiamondBalanceCallback(this, callback));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or with another request or result code, leaves the mission state
        // unchanged.
        if (requestCode == missionRequestCode && resultCode == RESULT_OK && data != null) {
            taskState = 1;
            hide(missionRuleView);
            hide(postscriptLayout);
            show(missionView);
            show(deleteView);
            needType = data.getIntExtra("needType", 0);
            needSex = data.getIntExtra("needSex", 0);
            postscript = data.getStringExtra("postscript");
            // If the returned postscript fails isCorrect, taskState is still 1 but the mission
            // text keeps its previous value.
            if (isCorrect(postscript)) {
                // needSex 1 with postscript X shows 任务(限女性):X, needSex 2 shows 任务(限男性):X, and 0 or
                // any other value shows 任务:X.
                String sex = ":";
                if (needSex == 0) {
                    sex = ":";
                } else if (needSex == 1) {
                    sex = "(限女性):";
                } else if (needSex == 2) {
                    sex = "(限男性):";
                }
                missionView.setText("任务" + sex + postscript);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by the amount and count inputs; on every change it trims cash amounts and toggles the
     * send button.
     */
    private class PacketInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (moneyType == PACKET_TYPE_CASH) {
                String amount = amountInput.getText().toString();
                if (amount.length() != 0) {
                    // 现金金额只保留一位小数
                    int index = amount.indexOf(".");
                    if (index != -1) {
                        if (amount.length() > index + 2) {
                            String temp = amount.substring(0, index + 2);
                            amountInput.setText(temp);
                            amountInput.setSelection(temp.length());
                            return;
                        }
                    }
                }
            }
            // Group mode needs both amount and count to pass isCorrect; single mode needs only the
            // amount.
            if (chatMode == 0) {
                String amount1 = amountInput.getText().toString();
                String count2 = packetCountInput.getText().toString();
                if (isCorrect(amount1) && isCorrect(count2)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            } else {
                String amount = amountInput.getText().toString();
                if (isCorrect(amount)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The dialog shows only the total. PacketSendConfirmListener keeps the coins, total and
     * conversation for the positive button.
     */
    void showConfirmSend(final int coins, final int totalCoins, final Conversation existConversition) {
        PacketAlertDialog.Builder builder = new PacketAlertDialog.Builder(activity);
        String content = "" + totalCoins;
        builder.setContent(content);
        PacketSendConfirmListener viewClickListener = new PacketSendConfirmListener(this, coins, totalCoins, existConversition);
        builder.setPositiveButton(viewClickListener, null);
        builder.create().show();
    }

    /**
     * Builds one packet message and hands it to messageSender. Content comes from the mission
     * postscript when taskState is 1, else from the typed postscript, else from a default greeting
     * for group or single chat.
     */
    void sendPacket(int chatType, int coins, int totalCoins, Conversation sendConversation) {
        // Set first, because resolveAvatar reads the hasMask field rather than sendConversation.
        hasMask = sendConversation.getCurrentHasMask();
        final ConversationMessage message = new ConversationMessage();
        message.setChatType(chatType);
        if (taskState == 1) {
            message.setIsTask(1);
            message.setNeedSex(needSex);
            message.setNeedType(needType);
            message.setContent(postscript);
        } else if (isCorrect(postscriptInput.getText().toString())) {
            message.setContent(postscriptInput.getText().toString());
        } else {
            if (chatMode == 0) {
                message.setContent("希望大家玩的开心");
            } else {
                message.setContent("希望我们聊得开心");
            }
        }
        message.setConversation(sendConversation);
        message.setCid(sendConversation.getCid());
        message.setChildId(sendConversation.getChildId());
        message.setConversationType(sendConversation.getType());
        message.setAuthority(300);
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setNickName(sendConversation.getNickname());
        message.setHasMask(hasMask);
        message.setAvatar(resolveAvatar());
        message.setCoinsNum(coins);
        message.setTotalCoins(totalCoins);
        // The conversation's last chat time and last content are updated from this message before
        // it is sent.
        sendConversation.setLastChatTime(new Date());
        Conversation.buildLastContent(sendConversation, message
                .getContent(), message.getChatType());
        SendChatCallback sendCallBack = new SendChatCallback(
                this);
        messageSender.send(message, sendCallBack, new NoopIntCallback(this));
    }

    /**
     * A masked conversation uses the avatar of the conversation field, or an empty string when
     * that field is null. An unmasked one uses its no-mask avatar when non-empty, else an empty
     * string.
     */
    private String resolveAvatar() {
        boolean isMask = hasMask == 1;
        String avatar = "";
        if (isMask) {
            if (conversation != null) {
                avatar = conversation.getAvatar();
            }
        } else {
            if (!TextUtils.isEmpty(conversation.getNomaskAvatar())) {
                avatar = conversation.getNomaskAvatar();
            }
        }
        return avatar;
    }

    /**
     * Looks up every view field from faces_money_packet_layout; this must run after setContentView
     * and before any other setup touches the views.
     */
    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        relationView = (TextView) findViewById(R.id.tv_relation);
        amountLabel = (TextView) findViewById(R.id.tv_text_num_amount);
        amountInput = (EditText) findViewById(R.id.et_num_amount);
        unitLabel = (TextView) findViewById(R.id.tv_unit);
        packetCountLayout = (LinearLayout) findViewById(R.id.ll_num_packet);
        packetCountInput = (EditText) findViewById(R.id.et_num_packet);
        introView = (TextView) findViewById(R.id.tv_intro);
        purchaseView = (TextView) findViewById(R.id.tv_purchase);
        postscriptLayout = (RelativeLayout) findViewById(R.id.rl_postscript);
        postscriptInput = (EditText) findViewById(R.id.et_postscript);
        postscriptCountView = (TextView) findViewById(R.id.tv_num_postscript);
        missionLayout = (LinearLayout) findViewById(R.id.ll_mission);
        missionRuleView = (TextView) findViewById(R.id.tv_mission_rule);
        missionView = (TextView) findViewById(R.id.tv_mission);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        sendButton = (Button) findViewById(R.id.btn_send);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
    }
}
