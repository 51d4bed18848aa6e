/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.garlara.secret.adapter;

class EmptyPlaceholder2 {
}
