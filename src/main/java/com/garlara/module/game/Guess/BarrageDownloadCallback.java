/*
 * Turns a finished file download into a visible and sent barrage entry. The download library
 * reports success, and the item then gets the content given at construction. It is added to the
 * activity's barrage view and passed to sendBarrageItem, in that order.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.entity.GameBarrageItem;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 下载完成后，添加到弹幕播放的集合中，并发送
 */
class BarrageDownloadCallback extends AjaxCallBack {

    final String content;
    final GameBarrageItem item;
    final GameGuessPrivateActivity activity;

    BarrageDownloadCallback(final GameGuessPrivateActivity activity, final GameBarrageItem item,
                            final String content) {
        super();
        this.activity = activity;
        this.item = item;
        this.content = content;
    }

    @Override
    public void onSuccess(Object obj) {
        // The library passes the result as Object, and it is cast to File before any handling.
        onFileDownloaded((File) obj);
    }

    public void onFileDownloaded(final File file) {
        super.onSuccess(file);
        // With a null file the item is neither shown nor sent.
        if (file != null) {
            item.setContentDetail(content);
            activity.barrageView.addBarrageItem(item);
            activity.sendBarrageItem(item);
        }
    }
}
