/*
 * Shows a pull-to-refresh grid of users matched by interest, for a heart count passed in the
 * launching intent as 'heartNum'. initData builds the adapter, sets a page size of 30, shows the
 * heart count as a spannable in the action bar's right text and requests page 1. onResume requests
 * page 1 again only when no users are loaded.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends IlunActivity {

    private Context context;
    PullToRefreshGridView gridView;
    SeekUserAdapter adapter;
    List<SeekUser> users = new ArrayList<SeekUser>();
    /**
     * Defaults to 0 when the intent has no 'heartNum' extra; it is both sent to the server and
     * used to build the title icons.
     */
    private int heartNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seek_interest);
        context = this;
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        gridView = (PullToRefreshGridView) findViewById(R.id.gv_users);
    }

    @Override
    public void setListener() {
        super.setListener();
        gridView.setOnRefreshListener(new InterestRefreshListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new SeekUserAdapter(this, users, 2);
        gridView.setAdapter(adapter);
        // PAGE_SIZE is inherited; it is set before the first loadPage so every request asks for 30
        // users.
        PAGE_SIZE = 30;
        heartNum = getIntent().getIntExtra("heartNum", 0);
        actionBar.getTitleView().setText("兴趣相投度");
        // FaceManager builds a SpannableString from the ic_len drawable and heartNum, which
        // becomes the right-hand title text.
        SpannableString ss = FaceManager.getInstance(context).buildRepeatedIcon(
                context, R.drawable.ic_len, 15, heartNum);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setText(ss);
        loadPage(1);
    }

    /**
     * Sends a GET with the parameters in the query string; InterestSearchCallBack gets the
     * requested page together with the response.
     */
    final void loadPage(int page) {
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("heartNum", heartNum);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getAllUserByInterestLenPhp, params.toQueryParams());
        httpClient.get(url, new InterestSearchCallBack(this, false, page));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a 'Seek_Interest' analytics event on every resume.
        ImageUtils.trackUmengEvent(context, "Seek_Interest");
        if (users.size() == 0) {
            loadPage(1);
        }
    }
}
