/*
 * Turns the check-in record response into activity.checkIn and triggers showCheckIn. Responses
 * carrying code 8340 are parsed the same way as OK ones.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CheckIn;

/**
 * Shows the check-in once its record is parsed.
 */
class CheckinRecordCallback extends IlunActivity.UCallBack {
  final CheckinRecordActivity activity;
  CheckinRecordCallback(CheckinRecordActivity checkinrecordactivity, boolean flag) {
    checkinrecordactivity.super(flag);
    activity = checkinrecordactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String)obj);
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    ApiResponse response = new ApiResponse(data);
    // Any other code returns without touching the activity.
    if (!response.isCodeOk() && !response.isCode8340())
      return;
    CheckIn checkin = response.parseInfo(CheckIn.class);
    // A null parse result leaves the previous checkIn in place.
    if (checkin != null) {
      activity.checkIn = checkin;
      activity.showCheckIn();
    }
  }
}
