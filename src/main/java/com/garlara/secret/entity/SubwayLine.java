package com.garlara.secret.entity;

import java.util.List;

public class SubwayLine {

    private boolean isDefault;
    private int lineId;
    private String lineName;
    private List<SubwayStation> stations;

    /** The placeholder that stands first in the line list: "no line chosen". */
    public static SubwayLine getDefauleLine() {
        SubwayLine line = new SubwayLine();
        line.setDefault(true);
        line.setLineName("选择线路");
        return line;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public List<SubwayStation> getStations() {
        return stations;
    }

    public void setStations(List<SubwayStation> stations) {
        this.stations = stations;
    }
}
