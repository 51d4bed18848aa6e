/*
 * Appends each fetched page of schoolmates: user ids are recorded, the rows join allList, and
 * filterSchoolmates recomputes the visible list. An empty page shows the empty layout only when
 * nothing is visible yet. onComplete stops the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class MyScPairHttpHandler extends HttpHandler {

    final MyScPairFragment owner;

    MyScPairHttpHandler(MyScPairFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String rawResponse) {
        super.onSuccessResult(response, rawResponse);
        List<Schoolmate> schoolmates = response.parseInfoList(Schoolmate.class);
        if (schoolmates != null && !schoolmates.isEmpty()) {
            owner.appendUserIds(schoolmates);
            owner.allList.addAll(schoolmates);
            owner.filterSchoolmates();
            owner.emptyLayout.hide();
        } else if (owner.filteredList.size() == 0) {
            owner.emptyLayout.show();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        owner.listView.onRefreshComplete();
    }
}
