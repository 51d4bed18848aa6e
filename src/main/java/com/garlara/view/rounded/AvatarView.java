/*
 * Lets a view show text of a given size on a colour.
 */
package com.garlara.view.rounded;

public interface AvatarView {

    void setTextAvatar(String text, int color, float textSize);
}
