/*
 * Represents one column comparison for a WHERE clause, defaulting to equality. toString renders it
 * with the value written inline. toPreparedClause renders the same comparison with a ?
 * placeholder, and formatValue supplies the text to bind for it.
 */
package com.garlara.framework.db;

import java.util.Date;

import net.tsz.afinal.utils.FieldUtils;

public class WhereCondition {
	
	public static enum Operator {
		EQ,
		LT,
		GT,
		GE,
		LE,
		IN,
		LIKE,
		NEQ
	}
	
	public String column;
	
	public Operator operator = Operator.EQ;
	
	public Object value;
	
	public WhereCondition(String column, Object value) {
		super();
		this.column = column;
		this.value = value;
		
	}
	
	public WhereCondition(String column, Object value, Operator operator) {
		super();
		this.column = column;
		this.value = value;
		this.operator = operator;
	}
	
	public String toString() {
		
		String ret = "";
		if (value instanceof Date
				|| value instanceof java.sql.Date) {
			// Dates become text through the shared FieldUtils format before the quoting step, so
			// they are then quoted like any other string.
			value = FieldUtils.SDF.format(value);
		}
		// For IN the string is written raw between parentheses, so it must already be a
		// comma-separated list: "1,2,3" on column id gives id IN (1,2,3).
		if(value instanceof String && operator!=Operator.IN) {
			// escape embedded quotes so the literal cannot break out of the clause
			value = "\'"+((String) value).replace("'", "''")+"\'";
		}
		// Example: column name, value O'Neil and EQ give name = 'O''Neil', while a number such as
		// 5 is not quoted and gives name = 5.
		switch (operator) {
		case EQ:
			ret = column + " = " + value;
			break;

		case LT:
			ret = column + " < " + value;
			break;
		case GT:
			ret = column + " > " + value;
			break;
		case LE:
			ret = column + " <= " + value;
			break;
		case GE:
			ret = column + " >= " + value;
			break;
		case IN:
			ret = column + " IN (" + value + ")";
			break;
		case LIKE:
			ret = column + " LIKE " + value;
			break;
		case NEQ:
			ret = column + " != " + value;
			break;
		}

		return ret;
	}
	
	public String formatValue() {
		String val = value.toString();
		// Dates of either kind are formatted with the same pattern as in toString but without
		// quotes, since this text is bound to a placeholder.
		if (java.util.Date.class.isAssignableFrom(value.getClass())
				|| java.sql.Date.class.isAssignableFrom(value.getClass())) {
			val = FieldUtils.SDF.format(value);
		}
		if(value instanceof String)
			val = value.toString();
		return val;
	}
	
	public String toPreparedClause() {
		String ret = "";
		
		switch (operator) {
		case EQ:
			ret = column + " = ?";
			break;

		case LT:
			ret = column + " < ?";
			break;
		case GT:
			ret = column + " > ?";
			break;
		case LE:
			ret = column + " <= ?";
			break;
		case GE:
			ret = column + " >= ?";
			break;
		case IN:
			ret = column + " IN ( ? )";
			break;
		case LIKE:
			ret = column + " LIKE ?";
			break;
		case NEQ:
			ret = column + " != ?";
			break;
		}

		return ret;
	}
	
}
