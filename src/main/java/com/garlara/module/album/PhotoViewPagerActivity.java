/*
 * Full-screen pager for local photos and videos. It is started with a serializable list in the
 * "list" extra and a start index in "position". onCreate checks those extras and reads the screen
 * density. initView then builds the PhotoPagerAdapter and jumps to the start page, and setListener
 * wires the back button. Tapping an image page closes the viewer; a video page shows the loaded
 * image with a centered play icon and opens the local player when tapped.
 */
package com.garlara.module.album;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.module.album.model.Photo;
import com.garlara.secret.R;

import java.util.List;

/**
 * 本地相册图片点击查看大图界面
 */
public class PhotoViewPagerActivity extends IlunFragmentActivity
{
    /**
     * Comes from the intent extra; createItemView indexes this same list by page position.
     */
    List<Photo> photos;
    int position;
    /**
     * Display density, used to turn the play icon's 60-unit size into pixels.
     */
    float density;
    ViewPager pager;
    ImageView backButton;
    
    ImageView chooseButton;
    PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        pager = (ViewPager) findViewById(R.id.pager);
        backButton = (ImageView)findViewById(R.id.iv_back);
        chooseButton = (ImageView) findViewById(R.id.iv_choose);
        
        // Unchecked cast; the "list" extra must hold a serializable List of Photo.
        this.photos = (List<Photo>) getIntent().getSerializableExtra("list");
        // A value of -1 means the extra was missing.
        this.position = getIntent().getIntExtra("position", -1);
        // A null or empty list or a missing position ends the activity here, and the return stops
        // initView from running without data.
        if (photos == null || photos.size() == 0 || position == -1) {
            finish();
            return;
        }
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        this.density = metrics.density;
        initView();
        setListener();
    }

    @Override
    public void initView()
    {
        // 隐藏ActionBar
        ActionBar bar = getActionBar();
        // getActivity's action bar can be null, for example under a theme without one, so it is
        // hidden only when present.
        if (bar != null) {
            bar.hide();
        }
        adapter = new PhotoPagerAdapter(this, photos);
        pager.setAdapter(adapter);
        // This call must follow setAdapter, because the pager needs the adapter to know how many
        // pages exist.
        pager.setCurrentItem(position);
    }

    @Override
    public void setListener()
    {
        backButton.setOnClickListener(new PhotoViewBackListener(this));
    }

    class PhotoPagerAdapter extends AbstractViewPagerAdapter<Photo>
    {
        // enclosing activity, used by the page click listeners
        final PhotoViewPagerActivity activity = PhotoViewPagerActivity.this;

        public PhotoPagerAdapter(Context context, List<Photo> data)
        {
            super(context, data);
        }

        @Override
        public View createItemView(final int position)
        {
            // A null entry still gets a plain empty View, so every index has a page.
            Photo fi = photos.get(position);
            if (fi == null) {
                return new View(context);
            }
            // 如果是图片
            if (!fi.isVideo()) {
                ImageView imgView = new ImageView(context);
                imgView.setScaleType(ScaleType.FIT_CENTER);
                imgView.setBackgroundColor(Color.BLACK);
                ImageUtils.displayImageWithPlaceholder(context,
                        getItem(position).getPath(), imgView,
                        R.drawable.default_image);
                // Tapping an image closes the viewer, just as the back button does.
                imgView.setOnClickListener(new PhotoPagerBackListener(this));
                return imgView;
            }
            // 如果是视频
            else {
                FrameLayout layout = new FrameLayout(context);
                layout.setBackgroundColor(Color.BLACK);
                
                // The same loader call used for images is made with the video's path, shown under
                // the play icon.
                ImageView view = new ImageView(context);
                view.setScaleType(ScaleType.FIT_CENTER);

                ImageUtils.displayImageWithPlaceholder(context,
                        getItem(position).getPath(), view, R.drawable.default_image);
                layout.addView(view);
                
                ImageView playIcon = new ImageView(context);
                playIcon.setScaleType(ScaleType.FIT_CENTER);
                playIcon.setImageResource(R.drawable.ic_play);
                layout.addView(playIcon);

                // The cast holds because addView without parameters gives a FrameLayout child
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playIcon.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                // Converts 60 density-independent units to pixels. At density 2.0 the icon is 120
                // by 120 px; at 1.5 it is 90, and the int cast drops any fraction.
                lp.width = (int) (density*60);
                lp.height = (int) (density*60);
                playIcon.setLayoutParams(lp);
                // The listener sits on the whole frame, not just the icon, so a tap anywhere on
                // the page plays fi.
                layout.setOnClickListener(new VideoPlayClickListener(this, fi));
                return layout;
            }
        }
    }
}
