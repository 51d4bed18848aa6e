/*
 * Empty class with no fields or methods.
 */
package com.garlara.secret;

class Placeholder {
}
