/*
 * Lets the user collect up to five photos or a single video, choose the album type they go to, and
 * upload them. The photos list is the grid's data and keeps a placeholder add tile last, and
 * mediaType records whether photos or a video were chosen, so the two can't be mixed. Picks come
 * back through onActivityResult, either via PhotoPicker or as a video path. Tapping the grid opens
 * the add dialog, a preview that can delete an item, or a local player. Confirming uploads each
 * photo through AlbumExecutor, or hands the video case to RecordLimitChecker; compressVideo and
 * uploadVideo are package-visible entry points that start compression and the video upload.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.adapter.UploadAdapter;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.VideoPlayerLocalActivity;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.ScrollGridView;
import com.garlara.view.UProgressDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(id = R.id.ll_private)
	private LinearLayout privateLayout;
	@ViewInject(id = R.id.ll_protect)
	private LinearLayout protectLayout;
	@ViewInject(id = R.id.ll_public)
	private LinearLayout publicLayout;
	@ViewInject(id = R.id.iv_private)
	private ImageView privateIcon;
	@ViewInject(id = R.id.tv_private)
	private TextView privateText;
	@ViewInject(id = R.id.iv_protect)
	private ImageView protectIcon;
	@ViewInject(id = R.id.tv_protect)
	private TextView protectText;
	@ViewInject(id = R.id.iv_public)
	private ImageView publicIcon;
	@ViewInject(id = R.id.tv_public)
	private TextView publicLabel;
	@ViewInject(id = R.id.gv_album)
	private ScrollGridView albumGrid;
	@ViewInject(id = R.id.tv_introduce)
	private TextView introduceText;

	/**
	 * Request code for the preview screen; onActivityResult checks it together with result code 1
	 * before deleting the previewed item.
	 */
	private int requestCode = 2121;

	Activity hostActivity;

	private int albumType;
	private static final int MAX_UPLOAD_COUNT = 5;
	private int changeMode;
	/**
	 * Set when an upload starts; while it is true, tapping confirm does nothing.
	 */
	boolean isUploading = false;

	List<UserPhoto> photos = new ArrayList<UserPhoto>();
	private TextView confirmButton;
	private AlbumExecutor photoUploader;
	int uploadCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_upload_layout);
		hostActivity = this;
		photoPicker = new PhotoPicker(hostActivity);
		photoUploader =new AlbumExecutor(hostActivity);
        // Launch extras: changeMode 1 lets the user switch album type, albumType is the starting
        // type (0 public, 1 paid, 2 private per the branch comments), and size defaults to 500.
        changeMode = getIntent().getIntExtra("changeMode", 0);
		albumType = getIntent().getIntExtra("albumType", 0);
		photo_size=getIntent().getIntExtra("size",500);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("发布照片");
		confirmButton = actionBar.addTextButton((CharSequence) "确定");
		updateAlbumTypeView();
	}

	/**
	 * Shows the selected type's layout with the pressed icon, blue text and its intro line. In
	 * changeMode 1 the other two layouts are also shown, with the normal icon and light text.
	 * Otherwise show is called only for the selected one.
	 */
	private void updateAlbumTypeView() {
		if (albumType == 0) { //公开
			show(publicLayout);
			publicIcon.setImageResource(R.drawable.ic_open_press);
			publicLabel.setTextColor(getResources().getColor(R.color.theme_color_blue));
			introduceText.setText("展示自己的魅力，大家都可以看到!");
		} else if (changeMode == 1) {
			show(publicLayout);
			publicIcon.setImageResource(R.drawable.ic_open_normal);
			publicLabel.setTextColor(getResources().getColor(R.color.text_color_light));
		}
		if (albumType == 1) { //付费
			show(protectLayout);
			protectIcon.setImageResource(R.drawable.ic_half_open_press);
			protectText.setTextColor(getResources().getColor(R.color.theme_color_blue));
			introduceText.setText("别人想看我的照片，需要支付面币哦");
		} else if (changeMode == 1) {
			show(protectLayout);
			protectIcon.setImageResource(R.drawable.ic_half_open_normal);
			protectText.setTextColor(getResources().getColor(R.color.text_color_light));
		}
		if (albumType == 2) { // 私密
			show(privateLayout);
			privateIcon.setImageResource(R.drawable.ic_secret_press);
			privateText.setTextColor(getResources().getColor(R.color.theme_color_blue));
			introduceText.setText("仅亲密好友可见");
		} else if (changeMode == 1) {
			show(privateLayout);
			privateIcon.setImageResource(R.drawable.ic_secret_normal);
			privateText.setTextColor(getResources().getColor(R.color.text_color_light));
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Placeholder item with image id -1 acts as the add tile; addPhoto and addVideo insert at
		// size-1 so it stays last.
		UserPhoto photo = new UserPhoto();
		photo.setImageId(-1);
		photos.add(photo);
		photoAdapter=new UploadAdapter(hostActivity,photos);
		albumGrid.setAdapter(photoAdapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		confirmButton.setOnClickListener(this);
		albumGrid.setOnItemClickListener(this);
		// Type switching is wired only in changeMode 1, so otherwise albumType stays as it was
		// passed in.
		if (changeMode == 1) {
			setListeners(privateIcon, protectIcon, publicIcon, privateText, protectText, publicLabel);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_button:
			if(!isUploading){
			// mediaType 0 means nothing was added; the placeholder alone keeps photos non-empty,
			// so the size check rarely decides.
			if (mediaType==0||photos.size() == 0) {
				showToast("未添加相片");
				return;
			}
			if(mediaType==1){
				isUploading = true;
				// Counter restarts for this batch before the uploads, each of which gets an
				// AlbumUploadCountListener bound to this activity.
				uploadCount = 0;
				for (UserPhoto photo : photos) {
					// Skips the placeholder tile so only real picks are sent.
					if (!photo.isDefault()) {
						uploadPhoto(photo.getPath());
					}
				}
			}else{
				isUploading=true;
				// Video case: isUploading is set first, then RecordLimitChecker gets a callback
				// bound to this activity.
				RecordLimitChecker.check(new AlbumUploadCallback(this));
			}
			}
			break;
		case R.id.iv_public:
		case R.id.tv_public:
			albumType = 0;
			updateAlbumTypeView();
			break;
		case R.id.iv_protect:
		case R.id.tv_protect:
			albumType = 1;
			updateAlbumTypeView();
			break;
		case R.id.iv_private:
		case R.id.tv_private:
			albumType = 2;
			updateAlbumTypeView();
			break;
		default:
			break;
		}

	}


	private void uploadPhoto(String path) {
			// Each photo is a separate add request to the currently selected album type.
			photoUploader.uploadAlbumImage(null, null, "add", 0, albumType, path, new AlbumUploadCountListener(this));
	}
	UProgressDialog compressDialog;
	 final void compressVideo(final String videourl) {
        // Kept in a field so finish can dismiss it if it is still showing.
        compressDialog = new UProgressDialog(hostActivity, R.style.DialogStyle);
        VideoCompressor.compress(videourl,new VideoCompressionCallBack(this, videourl));
	}
	final void uploadVideo(String videoUrl,String videoImage){
        photoUploader.uploadAlbumVideo(null,null,"add",0,albumType,videoImage,videoUrl,new UploadResultCallback(this));
	}

	@Override
	public void finish() {
		// Dismisses a still-showing compression dialog before the activity closes.
		if (compressDialog !=null && compressDialog.isShowing()){
			compressDialog.dismiss();
			compressDialog=null;
		}
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		UserPhoto photo=photos.get(position);
		if(photo!=null){
			// Videos play locally, the placeholder opens the add dialog, and any other item opens
			// the preview.
			if(photo.isVideo()){
				String url = photo.getPath();
				if(!TextUtils.isEmpty(url)){
					Intent intent=new Intent(hostActivity, VideoPlayerLocalActivity.class);
					intent.putExtra("videoPath",url);
					hostActivity.startActivity(intent);
				}
			}else if (photo.isDefault()) {
                showAddMediaDialog();
			} else {
				Intent intent =new Intent();
				intent.putExtra("path",photo.getPath());
				intent.putExtra("position",position);
				intent.setClass(hostActivity, AlbumPreViewActivity.class);
				// The preview returns result code 1 with this position to delete the item.
				startActivityForResult(intent,requestCode);
			}
		}

	}

	private void showAddMediaDialog() {
		if(mediaType==2){
			showToast("单次上传最多一段视频");
			return;
		}
		// Free slots, allowing for the placeholder: with only the placeholder, size is 1 and 5
		// remain; with five photos plus the placeholder, size is 6 and 0 remain, so the limit
		// toast shows.
		int size=5-photos.size()+1;
		if(size<=0){
			showToastMessage("每次最多上传5张");
			return;
		}
		final CharSequence[] items = { "拍照", "从相册选择" };
		AlertDialog.Builder builder =DialogUtils.createBuilder(hostActivity, R.string.alert_faq_selectpicture_title, 0);
		// The choice listener receives this activity and the free slot count.
		builder.setItems(items, new AlbumUploadChoiceListener(this, size));
		builder.show();
	}

	PhotoPicker photoPicker;
	UploadAdapter photoAdapter;
	private int mediaType=0;//0为空白，1表示为照片，2表示为视频
	void addPhoto(String fileUri) {
		mediaType=1;
		UserPhoto photo = new UserPhoto();
		photo.setPath(fileUri);
		int size=photos.size();
		// Inserting before the last index keeps the placeholder at the end; unlike addVideo, this
		// does not notify the adapter.
		photos.add(size-1, photo);
	}
	private void addVideo(String fileUri,String videoImage){
		UserPhoto photo=new UserPhoto();
		photo.setVideo(true);
		mediaType =2;
		photo.setPath(fileUri);
		photo.setImgUrl(videoImage);
		int size=photos.size();
		photos.add(size-1,photo);
		if(photoAdapter!=null){
			photoAdapter.notifyDataSetChanged();
		}
	}

	public int photo_size;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the preview, with the matching request code, removes the item at the
		// returned position.
		if (resultCode == 1 && requestCode == this.requestCode && data != null) {
			int position=data.getIntExtra("position",0);
			photos.remove(position);
			photoAdapter.notifyDataSetChanged();
		}else{
			// Cancelled picks are ignored.
			if (photoPicker != null && resultCode==Activity.RESULT_OK) {
				if(data!=null&&data.getBooleanExtra("video",false) ==true){
					// Only the first path in the returned list is used, in line with the one-video
					// limit.
					String videoPath =((List<String>) data.getSerializableExtra("data")).get(0);
					// A video picked after photos is dropped and compression is cancelled; the
					// reverse case is blocked in showAddMediaDialog.
					if(mediaType == 1){
						showToast("不能同时选择照片和视频");
						VideoCompressor.cancel();
						return;
					}
                    addVideo( videoPath,VideoCompressor.getThumbnail(videoPath));
                    // Compression starts right away with no callback, after the video tile and its
                    // thumbnail are added.
                    VideoCompressor.compress(videoPath, null);
				}else {

					// All other results go to PhotoPicker, with a callback bound to this activity.
					photoPicker.onActivityResult(requestCode, data, new AlbumUploadImageCallback(this));
				}
			}
		}
	}


}
