package com.garlara.framework.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garlara.secret.dao.BaseDao.QueryBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Where clauses as the DAOs build them through BaseDao.QueryBuilder: inlined (build) or prepared (buildSql(true)). */
public class WhereConditionTest {

	@Test
	public void inlinedClausesQuoteEscapeAndFormatValues() {
		java.util.Date noon = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 30, 0).getTime();
		String where = QueryBuilder.create().where("name", "o'brien").where("cid", 7)
				.andWhere("time", noon, WhereCondition.Operator.GT)
				.andWhere("cid", "1,2,3", WhereCondition.Operator.IN)
				.andWhere("type", 4, WhereCondition.Operator.NEQ)
				.orderBy("time DESC").limit(3, 10).build();
		assertEquals("name = 'o''brien' AND cid = 7 AND time > '2024-03-05 12:30:00' AND cid IN (1,2,3)"
				+ " AND type != 4 ORDER BY time DESC LIMIT 20, 10", where);
	}

	@Test
	public void preparedClausesBindEachValueInOrder() {
		java.util.Date noon = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 30, 0).getTime();
		QueryBuilder query = QueryBuilder.create().where("name", "o'brien").where("cid", 7)
				.andWhere("time", noon, WhereCondition.Operator.LE);
		assertEquals("name = ? AND cid = ? AND time <= ?", query.buildSql(true));
		assertArrayEquals(new String[] {"o'brien", "7", "2024-03-05 12:30:00"}, query.getArgs());
		assertEquals("", QueryBuilder.create().build());
	}
}
