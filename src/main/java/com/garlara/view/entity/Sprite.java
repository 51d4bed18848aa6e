package com.garlara.view.entity;

import android.graphics.Bitmap;

/**
 * A picture placed in a Scene, centred on (x, y), with the picture drawn while it is pressed and
 * whether it is shown at all.
 */
public class Sprite {

    private int x;
    private int y;
    private Bitmap image;
    private Bitmap image_pressed;
    private boolean visible = true;

    public Sprite() {
    }

    public Sprite(int x, int y, Bitmap image, Bitmap imagePressed) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.image_pressed = imagePressed;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Falls back to the plain image when no pressed one was given.
     */
    public Bitmap getImage_pressed() {
        return image_pressed != null ? image_pressed : image;
    }

    public void setImage_pressed(Bitmap image_pressed) {
        this.image_pressed = image_pressed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
