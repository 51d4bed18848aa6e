/*
 * On the dialog button, builds a User from the info JSON in the stored server reply, adds the
 * phone number the activity collected, and hands the user to the activity's executor to register.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.User;

class RegisterUserListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    final ApiResponse response;

    RegisterUserListener(RegisterActivity ctx, ApiResponse rsp) {
        this.activity = ctx;
        this.response = rsp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        User user = JSON.parseObject(response.getInfo(), User.class);
        user.setPhoneNumber(activity.phoneNumber);
        // The phone number is set after parsing, so it replaces any number the reply carried.
        activity.executor.register(user);
    }
}
