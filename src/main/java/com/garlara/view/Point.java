package com.garlara.view;

/**
 * A point of an animated path, with the angle, in degrees, that a sprite following the path
 * should be turned to there.
 */
public class Point extends com.garlara.secret.entity.Point {

    public float angle;

    public Point() {
    }

    public Point(float x, float y) {
        super(x, y);
    }

    public Point(float x, float y, float angle) {
        super(x, y);
        this.angle = angle;
    }
}
