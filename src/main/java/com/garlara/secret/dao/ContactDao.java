package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.entity.Contact;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.db.sqlite.SqlBuilder;

public class ContactDao extends BaseDao<Contact> {

	public ContactDao(Context context) {
		super(context);
	}

	@Override
	public void saveAll(List<Contact> t) {
		// A null or empty list writes nothing.
		if (t != null && t.size() > 0) {
			Contact first = t.get(0);
			// Two or more contacts are inserted inside one transaction; a single contact goes
			// through the plain save.
			if (t.size() > 1) {
				database.beginTransaction();
				// The table must exist before the raw insert statements run, since they bypass the
				// normal save path.
				ensureTable(first.getClass());
				try {
					for (Contact contact : t) {
						execSqlInfo(SqlBuilder.buildInsertSql(contact));
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			} else {
				save(first);
			}
		}
	}
	
	public void saveEach(List<Contact> contacts) {
		for (Contact contact : contacts) {
				db.save(contact);
		}
	}

	/**
	 * Never returns null; an empty table or a null result gives an empty list.
	 */
	public List<Contact> findAllContacts() {
		List<Contact> findAll = db.findAll(entityClass);
		if (findAll == null) {
			findAll = new ArrayList<Contact>();
		}
		return findAll;
	}

	public List<Contact> getNewContacts() {
		List<Contact> newContacts = new ArrayList<Contact>();
		List<Contact> storedContacts = findAllContacts();

		List<Contact> contacts = new ContactLoader(context).loadContacts();
		for (Contact contact : contacts) {
			// Matching relies on Contact.equals, so only phone contacts not already stored count
			// as new.
			if (!storedContacts.contains(contact)) {
				newContacts.add(contact);
			}
		}
		return newContacts;
	}

	/**
	 * Returns null, not "[]", for a null or empty list.
	 */
	public String toJson(List<Contact> contacts) {
		if (contacts != null && contacts.size() > 0) {
			return JSON.toJSONString(contacts);
		}
		return null;
	}

	public boolean exists(Contact contact) {
		// A contact with an empty phone number never counts as existing.
		if (contact != null && contact.getPhoneNumber().length() > 0) {
			String where = "phoneNumber=" + quoteSql(contact.getPhoneNumber());
			List<Contact> contacts = db.findAllByWhere(entityClass, where);
			if (contacts != null && contacts.size() > 0) {
				return true;
			}
		}
		return false;
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

    /**
     * The contacts of the phone book; the table is created first, so the stored contacts can be
     * compared with them.
     */
    public List<Contact> loadPhoneContacts() {
        createTable();
        return new ContactLoader(context).loadContacts();
    }
}
