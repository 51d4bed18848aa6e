/*
 * Previews one picked photo before it is sent in a chat. The path comes from the "photoPath"
 * extra. Tapping either send control closes the two album screens and this one, then hands the
 * path to the static sendPhotoMessgeLisenter, which the caller must set beforehand.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;

import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

public class ChatPhotoPreviewActivity extends IlunActivity {
	@ViewInject(id = R.id.iv_image)
	private GifImageView imageView;
	@ViewInject(id = R.id.tv_send)
	private TextView sendTextView;
	@ViewInject(id = R.id.iv_send)
	private ImageView sendIcon;

	private String photoPath;
	private Context context;
	
	/**
	 * Static, so it is shared by every instance and is not tied to this screen's lifetime.
	 */
	public static PhotoSendListener sendPhotoMessgeLisenter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_photo_preview);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("预览");
		actionBar.setSubtitle("照片");
		photoPath = getIntent().getStringExtra("photoPath");
		// The intent must carry photoPath: a null value fails on length(), and an empty one leaves
		// the image blank.
		if (photoPath.length() > 0) {
			ImageUtils.displayImageStretched(context, photoPath, imageView);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		sendTextView.setOnClickListener(this);
		sendIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_send:
		case R.id.iv_send:

			// Without a listener the tap does nothing and no screen closes. The screens are
			// finished before the callback, so the listener runs while they are already closing.
			if (sendPhotoMessgeLisenter != null) {
				ActivityStack.finishByName("ChatAlbumActivity");
				ActivityStack.finishByName("ChatAlbumPhotoActivity");
				finish();
				sendPhotoMessgeLisenter.sendPhotoMessage(photoPath);
			}

			break;

		default:
			break;
		}
	}
	
	 /**
	  * Callback that receives the local path of the photo the user chose to send.
	  */
	 public interface PhotoSendListener{
		  public void sendPhotoMessage(String photoPath);
		}
}
