/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garlara.secret.face;

class FacePlaceholder {
}
