/*
 * Opens the image viewer on the stored image list, using the question dialog's activity as
 * context.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.Navigator;

import java.util.ArrayList;

class ImagePreviewClickListener
        implements View.OnClickListener {

    final QuestionTestDialog owner;
    final ArrayList list;

    ImagePreviewClickListener(QuestionTestDialog owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Index 0 always starts the viewer at the first image, whichever view was clicked.
        Navigator.openImageScanList(owner.activity, list, 0);
    }

}
