/*
 * Declares an empty package-private class with no members.
 */
package com.garlara.secret.fragment;

class UnusedPlaceholder {
}
