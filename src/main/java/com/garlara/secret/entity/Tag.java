package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

public class Tag {

    private String tagName;
    private String tagId;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public static List<String> buildTagNames(List<Tag> tags) {
        List<String> names = new ArrayList<String>();
        if (tags != null) {
            for (Tag tag : tags) {
                names.add(tag.getTagName());
            }
        }
        return names;
    }
}
