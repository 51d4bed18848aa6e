/*
 * Appends the next page of parsed AlbumDashang items to the list kept for the listener's type in
 * the outer activity's map. It then advances that listener's page counter, stores the counter in
 * the grid's tag, refreshes the adapter and ends the grid's refresh.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class AlbumDashangLoadMoreCallBack implements BaseExcutor.ResultCallback<String> {
    final AlbumDashangActivity.GridRefreshListener task;

    AlbumDashangLoadMoreCallBack(AlbumDashangActivity.GridRefreshListener task) {
        this.task = task;
    }

    @Override
    public void onResult(String content) {
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            List<AlbumDashang> users = response.parseInfoList(AlbumDashang.class);
            if (task.outer.isCorrect(users)) {
                // The map is keyed by the type's string form, so type 3 reads the key "3".
                task.outer.dataByType.get(task.type + "").addAll(users);
            }
            // This runs whenever the code is ok, even if isCorrect rejected the list, so the next
            // request still asks for the following page.
            task.pageIndex++;
            task.gridView.setTag(task.pageIndex);
            task.adapter.notifyDataSetChanged();
            task.gridView.onRefreshComplete();
        }
    }
}
