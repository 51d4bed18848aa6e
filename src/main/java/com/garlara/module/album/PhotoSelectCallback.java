/*
 * Applies a record-limit result to the photo at one position in the fragment. A limited result on
 * a selected item deselects it, shows a toast, cancels video compression, clears videoSelected,
 * refreshes that item's check mark and reports the list to the listener.
 */
package com.garlara.module.album;

import com.garlara.module.album.model.Photo;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.videocompression.VideoCompressor;

class PhotoSelectCallback extends RecordLimitChecker.RecordLimitCallback {
	PhotoFragment fragment;
	int position;
	PhotoSelectCallback(PhotoFragment fragment,int position) {
		this.fragment = fragment;
		this.position = position;
	}
	@Override
	public void onAllowed() {
		fragment.videoUploadState = 0;
	}

	
	@Override
	public void onLimited() {
		fragment.videoUploadState = 1;
		Photo curPhoto = fragment.photos.get(position);
        // An unselected item is left alone, so only videoUploadState changes.
        if (curPhoto.isSelected()) {
        	fragment.showToast("\u5355\u5929\u89c6\u9891\u4e0a\u4f20\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u660e\u5929\u518d\u6765\u5427");
            curPhoto.setSelected(false);
            VideoCompressor.cancel();
            fragment.videoSelected = false;
            fragment.adapter.updateCheckState(position);
            fragment.listener.onPhotoSelectClickListener(fragment.photos);
        }
	}
}
