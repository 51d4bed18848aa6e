package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.api.ForwardUris;

/**
 * Forwards a video that was opened from a chat to another friend or conversation, as a copy of
 * its files. Extras: result (the downloaded cover file), mimg (the video file), type (2, a video).
 * The choice of target works as in ForwardActivity; the message goes out as a video (forward type
 * 200 with "cover,video").
 */
public class CopyForwardActivity extends ForwardActivity {

	@Override
	public void initData() {
		super.initData();
		String coverPath = getIntent().getStringExtra("result");
		String videoPath = getIntent().getStringExtra("mimg");
		if (!TextUtils.isEmpty(coverPath) && !TextUtils.isEmpty(videoPath)) {
			uri = ForwardUris.buildForwardUri(200, coverPath + "," + videoPath, "视频");
		}
	}
}
