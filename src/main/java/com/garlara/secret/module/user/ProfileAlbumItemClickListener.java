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

  ProfileAlbumItemClickListener(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.logMessage("onItemClick " + paramInt);
    // For the owner, position 0 is the upload tile, not a photo.
    if ((this.activity.isMe) && (paramInt == 0))
    {
      // Allows at most 500 photos; for example, an index of 498 leaves 2 uploads, and 500 or more
      // blocks any upload.
      int i = 500 - this.activity.pageIndexOfAlbum;
      if (i < 1)
      {
        this.activity.showToastMessage("相册数量已达上限，不能再上传了");
        return;
      }
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("albumType", 0);
      localIntent2.putExtra("changeMode", 1);
      localIntent2.putExtra("size", i);
      localIntent2.setClass(this.activity.activity, AlbumUploadActivity.class);
      this.activity.startActivityForResult(localIntent2, 1001);
      return;
    }
    // Positions past the end of the list are ignored.
    if (paramInt < this.activity.albumPhotos.size())
    {
      UserPhoto localUserPhoto = (UserPhoto)this.activity.albumPhotos.get(paramInt);
      // Only the tapped photo is passed, so the viewer starts at position 0.
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(localUserPhoto);
      Intent localIntent1 = new Intent(this.activity.activity, AlbumScanActivity.class);
      localIntent1.putExtra("isMe", this.activity.isMe);
      localIntent1.putExtra("albumType", localUserPhoto.getAlbumType());
      localIntent1.putExtra("photos", localArrayList);
      localIntent1.putExtra("position", 0);
      this.activity.startActivityForResult(localIntent1, 1001);
    }
  }
}
