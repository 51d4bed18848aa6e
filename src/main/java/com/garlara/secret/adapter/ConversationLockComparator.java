/*
 * Orders conversations by isLocked from high to low, so locked rows (100) come before unlocked
 * ones (0). sortByLock passes it to Collections.sort.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Conversation;

import java.util.Comparator;

class ConversationLockComparator implements Comparator<Conversation> {
    final ConversationGroupAdapter adapter;

    ConversationLockComparator(ConversationGroupAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public int compare(Conversation lhs, Conversation rhs) {
        return compareByLock(lhs, rhs);
    }
    public int compareByLock(Conversation conversation,Conversation conversation2){
        // For example, a locked lhs and an unlocked rhs give 0 - 100 = -100, so lhs sorts first.
        return conversation2.getIsLocked() - conversation.getIsLocked();
    }
}
