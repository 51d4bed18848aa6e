/*
 * Declares a package-private class with no fields or methods.
 */
package com.garlara.secret.api;

class EmptyHolder {
}
