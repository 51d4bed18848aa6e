package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 打赏数据加载
 * 
 */
class AlbumDashangCallBack implements BaseExcutor.ResultCallback<String> {
	final AlbumInteractFragment fragment;

	AlbumDashangCallBack(AlbumInteractFragment f) {
		this.fragment = f;
	}

	@Override
	public void onResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			List<AlbumDashang> dashangs = apiResponse.parseInfoList(AlbumDashang.class);
			// A failed response leaves both startPage and the list untouched; an empty one empties
			// the list, as the album may have changed.
			if (fragment.isNotEmptyList(dashangs)) {
				// startPage advances even though the list is replaced rather than appended to.
				this.fragment.startPage++;
				this.fragment.dashangList.clear();
				this.fragment.dashangList.addAll(dashangs);
				this.fragment.adapter.notifyDataSetChanged();
				this.fragment.refreshEmptyState();
			} else {
				this.fragment.dashangList.clear();
				this.fragment.adapter.notifyDataSetChanged();
				this.fragment.refreshEmptyState();
			}
		}
	}
}
