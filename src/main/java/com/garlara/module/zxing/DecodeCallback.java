package com.garlara.module.zxing;

import com.google.zxing.Result;

/**
 * Outcome of decoding a code from a picture, delivered on the UI thread.
 */
public interface DecodeCallback {

	void onDecodeSuccess(Result result);

	void onDecodeFailed();
}
