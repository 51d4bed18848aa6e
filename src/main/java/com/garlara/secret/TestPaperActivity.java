/*
 * Loads a test paper's summary from the server and lets the user start answering it. Extras read
 * in initData pick the request key, refreshData fetches the paper and parses it into the paper
 * field, buildPaper fills the title and description, and the start button passes the paper's type
 * and id on to TestSubjectActivity. Until a response has been parsed, paper stays null and the
 * start button does nothing.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.secret.entity.TestPaper;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;

import net.tsz.afinal.annotation.view.ViewInject;

public class TestPaperActivity extends IlunActivity {

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.btn_start)
    private Button btn_start;

    private TestPaper paper;

    private Context context;

    private String cateId;
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_paper);
        context = this;
        initAndActionBar();
        // initData is the only place in this class that sets cateId and tid, so the request is
        // made only when the intent carried at least one of them.
        if (!TextUtils.isEmpty(cateId)
                || !TextUtils.isEmpty(tid)) {
            refreshData();
        }
    }

    @Override
    public void initData() {
        cateId = getIntent().getStringExtra("cateId");
        tid = getIntent().getStringExtra("tid");
    }

    @Override
    public void refreshData() {
        super.refreshData();
        Params params = new Params();
        // tid wins over cateId: with cateId "5" and no tid the query carries id=5, while any
        // non-empty tid is sent alone as tid.
        if (TextUtils.isEmpty(tid)) {
            params.put("id", cateId);
        } else {
            params.put("tid", tid);
        }
        String url = ApiConstans.getUrl(ApiConstans.TEST_PAPER
                , params.getParams());
        fh.get(url, new UCallBack(true) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    paper = JSON.parseObject(data.getDataJson(),
                            TestPaper.class);
                    buildPaper();
                }
            }
        });
    }

    private void buildPaper() {
        // buildPaper runs only after a correct response, and a null parse leaves both text views
        // as they were.
        if (paper != null) {
            bundText(tv_title, paper.getTitle());
            bundText(tv_content, paper.getDescription());
        }
    }

    @Override
    public void setListener() {
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_start:
                if (paper != null) {
                    Intent intent = new Intent();
                    intent.putExtra("type", paper.getType());
                    intent.putExtra("paperId", paper.getTID());
                    intent.setClass(context, TestSubjectActivity.class);
                    startActivity(intent);
                    // Finishing here removes this screen, so going back from the question screen
                    // does not return to it.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
