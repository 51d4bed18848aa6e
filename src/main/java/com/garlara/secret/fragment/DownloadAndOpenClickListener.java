/*
 * Shows a file through the fragment, caching it in the temp directory under a name built from
 * filePath.hashCode(). If the cached file exists it is shown and the dialog closes at once.
 * Otherwise finalHttp downloads it to that path and FileDownloadCallBack shows it and closes the
 * dialog. An empty or null filePath shows a fixed drawable instead.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

class DownloadAndOpenClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;
    final String filePath;

    DownloadAndOpenClickListener(ChatFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (!TextUtils.isEmpty(filePath)) {
            String tempDir = MediaFileUtils.ensureTempDir();
            // The hash is appended straight to tempDir, e.g. a hash of 12345 gives tempDir +
            // "12345"; negative hashes keep their minus sign.
            String path = tempDir + filePath.hashCode();
            File file = new File(path);
            if (file.exists()) {
                fragment.showFlowerText(path);
                dialog.dismiss();
            } else {
                // The dialog stays open during the download; only the success callback dismisses
                // it.
                fragment.finalHttp.download(
                        filePath,
                        path,
                        new FileDownloadCallBack(this, path, dialog));
            }
        } else {
            fragment.showFlowerByCode(R.drawable.ic_vindicate);
        }
    }
}
