/*
 * Holds the string keys and a few int limits used for stored settings and records, with PREFERENCE
 * naming the store itself. Most constants are key names grouped by topic: player name, level and
 * score, best and daily records, experience range, AI difficulty and turn order, piece and play
 * mode, scene and money. The MINE group adds a key, three int amounts and alert titles and texts.
 * The values are plain strings, so two keys with the same text would reach the same entry.
 */
package com.beldavan.reversivs;

public class PreferenceKeys {

	public static final String PREFERENCE = "preference";

	public static final String NAME = "name";

	// レベルキー
	public static final String LEVEL = "level";
	public static final String SCORE = "score";
	public static final String SCORE_CURRENT = "score.current";
	public static final String BEST_RECORD = "best.record";
	public static final String BEST_FLAG = "best.flag";
	public static final String DAILY_RECORD = "daily.record";
	public static final String DAILY_TIME = "daily.time";
	public static final String DAILY_FLAG = "daily.flag";
	public static final String JUMP_FLAG = "jump.flag";
	public static final String EXP = "exp";
	public static final String EXP_MIN = "exp.min";
	public static final String EXP_MAX = "exp.max";

	public static final String AI_DIFFICULTY = "ai_difficulty";
	// 先攻後攻
	public static final String FIRST_MOVE = "first_move";
	// プレーヤーピース
	public static final String PLAYER_PIECE = "player_piece";
	// プレイモード
	public static final String PLAY_MODE = "player_mode";
	// シーンキー
	public static final String SCENE = "scene";

	// お金
	public static final String USER_MONEY = "user_money";

	public static final String MINE = "gundefense_mine";

	/**
	 * These three plain int amounts sit beside the MINE key, and nothing here enforces them as
	 * limits.
	 */
	public static final int MINE_DEFAULT = 10;
	public static final int MINE_MAX = 200;
	public static final int MINE_PACKAGE_01 = 100;

	public static final String MINE_TITLE_EG = "Alert";
	public static final String MINE_TEXT_EG = "Your purchase limit exceeded. Buy again after using already purchased Mine.";
	public static final String MINE_TITLE_JP = "\u8c55\uff68\u8ae2\ufffd ";
	public static final String MINE_TEXT_JP = "1\u880e\uff66\u7e3a\uff6b\u8b07\ufffd\u621f\u7e3a\uff67\u7e3a\u962a\uff4b\u8b28\uff70\u7e67\u5b9a\uff76\ufffd\u2234\u7e3a\uff7e\u7e3a\u5436\ufffd\n\u8b28\uff70\u7e67\u5448\uff78\u5e19\uff49\u7e3a\u52b1\u203b\u7e3a\u4e5d\uff49\u7e32\u221d\ufffd\u880e\uff66\u7e3a\u7891\uff73\uff7c\u8708\uff65\u7e3a\u52b1\u203b\u7e3a\u4e0a\u25a1\u7e3a\u8f14\uff1e\u7e32\ufffd ";
}
