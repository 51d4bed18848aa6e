/*
 * Finishes the prepare screen once the home info request returns, whatever the response says.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class PrepareExitCallback implements BaseExcutor.ResultCallback<String> {
    final PrepareExitTask parent;

    PrepareExitCallback(PrepareExitTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        parent.activity.finish();
    }
}
