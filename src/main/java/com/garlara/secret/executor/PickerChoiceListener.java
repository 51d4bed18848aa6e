/*
 * Maps a tap in the photo source dialog to a PhotoPicker action.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class PickerChoiceListener implements DialogInterface.OnClickListener {
  final PhotoPicker photoPicker;
      PickerChoiceListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the camera option. Any other index opens the gallery.
        if (which == 0) {
          photoPicker.capturePhotoExternal();
        } else {
          photoPicker.pickImageFromGallery();
        }
      }
    }
