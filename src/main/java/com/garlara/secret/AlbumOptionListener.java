package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.extra.ShareManager;

/**
 * The long-press menu of a photo (tag is its url): 0 forwards it to a chat, 1 shares it, 2 saves
 * it into the photo folder.
 */
class AlbumOptionListener implements DialogInterface.OnClickListener {
	final AlbumActivity activity;
	final String tag;

	AlbumOptionListener(AlbumActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String fileName = MediaFileUtils.md5(tag) + ".jpg";
		switch (which) {
		case 0:
			activity.downloadAndForward(tag, MediaFileUtils.ensureTempDir() + fileName);
			break;
		case 1:
			new ShareManager(activity, tag).shareImage("", tag);
			break;
		case 2:
			activity.download(tag, MediaFileUtils.ensurePhotoDir() + fileName);
			break;
		default:
			break;
		}
	}
}
