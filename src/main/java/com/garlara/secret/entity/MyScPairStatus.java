/*
 * Holds four integer status values that start at zero, and hasChange tells a caller whether any
 * update is present.
 */
package com.garlara.secret.entity;

public class MyScPairStatus {
    private int coupleStatus=0;
    private int intimateStatus=0;
    private int bestieStatus=0;
    private int familyStatus=0;

    /**
     * Adds the four fields and returns true when the sum is not zero. With only coupleStatus set
     * to 1 the sum is 1 and the result is true, while all defaults give 0 and false.
     */
    public boolean hasChange() {
        return coupleStatus + intimateStatus + bestieStatus + familyStatus != 0;
    }

    public int getCoupleStatus() {
        return coupleStatus;
    }

    public void setCoupleStatus(int coupleStatus) {
        this.coupleStatus = coupleStatus;
    }

    public int getIntimateStatus() {
        return intimateStatus;
    }

    public void setIntimateStatus(int intimateStatus) {
        this.intimateStatus = intimateStatus;
    }

    public int getBestieStatus() {
        return bestieStatus;
    }

    public void setBestieStatus(int bestieStatus) {
        this.bestieStatus = bestieStatus;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }
}
