package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学历信息的基类：学校、学院、专业、学历都有一个id和一个名称。
 */
public class EduBgInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    protected int id;

    protected String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The names of the entries, in list order, for a choice dialog.
     */
    public static String[] toArray(List<? extends EduBgInfo> infos) {
        if (infos == null) {
            return new String[0];
        }
        String[] names = new String[infos.size()];
        for (int i = 0; i < infos.size(); i++) {
            names[i] = infos.get(i).getName();
        }
        return names;
    }
}
