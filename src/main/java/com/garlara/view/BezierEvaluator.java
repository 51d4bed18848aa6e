package com.garlara.view;

import android.animation.TypeEvaluator;

/**
 * Moves along a cubic Bezier curve from the animator's start to its end point through two control
 * points. Each point also carries the angle to turn a sprite to: its start angle plus how far the
 * curve's direction has turned since the start.
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    private final Point ctrlPoint1;
    private final Point ctrlPoint2;
    private final float startDegree;

    public BezierEvaluator(Point ctrlPoint1, Point ctrlPoint2, float startDegree) {
        this.ctrlPoint1 = ctrlPoint1;
        this.ctrlPoint2 = ctrlPoint2;
        this.startDegree = startDegree;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        float u = 1 - t;
        float x = u * u * u * start.x + 3 * u * u * t * ctrlPoint1.x + 3 * u * t * t * ctrlPoint2.x + t * t * t * end.x;
        float y = u * u * u * start.y + 3 * u * u * t * ctrlPoint1.y + 3 * u * t * t * ctrlPoint2.y + t * t * t * end.y;
        float turned = tangentDegree(t, start, end) - tangentDegree(0, start, end);
        return new Point(x, y, startDegree + turned);
    }

    /** Direction of the curve at t, in degrees. */
    private float tangentDegree(float t, Point start, Point end) {
        float u = 1 - t;
        float dx = 3 * u * u * (ctrlPoint1.x - start.x) + 6 * u * t * (ctrlPoint2.x - ctrlPoint1.x) + 3 * t * t * (end.x - ctrlPoint2.x);
        float dy = 3 * u * u * (ctrlPoint1.y - start.y) + 6 * u * t * (ctrlPoint2.y - ctrlPoint1.y) + 3 * t * t * (end.y - ctrlPoint2.y);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
