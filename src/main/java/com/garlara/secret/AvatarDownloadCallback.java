/*
 * Handles a finished AjaxCallBack download of a File: onSuccess hands the file to onFileReady,
 * which runs the base success handling and then passes the stored path and the file's absolute
 * path to the executor's shareImage.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.executor.AvatarDownloadExecutor;

class AvatarDownloadCallback extends AjaxCallBack<File> {
   final AlbumScanActivity activity;
   final AvatarDownloadExecutor uploader;
   final String path;

   AvatarDownloadCallback(AlbumScanActivity activity, AvatarDownloadExecutor uploader, String path) {
      this.activity = activity;
      this.uploader = uploader;
      this.path = path;
   }

   @Override
   public void onSuccess(File file) {
      this.onFileReady(file);
   }

   public void onFileReady(File file) {
      super.onSuccess(file);
      // A null file skips the share.
      if(file != null) {
         String fullPath = file.getAbsolutePath();
         this.uploader.shareImage(this.path, fullPath);
      }

   }
}
