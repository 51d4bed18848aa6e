package com.garlara.secret.entity;

public class SubwayStation {

    private boolean isDefault;
    private SubwayStation defaultStation;
    private int stationId;
    private String stationName;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public SubwayStation getDefaultStation() {
        return defaultStation;
    }

    public void setDefaultStation(SubwayStation defaultStation) {
        this.defaultStation = defaultStation;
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
