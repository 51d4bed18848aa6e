/*
 * Black container that creates its PlayView on first use and holds any path given before then. The
 * prepared flag switches setPath from storing the path to passing it to the inner view, and each
 * playback call first creates the view if needed.
 */
package com.garlara.secret.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PlayViewWrapper extends RelativeLayout {

	String path;
	PlayView playView;
	boolean prepared;

	public PlayViewWrapper(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	public PlayViewWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public PlayViewWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.BLACK);
	}

	public void ensurePlayView() {
		prepared = true;
		if (playView == null) {
			playView = new PlayView(getContext());
			playView.pausePlayback(true);
			// A path stored before creation is applied here; an empty one is skipped.
			if (!TextUtils.isEmpty(path))
				playView.setPath(path);
			addView(playView);
			// Layout params are read after addView, which gives the child RelativeLayout params
			// that this cast and addRule require.
			LayoutParams p = (LayoutParams) playView.getLayoutParams();
			p.width = LayoutParams.MATCH_PARENT;
			p.height = LayoutParams.MATCH_PARENT;
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			playView.setLayoutParams(p);
		}
	}

	public void setPath(String path) {
		if (!prepared)
			this.path = path;
		else
			playView.setPath(path);
	}

	public void play() {
		if(!prepared)
			ensurePlayView();
		playView.startPlayback();
	}

	public void pause() {
		if(!prepared)
			ensurePlayView();
		playView.pausePlayback(true);
	}
	
	public void stop() {
		if(!prepared)
			ensurePlayView();
		playView.stopPlayback();
	}
}
