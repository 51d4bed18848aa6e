/*
 * Routes taps in the profile album grid. When the viewer is the owner, position 0 opens the
 * uploader with the remaining upload count. Otherwise a position inside albumPhotos opens a viewer
 * for that single photo. Both screens report back under REQUEST_ALBUM.
 */
package com.garlara.secret.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.AlbumUploadActivity;
import com.garlara.secret.entity.UserPhoto;

import java.util.ArrayList;

class ProfileAlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserProfileActivity activity;

  ProfileAlbumItemClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.logMessage("onItemClick " + position);
    if ((this.activity.isMe) && (position == 0))
    {
      // uploadsLeft is 500 minus pageIndexOfAlbum, e.g. 498 gives 2, which becomes the "size"
      // extra; at 500 or above it drops below 1 and only the limit toast is shown.
      int uploadsLeft = 500 - this.activity.pageIndexOfAlbum;
      if (uploadsLeft < 1)
      {
        this.activity.showToastMessage("相册数量已达上限，不能再上传了");
        return;
      }
      Intent uploadIntent = new Intent();
      uploadIntent.putExtra("albumType", 0);
      uploadIntent.putExtra("changeMode", 1);
      uploadIntent.putExtra("size", uploadsLeft);
      uploadIntent.setClass(this.activity.activity, AlbumUploadActivity.class);
      this.activity.startActivityForResult(uploadIntent, UserProfileActivity.REQUEST_ALBUM);
      return;
    }
    // Positions at or past the end of albumPhotos do nothing. The viewer gets a one-element list
    // and position 0, so it shows only the tapped photo.
    if (position < this.activity.albumPhotos.size())
    {
      UserPhoto photo = this.activity.albumPhotos.get(position);
      ArrayList photos = new ArrayList();
      photos.add(photo);
      Intent scanIntent = new Intent(this.activity.activity, AlbumScanActivity.class);
      scanIntent.putExtra("isMe", this.activity.isMe);
      scanIntent.putExtra("albumType", photo.getAlbumType());
      scanIntent.putExtra("photos", photos);
      scanIntent.putExtra("position", 0);
      this.activity.startActivityForResult(scanIntent, UserProfileActivity.REQUEST_ALBUM);
    }
  }
}
