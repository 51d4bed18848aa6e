package com.garlara.secret.entity;

import android.text.TextUtils;

public class UserLevelRuleItem {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }
}
