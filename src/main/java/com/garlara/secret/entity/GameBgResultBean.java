package com.garlara.secret.entity;

public class GameBgResultBean {

    private boolean golder;
    private String leftImage;
    private int leftScore;
    private String rightImage;
    private int rightScore;

    public boolean isGolder() {
        return golder;
    }

    public void setGolder(boolean golder) {
        this.golder = golder;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public int getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(int leftScore) {
        this.leftScore = leftScore;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public int getRightScore() {
        return rightScore;
    }

    public void setRightScore(int rightScore) {
        this.rightScore = rightScore;
    }
}
