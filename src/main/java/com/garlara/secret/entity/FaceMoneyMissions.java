/*
 * Serializable wrapper around a list of FaceMoneyMission entries; the list is null until it is
 * set.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class FaceMoneyMissions implements Serializable {
    List<FaceMoneyMission> datas;

    public List<FaceMoneyMission> getDatas() {
        return datas;
    }

    public void setDatas(List<FaceMoneyMission> datas) {
        this.datas = datas;
    }
}
