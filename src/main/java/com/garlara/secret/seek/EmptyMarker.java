/*
 * Declares a package-private class with no fields or methods.
 */
package com.garlara.secret.seek;

class EmptyMarker {

	
}
