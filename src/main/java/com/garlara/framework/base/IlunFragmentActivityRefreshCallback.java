/*
 * Login listener that, whenever a result arrives, ignores its text and makes the owner of the
 * given IlunFragmentActivity.UCallBack reload through refreshData.
 */
package com.garlara.framework.base;

import com.garlara.secret.executor.LoginHelper;

class IlunFragmentActivityRefreshCallback implements LoginHelper.LoginListener {
    final IlunFragmentActivity.UCallBack callback;

    IlunFragmentActivityRefreshCallback(IlunFragmentActivity.UCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        callback.owner.refreshData();
    }
}
