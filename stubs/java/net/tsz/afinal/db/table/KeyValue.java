/*
 * Stand-in for the afinal library's KeyValue (net.tsz.afinal), written for this project: a column
 * name with the value to bind for it.
 */
package net.tsz.afinal.db.table;

public class KeyValue {
	private String key;
	private Object value;

	public KeyValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
