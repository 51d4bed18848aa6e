package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 打赏列表加载回调
 */
class DashangLoadCallback implements BaseExcutor.ResultCallback<String> {

    final AlbumContentFragment fragment;
    final int page;

    DashangLoadCallback(AlbumContentFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    /**
     * On a failed code, the refresh is not completed directly; message 0 is posted to the handler
     * after one second. An empty page shows a toast without advancing page.
     */
    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            fragment.refreshView.onRefreshComplete();
            List<AlbumDashang> tmpList = response.parseInfoList(AlbumDashang.class);
            if (fragment.isNotEmptyList(tmpList)) {
                fragment.dashangList.addAll(tmpList);
                fragment.adapter.notifyDataSetChanged();
                // The page number is used as the list position to scroll to.
                fragment.listView.smoothScrollToPosition(page);
                fragment.page++;
            } else if (tmpList != null && tmpList.size() == 0) {
                fragment.showToastWithContext(fragment.activity, "无更多数据");
            }
        } else {
            fragment.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
