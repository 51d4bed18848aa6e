package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a QR code others can scan in QRCodeScanActivity. Extras: type (1 for a group, with
 * conversation; anything else for the own user card).
 */
public class QRCodeDisplayActivity extends IlunActivity {

	int type;
	Conversation conversation;
	ImageView avatarView;
	TextView nameView;
	ImageView codeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_display);
		type = getIntent().getIntExtra("type", 0);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		initAndActionBar();
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		codeView = (ImageView) findViewById(R.id.iv_qrcode);
		String content;
		if (type == 1 && conversation != null) {
			actionBar.setTitle("群二维码");
			content = ForwardUris.buildConversationQrUri(conversation);
			ImageUtils.loadImage(this, conversation.getAvatar(), avatarView);
			nameView.setText(conversation.getConversationTopic());
		} else {
			actionBar.setTitle("我的二维码");
			content = ForwardUris.buildQrUri();
			ImageUtils.loadImage(this, UserSession.currentUser.getImageURL(), avatarView);
			nameView.setText(UserSession.getNickname());
		}
		int size = DisplayUtil.getScreenWidth(this) * 2 / 3;
		Bitmap bitmap = encode(content, size);
		if (bitmap != null) {
			codeView.setImageBitmap(bitmap);
		} else {
			showToast("二维码生成失败");
		}
	}

	static Bitmap encode(String content, int size) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}
}
