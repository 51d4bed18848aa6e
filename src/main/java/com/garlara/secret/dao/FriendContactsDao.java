package com.garlara.secret.dao;

import android.content.Context;

/**
 * The friends from the phone contacts, under the name the contact screen uses.
 */
public class FriendContactsDao extends FriendContractsDao {

    public FriendContactsDao(Context context) {
        super(context);
    }
}
