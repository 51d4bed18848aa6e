/*
 * Handles a tap on the emoji panel's bottom bar for the package on screen. Packages not yet in use
 * are added through the server: free ones at once, and paid ones after a price dialog. For a
 * package already in use, a local copy is made only when the cache holds none of its expressions.
 * The handler reads the panel's switches and currentIndex and updates its coin label and download
 * icon.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;
import android.view.View;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.dao.EmojiSwitchDao;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.view.toast.IlunToast;

class EmojiAddClickListener implements View.OnClickListener {
    final EmojiPanelExecutor panel;

    EmojiAddClickListener(EmojiPanelExecutor panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // currentIndex is kept equal to the visible pager page by the arrow and page-change
        // listeners, so this picks the package the user is looking at.
        final EmojiSwitch item = panel.switches.get(panel.currentIndex);
        // 0 表示未添加, 1 表示已添加
        if (item.getIsUserd() == 0) {
            if (item.getMiancoins() == 0) { // 免费表情
                panel.addPackage(item.getPackageId(), new EmojiAddResultCallback(this, item));
            } else { // 需要面币的付费表情
                DialogInterface.OnClickListener dialogListener = new EmojiPurchaseConfirmListener(this, item);
                // The dialog text carries the price and package name, e.g. 30 coins for a package
                // named A gives "是否以30面币购买A表情"; the listener passed here is what sends the
                // purchase request.
                DialogUtils.showChoiceDialog(panel.activity, "是否以" + item.getMiancoins() + "面币购买" + item.getPackageName() + "表情", "取消", "确定", dialogListener);
            }
        } else {
            // A used package counts as present only when the cache returns a non-null, non-empty
            // list for its id; otherwise its expressions and switch are stored locally without any
            // server call.
            if (panel.expressionCache.findByPackageId(item.getPackageId()) != null && panel.expressionCache.findByPackageId(item.getPackageId()).size() != 0) {
                new IlunToast(panel.activity).show("你已经添加该表情");
            } else {
                panel.expressionCache.saveList(item.getExpressionsList());
                EmojiSwitchDao switchDao = new EmojiSwitchDao(panel.activity);
                switchDao.addSwitch(item);
                panel.downloadIcon.setVisibility(View.GONE);
                panel.coinView.setText("已添加");
                new IlunToast(panel.activity).show("已添加");
            }
        }
    }
}
