package com.garlara.secret.entity;

public class SubwayStation {

    private boolean isDefault;
    private int stationId;
    private String stationName;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /** The placeholder that stands first in the station list: "no station chosen". */
    public static SubwayStation getDefaultStation() {
        SubwayStation station = new SubwayStation();
        station.setDefault(true);
        station.setStationName("选择站点");
        return station;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
