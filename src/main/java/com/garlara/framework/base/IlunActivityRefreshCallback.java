/*
 * Login listener that, whenever a result arrives, ignores its text and makes the owner of the
 * given IlunActivity.UCallBack reload through refreshData.
 */
package com.garlara.framework.base;

import com.garlara.secret.executor.LoginHelper;

class IlunActivityRefreshCallback implements LoginHelper.LoginListener {
    final IlunActivity.UCallBack callback;

    IlunActivityRefreshCallback(IlunActivity.UCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        callback.owner.refreshData();
    }
}
