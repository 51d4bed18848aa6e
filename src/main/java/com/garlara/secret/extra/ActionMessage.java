/*
 * Pairs an integer type code with a Serializable payload so both can travel together as one Intent
 * extra; UnreadMessageCallback sends one with type VALUE_2 and no payload in its ONHANDLE
 * broadcast.
 */
package com.garlara.secret.extra;

import java.io.Serializable;

public class ActionMessage implements Serializable {

	private static final long serialVersionUID = -6683066983113330721L;

	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;
	public static final int VALUE_20 = 20;

	public static final String DATA_KEY = "data";

	private int type;

	/**
	 * May be null, as in that VALUE_2 broadcast. Because the whole object is serialized into the
	 * extra, the payload must be Serializable as well.
	 */
	private Serializable payload;

	public ActionMessage(int type, Serializable payload) {
		super();
		this.type = type;
		this.payload = payload;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Serializable getPayload() {
		return payload;
	}

	public void setPayload(Serializable payload) {
		this.payload = payload;
	}

}
