/*
 * When the finger lifts from the eraser and at least 3 percent is erased, clears the scrape
 * layout.
 */
package com.garlara.secret;

import com.garlara.view.ImageEraser;

class EraserHandUpListener implements ImageEraser.OnHandUpListener {
    final AlbumEraserSetup owner;

    EraserHandUpListener(AlbumEraserSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onHandUp(int erasePercent) {
        // E.g. 2 keeps the covering views, while 3 or more removes all of them.
        if (erasePercent >= 3) {
            owner.activity.scrapeLayout.removeAllViews();
        }
    }
}
