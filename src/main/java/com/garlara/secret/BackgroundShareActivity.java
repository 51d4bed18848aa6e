/*
 * Previews a background image taken from the 'bgurl' extra when it is non-empty, otherwise from
 * the local 'userBgFile' path. A button tap then calls BackgroundExcutor: uploadChildBackground
 * for type 0 ('确定分享') or setBackgroundUrl for type 1 ('立即使用'). Success shows a toast, and the
 * error callbacks do nothing.
 */
package com.garlara.secret;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.executor.BackgroundExcutor;
import com.garlara.secret.executor.InterfaceListener;

import net.tsz.afinal.annotation.view.ViewInject;

public class BackgroundShareActivity extends IlunActivity {
	@ViewInject(id = R.id.iv_bg)
	private ImageView bgImage;
	@ViewInject(id = R.id.tv_share)
	private TextView shareButton;
	private BackgroundExcutor executor;
	Activity activity;
	long cid;
	long childId;
	String bgUrl;
	private String userBgFile;
	private int type = 0;// 0分享，1立即使用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroud_share_layout);
		activity = this;
		executor = new BackgroundExcutor(activity);
		initAndActionBar();
	}

	@Override
	public void initData() {
		super.initData();
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			shareButton.setText("确定分享");
		} else {
			shareButton.setText("立即使用");
		}
		cid = getIntent().getLongExtra("cid", 0);
		childId = getIntent().getLongExtra("childId", 0);
		bgUrl = getIntent().getStringExtra("bgurl");
		userBgFile = getIntent().getStringExtra("userBgFile");
		// The URL takes precedence. With both extras empty the image view is left untouched, and a
		// file that cannot be decoded clears the image.
		if (!TextUtils.isEmpty(bgUrl)) {
			ImageUtils.displayImage(activity, bgUrl, bgImage);
		} else if (!TextUtils.isEmpty(userBgFile)) {
			Bitmap bitmap =BitmapFactory.decodeFile(userBgFile);
			if (bitmap != null) {
				bgImage.setImageBitmap(bitmap);
			} else {
				bgImage.setImageBitmap(null);
			}
		}

	}

	@Override
	public void setListener() {
		super.setListener();
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Switches on type, not on the view id, so every click that reaches here runs the
		// configured action; setListener registers only shareButton.
		switch (type) {
		case 0:
			executor.uploadChildBackground(cid, childId, bgUrl, userBgFile,
					new InterfaceListener() {
						@Override
						public void onSuccess() {
							Toast.makeText(activity, "设置成功",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError() {

						}
					});
			break;
		case 1:
			// Type 1 passes only bgUrl, so a local userBgFile is not used on this path.
			executor.setBackgroundUrl(cid, childId, bgUrl,
					new InterfaceListener() {
						@Override
						public void onSuccess() {
							Toast.makeText(activity, "设置成功",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError() {

						}
					});
			break;
		default:
			break;
		}
	}
}
