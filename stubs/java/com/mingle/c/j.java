/*
 * Stand-in for the SweetSheet library's dim effect under the shortened name part of the app uses
 * (com.mingle.c.j; com.mingle is not served by a registry): how dark, from 0 to 1, the content behind the open
 * sheet turns.
 */
package com.mingle.c;

public class j {

    final float value;

    public j(float value) {
        this.value = value;
    }
}
