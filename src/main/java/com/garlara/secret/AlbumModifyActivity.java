/*
 * Lets the user choose one of three visibility levels for the UserPhoto passed in the "photo"
 * extra. albumType holds the choice. It starts from the photo's own value, and each option row
 * overwrites it. refreshAlbumTypeViews redraws the three labels, the three icons and the intro
 * text so that exactly one option appears active. The action bar's right button passes the
 * activity to AlbumModifyClickListener. photo, service and albumType are package-private, so
 * same-package classes can reach them.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.view.rounded.RoundedImageView;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumModifyActivity extends IlunActivity {
	
	@ViewInject(id = R.id.tv_introduce)
	private TextView introText ;
	@ViewInject(id = R.id.tv_public)
	private TextView publicText ;
	@ViewInject(id = R.id.tv_protect)
	private TextView protectText ;
	@ViewInject(id = R.id.tv_private)
	private TextView privateText ;
	@ViewInject(id = R.id.iv_photo)
	private RoundedImageView photoView ;
	@ViewInject(id = R.id.iv_public)
	private ImageView publicIcon ;
	@ViewInject(id = R.id.iv_protect)
	private ImageView protectIcon ;
	@ViewInject(id = R.id.iv_private)
	private ImageView privateIcon ;

	@ViewInject(id = R.id.ll_public)
	private LinearLayout publicOption ;
	@ViewInject(id = R.id.ll_protect)
	private LinearLayout protectOption ;
	@ViewInject(id = R.id.ll_private)
	private LinearLayout privateOption ;

	
	private Activity activity ;
	
	private TextView confirmButton ;
	
	UserPhoto photo ;
	AlbumExecutor service ;
	int albumType ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_modify_layout);
		activity = this ;
		initAndActionBar();
		service = new AlbumExecutor(activity);
		
	}

	@Override
	public void initView() {
		super.initView();
		// addRightButton returns the TextView that receives the confirm listener.
		confirmButton = actionBar.addRightButton("确定");
		actionBar.setTitle("设置照片");
		confirmButton.setOnClickListener(new AlbumModifyClickListener(this));
	}
	
	@Override
	public void initData() {
		super.initData();
		photo = (UserPhoto) getIntent().getSerializableExtra("photo");
		// Without the extra, photo stays null and albumType stays 0, but no option is highlighted
		// until the user taps one.
		if(photo != null){
			showPhoto();
			
		}
	}
	
	private void showPhoto() {
		// albumType is read before redrawing so the highlighted option matches the photo's stored
		// setting.
		albumType = photo.getAlbumType();
		ImageUtils.displayImage(activity, photo.getThumbnail(), photoView);
		refreshAlbumTypeViews();
	}
	
	@Override
	public void setListener() {
		super.setListener();
		publicOption.setOnClickListener(this);
		protectOption.setOnClickListener(this);
		privateOption.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_public:
			// Each tap only updates albumType in memory and redraws; nothing is sent to the server
			// here.
			albumType = 0 ;
			refreshAlbumTypeViews();
			break;
		case R.id.ll_protect:
			albumType = 1 ;
			refreshAlbumTypeViews();
			break;
		case R.id.ll_private:
			albumType = 2 ;
			refreshAlbumTypeViews();
			break;
		default:
			break;
		}
	}
	
	private void refreshAlbumTypeViews() {
//		公开照片：albumType= 0; 半开照片：albumType=1;私密照片；albumType=2
		switch (albumType) {
		case 0:
			publicText.setEnabled(true);
			protectText.setEnabled(false);
			privateText.setEnabled(false);
			publicIcon.setImageResource(R.drawable.ic_open_press);
			protectIcon.setImageResource(R.drawable.ic_half_open_normal);
			privateIcon.setImageResource(R.drawable.ic_secret_normal);
			introText.setText("展示自己的魅力，大家都可以看到!");
			break;
		case 1:
			publicText.setEnabled(false);
			protectText.setEnabled(true);
			privateText.setEnabled(false);
			publicIcon.setImageResource(R.drawable.ic_open_normal);
			protectIcon.setImageResource(R.drawable.ic_half_open_press);
			privateIcon.setImageResource(R.drawable.ic_secret_normal);
			introText.setText("别人想看我的照片，需要支付面币哦");
			break;
		case 2:
			publicText.setEnabled(false);
			protectText.setEnabled(false);
			privateText.setEnabled(true);
			publicIcon.setImageResource(R.drawable.ic_open_normal);
			protectIcon.setImageResource(R.drawable.ic_half_open_normal);
			privateIcon.setImageResource(R.drawable.ic_secret_press);
			introText.setText("仅亲密好友可见");
			break;
		default:
			break;
		}
	}

}
