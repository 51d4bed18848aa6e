/*
 * Stand-in for the SweetSheet library's DimEffect (com.mingle, not served by a registry): while the sheet is open
 * the content behind it is darkened; value is the darkness from 0 (none) to 1 (black).
 */
package com.mingle.sweetpick;

public class DimEffect {

    final float value;

    public DimEffect(float value) {
        this.value = Math.max(0f, Math.min(1f, value));
    }
}
