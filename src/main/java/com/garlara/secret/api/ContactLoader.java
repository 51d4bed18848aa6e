/*
 * Reads the device's phone-number rows through the ContentResolver of the constructor's Context
 * and turns them into Contact lists, a number-to-name map, a JSON string or a comma-joined number
 * list. loadContacts, fillContacts and getContactMap run the same Phone.CONTENT_URI query with
 * PROJECTION, read columns by the fixed index constants and skip rows whose number is empty.
 * getContactsJson and joinPhoneNumbers each call loadContacts anew, so every call queries the
 * provider again.
 */
package com.garlara.secret.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactLoader {

	/**
	 * Column order fixes NAME_INDEX, NUMBER_INDEX and CONTACT_ID_INDEX below; reordering this
	 * array means changing those constants to match.
	 */
	private static final String[] PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
			Phone.CONTACT_ID, };

	private static final int NAME_INDEX = 0;
	private static final int NUMBER_INDEX = 1;
	private static final int CONTACT_ID_INDEX = 2;

	private Context context;

	/**
	 * Leaves context null, so every method that queries contacts throws NullPointerException on an
	 * instance built this way.
	 */
	public ContactLoader() {
	}

	public ContactLoader(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Builds one Contact per phone row, so a person with two numbers appears twice; any exception
	 * is printed and the rows collected up to that point are returned.
	 */
	public List<Contact> loadContacts() {
		List<Contact> contacts = new ArrayList<Contact>();
		ContentResolver resolver = this.context.getContentResolver();
		Cursor phoneCursor = null;
		try {
			phoneCursor = resolver.query(Phone.CONTENT_URI, PROJECTION, null, null, null);
			if (phoneCursor != null) {
				while (phoneCursor.moveToNext()) {
					// 得到手机号码
					String number = phoneCursor.getString(NUMBER_INDEX);
					// 当手机号码为空的或者为空字段 跳过当前循环
					if (TextUtils.isEmpty(number)) {
						continue;
					} else {
						// 得到联系人名称
						String contact = phoneCursor.getString(NAME_INDEX);
						// 得到联系人ID
						Long contactid = phoneCursor.getLong(CONTACT_ID_INDEX);

						Contact con = new Contact();
						con.setName(contact);
						con.setPhoneNumber(number);

						contacts.add(con);
					}
				}

				phoneCursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}

		return contacts;
	}
	
	/**
	 * Appends to the caller's list without clearing it; returns false after an exception, with the
	 * rows read before it already in the list, and true otherwise, even when the query gives no
	 * cursor.
	 */
	public boolean fillContacts( List<Contact> contacts)
	{
		ContentResolver resolver = this.context.getContentResolver();
		Cursor phoneCursor = null;
		try {
			phoneCursor = resolver.query(Phone.CONTENT_URI, PROJECTION, null, null, null);
			if (phoneCursor != null) {
				while (phoneCursor.moveToNext()) {
					// 得到手机号码
					String number = phoneCursor.getString(NUMBER_INDEX);
					// 当手机号码为空的或者为空字段 跳过当前循环
					if (TextUtils.isEmpty(number)) {
						continue;
					} else {
						// 得到联系人名称
						String contact = phoneCursor.getString(NAME_INDEX);
						// 得到联系人ID
						Long contactid = phoneCursor.getLong(CONTACT_ID_INDEX);

						Contact con = new Contact();
						con.setName(contact);
						con.setPhoneNumber(number);

						contacts.add(con);
					}
				}

				phoneCursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return true;
	}

	/**
	 * Keeps the first name seen for each number: the same number under names A and then B maps to
	 * A. An exception from the query or the walk is not caught here and reaches the caller.
	 */
	public HashMap<String, String> getContactMap() {
		HashMap<String, String> contacts = new HashMap<String, String>();
		ContentResolver resolver = this.context.getContentResolver();
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String number = phoneCursor.getString(NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(number)) {
					continue;
				} else {
					// 得到联系人名称
					String contact = phoneCursor.getString(NAME_INDEX);

					if (!contacts.containsKey(number)) {
						contacts.put(number, contact);
					}
				}
			}

			phoneCursor.close();
		}
		return contacts;
	}

	/**
	 * Exact string match, so "1 2" does not find "12"; a null or empty number, or no match, gives
	 * null.
	 */
	public String findNameByNumber(List<Contact> contacts, String number) {
		for (Contact contact : contacts) {
			if (!TextUtils.isEmpty(number) && number.equals(contact.getPhoneNumber())) {
				return contact.getName();
			}
		}
		return null;
	}

	/**
	 * Returns null rather than "[]" when no contacts are found.
	 */
	public String getContactsJson() {
		List<Contact> contacts = loadContacts();
		if (contacts != null && contacts.size() > 0) {
			return JSON.toJSONString(contacts);
		}
		return null;
	}

	/**
	 * Trims each number and removes all its spaces, e.g. " 12 34 " and "56" give "1234,56"; with
	 * no contacts the result is an empty string.
	 */
	public String joinPhoneNumbers() {
		StringBuffer uidsBuffer = new StringBuffer();
		List<Contact> contacts = loadContacts();
		if (contacts != null && contacts.size() > 0) {
			for (Contact contact : contacts) {
				uidsBuffer.append(contact.getPhoneNumber().trim().replaceAll(" ", ""));
				uidsBuffer.append(",");
			}
			uidsBuffer.deleteCharAt(uidsBuffer.length() - 1);
		}
		return uidsBuffer.toString();
	}
}
