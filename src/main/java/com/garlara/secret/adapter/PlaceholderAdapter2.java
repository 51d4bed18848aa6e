/*
 * Empty public class with no members.
 */
package com.garlara.secret.adapter;

public class PlaceholderAdapter2 {
}
