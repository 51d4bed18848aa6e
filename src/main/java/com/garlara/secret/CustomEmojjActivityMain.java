/*
 * Manages the user's saved custom emoji in a grid backed by emojjs and loaded from CustomEmojiDao.
 * In edit mode, entries can be selected and deleted together with their image files. Outside edit
 * mode a default entry is kept at the head of the list. When the adapter calls selectAlbum, an
 * image is picked from the gallery and its path resolved, then SaveImageTask writes a full and a
 * small PNG in the background, stores the record, reloads the grid and broadcasts "addEmojj". The
 * edit button's label serves as the mode flag read by refreshData and onClick.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.face.CustomEmojjAdapter;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CustomEmojjActivityMain extends IlunActivity implements
		CustomEmojjAdapter.AlbumSelectListener {

	@ViewInject(id = R.id.gvCustomEmojj)
	private GridView gridView;
	private CustomEmojjAdapter emojjAdapter = null;
	@ViewInject(id = R.id.rl_bottom)
	private RelativeLayout bottomLayout;
	@ViewInject(id = R.id.tv_select_all)
	private TextView selectAllText;
	@ViewInject(id = R.id.tv_delete)
	private TextView deleteText;
	/** 编辑 */
	private TextView editText;

	private List<CustomEmojj> emojjs;
	private CustomEmojiDao emojjDao;

	/**请求挑选图片*/
	private final int REQUEST_PICK_IMAGE=100;
	/**请求裁剪图片*/
	private final int REQUEST_CROP_IMAGE=200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_emojj_main);
		initAndActionBar();
		// refreshData uses emojjDao, the adapter and editText, so they must already exist from
		// initData and initView.
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("收藏的表情");
		editText = actionBar.addTextButton("编辑");
		bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		super.initData();
		emojjDao = new CustomEmojiDao(getApplicationContext());
		emojjs = new ArrayList<CustomEmojj>();
		emojjAdapter = new CustomEmojjAdapter(this, emojjs);
		emojjAdapter.setAlbumListener(this);
		gridView.setAdapter(emojjAdapter);
	}

	@Override
	public void refreshData() {
		// A null result from the DAO leaves the list as it is. Otherwise the contents are replaced
		// in place, so the adapter keeps the same List instance.
		List<CustomEmojj> custemojjs=emojjDao.findAll();
		if(custemojjs!=null){
			emojjs.clear();
			emojjs.addAll(custemojjs);
		}
		// Outside edit mode the default entry goes first, e.g. three saved emoji give a list of
		// four with the default at index 0.
		if (editText.getText().equals("编辑")) {
			emojjs.add(0, CustomEmojj.getDefault());
		}
		emojjAdapter.clearSelection();
	}

	@Override
	public void setListener() {
		super.setListener();
		deleteText.setOnClickListener(this);
		editText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The action-bar button created in initView is handled under this id.
		case R.id.text_button:// 编辑or取消
			if (editText.getText().equals("编辑")) {// 进入编辑模式
				emojjAdapter.setSelectMode(true);
				editText.setText("取消");
				bottomLayout.setVisibility(View.VISIBLE);
				// In edit mode the default entry is removed so it can't be selected or counted by
				// setSelectAllTextColor. It is put back at index 0 on leaving. Matching goes
				// through CustomEmojj.equals against getDefault().
				if (emojjs.contains(CustomEmojj.getDefault())) {
					emojjs.remove(CustomEmojj.getDefault());
				}
			} else {//退出编辑模式
				emojjAdapter.setSelectMode(false);
				editText.setText("编辑");
				bottomLayout.setVisibility(View.GONE);
				if (!emojjs.contains(CustomEmojj.getDefault())) {
					emojjs.add(0, CustomEmojj.getDefault());
				}
			}
			// Both entering and leaving the mode start with no selection, so both action texts
			// return to black.
			emojjAdapter.clearSelection();
			setDeleteTextColor();
			setSelectAllTextColor();
			break;
			// 全选or反选
		case R.id.tv_select_all:
			emojjAdapter.selectAll();
			setDeleteTextColor();
			setSelectAllTextColor();
			break;
		case R.id.tv_delete:
			if (emojjAdapter.getSelectedEmojjs().size() > 0) {
				showDeleteDialog();
			}
			break;
		default:
			break;
		}
	}

	/** 删除选中的表情 */
	final void deleteSelected() {
		// For each selected entry, deletes the big and small image files and then the DAO row.
		// emojjs and the grid are not changed here; they change only when refreshData reloads from
		// the DAO.
		List<CustomEmojj> custEmojjs = emojjAdapter.getSelectedEmojjs();
		if (custEmojjs.size() > 0) {
				for (int i = 0; i < custEmojjs.size(); i++) {
					CustomEmojj emojj = custEmojjs.get(i);
					MediaFileUtils.deleteFile(emojj.getBigEmojj());
					MediaFileUtils.deleteFile(emojj.getSmallEmojj());
					emojjDao.delete(emojj);
				}
		}
	}

	public void setSelectAllTextColor() {
		// Highlights Select All only when every entry in emojjs is selected, e.g. 3 of 3. An empty
		// list or 2 of 3 keeps it black.
		if (emojjAdapter.getSelectedEmojjs() != null
				&& emojjs != null
				&& emojjs.size() > 0
				&& emojjAdapter.getSelectedEmojjs().size() == emojjs.size()) {
			selectAllText.setTextColor(getResources().getColor(
					R.color.facesmoney_detail));
		} else {
			selectAllText.setTextColor(getResources()
					.getColor(R.color.black));
		}
	}
	
	public void setDeleteTextColor() {
		if (emojjAdapter.getSelectedEmojjs().size() > 0) {
			deleteText.setTextColor(getResources().getColor(
					R.color.facesmoney_detail));
		} else {
			deleteText.setTextColor(getResources().getColor(
					R.color.black));
		}
	}

	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要删除选中的表情？");
		builder.setPositiveButton("删除", new CustomEmojiDeleteConfirmListener(this));
		builder.setNegativeButton("取消", new CustomEmojiCancelListener(this));
		builder.create();
		builder.show();
	}

	@Override
	public void selectAlbum() {
		Intent intent = new Intent();
		// 指定图片类型
		intent.setType("image/*"); 
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	
	/**裁剪图片*/
	public void cropImage(Uri uri){
		// Asks for a square crop scaled to 80 × 80. The bitmap comes back in the result's "data"
		// extra, which is read under REQUEST_CROP_IMAGE.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*"); 
		//是否剪切  
		intent.putExtra("crop", "true");  
		//裁剪图片长宽比例 
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);  
		//输出图片长宽
		intent.putExtra("outputX", 80);  
		intent.putExtra("outputY", 80);
		//true 代表 数据是通过 Bitmap 返回的。图片的数据太大的话intent无法传递 
		intent.putExtra("return-data", true);  
		startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}
	
	
	/**
	 * Looks up the content Uri in MediaStore's DATA column. Returns an empty string when there is
	 * no cursor, no row or no such column, and the finally block closes any cursor obtained.
	 */
	private String getPathFromUri(Uri uri){
        String path = "";
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri,
        		filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = 0;
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			 switch(requestCode) {
		        case REQUEST_PICK_IMAGE:
                    String path = "";
                    String scheme = data.getScheme();
                    if(scheme.equals("content")){
                    	path = getPathFromUri(data.getData());
                    }else if(scheme.equals("file")){
                    	path = data.getDataString().replace("file://", "");
                    }
                    if(path!=null&&path.length()>0){
                    	new SaveImageTask().execute(path);                            
                    }
		        	break;
		        case REQUEST_CROP_IMAGE:
		        	Bundle extras = data.getExtras();  
		            if (extras != null) {  
		                Bitmap photo = extras.getParcelable("data");  
		                if(photo!=null){
		                	
		                }
		            }
		          break;  
		        default:
		        	break;
		        }
		}
	}

	/**
	 * 保存图片 文件名为当前日期
	 */
	@SuppressLint("SimpleDateFormat")
	public void saveBitmap(String picPath) {
		// Runs on SaveImageTask's worker thread. The same name, cusEmojj_ plus a 14-digit
		// timestamp to the second, is used for both files, each placed in its own directory.
		if (checkSDKStorageStatus()) {
			String emojjName = buildEmojjFileName();
			String bigPath = MediaFileUtils.bigEmojiDir+emojjName+".png";
			Bitmap bm = BitmapUtils.decodeFile(picPath);
			BitmapUtils.saveToFile(bm, bigPath);
			Bitmap smallBitmap = BitmapUtils.createSmallBitmap(bm);
			String smallPath = MediaFileUtils.smallEmojiDir + emojjName+".png";
			BitmapUtils.saveToFile(smallBitmap,smallPath);
			// Both bitmaps are recycled only after their files are written. The DAO record then
			// stores the two paths.
			if(!bm.isRecycled()){
				bm.recycle();
				System.gc();
			}
			if(!smallBitmap.isRecycled()){
				smallBitmap.recycle();
				System.gc();
			}
			CustomEmojj emojj = new CustomEmojj();
			emojj.setBigEmojj(bigPath);
			emojj.setSmallEmojj(smallPath);
			emojjDao.save(emojj);
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private String buildEmojjFileName() {
		Date dd = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = format.format(dd);
		return "cusEmojj_"+dateStr;
	}

	public boolean checkSDKStorageStatus() {
		boolean can = false;
		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(getApplicationContext(), "无SDK");
		} else {
			// Needs more than 10 KB free, and the division truncates: 11,264 bytes gives 11 and
			// passes, while 11,263 gives 10 and fails. Both emoji directories are created if
			// missing before success is reported.
			if (StorageUtils.getAvailableExternalBytes() / 1024 > 10) {
				File bigEmojjDir = new File(MediaFileUtils.bigEmojiDir);
				if (!bigEmojjDir.exists()) {
					bigEmojjDir.mkdirs();
				}
				
				File smallEmojiDir = new File(MediaFileUtils.smallEmojiDir);
				if (!smallEmojiDir.exists()) {
					smallEmojiDir.mkdirs();
				}
				can = true;
			} else {
				IlunToast.show(getApplicationContext(), "SDK空间不足");
			}
		}
		return can;
	}

	/** 发送添加表情消息*/
	final void sendAddEmojjBroadcast() {
		Intent intent = new Intent();
		// Implicit broadcast with no extras; receivers registered for the "addEmojj" action are
		// told that an emoji was added.
		intent.setAction("addEmojj");
		sendBroadcast(intent);
	}
	
	/**保存图片异步任务*/
	private class SaveImageTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute and onPostExecute run on the main thread, so the progress indicator and
			// the grid refresh stay there while saveBitmap runs in the background.
			showProgress();
		}

		@Override
		protected Void doInBackground(String... params) {
			String path = params[0];
			saveBitmap(path);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			onSaveFinished(result);
		}

		protected void onSaveFinished(Void result) {
			super.onPostExecute(result);
			hideProgress();
			// Rebuilds emojjs from the DAO so the new record is in the grid before the toast and
			// the broadcast.
			refreshData();
			IlunToast.show(getApplicationContext(), "添加成功");
			sendAddEmojjBroadcast();
		}
	}
	

}
