package com.garlara.secret.pay;

import android.text.TextUtils;

/**
 * The payment provider's result string, as "resultStatus={9000};memo={...};result={...}".
 * Status "9000" means paid, "8000" still being confirmed; anything else is unpaid.
 */
public class PayResult {

	private final String raw;
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String raw) {
		this.raw = raw;
	}

	/** Splits the raw string into its three fields; a missing field stays null. */
	public void parse() {
		resultStatus = null;
		result = null;
		memo = null;
		if (TextUtils.isEmpty(raw)) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	/** The same as parse, under the name some callers use. */
	public void parseResult() {
		parse();
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		int start = part.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = part.lastIndexOf('}');
		return end >= start ? part.substring(start, end) : part.substring(start);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
