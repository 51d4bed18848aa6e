/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package com.garlara.secret.adapter;

class Placeholder {

    Placeholder() {
    }
}
