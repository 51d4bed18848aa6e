/*
 * Reacts to an image download finishing for an AlbumActivity: the downloaded File goes to
 * onImageSaved, which shows a confirmation toast and passes the file to ImageUtils.scanMediaFile.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.framework.util.ImageUtils;

class AlbumSaveCallback extends AjaxCallBack {
  final AlbumActivity activity;

  AlbumSaveCallback(AlbumActivity albumactivity) {
    super();
    activity = albumactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    // The callback delivers an Object, and this cast relies on the download having produced a
    // File.
    onImageSaved((File)obj);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String strMsg) {
    super.onFailure(throwable, errorNo, strMsg);
  }

  public void onImageSaved(File file) {
    super.onSuccess(file);
    activity.showToast("图片已保存到相册");
    ImageUtils.scanMediaFile(activity.activity, file);
  }
}
