/*
 * Callback interface that receives a new width w and height h.
 */
package com.garlara.module.album;

public interface SizeChangeListener
{
    void onSizeChanged(int w, int h);
}
