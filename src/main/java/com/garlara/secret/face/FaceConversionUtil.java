package com.garlara.secret.face;

import android.content.Context;
import android.text.SpannableString;

/**
 * The message lists' view of the emoji registry: face codes turned into pictures, and the dice
 * and finger-guessing faces that have their own pictures and animations.
 */
public class FaceConversionUtil {

	private static FaceConversionUtil instance;
	private final FaceManager faces;

	private FaceConversionUtil(Context context) {
		faces = FaceManager.getInstance(context);
	}

	public static synchronized FaceConversionUtil getInstace(Context context) {
		if (instance == null) {
			instance = new FaceConversionUtil(context);
		}
		return instance;
	}

	public SpannableString getExpressionString(Context context, String message) {
		return faces.parseExpression(context, message);
	}

	/** True for a dice or finger-guessing face. */
	public boolean matcherCustomEmoji(String message) {
		return faces.containsEmoji(message);
	}

	/** Still picture of that face; 0 when it has none. */
	public int getStaticResId(String message) {
		return faces.getDrawableId(message);
	}

	/** Animated (raw) picture of that face; 0 when it has none. */
	public int getGifResId(String message) {
		return faces.getRawId(message);
	}
}
