/*
 * Shows an invite page with a share button and a rules area. Tapping the rules opens a web page
 * through Navigator. Tapping share builds a link with the current user id and a fixed location of
 * 1, sets the link and a title on the share manager, and then shares the invitation text.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.annotation.view.ViewInject;

public class InvitationFaceCoinsActivity extends IlunActivity {

    private Context context;
    private ShareManager shareHelper;

    @ViewInject(id = R.id.btn_share)
    TextView btnShare;

    @ViewInject(id = R.id.v_rules)
    RelativeLayout rulesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_facecoins);
        this.context = this;
        // Created in onCreate before initAndActionBar, so it already exists when a click reaches
        // onClick.
        shareHelper = new ShareManager(this);
        initAndActionBar();
    }

    @Override
    public void setListener() {
        super.setListener();
        btnShare.setOnClickListener(this);
        rulesLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("邀朋友赚面币");
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; only the two views wired in setListener are
        // handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.v_rules:
                Navigator.openWebShared(this, "http://m.app-site.example/app/sharecoinstrules.html", false, "奖励规则");
                break;
            case R.id.btn_share:
                RequestParams params = new RequestParams();
                params.put("userid", UserSession.getCurrentUserId());
                // The location is fixed at 1 here, unlike the list invitation screen, which reads
                // it from its intent.
                params.put("location", Integer.valueOf(1));
                String url = ApiUrls.buildUrlWithParams(ApiUrls.getMianSharePhp, params.getParams());
                String content = getString(R.string.nvitation_content);
                shareHelper.setShareTitle("两面，情感心理倾诉");
                // The title and target link are set before shareText is called, so that call
                // shares with them.
                shareHelper.setTargetUrl(url);
                shareHelper.shareText(content);
                break;
            default:
                break;
        }
    }
}
