/*
 * Login listener that ignores the result text and calls toastNetworkErrorIfAdded on the owner of
 * the given IlunFragment.UCallBack.
 */
package com.garlara.framework.base;

import com.garlara.secret.executor.LoginHelper;

class IlunFragmentRefreshCallback implements LoginHelper.LoginListener {
    final IlunFragment.UCallBack callback;

    IlunFragmentRefreshCallback(IlunFragment.UCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        callback.owner.toastNetworkErrorIfAdded();
    }
}
