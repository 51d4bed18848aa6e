package com.garlara.secret;

import android.graphics.Bitmap;

class BitmapCycleRunnable implements Runnable {

	final UserCardImageLoadListener owner;

	BitmapCycleRunnable(UserCardImageLoadListener owner) {
		this.owner = owner;
	}

	/**
	 * Cycles through the (up to four) cached bitmaps every 500 ms, skipping missing or null slots;
	 * it reposts itself indefinitely.
	 */
	@Override
	public void run() {
		Integer i = owner.activity.pendingAvatarCount % owner.activity.avatarPhotoCount;
		if (owner.activity.bitmaps.containsKey(i)) {
			Bitmap b = owner.activity.bitmaps.get(i);
			if (b != null) {
				owner.activity.avatarView.setImageBitmap(b);
			}
		}
		owner.activity.pendingAvatarCount++;
		owner.activity.handler.postDelayed(this, 500);
	}

}
