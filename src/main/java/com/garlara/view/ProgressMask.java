package com.garlara.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The upload/download overlay of ChatPhotoView and PhotoWallView: the part of the picture not yet
 * done is shaded from the top and the percentage is written in the middle. A progress below 0
 * (failed or none) draws nothing.
 */
class ProgressMask {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = -1;

    ProgressMask(View view) {
        maskPaint.setColor(Color.parseColor("#80000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * view.getResources().getDisplayMetrics().scaledDensity);
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    int getProgress() {
        return progress;
    }

    void clear() {
        progress = -1;
    }

    void draw(Canvas canvas, int width, int height) {
        if (progress < 0 || progress >= 100) {
            return;
        }
        float covered = height * (100 - progress) / 100f;
        canvas.drawRect(0, 0, width, covered, maskPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(progress + "%", width / 2f, baseline, textPaint);
    }
}
