/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.garlara.secret.adapter;

class AdapterStub {
}
