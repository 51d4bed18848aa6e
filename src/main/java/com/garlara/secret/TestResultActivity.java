/*
 * Sends a finished test's answers to the server and shows the result text it returns. The answer
 * JSON built by TestSubjectActivity arrives as the resultJson extra and is posted once in
 * refreshData. The parsed TestResultInfo is kept so the share button can use its share title. The
 * invite button and the more-tests link do not depend on that response, and the link only closes
 * this screen.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.entity.TestResultInfo;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class TestResultActivity extends IlunActivity {

    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.btn_share)
    private View btn_share;
    @ViewInject(id = R.id.btn_invite)
    private View btn_invite;
    @ViewInject(id = R.id.tv_moretest)
    private View tv_moretest;

    private Context context;
    private String resultJson;
    private TestResultInfo resultInfo;
    private ShareManager shareManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_result);
        context = this;
        shareManager = new ShareManager(this);
        initAndActionBar();
        // Nothing is posted when the extra is missing or empty, so the content stays blank and the
        // share button does nothing.
        if (!TextUtils.isEmpty(resultJson)) {
            refreshData();
        }
    }

    @Override
    public void setListener() {
        tv_moretest.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_invite.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        String url = ApiConstans.getUrl(ApiConstans.TEST_RESULT);
        AjaxParams params = new AjaxParams();
        // The whole result JSON travels in one form field named _param_ rather than as separate
        // fields.
        params.put("_param_", resultJson);
        fh.post(url, params, new UCallBack(true) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    resultInfo = JSON.parseObject(data.getDataJson(),
                            TestResultInfo.class);
                    if (resultInfo != null) {
                        bundText(tv_content, resultInfo.getResult());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        resultJson = getIntent().getStringExtra("resultJson");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite:
                shareManager.inventTest();
                break;
            case R.id.tv_moretest:
                // TestPaperActivity and TestSubjectActivity both finish themselves when moving on,
                // so this goes back to whatever screen came before the test paper.
                finish();
                break;
            case R.id.btn_share:
                // Sharing waits for a parsed result, so a tap before the response arrives, or
                // after a failed one, does nothing.
                if (resultInfo != null) {
                    shareManager.shareTest(resultInfo.getShareTitle());
                }
                break;
            default:
                break;
        }
    }

}
