/*
 * Handles a tap on a grade row: a grade whose user id is "0" only shows a toast, and any other id
 * starts a lookup of that user through the adapter's executor, with the reply handled by
 * UserLookupCallback, which reads the adapter and grade from this listener.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Grade;
import com.garlara.view.toast.IlunToast;

class GradeClickListener implements View.OnClickListener {
    final GradeAdapter adapter;
    final Grade grade;

    GradeClickListener(GradeAdapter adapter, Grade grade) {
        this.adapter = adapter;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        long prvId = grade.getPrvId();
        String uid = grade.getUserId();
        if (uid.equals("0")) {
            IlunToast toast = new IlunToast(adapter.context);
            toast.show("未查询到此用户！");
        } else {
            adapter.userExecutor.fetchChildDetail(uid, prvId, new UserLookupCallback(this));
        }
    }


}
