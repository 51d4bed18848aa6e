/*
 * Applies a saved remark on the device once the update call reports back: it sets the remark on
 * the relationship and refreshes the adapter.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.executor.BaseExcutor;

class RemarkSaveCallback implements BaseExcutor.ResultCallback<String> {
    final RemarkClickListener listener;
    final String remark;

    RemarkSaveCallback(RemarkClickListener listener, String remark) {
        this.listener = listener;
        this.remark = remark;
    }

    @Override
    public void onResult(String result) {
        // The result string is not inspected; any reply applies the remark.
        listener.relationship.setRemarkName(remark);
        listener.parent.notifyDataSetChanged();
    }
}
