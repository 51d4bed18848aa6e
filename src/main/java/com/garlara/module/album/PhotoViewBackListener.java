package com.garlara.module.album;

import android.view.View;

/**
 * Closes the viewer from the back button.
 */
class PhotoViewBackListener implements View.OnClickListener {
	PhotoViewPagerActivity po;
	PhotoViewBackListener(PhotoViewPagerActivity p_p) {
		po = p_p;
	}
	@Override
	public void onClick(View v) {
        po.finish();
    }
}
