/*
 * Tracks, per chat session, the set of message indexes that have been announced but not yet
 * handled, in one static map shared by every caller for the life of the process. A session is
 * keyed by joining cid, childId and sid with underscores, so (1, 2, 3) becomes "1_2_3", and each
 * key maps to an insertion-ordered set of indexes. Callers add indexes with addIndex or track,
 * test them with the contains methods, and drop them with the remove methods once the matching
 * Chat or ChatMessage is seen; clear wipes every session at once.
 */
package com.garlara.secret.chat;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChatIndexTracker {

    /**
     * Declared as HashMap but built as LinkedHashMap, so sessions keep the order in which they
     * were first seen. Sets are never removed from the map, only emptied, so a session key stays
     * present after its last index is removed.
     */
    private static HashMap<String, Set<Long>> sessionIndexes = new LinkedHashMap<String, Set<Long>>();

    public static void addIndex(long cid, long childId, long sid, long index) {
        // Example: cid 1, childId 2, sid 3, index 10 gives key "1_2_3" and that session's set
        // becomes {10}; a second call with index 10 leaves the set unchanged.
        String key = cid + "_" + childId + "_" + sid;
        if (sessionIndexes.containsKey(key)) {
            Set<Long> indexes = sessionIndexes.get(key);
            if (indexes != null) {
                indexes.add(index);
            }
        } else {
            // First index for this session: create its set and store it under the key.
            Set<Long> indexes = new LinkedHashSet<Long>();
            indexes.add(index);
            sessionIndexes.put(key, indexes);
        }
    }

    /** Remembers an index announced before its message arrived. */
    public static void track(long cid, long childId, long sid, long index) {
        addIndex(cid, childId, sid, index);
    }

    public static void removeIndex(long cid, long childId, long sid, long index) {
        String key = cid + "_" + childId + "_" + sid;
        if (sessionIndexes.containsKey(key)) {
            Set<Long> indexes = sessionIndexes.get(key);
            if (indexes != null) {
                indexes.remove(index);
            }
        }
    }

    public static void removeChat(Chat cb) {
        // Indexes of zero or below are ignored here, so such chats are never removed from the
        // tracker.
        if (cb != null && cb.getChatIndex() > 0) {
            removeIndex(cb.getCid(), cb.getChildId(), cb.getSid(), cb.getChatIndex());
        }
    }

    public static void removeMessage(ChatMessage m) {
        if (m != null && m.getIndex() > 0) {
            removeIndex(m.getCid(), m.getChildId(), m.getSid(), m.getIndex());
        }
    }

    /**
     * Returns false when the session was never seen or when the index is not in its set; an
     * emptied set also gives false.
     */
    public static boolean containsIndex(long cid, long childId, long sid, long index) {
        String key = cid + "_" + childId + "_" + sid;
        if (sessionIndexes.containsKey(key)) {
            Set<Long> indexes = sessionIndexes.get(key);
            if (indexes != null) {
                return indexes.contains(index);
            }
        }
        return false;
    }

    public static boolean containsChat(Chat cb) {
        if (cb == null) {
            return false;
        }
        // Unlike removeChat, no check that the index is positive, so a zero index is looked up as
        // it is.
        return containsIndex(cb.getCid(), cb.getChildId(), cb.getSid(), cb.getChatIndex());
    }

    public static boolean containsMessage(ChatMessage m) {
        if (m == null) {
            return false;
        }
        return containsIndex(m.getCid(), m.getChildId(), m.getSid(), m.getIndex());
    }

    public static void clear() {
        sessionIndexes.clear();
    }
}
