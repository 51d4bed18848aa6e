/*
 * Empty class: no fields or methods, so instances hold no data.
 */
package com.garlara.secret.entity;

public class SecretTag {//聊天根据心情的消息一对一标签

}
