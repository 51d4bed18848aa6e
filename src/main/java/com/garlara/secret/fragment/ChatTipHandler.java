/*
 * Main-thread handler that steps through the guide tips of the chat screen, keyed by message what
 * from 0 to 7. Cases 0, 2, 3 and 5 show a tip through contactHelper, and case 5 also reveals the
 * more entry in the action bar. Cases 1, 4, 6 and 7 hide the guide stub and record a tip id
 * through AppPrefs so that tip counts as shown. Case 3 both hides the stub and shows an anchored
 * tip. Unknown codes do nothing.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.api.AppPrefs;

/**
 * 聊天提示Handler - 处理各种引导提示的显示
 */
class ChatTipHandler extends Handler {

    final ChatFragment fragment;

    ChatTipHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The tip is placed relative to the last visible list row, so it is skipped when
                // the list has no children and there is nothing to anchor to.
                if (fragment.chatListView.getChildCount() > 0) {
                    View childView = fragment.chatListView.getChildAt(fragment.chatListView.getChildCount() - 1);
                    // The offset is the distance from that row's top to the screen bottom, less
                    // 48dp and the status bar; e.g. screen 1920, row top 1500, 48dp as 144 and
                    // status bar 72 gives 204.
                    fragment.contactHelper.showTip(102, DisplayUtil.getScreenHeight(fragment.activity) - childView.getTop() - DisplayUtil.dip2px(fragment.activity, 48.0F) - DisplayUtil.getStatusBarHeight(fragment.activity),
                            "女生粉色专属面具\n点击头像亲密互动");
                }
                break;
            case 1:
                fragment.hideGuideView(fragment.guidanceStub);
                // The id is saved as a string so the shown state persists across launches through
                // AppPrefs.
                AppPrefs.setTipShown(fragment.activity, "103");
                break;
            case 2:
                fragment.contactHelper.showTip(109, DisplayUtil.dip2px(fragment.activity, 48.0F),
                        "摘面具或戴面具\n虚拟与现实自由穿越");
                break;
            case 3:
                fragment.hideGuideView(fragment.guidanceStub);
                if (fragment.chatListView.getChildCount() > 0) {
                    View childView = fragment.chatListView.getChildAt(fragment.chatListView.getChildCount() - 1);
                    fragment.contactHelper.showAnchoredTip(102, DisplayUtil.getScreenHeight(fragment.activity) - childView.getTop() - DisplayUtil.dip2px(fragment.activity, 48.0F) - DisplayUtil.getStatusBarHeight(fragment.activity),
                            "【摘】代表摘面具发言\n可点击Ta头像「查看资料」");
                }
                break;
            case 4:
                fragment.hideGuideView(fragment.guidanceStub);
                AppPrefs.setTipShown(fragment.activity, "109");
                break;
            case 5:
                fragment.actionBar.showMoreEntry();
                fragment.contactHelper.showPositionedTip(101, 0, 100, "这里可以发现更多");
                break;
            case 6:
                fragment.hideGuideView(fragment.guidanceStub);
                AppPrefs.setTipShown(fragment.activity, "101");
                break;
            case 7:
                fragment.hideGuideView(fragment.guidanceStub);
                AppPrefs.setTipShown(fragment.activity, "104");
                break;
            default:
                break;
        }
    }
}
