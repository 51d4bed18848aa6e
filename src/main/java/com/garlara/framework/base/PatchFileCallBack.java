/*
 * Receives a downloaded patch file and applies it only when the digest from
 * MediaFileUtils.md5OfFile equals the patch's getPatchSecret value; a missing file or a mismatch
 * does nothing.
 */
package com.garlara.framework.base;

import com.garlara.framework.fn.entity.Patch;
import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PatchFileCallBack extends AjaxCallBack {
    final BaseApplication application;
    final Patch patch;

    PatchFileCallBack(BaseApplication application, Patch patch) {
        this.application = application;
        this.patch = patch;
    }

    public void onSuccess(Object t) {
        // Assumes the download delivers a File.
        onPatchFileDownloaded((File) t);
    }

    public void onPatchFileDownloaded(File patchFile) {
        super.onSuccess(patchFile);
        if (patchFile != null && patchFile.exists()) {
            String md5 = MediaFileUtils.md5OfFile(patchFile);
            if (md5 != null && md5.equals(patch.getPatchSecret())) {
                patch.setLocalPath(patchFile.getAbsolutePath());
                application.applyPatch(patch);
            }
        }
    }
}
