package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.garlara.secret.entity.Multimedia;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A diary's pictures, opened full screen at the tapped one from the diary's picture grid; a tap on the picture closes them. */
@RunWith(RobolectricTestRunner.class)
public class DiaryPhotoScanActivityTest {

	private static Multimedia picture(String url) {
		Multimedia media = new Multimedia();
		media.setType(0);
		media.setImgURL(url);
		return media;
	}

	@Test
	public void opensAtTheTappedPictureAndClosesOnATap() {
		ArrayList<Multimedia> pictures = new ArrayList<Multimedia>();
		pictures.add(picture("http://img.invalid/a.jpg"));
		pictures.add(picture("http://img.invalid/b.jpg"));
		// as the diary detail's picture grid starts it
		Intent intent = new Intent().putExtra("list", pictures).putExtra("position", 1);
		DiaryPhotoScanActivity activity = Robolectric.buildActivity(DiaryPhotoScanActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertFalse(activity.isFinishing());
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertTrue(activity.isFinishing());

		DiaryPhotoScanActivity empty = Robolectric.buildActivity(DiaryPhotoScanActivity.class,
				new Intent().putExtra("list", new ArrayList<Multimedia>())).setup().get();
		assertTrue(empty.isFinishing());
	}
}
