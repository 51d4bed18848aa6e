package com.garlara.module.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.VideoItem;
import com.garlara.secret.R;
import com.garlara.secret.video.VideoPlayerLocalActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album's full-size viewer (from a tapped photo): opens on that photo, a video page plays the video, a photo tap closes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewPagerActivityTest {

	@Test
	public void opensOnTheTappedPhotoPlaysVideosAndClosesOnAPhotoTap() {
		ArrayList<Photo> photos = new ArrayList<Photo>();
		Photo photo = new Photo();
		photo.setPath("/sdcard/DCIM/a.jpg");
		photos.add(photo);
		VideoItem video = new VideoItem();
		video.setPath("/sdcard/DCIM/b.mp4");
		video.setDisplayName("/sdcard/DCIM/b.mp4");
		photos.add(video);
		Intent intent = new Intent().putExtra("list", photos).putExtra("position", 1);
		PhotoViewPagerActivity activity = Robolectric.buildActivity(PhotoViewPagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());

		FrameLayout videoPage = (FrameLayout) activity.adapter.getItemView(1);
		videoPage.performClick();
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerLocalActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/b.mp4", player.getStringExtra("videoPath"));
		assertTrue(player.getBooleanExtra("autoPlay", false));

		activity.adapter.getItemView(0).performClick();
		assertTrue(activity.isFinishing());
	}
}
