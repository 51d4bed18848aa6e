package com.garlara.secret;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.module.album.model.Photo;
import com.garlara.secret.adapter.PhotoGridAdapter;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Grid of the photos of the folder at the "folderPosition" extra in ChatAlbumActivity, the screen
 * beneath. Tapping one opens a preview screen for result.
 */
public class ChatAlbumPhotoActivity extends IlunActivity implements AdapterView.OnItemClickListener {
    @ViewInject(id = R.id.gv_photo)
    private GridView photoGrid;
    List<Photo> photos;
    private final int requestCode = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_album_photo);
        initAndActionBar();
        ActivityStack.register("ChatAlbumPhotoActivity", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("所有照片");
        ChatAlbumActivity album = (ChatAlbumActivity) ActivityStack.get("ChatAlbumActivity");
        int position = getIntent().getIntExtra("folderPosition", -1);
        photos = album == null || position < 0 ? null : album.folders.get(position).getPhotos();
        // Without the extra or the folder screen the grid gets no adapter, so there is nothing to
        // tap and photos stays null.
        if (null != photos) {
            PhotoGridAdapter adapter = new PhotoGridAdapter(this, photos);
            photoGrid.setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        photoGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The display name is what is passed as the preview path.
        String path = photos.get(position).getDisplayName();
        openPreview(path);
    }

    private void openPreview(String path) {
        Intent intent = new Intent(this, ChatPhotoPreviewActivity.class);
        intent.putExtra("photoPath", path);
        startActivityForResult(intent, requestCode);
    }
}
