/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.garlara.secret.adapter;

class PlaceholderAdapter {
}
