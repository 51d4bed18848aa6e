package com.garlara.secret.util;

import android.content.Context;

import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.entity.Contact;

import java.util.List;

/**
 * 通讯录（旧接口），与 ContactLoader 相同
 */
public class ContactHelper extends ContactLoader {

	public ContactHelper(Context context) {
		super(context);
	}

	public List<Contact> getContacts() {
		return loadContacts();
	}
}
