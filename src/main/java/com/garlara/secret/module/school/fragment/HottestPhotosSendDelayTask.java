/*
 * Reloads the hottest photos from page 1 after a photo is sent, then calls the fragment's refresh
 * listener, if one is set, with a null view.
 */
package com.garlara.secret.module.school.fragment;

class HottestPhotosSendDelayTask implements Runnable{
    final HottestPhotosImageCallback fragment;

    HottestPhotosSendDelayTask(HottestPhotosImageCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragment.startPage = 1;
        fragment.fragment.loadPhotos();
        if (fragment.fragment.refreshListener != null) {
            fragment.fragment.refreshListener.onRefresh(null);
        }
    }
}
