/*
 * Screen for writing and posting a short note of up to 140 characters. onCreate looks up the
 * views, sets their starting state and then wires the listeners, in that order, because the
 * listeners use the views found first. Typing is capped and counted in updateCount, the icon click
 * switches who may see the note, and a click on text_button sends the text and that visibility to
 * publishNote once checkContent accepts it.
 */
package com.garlara.secret.module.gossip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.theme.ColorEditText;

/**
 * 发帖
 */
public class GossipEditActivity extends BaseActivity {

    private TextView countText;
    private EditText contentEditText;
    private ColorEditText richContentInput;
    private FaceRelativeLayout2 faceLayout;
    private ImageView authorityIcon, faceButton, postButton;
    /**
     * Visibility sent as the note's type: 0 while the public icon shows and 1 while the friends
     * icon shows. It starts at 0 and only toggleAuthority changes it.
     */
    int authority;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gossip_edit);
        // Kept so the face button can close the soft keyboard before the face panel opens.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        faceLayout = (FaceRelativeLayout2) findViewById(R.id.layout_frame_input);
        contentEditText = (EditText) findViewById(R.id.et_gossip_content);
        authorityIcon = (ImageView) findViewById(R.id.iv_authority);
        countText = (TextView) findViewById(R.id.tv_tips);
        richContentInput = (ColorEditText) findViewById(R.id.et_content);
        faceButton = (ImageView) findViewById(R.id.btn_face);
        postButton = (ImageView) findViewById(R.id.btn_post);
    }

    private void initViews() {
        addActionBarText("递个小纸条","发布");
        // Only contentEditText is used for typing here, so the second input and its post button
        // stay hidden but keep their space in the layout.
        richContentInput.setVisibility(View.INVISIBLE);
        postButton.setVisibility(View.INVISIBLE);
        authority = 0;
        authorityIcon.setImageResource(R.drawable.ic_authority_public);
        // Binds the face panel to contentEditText so the faces it offers go into the note text.
        faceLayout.setEt_sendmessage(contentEditText);
    }

    private void setListeners() {
        faceButton.setOnClickListener(this);
        authorityIcon.setOnClickListener(this);
        contentEditText.setOnClickListener(this);
        // Each text change reaches the watcher, which is built with this activity so it can work
        // on the count and the length limit.
        contentEditText.addTextChangedListener(new EditTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                publish();
                break;
            case R.id.btn_face:
                // The keyboard is hidden first so it and the face panel are not open at the same
                // time.
                inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                faceLayout.toggleFunctionView();
                break;
            case R.id.iv_authority:
                toggleAuthority();
                break;
            case R.id.et_gossip_content:
                // Tapping into the text closes the face chooser so typing goes back to the
                // keyboard.
                faceLayout.hideFaceChooser();
                break;
            default:
                break;
        }
    }

    void updateCount(Editable editable) {
        int len = editable.length();
        // Text past 140 characters is cut back. For example, pasting 150 characters keeps the
        // first 140, and the count reads "140/140".
        if (len > 140) {
            String newStr = editable.subSequence(0, 140).toString();
            contentEditText.setText(newStr);
            len = 140;
        }
        countText.setText(len + "/140");
    }

    private void toggleAuthority() {
        if (authority == 0) {
            authorityIcon.setImageResource(R.drawable.ic_authority_friends);
            authority = 1;
        } else {
            authorityIcon.setImageResource(R.drawable.ic_authority_public);
            authority = 0;
        }
    }

    final void publish() {
        if (checkContent()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("userId", UserSession.getCurrentUserId());
            requestParams.put("type", authority);
            requestParams.put("content", contentEditText.getText().toString());
            // The platform value is always sent as -1.
            requestParams.put("platform", -1);
            // Progress shows before the request starts. The PublishCallback built with this
            // activity handles the reply.
            showProgress();
            HttpRequestBuilder.getInstance().request(ApiUrls.publishNote,requestParams,new PublishCallback(this));
        }
    }

    private boolean checkContent() {
        boolean b;
        String content = contentEditText.getText().toString();
        // Only null or zero length is refused, so text made only of spaces still passes and is
        // posted.
        if (TextUtils.isEmpty(content)) {
            b = false;
            showToastMessage("请输入文字后在发布");
        }else{
            b = true;
        }
        return b;
    }

}
