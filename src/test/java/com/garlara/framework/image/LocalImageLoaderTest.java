package com.garlara.framework.image;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loading a local picture in the background. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageLoaderTest {

	@Test
	public void aFileThatCannotBeOpenedGivesNoPicture() {
		LocalImageLoader loader = new LocalImageLoader(RuntimeEnvironment.getApplication());
		assertNull(loader.new LoadTask(null).loadBitmap("/no/such/folder/photo.jpg"));
	}
}
