/*
 * Static values shared by the guess game: text shown to the player (the room title and the two
 * messages that announce leaving the game) and numeric limits for time, hints, players, rounds and
 * brush size.
 */
package com.garlara.module.game.Guess;

public class GameConstants {
	
	public static final String TITLE = "你画我猜"; //房间的标题
	
	//游戏中每局最长时间
	public static final int TIME_LIMIT = 80;
	//提示个数
	public static final int HINT_COUNT = 5;
	//最小人数
	public static final int MIN_PLAYERS = 3;
	//最大人数
	public static final int MAX_PLAYERS = 8;
	//玩家头像数量
	public static final int PLAYER_SLOTS = 8;
	//游戏总局数
	public static final int ROUND_COUNT = 12;
	//画笔的最大值
	public static final int MAX_BRUSH_SIZE = 20;
	
	
	//玩家头像的索引
	public static final int AVATAR_SIZE = 11;
	
	//网络错误提示
	public static final String NETWORK_ERROR_MESSAGE = "网络连接异常！退出游戏";
	
	// 服务器错误提示
	public static final String SERVER_ERROR_MESSAGE = "服务器连接异常！退出游戏";
 }
