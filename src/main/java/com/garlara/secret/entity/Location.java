/*
 * Holds a name and a detail string with no accessors, so neither field can be read or set from
 * outside the class.
 */
package com.garlara.secret.entity;

public class Location {
	private String name;

	private String detail;
}
