package com.garlara.module.game;

import android.content.Context;

import com.garlara.module.game.Guess.GuessGameType;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpCallback;

/**
 * One kind of game the hall offers: how it is listed (title, description, icon, banner, order)
 * and how a player enters it. Category ids: 1 "你画我猜", 2 "发财猪", 3 "男孩女孩".
 */
public abstract class GameType extends GameLauncher {

	public abstract String getTitle();

	public abstract int getCategoryId();

	public abstract String getDescription();

	public abstract int getIconRes();

	public abstract int getBannerRes();

	/** Listing order, higher first; also the coin gap shown when the server names none. */
	public abstract int getPriority();

	/** The game of a category, or null for a category this client does not know. */
	public static GameType fromCategory(int categoryId) {
		switch (categoryId) {
			case 1:
				return new GuessGameType();
			case 2:
				return new DiceGameType();
			case 3:
				return new BoyGirlGameType();
			default:
				return null;
		}
	}

	/** The game a shared game card names by its category id. */
	public static GameType fromId(int gameId) {
		return fromCategory(gameId);
	}

	/** Every game this client offers, for the hall's category row. */
	public static GameType[] all() {
		return new GameType[] { new GuessGameType(), new DiceGameType(), new BoyGirlGameType() };
	}

	/**
	 * Enters this game in a conversation: a positive room id joins that room, otherwise the server
	 * picks or opens one; the prepare screen follows once the server has answered.
	 */
	public void join(Context context, Conversation conversation, int homeId, HttpCallback callback) {
		requestGameCreate(context, conversation, getCategoryId(), homeId, callback);
	}
}
