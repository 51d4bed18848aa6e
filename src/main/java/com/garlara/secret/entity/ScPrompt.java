package com.garlara.secret.entity;

public class ScPrompt {

    private String promptContent;

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }
}
