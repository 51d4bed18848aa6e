/*
 * After the remark update returns, stores the new remark on the relationship and redraws the list.
 * getView prefers the remark name, so the row shows it.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.executor.BaseExcutor;

class RemarkNameCallBack implements BaseExcutor.ResultCallback<String> {

    final RemarkConfirmListener confirmListener;
    final String newRemark;

    RemarkNameCallBack(RemarkConfirmListener confirmListener, String newRemark) {
        this.confirmListener = confirmListener;
        this.newRemark = newRemark;
    }

    @Override
    public void onResult(String result) {
        // The result string is not inspected; any call to onResult applies the remark.
        confirmListener.relationship.setRemarkName(newRemark);
        confirmListener.adapter.notifyDataSetChanged();
    }
}
