package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a conversation's chats out of the local ChatDao. It asks the server for more when 40 or
 * fewer remain locally in the paging direction.
 */
public class MessageExecutor extends BaseExcutor {

	private final static int PAGE_SIZE = 20;
	private final static int DETAIL_SIZE = 60;

	private Conversation conversation;

	ChatDao chatDao;

	/**
	 * reachedTop is set once the server returns an empty list. reachedBottom is set when, after
	 * that, a local page also comes back empty, and it ends paging.
	 */
	public boolean reachedTop = false;
	public boolean reachedBottom = false;

	private boolean loading = false;

	public MessageExecutor(Activity activity) {
		super(activity);
		chatDao = new ChatDao(activity);
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	boolean requesting = false;

	/**
	 * Loads a page of chats bounded by the snapshot's last header and first
	 * non-header chat; asks the server for more when few remain locally.
	 */
	public List<Chat> getNewerChats(List<Chat> snapshot) {
		List<Chat> newers = null;
		// The body is skipped only when reachedBottom and loading are both set. loading stays true
		// until resetState.
		if (!reachedBottom || !loading) {
			loading = true;
			Chat lastHeader = findLastHeader(snapshot);
			Chat lastNonHeader = findFirstNonHeader(snapshot);
			// The snapshot's last header chat and first non-header chat give the time bounds.
			// Either bound is null when the snapshot holds no chat of that kind.
			int count = chatDao.countNewerChats(conversation,
					lastHeader != null ? lastHeader.getChatTime() : null,
					lastNonHeader != null ? lastNonHeader.getChatTime() : null);
			// fetchNewer is asynchronous, so the chats it brings are saved after this page is read
			// and appear on a later call.
			if (!reachedTop && count <= 40)
				fetchNewer();
			newers = chatDao.getChatsInRangeAsc(PAGE_SIZE, conversation, 0,
					lastHeader != null ? lastHeader.getChatTime() : null,
					lastNonHeader != null ? lastNonHeader.getChatTime() : null);
			if (isNotEmptyList(newers)) {
				for (Chat chat : newers) {
					// Direction 1 marks chats paged as newer. Older pages and synced history use
					// 0.
					chat.setRefreshDirection(1);
				}
			} else if (reachedTop)
				reachedBottom = true;
		}

		return newers;
	}

	/**
	 * Loads a page of older chats bounded by the snapshot; asks the server
	 * for more when few remain locally.
	 */
	public List<Chat> getOlderChats(List<Chat> snapshot) {
		List<Chat> older = null;
		if (!reachedBottom) {
			Chat lastBottom = findLastHeader(snapshot);
			Chat firstTop = findFirstNonHeader(snapshot);
			int count = chatDao.countOlderChats(conversation,
					lastBottom != null ? lastBottom.getChatTime() : null,
					firstTop != null ? firstTop.getChatTime() : null);
			if (!reachedTop && count <= 40)
				fetchRange(null);
			older = chatDao.getChatsInRange(PAGE_SIZE, conversation, 0,
					lastBottom != null ? lastBottom.getChatTime() : null,
					firstTop != null ? firstTop.getChatTime() : null);
			if (isNotEmptyList(older)) {
				for (Chat chat : older) {
					chat.setRefreshDirection(0);
				}
			} else if (reachedTop)
				reachedBottom = true;
		}

		return older;
	}

	public void fetchRange(StringResultCallback callback) {
		if (!reachedTop) {
			if (!requesting) {
				// The boundary chats set the request window. Each date parameter is left out when
				// its boundary chat is missing.
				Chat timeUpper = chatDao.getBoundaryChat(conversation,
						1, true);
				Chat timeLower = chatDao.getBoundaryChat(conversation,
						0, false);

				RequestParams p = new RequestParams();
				p.put("cid", conversation.getCid());
				p.put("childId", conversation.getChildId());
				// DETAIL_SIZE asks for 60 chats, three local pages of PAGE_SIZE 20.
				p.put("size", DETAIL_SIZE);
				if (timeUpper != null)
					p.put("endDate", formatDate(timeUpper.getChatTime()));
				if (timeLower != null && timeLower.getChatTime() != null)
					p.put("startDate", formatDate(timeLower.getChatTime()));

				String url = ApiUrls.buildUrlWithParams(
						ApiUrls.getHistoryChatsPhp, p.getParams());
				http.get(url, new ChatSyncCallBack(this, false, callback));
			}
		}
	}

	public void fetchNewer() {
		if (!reachedTop) {
			if (!requesting) {
				Chat timeUpper = chatDao.getBoundaryChat(conversation,
						1, true);
				Chat timeLower = chatDao.getBoundaryChat(conversation,
						0, false);

				RequestParams p = null;
				// Without a lower boundary chat no request is sent. With no local chats, this
				// method never fetches.
				if (timeLower != null) {
					p = new RequestParams();
					p.put("cid", conversation.getCid());
					p.put("childId", conversation.getChildId());
					p.put("size", DETAIL_SIZE);

					if (timeUpper != null && timeUpper.getChatTime() != null)
						p.put("beginDate", formatDate(timeUpper.getChatTime()));
					if (timeLower != null && timeLower.getChatTime() != null)
						p.put("endDate", formatDate(timeLower.getChatTime()));

					String url = ApiUrls.buildUrlWithParams(
							ApiUrls.getHeaderChatsPhp, p.getParams());
					// Unlike fetchRange, this uses ChatListCallBack and takes no caller callback.
					http.get(url, new ChatListCallBack(this, false));
				}
			}
		}
	}

	/**
	 * Returns the last header chat in list order, or null for a null, empty or header-free list.
	 */
	public Chat findLastHeader(final List<Chat> chats) {
		if (chats != null && chats.size() > 0) {
			List<Chat> headers = new ArrayList<Chat>();
			for (Chat chat : chats) {
				if (chat.isHeaderDirection())
					headers.add(chat);
			}
			if (headers.size() > 0)
				return headers.get(headers.size() - 1);
		}

		return null;
	}

	public Chat findFirstNonHeader(final List<Chat> chats) {
		if (chats != null && chats.size() > 0) {
			for (Chat chat : chats) {
				if (!chat.isHeaderDirection())
					return chat;
			}
		}

		return null;
	}

	/**
	 * Index of the first bottom-direction chat. It is 0 both when that chat is first and when
	 * there is none.
	 */
	public int findFirstLoadedIndex(final List<Chat> chats) {
		int index = 0;
		if (chats != null && chats.size() > 0) {
			for (Chat chat : chats) {
				if (chat.isBottomDirection()) {
					return index;
				}
				index++;
			}
		}

		return 0;
	}

	/**
	 * Returns one before the first bottom-direction chat, so -1 when the list starts with one, and
	 * 0 when none is found.
	 */
	public int findLastHeaderIndex(final List<Chat> chats) {
		int index = 0;
		if (chats != null && chats.size() > 0) {
			for (Chat chat : chats) {
				if (chat.isBottomDirection()) {
					return index - 1;
				}
				index++;
			}
		}

		return 0;
	}

	/** Lets the next getNewerChats read local chats again. */
	public void resetState() {
		loading = false;
	}

	/**
	 * Clears the in-flight flag so the next fetchRange or fetchNewer is not skipped.
	 */
	public void clearRequesting() {
		requesting = false;
	}

}
