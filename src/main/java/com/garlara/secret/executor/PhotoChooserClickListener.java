/*
 * Acts on the photo chooser dialog built in showPhotoChooser, where index 0 is the camera item and
 * 1 the album item, by calling the chat fragment; other indexes do nothing.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.IChatActivity;

	class PhotoChooserClickListener implements DialogInterface.OnClickListener {
		final LuckyMoneyPopups outer;
		PhotoChooserClickListener(LuckyMoneyPopups o){outer=o;}
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:// 拍照
                ((IChatActivity)outer.activity).getChatFragment().takePhoto();
				break;
			case 1:// 从相册选择
                ((IChatActivity)outer.activity).getChatFragment().getImagePicker().showMessageDefault(1);
				break;
			default:
				break;
			}

		}

	}
