/*
 * Click handler that opens the image viewer on the stored image list, always starting at index 0
 * whichever view was tapped.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;

import java.util.ArrayList;

// 图片预览列表
class ImageGalleryClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final ArrayList imageList;

    ImageGalleryClickListener(ChatAdapter adapter, ArrayList imageList) {
        this.adapter = adapter;
        this.imageList = imageList;
    }

    public void onClick(View view)
    {
        Navigator.openImageScanList(adapter.chatActivity, imageList, 0);
    }
}
