/*
 * Shows a full-screen pager over the missions passed in the "data" extra, opening at the
 * "position" extra. Avatar, name, time and a checkbox are shown for currentMission. Back, either
 * the back key or iv_back, returns the whole list with its check states as RESULT_OK under "data",
 * the shape FaceMoneyMissionCheckActivity.onActivityResult reads. The send button posts the
 * checked task ids. The selection cap is the starting mission's money count.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.FaceMoneyMission;
import com.garlara.secret.entity.FaceMoneyMissions;
import com.garlara.secret.fragment.MissionDetailFragment;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceMoneyMissionCheckDetailActivity extends IlunFragmentActivity {

    @ViewInject(id = R.id.btn_send)
    private Button sendButton;
    @ViewInject(id = R.id.pager)
    private ViewPager viewPager;
    @ViewInject(id = R.id.iv_back)
    private ImageView backButton;
    @ViewInject(id = R.id.container)
    private RelativeLayout rootLayout;
    @ViewInject(id = R.id.tv_name)
    private TextView nameText;
    @ViewInject(id = R.id.tv_time)
    private TextView timeText;
    @ViewInject(id = R.id.tv_choose)
    private TextView chooseText;
    @ViewInject(id = R.id.checkbox)
    CheckBox checkBox;
    @ViewInject(id = R.id.iv_avatar)
    private CircleImageView avatarImage;
    private FragmentViewPagerAdapter pagerAdapter;
    private FaceMoneyMissions missions;
    List<FaceMoneyMission> missionList;
    /**
     * One fragment per mission, keyed by its index in missionList.
     */
    private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
    /**
     * Index of the page on screen. currentMission is the mission at that index, and
     * bindCurrentMission displays it.
     */
    int position;
    FaceMoneyMission currentMission;
    private Context context;
    /**
     * Fixed for the life of the screen from the mission it opened on, even as the user pages to
     * others.
     */
    private int maxCount;
    Handler handler = new FaceMoneyMissionCheckDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_money_mission_check_detail_layout);
        context = FaceMoneyMissionCheckDetailActivity.this;
        // The "data" extra is required and position must lie inside the list, otherwise the next
        // lines throw before any view is set up.
        missions = (FaceMoneyMissions) getIntent().getSerializableExtra("data");
        missionList = missions.getDatas();
        position = getIntent().getIntExtra("position", 0);
        currentMission = missionList.get(position);
        maxCount = currentMission.getMoneyNum();
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.hide();
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // needType 0 gets a light colour scheme, and every other type gets a dark one.
        if (currentMission.getNeedType() == 0) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            nameText.setTextColor(getResources().getColor(R.color.black));
            chooseText.setTextColor(getResources().getColor(R.color.black));
            timeText.setTextColor(Color.parseColor("#a5a5a5"));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
            nameText.setTextColor(getResources().getColor(R.color.white));
            timeText.setTextColor(getResources().getColor(R.color.white));
            chooseText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (isCorrect(missionList)) {
            for (int i = 0; i < missionList.size(); i++) {
                MissionDetailFragment fragment = MissionDetailFragment.newInstance(missionList.get(i));
                fragments.put(i, fragment);
            }
            pagerAdapter = new FragmentViewPagerAdapter(
                    getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The pager is moved to the start index before the header is bound to currentMission.
            viewPager.setCurrentItem(position);
            bindCurrentMission();
        }
        updateSendButton();
    }

    final void bindCurrentMission() {
        ImageUtils.displayImage(context, currentMission.getUserAvatar(), avatarImage);
        nameText.setText(currentMission.getUserName());
        timeText.setText(currentMission.getCreateDate());
        // For a deleted mission the box is only disabled; its checked state is not set here.
        if (currentMission.getIsDelete() == 1) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
            if (currentMission.getIsChecked() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen the same way iv_back does, wrapping the live missionList,
        // check states included, in a new FaceMoneyMissions.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = getIntent();
            FaceMoneyMissions _missions = new FaceMoneyMissions();
            _missions.setDatas(missionList);
            data.putExtra("data", _missions);
            setResult(RESULT_OK, data);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    final void updateSendButton() {
        if (isCorrect(missionList)) {
            int count = 0;
            for (FaceMoneyMission mission : missionList) {
                if (mission.getIsChecked() == 1)
                    count += 1;
            }
            // The label carries the checked count, for example "确认发送(3)" for three checked, and is
            // plain when none are checked.
            if (count == 0)
                sendButton.setText("确认发送");
            else
                sendButton.setText("确认发送(" + count + ")");
        }
    }

    /**
     * Uses the same rule as the list screen: at most maxCount checked, otherwise a toast and
     * false.
     */
    public boolean checkNum() {
        int count = 0;
        for (FaceMoneyMission mission : missionList) {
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

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(FaceMoneyMissionCheckDetailActivity.this);
        sendButton.setOnClickListener(FaceMoneyMissionCheckDetailActivity.this);
        checkBox.setOnCheckedChangeListener(new FaceMoneyMissionCheckDetailCheckedListener(
                this));
        viewPager.setOnPageChangeListener(new FaceMoneyMissionCheckPageListener(
                this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                Intent data = getIntent();
                FaceMoneyMissions _missions = new FaceMoneyMissions();
                _missions.setDatas(missionList);
                data.putExtra("data", _missions);
                setResult(RESULT_OK, data);
                finish();
                finish();
                break;
            case R.id.btn_send:
                sendSelected();
                break;
        }
    }

    private void sendSelected() {
        List<FaceMoneyMission> selectedList = new ArrayList<FaceMoneyMission>();
        // Collects every checked mission in the whole list, not only the page on screen.
        for (FaceMoneyMission mission : missionList) {
            if (mission.getIsChecked() == 1)
                selectedList.add(mission);
        }
        if (isCorrect(selectedList))
            sendMissions(selectedList);
        else
            showToast("至少选择一个用户");
    }

    private void sendMissions(List<FaceMoneyMission> mMissions) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder("");
        for (FaceMoneyMission mission : mMissions) {
            sb.append(mission.getTaskId());
            sb.append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        // luckyId is read from the first selected mission, so all selected missions are expected
        // to share it.
        params.put("luckyId", mMissions.get(0).getLuckyId());
        params.put("taskIds", sb.toString());
        String url = ApiUrls.buildDefaultUrl(ApiUrls.completeLuckyMoneyTask);
        fh.post(url, params.postParams(),
                new FaceMoneyMissionCheckDetailReleaseCallBack(
                        FaceMoneyMissionCheckDetailActivity.this, false));
    }

}
