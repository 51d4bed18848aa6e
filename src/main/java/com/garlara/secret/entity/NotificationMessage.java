package com.garlara.secret.entity;

public class NotificationMessage {

    private ChatMessage chatMessage;
    private CustomContent custom_content;
    private String description;
    private String title;

    public NotificationMessage() {
    }

    /**
     * The notification of a chat message: its text as the description.
     */
    public NotificationMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
        if (chatMessage != null) {
            this.title = chatMessage.getNickname();
            this.description = chatMessage.getMessage();
        }
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(CustomContent custom_content) {
        this.custom_content = custom_content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
