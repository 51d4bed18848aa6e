package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.DeletedConversation;

import java.util.List;

/**
 * 已经被删除的会话
 */
public class DeletedConversationDao extends BaseDao<DeletedConversation> {

	public DeletedConversationDao(Context context) {
		super(context);
	}

	/**
	 * Returns the cids as a comma-separated string, e.g. "3,7,12", or "" when none are stored; the
	 * last comma is trimmed.
	 */
	public String getDeletedCids() {
		List<DeletedConversation> deletedConversations = findAll();
		StringBuffer deletedCids = new StringBuffer();
		String cids = "";
		if (deletedConversations.size() > 0) {
			for (DeletedConversation deletedConversation : deletedConversations) {
				deletedCids
						.append(String.valueOf(deletedConversation.getCid()));
				deletedCids.append(",");
			}
			deletedCids.deleteCharAt(deletedCids.length() - 1);
			cids = deletedCids.toString();
		}
		return cids;
	}

    public String getCids() {
        return getDeletedCids();
    }
}
