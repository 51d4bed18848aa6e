/*
 * Lists the submissions for one lucky-money id, taken from the luckyId extra, in a pull-to-refresh
 * grid. The user checks some of them, and sendCheckedMissions posts their task ids to
 * completeLuckyMoneyTask. refreshData resets to page 1 and uses the first-page callback, while
 * onRefresh requests the current pageIndex with the load-more callback. missions is shared with
 * the adapter, and onActivityResult replaces its contents with the list returned in the "data"
 * extra. Every change to check state ends with message 1 on handler.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.FaceMoneyMissionAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.FaceMoneyMission;
import com.garlara.secret.entity.FaceMoneyMissions;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceMoneyMissionCheckActivity extends IlunActivity implements
        PullToRefreshBase.OnRefreshListener<GridView> {

    Activity activity;
    GridView gridView;
    @ViewInject(id = R.id.tv_num)
    TextView countText;
    @ViewInject(id = R.id.refresh_gridview)
    PullToRefreshGridView refreshView;
    @ViewInject(id = R.id.checkbox)
    CheckBox checkAllBox;
    @ViewInject(id = R.id.tv_checknum)
    TextView checkedCountText;
    @ViewInject(id = R.id.btn_send)
    Button sendButton;

    FaceMoneyMissionAdapter adapter;
    /**
     * Rendered by the adapter and replaced in place, never reassigned, so the adapter keeps seeing
     * it.
     */
    List<FaceMoneyMission> missions = new ArrayList<FaceMoneyMission>();
    /**
     * Rebuilt from missions on every send.
     */
    List<FaceMoneyMission> checkedMissions = new ArrayList<FaceMoneyMission>();
    Handler handler = new FaceMoneyMissionCheckHandler(this);
    private String luckyId;
    /**
     * The cap on how many missions may be checked. checkAll and checkNum compare against it, and a
     * value of 0 produces the all-sent toast in checkAll.
     */
    int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in ActivityStack under its class name.
        ActivityStack.register("FaceMoneyMissionCheckActivity", this);
        setContentView(R.layout.face_money_mission_check_layout);
        activity = FaceMoneyMissionCheckActivity.this;
        luckyId = getIntent().getStringExtra("luckyId");
        initAndActionBar();
    }


    @Override
    public void initView() {
        super.initView();
        gridView = refreshView.getRefreshableView();
        actionBar.setTitle("选取领取对象");
        // The check-all box starts disabled and is not enabled anywhere in this class.
        checkAllBox.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        refreshData();
    }

    @Override
    public void setListener() {
        super.setListener();
        refreshView.setOnRefreshListener(this);
        sendButton.setOnClickListener(FaceMoneyMissionCheckActivity.this);
        checkAllBox
                .setOnCheckedChangeListener(new FaceMoneyMissionCheckedListener(
                        this));
    }

    // Checks every mission that is not deleted, unless that exceeds the limit
    final void checkAll() {
        // With maxCount 5 and 6 missions loaded, checkAll refuses, unticks the box and shows the
        // limit toast. With maxCount 0 it shows the all-sent toast instead. Otherwise only
        // missions whose isDelete is 0 get checked.
        if (missions.size() > maxCount) {
            if (maxCount == 0)
                showToast("红包已经发放完毕");
            else
                showToast("最多只能发放" + maxCount + "个红包了");
            checkAllBox.setChecked(false);
        } else {
            for (FaceMoneyMission mission : missions) {
                if (mission.getIsDelete() == 0)
                    mission.setIsChecked(1);
            }
            if (null != adapter)
                adapter.notifyDataSetChanged();
            // Message 1 is sent after the adapter refresh, both here and in uncheckAll.
            handler.sendEmptyMessage(1);
        }
    }

    // Unchecks every mission that is not deleted
    final void uncheckAll() {
        for (FaceMoneyMission mission : missions) {
            if (mission.getIsDelete() == 0)
                mission.setIsChecked(0);
        }
        if (null != adapter)
            adapter.notifyDataSetChanged();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // pageIndex is inherited and reset, so a full refresh always starts again from page 1 with
        // 20 items per page.
        pageIndex = 1;
        RequestParams params = new RequestParams();
        params.put("luckyId", luckyId);
        params.put("page", pageIndex);
        params.put("pageSize", 20);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getTaskLuckyMoneyLog, params.urlParams());
        fh.get(url, new FaceMoneyMissionCheckFirstPageCallBack(
                FaceMoneyMissionCheckActivity.this, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with a "data" extra that isCorrect accepts replaces the list. The
        // adapter must already exist at that point.
        if (resultCode == RESULT_OK && data != null) {
            FaceMoneyMissions _missions = (FaceMoneyMissions) data
                    .getSerializableExtra("data");
            if (_missions != null && isCorrect(_missions.getDatas())) {
                missions.clear();
                missions.addAll(_missions.getDatas());
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                sendCheckedMissions();
                break;
        }
    }

    // Collects the checked missions and sends them
    private void sendCheckedMissions() {
        // Clearing first keeps missions checked in an earlier attempt from being sent twice.
        checkedMissions.clear();
        for (FaceMoneyMission mission : missions) {
            if (mission.getIsChecked() == 1)
                checkedMissions.add(mission);
        }
        if (isCorrect(checkedMissions)) {
            sendMissions(checkedMissions);
        } else {
            showToast("至少选择一个用户");
        }
    }

    private void sendMissions(List<FaceMoneyMission> mMissions) {
        RequestParams params = new RequestParams();
        // Task ids are joined with commas, for example 7 and 9 give "7,9". The trailing comma is
        // removed, and an empty list gives "".
        StringBuilder sb = new StringBuilder("");
        for (FaceMoneyMission mission : mMissions) {
            sb.append(mission.getTaskId());
            sb.append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        params.put("luckyId", luckyId);
        params.put("taskIds", sb.toString());
        String url = ApiUrls.buildDefaultUrl(ApiUrls.completeLuckyMoneyTask);
        fh.post(url, params.postParams(),
                new FaceMoneyMissionReleaseCallBack(
                        FaceMoneyMissionCheckActivity.this, false));
    }

    /**
     * Counts checked missions and allows at most maxCount. For example, 4 checked with maxCount 3
     * returns false and shows the limit toast.
     */
    public boolean checkNum() {
        int count = 0;
        for (FaceMoneyMission mission : missions) {
            if (mission.getIsChecked() == 1) {
                count += 1;
            }
        }
        if (count <= maxCount)
            return true;
        else {
            showToast("最多只能发放" + maxCount + "个红包了");
            return false;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // pageIndex is sent as it stands and is not advanced here.
        RequestParams params = new RequestParams();
        params.put("luckyId", luckyId);
        params.put("page", pageIndex);
        params.put("pageSize", 20);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getTaskLuckyMoneyLog, params.urlParams());
        fh.get(url, new FaceMoneyMissionCheckLoadMoreCallBack(
                FaceMoneyMissionCheckActivity.this, true));

    }

}
