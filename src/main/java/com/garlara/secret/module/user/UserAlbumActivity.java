package com.garlara.secret.module.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.AlbumUploadActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.PopupUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.module.user.adapter.UserPhotoAdapter;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's albums ("userId"): public, half-open and secret photos. The owner finds an add cell at
 * the head of each album; others see the secret album only once they stand in a relation with
 * the owner, and are offered to ask for one.
 */
public class UserAlbumActivity extends BaseActivity {

	private static final int REQUEST_ALBUM = 1001;
	/** Relation types offered for the secret album, in menu order: 知己, 闺蜜, 家人. */
	private static final String[] RELATIONS = { "知己", "闺蜜", "家人" };

	String userId;
	boolean isMe;
	/** Set when the viewer stands in a relation with the owner, which opens the secret album. */
	boolean secretUnlocked;

	final List<UserPhoto> openPhotos = new ArrayList<UserPhoto>();
	final List<UserPhoto> halfOpenPhotos = new ArrayList<UserPhoto>();
	final List<UserPhoto> secretPhotos = new ArrayList<UserPhoto>();
	View openLayout, halfOpenLayout, secretLayout;
	UserPhotoAdapter openAdapter, halfOpenAdapter, secretAdapter;
	private PopupWindow relationPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getStringExtra("userId");
		if (TextUtils.isEmpty(userId)) {
			userId = UserSession.getCurrentUserId();
		}
		isMe = TextUtils.equals(userId, UserSession.getCurrentUserId());
		setContentView(R.layout.activity_user_album);
		setActionBarTitle(isMe ? "我的相册" : "Ta的相册");
		openLayout = findViewById(R.id.ll_open);
		halfOpenLayout = findViewById(R.id.ll_half_open);
		secretLayout = findViewById(R.id.ll_secret);
		openAdapter = bindAlbum(R.id.gv_open, openPhotos);
		halfOpenAdapter = bindAlbum(R.id.gv_half_open, halfOpenPhotos);
		secretAdapter = bindAlbum(R.id.gv_secret, secretPhotos);
		loadAlbum();
	}

	private UserPhotoAdapter bindAlbum(int gridId, final List<UserPhoto> photos) {
		GridView grid = (GridView) findViewById(gridId);
		UserPhotoAdapter adapter = new UserPhotoAdapter(this, photos, isMe);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openPhoto(photos, position, view);
			}
		});
		return adapter;
	}

	void loadAlbum() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("albumUserId", userId)
				.executeGet(ApiUrls.getUserAlbumPhp, new UserAlbumLoadHandler(this));
	}

	private void openPhoto(List<UserPhoto> photos, int position, View cell) {
		if (position < 0 || position >= photos.size()) {
			return;
		}
		UserPhoto photo = photos.get(position);
		if (photo.isDefault()) {
			// The owner's add cell uploads into that album.
			Intent intent = new Intent(this, AlbumUploadActivity.class);
			intent.putExtra("albumType", photo.getAlbumType());
			intent.putExtra("changeMode", 1);
			startActivityForResult(intent, REQUEST_ALBUM);
			return;
		}
		if (photo.getAlbumType() == 2 && !isMe && !secretUnlocked) {
			new AlertDialog.Builder(this).setMessage("与Ta建立关系后才能查看私密照片")
					.setNegativeButton("取消", null)
					.setPositiveButton("建立关系", new AddRelationDialogListener(this, cell)).show();
			return;
		}
		ArrayList<UserPhoto> shown = new ArrayList<UserPhoto>();
		for (UserPhoto p : photos) {
			if (!p.isDefault()) {
				shown.add(p);
			}
		}
		Intent intent = new Intent(this, AlbumScanActivity.class);
		intent.putExtra("isMe", isMe);
		intent.putExtra("albumType", photo.getAlbumType());
		intent.putExtra("photos", shown);
		intent.putExtra("position", shown.indexOf(photo));
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** Offers the relations the viewer may ask the owner for; each asks through its own dialog. */
	void showAddRelationWindow(View anchor) {
		if (relationPopup != null && relationPopup.isShowing()) {
			relationPopup.dismiss();
		}
		relationPopup = PopupUtils.createListPopup(this, RELATIONS, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				relationPopup.dismiss();
				AjaxCallBack<String> callback = position == 0 ? new UserAlbumConfidantCallback(UserAlbumActivity.this)
						: position == 1 ? new UserAlbumGirlfriendCallback(UserAlbumActivity.this)
						: new UserAlbumFamilyCallback(UserAlbumActivity.this);
				new RelationExecutor(UserAlbumActivity.this).showRelationRequestDialog(userId, "", 0, 0, "", 0,
						position + 1, callback);
			}
		});
		relationPopup.showAsDropDown(anchor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
			loadAlbum();
		}
	}
}
