/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garlara.secret.adapter;

class Placeholder2 {
}
