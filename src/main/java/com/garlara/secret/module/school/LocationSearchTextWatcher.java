/*
 * Starts a fresh POI search on each change to the location keyword input. Non-empty text shows the
 * clear button and, if a latitude is stored, resets the remembered keyword, page and results, then
 * searches from page 0. A stored latitude of -1 shows a location error instead. Empty text only
 * hides the clear button.
 */
package com.garlara.secret.module.school;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlara.secret.api.UserSession;

class LocationSearchTextWatcher implements TextWatcher {
    final ActionSearchLocationActivity activity;

    LocationSearchTextWatcher(ActionSearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            if (UserSession.getLatitude(activity.activity) != -1) {
                activity.show(activity.clearButton);
                // Blanking the remembered keyword makes the search callback treat the coming
                // page-0 reply as new rather than as a repeat.
                activity.keyword = "";
                activity.pageNum = 0;
                activity.pois.clear();
                activity.adapter.notifyDataSetChanged();
                activity.searchPois(s.toString(), 0);
            } else {
                activity.showLocationError();
            }
        } else {
            activity.hide(activity.clearButton);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
