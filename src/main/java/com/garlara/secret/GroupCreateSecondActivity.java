/*
 * Second step of creating a group chat: the user picks an avatar, enters a name and a notice, and
 * then either opens the group settings screen or publishes the group. The RequestParams handed
 * over from the previous step arrive as the intent extra "params". fillParams adds this screen's
 * fields to that same object before it is sent or forwarded. Publishing first posts a name search,
 * and submit posts the create request. showCreatedDialog and openChat let callers show the result
 * and move into the new chat, closing both creation screens.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.SmallImagePicker;

import net.tsz.afinal.annotation.view.ViewInject;

public class GroupCreateSecondActivity extends IlunActivity {

    public static final int RELATION_RECOMMEND = 2;

    @ViewInject(id = R.id.v_avatar)
    View vAvatar;
    @ViewInject(id = R.id.iv_avatar)
    ImageView ivAvatar;
    @ViewInject(id = R.id.et_name)
    EditText etName;
    @ViewInject(id = R.id.et_notice)
    EditText etNotice;
    @ViewInject(id = R.id.tv_num_topic)
    TextView tvNumTopic;
    @ViewInject(id = R.id.tv_num_notice)
    TextView tvNumNotice;
    @ViewInject(id = R.id.btn_set)
    TextView btnSet;

    TextView publishView;

    /**
     * Built in onCreate before initAndActionBar, because initView calls updatePublishState, which
     * reads the picker's image.
     */
    private SmallImagePicker avatarPicker;
    String topic;
    String notice;

    Context context;
    private RequestParams params;

    int category = 0;
    int avatarType = 0;
    private int isLocked = 0;
    private int limitSex = 0;
    private int generation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create_second);
        this.context = this;
        avatarPicker = new SmallImagePicker(this);
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("创建群聊(2/2)");

        publishView = actionBar.addRightText((CharSequence) "发布群聊");
        updatePublishState();
    }

    @Override
    public void initData() {
        super.initData();
        // Stays null if the previous screen passed no "params" extra, in which case submit sends
        // nothing.
        params = (RequestParams) getIntent().getSerializableExtra("params");
    }

    @Override
    public void setListener() {
        super.setListener();
        btnSet.setOnClickListener(this);
        vAvatar.setOnClickListener(this);
        publishView.setOnClickListener(this);

        etName.addTextChangedListener(new GroupSecondNameTextWatcher(this));

        etNotice.addTextChangedListener(new GroupSecondDescriptionTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.v_avatar:
                this.avatarPicker.showPicker();
                break;
            case R.id.btn_set:
                // Validation refreshes topic from the name field, so fillParams below uses the
                // current text rather than a stale value.
                String error = validate();
                if (error != null) {
                    showToast(error);
                    // Re-enables publishing on a validation error, so a failed settings attempt
                    // never leaves the publish action switched off.
                    publishView.setEnabled(true);
                    return;
                }
                fillParams();
                Navigator.startGroupSetting(this.context, this.params, avatarPicker.getImage());
                break;
        }
        // Checked after the switch because publishView is created in code and has no layout id to
        // match a case. The early return above means a failed validation never falls through to
        // here.
        if (v == publishView) {
            searchTopic();
        }

    }

    @Override
    public void submit() {

        if (this.params != null) {
            super.submit();
            // Disabled before the post so a second tap cannot send a duplicate create request
            // while this one is pending.
            publishView.setEnabled(false);
            fillParams();
            String url = ApiUrls.getUrl(ApiUrls.CREATE_GROUP);
            fh.post(url, params.build(), new GroupSecondCreateCallBack(this, true));
        }
    }

    /**
     * Builds a dialog from the conversation_create_dialog layout and keeps it in the dialog field.
     * Its join-chat text hands the new conversation to a listener.
     */
    final void showCreatedDialog(Conversation conversation) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");

        View view = inflate(R.layout.conversation_create_dialog);
        TextView ibt = (TextView) view.findViewById(R.id.tv_joinchat);
        ibt.setOnClickListener(new GroupSecondConversationClickListener(this, conversation));
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    AlertDialog dialog;

    /**
     * A null conversation does nothing, so the creation screens stay open.
     */
    final void openChat(Conversation conversation) {

        if (conversation != null) {
            Intent intent = new Intent();
            intent.putExtra("conversation", conversation);
            intent.setClass(context, ChatActivity.class);
            context.startActivity(intent);

            // the first creation step is no longer needed once the chat is open
            ActivityStack.finishByName("GroupCreateFirstActivity");
            finish();
        }
    }

    private void fillParams() {
        params.put("userID", UserSession.getUserId());
        params.put("type", 103);
        params.put("conversationTopic", topic);
        params.put("isLocked", isLocked);

        params.put("conversation_description", "");
        // Sends the picked avatar inline as Base64 text, with "suffix" naming the format. On the
        // settings path, validate has already rejected a missing image before this runs.
        String imgContent = Base64.encodeToString(BitmapUtils.toBytes(avatarPicker.getImage()), Base64.DEFAULT);
        params.put("picture", imgContent);
        params.put("suffix", "jpeg");
        params.put("notice", notice);

        params.put("category", category);
        params.put("mark", 3);
        params.put("limitSex", limitSex);
        params.put("avatarType", avatarType);
        params.put("generation", generation);

        params.put("orientation", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The picker sees every successful result first. A result with request code 2 then
            // submits the group straight away with the avatar just handled.
            avatarPicker.handleResult(requestCode, data, new GroupSecondAvatarCallBack(this));
            if (requestCode == 2) {
                submit();
            }
        }
    }

    final void updatePublishState() {
        // Both actions become usable only when an avatar is picked and topic is non-empty.
        // Otherwise both are greyed and disabled. This reads the topic field as last stored, not
        // the live text.
        if (avatarPicker.getImage() != null && !TextUtils.isEmpty(topic)) {

            publishView.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            publishView.setEnabled(true);
            btnSet.setBackgroundResource(R.drawable.shape_corner_theme);
            btnSet.setEnabled(true);
        } else {
            publishView.setTextColor(getResources().getColor(R.color.corlor_bcbcbc));
            publishView.setEnabled(false);

            btnSet.setBackgroundResource(R.drawable.shape_corner_grey);
            btnSet.setEnabled(false);
        }

    }

    // returns an error message, or null when the input is valid
    private String validate() {
        String ret = null;
        topic = getValue(etName);
        if (avatarPicker.getImage() == null) {
            ret = "请设置群聊图片";
        } else if (TextUtils.isEmpty(topic)) {
            ret = "请输入聊天群聊";
        } else if (topic.length() > TOPIC_MAX_SIZE) {
            ret = "请您将群聊控制在13个字内";
        }

        return ret;
    }

    // looks up existing groups by the entered name before publishing
    private void searchTopic() {
        // Publishing stays disabled while the search is in flight.
        publishView.setEnabled(false);
        RequestParams params = new RequestParams();
        topic = getValue(etName);
        params.put("scName", topic);
        // pageIndex and PAGE_SIZE are not declared here and come from the superclass.
        params.put("page", pageIndex);
        params.put("pageSize", PAGE_SIZE);

        String url = ApiUrls.getUrl(ApiUrls.SEARCH_GROUP);
        fh.post(url, params.build(), new SearchCallback(this, true));
    }

    /**
     * The length limit that validate enforces. Its error text also states 13, so both must change
     * together.
     */
    public static final int TOPIC_MAX_SIZE = 13;

    public static final int NOTICE_MAX_SIZE = 150;
}
