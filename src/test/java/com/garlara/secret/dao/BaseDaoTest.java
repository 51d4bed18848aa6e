package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.tsz.afinal.db.table.Property;
import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseDao.upgradeDatabase, run by DbUpgradeListener when the app's version rises over an older database. */
@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {
	private static final String TABLE = "com_garlara_secret_entity_Conversation";

	/** The conversation columns that upgradeDatabase adds to an older table. */
	private static final Set<String> ADDED = new HashSet<String>(Arrays.asList("scGeneration", "avgScore",
			"userSex", "sid", "atRemindChatIndex", "atMeMessage", "atFlag", "atUserAvatar", "category",
			"activity_starttime", "conversation_description", "currentHasMask", "hasChangedAvatar", "nickname",
			"applySource", "normalAvatar", "conAuth", "userNickname", "mark", "supportNum",
			"isFirstScanHosterChats", "pv", "limitSex", "avatarType", "generation", "relation", "isFriend",
			"donotdisturb", "od"));

	private static int intValue(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			cursor.moveToNext();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void upgradeBringsAnOlderConversationTableUpToDate() {
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("upgrade-user");
		UserSession.setCurrentUser(user);
		ConversationDao dao = new ConversationDao(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = dao.getDb().getDatabase();

		// An older table: today's columns but those added since, plus the old authority column.
		StringBuilder create = new StringBuilder("CREATE TABLE " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, authority INTEGER");
		for (Property p : TableInfo.get(Conversation.class).propertyMap.values()) {
			if (!ADDED.contains(p.getColumn())) {
				create.append(", ").append(p.getColumn()).append(' ').append(p.getColumnType());
			}
		}
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		db.execSQL(create.append(")").toString());
		db.execSQL("INSERT INTO " + TABLE + " (userId, cid, childId, parentId, authority) VALUES ('upgrade-user', 4, 0, -1, 50)");

		dao.upgradeDatabase(db, 1, 2);
		dao.upgradeDatabase(db, 2, 3);

		for (String column : ADDED) {
			Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " LIMIT 0", null);
			try {
				assertTrue(column, cursor.getColumnIndex(column) >= 0);
			} finally {
				cursor.close();
			}
		}
		assertEquals(50, intValue(db, "SELECT conAuth FROM " + TABLE + " WHERE cid = 4"));
		assertEquals(1, intValue(db, "SELECT isFirstScanHosterChats FROM " + TABLE + " WHERE cid = 4"));
		assertEquals(1, intValue(db, "SELECT COUNT(*) FROM sqlite_master WHERE name = 'index_conversation_unique'"));

		// The upgraded table takes new conversations.
		Conversation conversation = new Conversation();
		conversation.setCid(5);
		conversation.setScGeneration("3");
		dao.saveConversation(conversation);
		assertEquals(3, dao.findConversation(5, 0, 0).getGeneration());
	}
}
