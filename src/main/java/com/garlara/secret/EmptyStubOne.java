/*
 * Empty package-private class with no fields or methods.
 */
package com.garlara.secret;

class EmptyStubOne {
}
