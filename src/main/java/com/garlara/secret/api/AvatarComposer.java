package com.garlara.secret.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.entity.MyBitmapEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像：把最多9个成员头像拼成一张方图
 *
 * One avatar fills the square, two to four sit in a 2x2 grid, five to nine in a 3x3 grid. Tiles
 * are separated by a small gap, and a last row that is not full is centred.
 */
public class AvatarComposer {

	// 拼图边长（dp）与间隔（dp）
	public static final int SIZE_DP = 60;
	public static final int GAP_DP = 2;

	private static int columns(int count) {
		if (count <= 1) {
			return 1;
		}
		return count <= 4 ? 2 : 3;
	}

	/**
	 * The tile sizes for count avatars (count is capped at 9).
	 */
	public static List<MyBitmapEntity> getBitmapEntities(Context context, int count) {
		count = Math.max(0, Math.min(count, 9));
		int size = DisplayUtil.dip2px(context, SIZE_DP);
		int gap = DisplayUtil.dip2px(context, GAP_DP);
		int cols = columns(count);
		int tile = (size - gap * (cols + 1)) / cols;
		List<MyBitmapEntity> list = new ArrayList<MyBitmapEntity>();
		for (int i = 0; i < count; i++) {
			MyBitmapEntity entity = new MyBitmapEntity();
			entity.setWidth(tile);
			entity.setHeight(tile);
			list.add(entity);
		}
		return list;
	}

	/**
	 * Draws the bitmaps, each scaled to its tile, onto one square canvas.
	 */
	public static Bitmap combineBitmaps(List<MyBitmapEntity> entities, List<Bitmap> bitmaps, Context context) {
		int size = DisplayUtil.dip2px(context, SIZE_DP);
		int gap = DisplayUtil.dip2px(context, GAP_DP);
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.parseColor("#dddddd"));
		int count = Math.min(entities == null ? 0 : entities.size(), bitmaps == null ? 0 : bitmaps.size());
		if (count == 0) {
			return result;
		}
		int cols = columns(count);
		int rows = (count + cols - 1) / cols;
		int tile = entities.get(0).getWidth();
		int top = (size - rows * tile - (rows - 1) * gap) / 2;
		int firstRowCount = count - (rows - 1) * cols;
		int index = 0;
		for (int row = 0; row < rows; row++) {
			int inRow = row == 0 ? firstRowCount : cols;
			int left = (size - inRow * tile - (inRow - 1) * gap) / 2;
			for (int col = 0; col < inRow; col++, index++) {
				Bitmap bitmap = bitmaps.get(index);
				if (bitmap == null) {
					continue;
				}
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap, tile, tile, true);
				canvas.drawBitmap(scaled, left + col * (tile + gap), top + row * (tile + gap), null);
			}
		}
		return result;
	}

	public static Bitmap compose(List<MyBitmapEntity> entities, List<Bitmap> bitmaps, Context context) {
		return combineBitmaps(entities, bitmaps, context);
	}
}
