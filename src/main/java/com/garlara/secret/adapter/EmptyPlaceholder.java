/*
 * Declares a package-private class with no members and no behavior.
 */
package com.garlara.secret.adapter;

class EmptyPlaceholder
{

}
