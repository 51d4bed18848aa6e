/*
 * Lets the user set up a red-packet mission: what a claimer must post (needType 0, 1 or 2 for
 * text, photo or voice), which tab of needSex applies, and a postscript. Starting values come from
 * the needType and needSex intent extras. returnMission writes all three back into the launching
 * intent with RESULT_OK and finishes. The type can also be chosen through PacketMissionDialog, and
 * a rules popup dims the window while it is open.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.view.PacketMissionDialog;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceMoneyMissionActivity extends IlunActivity {

    /**
     * Holds the most recent popup created by showExplain, and stays null until the first one is
     * shown.
     */
    private PopupWindow explainWindow;
    @ViewInject(id = R.id.tv_0)
    private TextView tab0Text;
    @ViewInject(id = R.id.tv_1)
    private TextView tab1Text;
    @ViewInject(id = R.id.tv_2)
    private TextView tab2Text;
    @ViewInject(id = R.id.tv_mission_type)
    private TextView missionTypeText;
    @ViewInject(id = R.id.tv_num_postscript)
    TextView postscriptNumText;
    @ViewInject(id = R.id.tv_explain)
    private TextView explainText;
    @ViewInject(id = R.id.btn_confirm)
    private Button confirmButton;
    @ViewInject(id = R.id.et_intro)
    private EditText introEdit;
    @ViewInject(id = R.id.divider_0)
    private View divider0;
    @ViewInject(id = R.id.divider_1)
    private View divider1;
    @ViewInject(id = R.id.divider_2)
    private View divider2;


    Activity activity;
    /**
     * updateTypeHint and returnMission handle 0, 1 and 2. Any other value leaves the label and
     * hint as they are and makes the postscript fallback an empty string.
     */
    int needType = 0;
    /**
     * Stored as 0 for tab 0, 2 for tab 1 and 1 for tab 2, following selectSex.
     */
    private int needSex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faces_money_mission_layout);
        activity = FaceMoneyMissionActivity.this;
        initAndActionBar();
    }


    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("添加领取红包任务");
        explainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void initData() {
        super.initData();
        // Both extras default to 0 when the caller omits them, which selects the text mission and
        // tab 0.
        needType = getIntent().getIntExtra("needType", 0);
        needSex = getIntent().getIntExtra("needSex", 0);
        updateTypeHint(needType);
        // selectSex takes a tab index, so the stored needSex is mapped back to its tab first:
        // a stored 1 selects tab 2 and a stored 2 selects tab 1.
        selectSex(needSex == 1 ? 2 : needSex == 2 ? 1 : needSex);
    }

    @Override
    public void setListener() {
        super.setListener();
        tab0Text.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        explainText.setOnClickListener(this);
        missionTypeText.setOnClickListener(this);
        introEdit.addTextChangedListener(new MissionTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Sends the current type, tab and postscript back to the caller.
                returnMission();
                break;
            case R.id.tv_0:
                selectSex(0);
                break;
            case R.id.tv_1:
                selectSex(1);
                break;
            case R.id.tv_2:
                selectSex(2);
                break;
            case R.id.tv_mission_type:
                // The dialog is created with the current needType.
                showMissionTypeDialog();
                break;
            case R.id.tv_explain:
                showExplain();
                break;
        }
    }

    /**
     * Sets the type label and the input hint together. The hint texts must match the fallbacks in
     * returnMission, which reuses them as the default postscript.
     */
    final void updateTypeHint(int type) {
        switch (type) {
            case 0:
                missionTypeText.setText("领取时需发一段文字");
                introEdit.setHint("说段有趣的事");
                break;
            case 1:
                missionTypeText.setText("领取时需发一张照片");
                introEdit.setHint("来张最美的自拍");
                break;
            case 2:
                missionTypeText.setText("领取时需发一条语音");
                introEdit.setHint("来条美妙的声音");
                break;
        }
    }

    // Shows the dialog for choosing the mission type
    private void showMissionTypeDialog() {
        PacketMissionDialog.Builder builder = new PacketMissionDialog.Builder(
                activity);
        builder.setOnDismiss(new FaceMoneyMissionDismissListener(this));
        PacketMissionDialog dialog = builder.create(needType);
        dialog.show();
    }

    // Returns the chosen mission settings to the caller and closes
    private void returnMission() {
        // The launching intent is reused as the result, so any other extras it carried go back to
        // the caller, while needType, needSex and postscript are overwritten.
        Intent data = getIntent();
        data.putExtra("needType", needType);
        data.putExtra("needSex", needSex);
        String text = "";
        // When isCorrect rejects the typed text, the postscript falls back to the hint for the
        // current type. For example, needType 1 returns the selfie hint, and a type outside 0 to 2
        // returns an empty string.
        if (isCorrect(introEdit.getText().toString()))
            text = introEdit.getText().toString();
        else
            switch (needType) {
                case 0:
                    text = "说段有趣的事";
                    break;
                case 1:
                    text = "来张最美的自拍";
                    break;
                case 2:
                    text = "来条美妙的声音";
                    break;
            }
        data.putExtra("postscript", text);
        setResult(RESULT_OK, data);
        finish();
    }

    // Closes the explanation window if it is showing
    final void dismissExplain() {
        // The null check covers the case where showExplain has not run yet.
        if (null != explainWindow && explainWindow.isShowing()) {
            explainWindow.dismiss();
        }
    }

    /**
     * Each call inflates a new popup and replaces explainWindow, so only the latest window can be
     * closed through dismissExplain.
     */
    public void showExplain() {
        // The content is inflated with no parent, and the popup supplies its own layout mode
        // below.
        View contentView = inflate(R.layout.facemoney_guize_window, null);
        ImageView closeImage = (ImageView) contentView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new FaceMoneyMissionClickListener(this));
        explainWindow = new PopupWindow(contentView);
        explainWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Colour 0 gives a fully transparent background behind the inflated content.
        ColorDrawable dw = new ColorDrawable(0);
        explainWindow.setBackgroundDrawable(dw);
        explainWindow.setOutsideTouchable(false);
        // Because the popup is not focusable, key events such as back go to the activity rather
        // than to the popup.
        explainWindow.setFocusable(false);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup shows.
        // FaceMoneyMissionPopupDismissListener restores it when the popup closes.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        View rootview = activity.findViewById(android.R.id.content)
                .getRootView();
        explainWindow
                .setOnDismissListener(new FaceMoneyMissionPopupDismissListener(this));
        if (null != explainWindow && !explainWindow.isShowing()) {
            explainWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Tab 1 maps to needSex 2 and tab 2 to needSex 1
    private void selectSex(int flag) {
        // Each case colours one tab with the theme colour, shows only that tab's divider and
        // stores the mapped needSex. A flag outside 0 to 2 changes nothing, and needSex keeps its
        // value.
        switch (flag) {
            case 0:
                tab0Text.setTextColor(getResources().getColor(R.color.theme));
                tab1Text.setTextColor(getResources().getColor(R.color.black));
                tab2Text.setTextColor(getResources().getColor(R.color.black));
                show(divider0);
                hide(divider1);
                hide(divider2);
                needSex = 0;
                break;
            case 1:
                tab0Text.setTextColor(getResources().getColor(R.color.black));
                tab1Text.setTextColor(getResources().getColor(R.color.theme));
                tab2Text.setTextColor(getResources().getColor(R.color.black));
                hide(divider0);
                show(divider1);
                hide(divider2);
                needSex = 2;
                break;
            case 2:
                tab0Text.setTextColor(getResources().getColor(R.color.black));
                tab1Text.setTextColor(getResources().getColor(R.color.black));
                tab2Text.setTextColor(getResources().getColor(R.color.theme));
                hide(divider0);
                hide(divider1);
                show(divider2);
                needSex = 1;
                break;
        }
    }


}
