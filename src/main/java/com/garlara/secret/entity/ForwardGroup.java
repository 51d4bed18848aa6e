package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

public class ForwardGroup {

    private String name;
    private List<ForwardTarget> targets = new ArrayList<ForwardTarget>();

    public ForwardGroup() {
    }

    public ForwardGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ForwardTarget> getTargets() {
        return targets;
    }

    public void setTargets(List<ForwardTarget> targets) {
        this.targets = targets;
    }
}
