/*
 * HTTP callback that turns a list of cover items into a centred carousel popup. On success and on
 * failure it first dismisses menuPopup. A response with fewer than three items only shows a toast.
 * Otherwise it builds a CoverFlow with an image adapter for the conversation, wraps it in
 * cardPopup and dims the activity window. It then shows the popup at the screen centre, with
 * CardPopupDismissListener attached for when it closes.
 */
package com.garlara.secret.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.cover.CoverFlow;
import com.garlara.view.cover.CoverFlowImageAdapter;
import com.garlara.view.cover.CoverItem;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CoverFlowCallback extends AjaxCallBack<Object> {
    final ChatFragment fragment;

    CoverFlowCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        // The response arrives as an Object and is cast to String. showCoverFlow also forwards
        // that string to the base onSuccess.
        showCoverFlow((String) t);
    }

    public void showCoverFlow(String responseJson) {
        super.onSuccess(responseJson);
        fragment.menuPopup.dismiss();
        ApiResponse response = new ApiResponse(responseJson);
        List<CoverItem> coverItems = response.parseInfoList(CoverItem.class);
        // Three items is the smallest list that lets index 1 be the centre with an item on each
        // side.
        if (coverItems.size() < 3) {
            fragment.showToastWithContext(fragment.hostActivity, "暂无推荐");
        } else {
            fragment.coverFlow = new CoverFlow(fragment.hostActivity);
            CoverFlowImageAdapter adapter = new CoverFlowImageAdapter(fragment.hostActivity, fragment.conversation.getCid(), coverItems);
            fragment.coverFlow.setSpacing(-10); // 间距
            fragment.coverFlow.setAdapter(adapter);
            // 设置默认选中项 中心点下标为1
            fragment.coverFlow.setSelection(1);
            // 创建cover flow 的popup
            fragment.cardPopup = new PopupWindow(fragment.coverFlow);
            fragment.cardPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            fragment.cardPopup.setAnimationStyle(R.style.popwin_move_anim_style);
            // The transparent background goes with setOutsideTouchable below; PopupWindow relies
            // on a background drawable for outside touches to dismiss it on older platforms.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            fragment.cardPopup.setBackgroundDrawable(dw);
            fragment.cardPopup.setOutsideTouchable(true);
            fragment.cardPopup.setFocusable(false);
            WindowManager.LayoutParams lp = fragment.hostActivity.getWindow().getAttributes();
            // An alpha of 0.4 dims the whole activity window behind the popup.
            lp.alpha = 0.4f;
            fragment.hostActivity.getWindow().setAttributes(lp);
            View rootview = fragment.hostActivity.findViewById(android.R.id.content).getRootView();
            fragment.cardPopup.setOnDismissListener(new CardPopupDismissListener(this));
            // The isShowing check stops the same window from being shown twice.
            if (fragment.cardPopup != null && !fragment.cardPopup.isShowing()) {
                fragment.cardPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.menuPopup.dismiss();
    }

}
