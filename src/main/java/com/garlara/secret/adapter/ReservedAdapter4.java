/*
 * Declares an empty package-private class that has no declared members.
 */
package com.garlara.secret.adapter;

class ReservedAdapter4
{
}
