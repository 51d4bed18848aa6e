/*
 * Replays one recorded stroke point by point on the ImageDraw view, posting draw.stepTask every 5
 * ms until all points are used. It then closes the path and starts the next queued stroke, if
 * there is one.
 */
package com.garlara.module.game.Guess;

class PaintAnimationTask implements Runnable {
	final ImageDraw draw;

	PaintAnimationTask(ImageDraw draw) {
		this.draw = draw;
	}

	@Override
	public void run() {
		if (draw.nextPoint == null) {
			return;
		}
		float dx = Math.abs(draw.nextPoint.x - draw.lastX);
		float dy = Math.abs(draw.nextPoint.y - draw.lastY);
		// Moves under 4 units on both axes are skipped: the index still advances, but the curve
		// keeps its last anchor. Each quad ends at the midpoint between the anchor and the new
		// point.
		if (dx >= 4 || dy >= 4)
		{
            draw.drawPath.quadTo(draw.lastX, draw.lastY,(draw.nextPoint.x + draw.lastX)/2, (draw.nextPoint.y + draw.lastY)/2);
            draw.lastX = draw.nextPoint.x;
            draw.lastY = draw.nextPoint.y;
            draw.drawCurrentPath();
		}
		draw.invalidate();
        draw.pointIndex++;
		if (draw.pointIndex < draw.points.length) {
            draw.nextPoint = draw.points[draw.pointIndex];
            draw.handler.postDelayed(draw.stepTask, 5L);
		}
		else {
            draw.idle = true;
            //把最后一个点画上并重置canvas
            draw.drawPath.lineTo(draw.lastX, draw.lastY);
            draw.drawCurrentPath();
            draw.drawPath.reset();
            draw.invalidate();
            if (draw.pendingData.size() > 0) {
                draw.animateStroke(draw.pendingData.pollFirst());
            }
		}
	}
}
