/*
 * Stand-in for the afinal library's SqlInfo (net.tsz.afinal), written for this project: an SQL
 * statement with its bind arguments in order.
 */
package net.tsz.afinal.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class SqlInfo {
	private String sql;
	private List<Object> bindArgs = new ArrayList<Object>();

	public SqlInfo() {
	}

	public SqlInfo(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public List<Object> getBindArgs() {
		return bindArgs;
	}

	public void setBindArgs(List<Object> bindArgs) {
		this.bindArgs = bindArgs == null ? new ArrayList<Object>() : bindArgs;
	}

	public void addValue(Object value) {
		bindArgs.add(value);
	}

	public Object[] getBindArgsAsArray() {
		return bindArgs.toArray();
	}

	/** The arguments as text, for rawQuery; a null argument stays null. */
	public String[] getBindArgsAsStringArray() {
		String[] args = new String[bindArgs.size()];
		for (int i = 0; i < args.length; i++) {
			Object v = bindArgs.get(i);
			args[i] = v == null ? null : v.toString();
		}
		return args;
	}

	@Override
	public String toString() {
		return sql + " " + bindArgs;
	}
}
