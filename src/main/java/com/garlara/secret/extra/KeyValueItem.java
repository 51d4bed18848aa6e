/*
 * Serializable holder of an int type with a name and a value, all changeable through setters; the
 * fixed serialVersionUID keeps stored or sent instances readable after compatible edits to the
 * class.
 */
package com.garlara.secret.extra;

import java.io.Serializable;

public class KeyValueItem implements Serializable {

	private static final long serialVersionUID = -8343646848124109641L;

	private int type;
	private String name;
	private String value;

	public KeyValueItem(int type, String name, String value) {
		super();
		this.type = type;
		this.name = name;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
