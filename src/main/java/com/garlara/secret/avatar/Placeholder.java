/*
 * Declares an empty package-private class with no members.
 */
package com.garlara.secret.avatar;

class Placeholder {
}
