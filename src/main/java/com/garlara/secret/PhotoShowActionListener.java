package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.MediaCache;

/**
 * Menu for a video: 0 share, 1 forward, 2 share text, 3 report.
 */
class PhotoShowActionListener implements DialogInterface.OnClickListener {

    final PhotoShowActivity photoShowActivity;

    PhotoShowActionListener(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0:
                String url22 = photoShowActivity.currentSecret.getPicture();
                String imgUrl22 = photoShowActivity.currentSecret.getContentText();
                // Sharing needs both the picture URL and the content text to be non-empty.
                if (url22 != null && url22.length() != 0 && imgUrl22 != null && imgUrl22.length() != 0) {
                    String fileName22 = MediaFileUtils.ensureTempDir() + MediaFileUtils.newTempFileName(url22);
                    photoShowActivity.fh.download(url22, fileName22, new PhotoFileDownloadCallback(this,imgUrl22));

                }
                break;
            case 1:
                //转发
                if (photoShowActivity.currentSecret.getContentText() != null) {
                    // Content text without "http" is treated as a local key and looked up in the
                    // media cache; it is forwarded only if a cache entry exists.
                    if (!photoShowActivity.currentSecret.getContentText().contains("http")) {
                        MediaCache mediaCache = photoShowActivity.secretDao.findMediaCache(photoShowActivity.currentSecret.getContentText());
                        if (mediaCache != null) {
                            photoShowActivity.extraHelper.forwardMedia(mediaCache.getUri(), photoShowActivity.currentSecret.getPicture());
                        }
                    } else {
                        photoShowActivity.extraHelper.forwardMedia(photoShowActivity.currentSecret.getContentText(), photoShowActivity.currentSecret.getPicture());
                    }
                }
                break;

            case 2:
                photoShowActivity.contentLoader.shareText(photoShowActivity.currentSecret.getContentText());
                break;

            case 3:
                photoShowActivity.executor.report(photoShowActivity.currentSecret, photoShowActivity.chatId);
                break;
        }
    }
}
