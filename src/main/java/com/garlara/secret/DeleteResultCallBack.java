/*
 * Receives the result of a delete call started from an apply-chat dialog listener. On an OK code
 * it shows a fixed toast and passes that listener's request to the activity's remove method.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

class DeleteResultCallBack implements BaseExcutor.ResultCallback<ApiResponse> {

    final ApplyChatDialogClickListener owner;

    DeleteResultCallBack(ApplyChatDialogClickListener owner) {
        this.owner = owner;
    }

    @Override public void onResult(ApiResponse result) {
        if (result.isCodeOk()) {
            IlunToast.show(this.owner.activity.context, "\u5220\u9664\u6210\u529f\u3002");
            this.owner.activity.remove(this.owner.request);
        }
    }
}
