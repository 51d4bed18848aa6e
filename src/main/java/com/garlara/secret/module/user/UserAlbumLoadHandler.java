/*
 * Loads the three album tiers into the album activity. The public, protected and private lists
 * replace openPhotos, halfOpenPhotos and secretPhotos. Each section is shown or hidden by whether
 * its list has items, and a re-login reruns loadAlbum.
 */
package com.garlara.secret.module.user;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ParentUserPhoto;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class UserAlbumLoadHandler extends HttpHandler
{
    final UserAlbumActivity activity;

    UserAlbumLoadHandler(UserAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data)
    {
        super.onSuccessResult(response, data);
        // A null parse leaves all lists and layouts as they were.
        ParentUserPhoto albums = response.parseInfo(ParentUserPhoto.class);
        if (albums != null)
        {
            List<UserPhoto> publicAlbum = albums.getPublicAlbum();
            List<UserPhoto> protectedAlbum = albums.getProtectedAlbum();
            List<UserPhoto> privateAlbum = albums.getPrivateAlbum();
            this.activity.openPhotos.clear();
            this.activity.halfOpenPhotos.clear();
            this.activity.secretPhotos.clear();
            // For the owner each list starts with a getDefault item (0, 1, 2), so all three lists
            // are non-empty and every section stays visible even with no photos.
            if (this.activity.isMe)
            {
                this.activity.openPhotos.add(UserPhoto.getDefault(0));
                this.activity.halfOpenPhotos.add(UserPhoto.getDefault(1));
                this.activity.secretPhotos.add(UserPhoto.getDefault(2));
            }
            // Null sublists are skipped rather than treated as errors, leaving just the default
            // item, or nothing for other viewers.
            if (publicAlbum != null)
                this.activity.openPhotos.addAll(publicAlbum);
            if (protectedAlbum != null)
                this.activity.halfOpenPhotos.addAll(protectedAlbum);
            if (privateAlbum != null)
                this.activity.secretPhotos.addAll(privateAlbum);
            // secretUnlocked is true only when getHasRealtion returns exactly 1; any other value
            // counts as locked.
            this.activity.secretUnlocked = albums.getHasRealtion() == 1;
            if (!this.activity.openPhotos.isEmpty())
            {
                this.activity.openLayout.setVisibility(View.VISIBLE);
                this.activity.openAdapter.notifyDataSetChanged();
            }
            else
                this.activity.openLayout.setVisibility(View.GONE);
            if (!this.activity.halfOpenPhotos.isEmpty())
            {
                this.activity.halfOpenLayout.setVisibility(View.VISIBLE);
                this.activity.halfOpenAdapter.notifyDataSetChanged();
            }
            else
                this.activity.halfOpenLayout.setVisibility(View.GONE);
            if (!this.activity.secretPhotos.isEmpty())
            {
                this.activity.secretLayout.setVisibility(View.VISIBLE);
                this.activity.secretAdapter.notifyDataSetChanged();
                // The collapsed state follows secretUnlocked and is set only when the secret list
                // is non-empty, so a hidden section keeps its previous state.
                this.activity.secretAdapter.setCollapsed(this.activity.secretUnlocked);
            }
            else
                this.activity.secretLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        // Called after the base re-login handling, so loadAlbum runs again once login has been
        // dealt with.
        this.activity.loadAlbum();
    }
}
