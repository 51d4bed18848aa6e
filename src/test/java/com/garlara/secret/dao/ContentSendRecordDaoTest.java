package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garlara.framework.fn.entity.ContentSendRecord;
import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Repeated sends of one text: counted per conversation through BaseDao.QueryBuilder's prepared queries. */
@RunWith(RobolectricTestRunner.class)
public class ContentSendRecordDaoTest {
	private ContentSendRecordDao dao;

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		TableInfo.get(ContentSendRecord.class).setCheckDatabese(false);
		dao = new ContentSendRecordDao(RuntimeEnvironment.getApplication());
		dao.initDb();
	}

	@Test
	public void repeatedTextIsCountedAndFoundForTodayOnly() {
		Conversation conversation = new Conversation();
		conversation.setCid(21);
		conversation.setChildId(0);
		String text = "it's 50% (off)";
		dao.countRecord(conversation, 0, text);
		dao.countRecord(conversation, 0, text);
		dao.countRecord(conversation, 0, text);
		// Only chat types 0, 1 and 24 are counted.
		dao.countRecord(conversation, 5, "other");

		ContentSendRecord record = dao.findTodayRecord(conversation, 0, text);
		assertNotNull(record);
		assertEquals(2, record.getSv());
		assertEquals(record.getId(), dao.findByCid(21).getId());
		assertNotNull(dao.findDailyRecord(conversation, 0, text));
		assertNull(dao.findTodayRecord(conversation, 5, "other"));
		assertNull(dao.findTodayRecord(conversation, 1, text));
	}
}
