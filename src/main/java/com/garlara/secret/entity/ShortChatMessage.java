package com.garlara.secret.entity;

public class ShortChatMessage {

}
