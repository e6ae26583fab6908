/*
 * Manages the two seats of a game on an 8x8 board, which is held as 64 cells in row-major order,
 * and tracks whose turn it is and makes the computer's moves. The constructor builds both Player
 * seats and calls ini. ini reads three SharedPreferences files to decide which seat is human or
 * CPU and how hard the CPU plays. Each frame, update forwards to both seats and then either asks
 * the board to pass or, on a CPU turn, runs one of five move strategies chosen by stage number.
 * Every strategy narrows the board's settable array with filters that share the sum and distance
 * scratch arrays, then picks a remaining cell at random.
 */
package com.beldavan.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.reversir.database.dto.Stage;

/**
 * The getters and setters below all act on players[player_id], so player_id must stay 0 or 1;
 * changeNextPlayer and changeBackPlayer keep it in that range.
 */
public class Players {
	/** プレイヤーの構造体*/
	public Player[] players;
	
	/** プレイヤー1*/
	public static final int PLAYER01 = 0;
	/** プレイヤー2*/
	private static final int PLAYER02 = PLAYER01+1;
	
	/** 総プレイヤー数*/
	public static final int PLAYERS = 2;

	/**
	 * These are passed to player_ini as its first argument: BLACK for seat 0 and WHITE for seat 1.
	 */
	int p1_p,p2_p;
	/**
	 * In ini, CPU01 always goes with the name "Com" and HUMAN with "Player". CPU01 is what lets
	 * update make a CPU move.
	 */
	int p1_t,p2_t;
	String p1_n,p2_n;
	int p1_ai,p2_ai;
	/**
	 * One difficulty shared by both seats, taken from the ai_difficulty preference in ini.
	 */
	int com_ai;
	/**
	 * The seat index that ini hands the turn to.
	 */
	int first_move;
	
	/** 現在の手番プレイヤーID*/
	public int player_id;

	/** 右*/
	private static final int RIGHT = 0;
	/** 右上*/
	private static final int UPPER_RIGHT = 1;
	/** 上*/
	private static final int UP = 2;
	/** 左上*/
	private static final int UPPER_LEFT = 3;
	/** 左*/
	private static final int LEFT = 4;
	/** 左下*/
	private static final int LOWER_LEFT = 5;
	/** 下*/
	private static final int DOWN = 6;
	/** 右下*/
	private static final int LOWER_RIGHT = 7;
	/** 総方向*/
	private static final int DIRECTIONS = 8;
	
	/**
	 * Scratch scores per cell, shared by every strategy: sum holds captures from checkSum and
	 * distance holds the nearest-edge score from checkDistance; each filter zeroes its array
	 * before filling it.
	 */
	int[] sum= new int[64];
	int[] distance= new int[64];

	/**
	 * コンストラクター
	 * @param _x
	 * @param _y
	 * @param _w
	 * @param _h
	 * @param _activity
	 */
	public Players(float _x, float _y, float _w, float _h, GameActivity _activity) {
		// Each seat gets half the width. The seats sit at _x*0.5 and _x*1.5, so _x=100 places them at
		// 50 and 150.
		float w = _w/2;

		// Seat 0 is PLAYER01 and seat 1 is PLAYER02; the array is indexed by player_id everywhere
		// else.
		players = new Player[PLAYERS];

		//各プレイヤーの設定処理
		players[PLAYER01] = new Player(_x*0.5f,_y, w,_h, _activity);
		players[PLAYER02] = new Player(_x*1.5f,_y, w,_h, _activity);
		// Seat 0 always plays BLACK and seat 1 WHITE; ini does not change these.
		p1_p = Piece.BLACK;
		p2_p = Piece.WHITE;
		// These types and names are only defaults: ini, called below, overwrites them when
		// player_piece is 0 or 1 or player_mode is 0, and leaves them as set here otherwise.
		p1_t = Player.HUMAN;
		p2_t = Player.CPU01;
		p1_n = "Player";
		p2_n = "Com";
		p1_ai = Player.EASY;
		p2_ai = Player.NORMAL;
		
		//プレイヤー設定の初期化処理
		ini(_activity);
	}
	
	/**========================================================================
	 * 
	 * 設定に従ってプレイヤーを初期化します。
	 * 
	 *========================================================================*/
	public void ini(GameActivity _activity) {
		// player_piece picks which seat the human takes; a missing key reads as 0, so the human
		// gets seat 0 (BLACK) and the CPU seat 1.
		SharedPreferences prefs = _activity.getSharedPreferences("player_piece", Activity.MODE_PRIVATE);
		switch (prefs.getInt("player_piece", 0)) {
			case 0:
				p1_t = Player.HUMAN;
				p2_t = Player.CPU01;
				p1_n = "Player";
				p2_n = "Com";
			break;
			case 1:
				p1_t = Player.CPU01;
				p2_t = Player.HUMAN;
				p1_n = "Com";
				p2_n = "Player";
			break;
		}
		// player_mode is read after player_piece so that a value of 0 overrides it with two human
		// seats; the default 1, like any value other than 0, keeps the player_piece choice.
		prefs = _activity.getSharedPreferences("player_mode", Activity.MODE_PRIVATE);
		switch (prefs.getInt("player_mode", 1)) {
			case 0:
				p1_t = Player.HUMAN;
				p2_t = Player.HUMAN;
				p1_n = "Player";
				p2_n = "Player";
			break;
		}
		// A missing ai_difficulty reads as 1 (NORMAL); values other than 0 or 1 leave com_ai as it
		// was before this call.
		prefs = _activity.getSharedPreferences("ai_difficulty", Activity.MODE_PRIVATE);
		switch (prefs.getInt("ai_difficulty", 1)) {
			case 0:
				com_ai = Player.EASY;
			break;
			case 1:
				com_ai = Player.NORMAL;
			break;
		}
		// Both seats receive the same com_ai, whichever of them is the CPU.
		players[PLAYER01].player_ini(p1_p,p1_t,p1_n, com_ai, _activity);
		players[PLAYER02].player_ini(p2_p,p2_t,p2_n, com_ai, _activity);
		// Each call resets the turn to first_move, so calling ini again mid-game restarts the turn
		// order.
		player_id = first_move;
	}
	
	/**========================================================================
	 * 
	 * 次のプレイヤーを変えます。
	 * 
	 *========================================================================*/
	public void changeNextPlayer(MainBoard _board) {
		// While scene_id is END the turn does not move. Otherwise the turn wraps from seat 1 back to
		// seat 0.
		if(_board.scene_id != MainBoard.END){
			player_id++;
			if(player_id >= PLAYERS) player_id = 0;
		}
	}
	
	/**========================================================================
	 * 
	 * 前のプレイヤーに戻します。
	 * 
	 *========================================================================*/
	public void changeBackPlayer(MainBoard _board) {
		// As in changeNextPlayer, the turn stays frozen once scene_id is END.
		if(_board.scene_id != MainBoard.END){
			player_id--;
			// Going back from seat 0 wraps to the last seat, which is seat 1 with two seats.
			if(player_id < 0) player_id = players.length - 1;
		}
	}

	/**========================================================================
	 * 
	 * タッチイベントを処理します（処理なし）。
	 * 
	 * @param _event
	 * @param _activity
	 *========================================================================*/
	public void eventAction(MotionEvent _event, GameActivity _activity) {
	}

	/**========================================================================
	 * 
	 * プレイヤーの状態を更新します。
	 * 
	 * @param _board
	 * @param _context
	 *========================================================================*/
	public void update(MainBoard _board, Context _context, Stage stage) {
		// Every seat is updated, not only the one to move, before the pass and CPU checks.
		for (int i = 0; i < players.length; i++) {
			players[i].update(_board);
		}
		// When getNbPieces(SHADOW) is 0 or less, the current seat passes. Otherwise a CPU move is made
		// only when no move is running, the current seat is the CPU, and set_weight is below 1.
		if(_board.getNbPieces(Piece.SHADOW) <= 0) {
			_board.doPass(this, _context);
		} else if(!_board.move_flg && getType() == Player.CPU01 && _board.set_weight < 1) {
			// One call makes at most one CPU move, and the stage decides which strategy picks it.
			setPieceCPU(_board,_context, stage);
		}
	}

	/**========================================================================
	 * 
	 * プレイヤーを描画します。
	 * 
	 * @param _canvas
	 * @param _paint
	 *========================================================================*/
	public void draw(Canvas _canvas, Paint _paint) {
		for (int i = 0; i < players.length; i++) {
			players[i].draw(_canvas, _paint);
		}
	}

	/**========================================================================
	 * 
	 * プレイヤーの色を変更します。
	 * 
	 * @param _id
	 *========================================================================*/
	public void setColor(int _id) {
		// Acts on the seat whose turn it is, not on a fixed seat.
		players[player_id].setColor(_id);
	}

	/**========================================================================
	 * 
	 * プレイヤーの色を取得します。
	 * 
	 *========================================================================*/
	public int getColor() {
		// checkNextPiece compares board colours with this value, so the strategies count captures
		// for the seat to move.
		return players[player_id].getColor();
	}

	/**========================================================================
	 * 
	 * プレイヤーの名前を取得します。
	 * 
	 *========================================================================*/
	public String getName() {
		return players[player_id].getName();
	}

	/**========================================================================
	 * 
	 * プレイヤーのタイプを取得します。
	 * 
	 *========================================================================*/
	public int getType() {
		return players[player_id].getType();
	}

	/**========================================================================
	 * 
	 * プレイヤーのAIを取得します。
	 * 
	 *========================================================================*/
	public int getAI() {
		return players[player_id].getAI();
	}

	/**========================================================================
	 * 
	 * プレイヤーのイメージを取得します。
	 * 
	 *========================================================================*/
	public Drawable getImage() {
		return players[player_id].player_image.main_bg;
	}

	/**========================================================================
	 * 
	 * プレイヤーのパスフラグを設定します。
	 * 
	 *========================================================================*/
	public void setPassFlg(boolean _flg) {
		// The pass flag is stored per seat, so each seat keeps its own flag across turn changes.
		players[player_id].setPassFlg(_flg);
	}

	/**========================================================================
	 * 
	 * プレイヤーのパスフラグを取得します。
	 * 
	 *========================================================================*/
	public boolean getPassFlg() {
		return players[player_id].getPassFlg();
	}

	/**========================================================================
	 * 
	 * PCの打つ手を決めます。
	 * 
	 *========================================================================*/
	public void setPieceCPU(MainBoard _board, Context _context, Stage stage) {
		// Stage numbers 1 to 5 map to setPieceCPU1 to setPieceCPU5; any other number falls to the
		// empty default and no move is made in this call.
		switch (stage.getStageNo()) {
			case 1:
				setPieceCPU1(_board, _context);
				break;
			case 2:
				setPieceCPU2(_board, _context);
				break;
			case 3:
				setPieceCPU3(_board, _context);
				break;
			case 4:
				setPieceCPU4(_board, _context);
				break;
			case 5:
				setPieceCPU5(_board, _context);
				break;
			default:
		}
	}
	/**
	 * Narrows the placeable cells (entries equal to 1) through a series of filters, then picks one
	 * of them at random. Each filter keeps at least one 1 if one went in, and the final pick loop
	 * depends on that. The filters write into the array returned by getSettables.
	 */
	public void setPieceCPU1(MainBoard _board, Context _context) {
		// The filters write into this array in place; a cell stays a candidate while its entry is
		// 1.
		int[] settables_box = _board.getSettables();
		int pos_i = 0;
		
		//可能な設置場所から隅以外をすべてなしに
		if(settables_box[0] == 1 || settables_box[7] == 1 || settables_box[56] == 1 || settables_box[63] == 1) {
			// The corners are cells 0, 7, 56 and 63; once any of them is placeable, every other
			// cell is dropped so that only corners remain.
			for (int i=0; i<settables_box.length; i++) {
				if(i!=0 && i!=7 && i!=56 && i!=63) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所から隅以外の隅を打てる場所をすべてなしに
		if(		settables_box[1] == 1 || settables_box[9] == 1 || settables_box[8] == 1 ||
				settables_box[6] == 1 || settables_box[14] == 1 || settables_box[15] == 1 ||
				settables_box[48] == 1 || settables_box[49] == 1 || settables_box[57] == 1 ||
				settables_box[54] == 1 || settables_box[55] == 1 || settables_box[62] == 1)
		{
			// The twelve cells next to the corners are dropped only when this scan finds some
			// other cell still a candidate. If they are the only candidates they stay, so the
			// random pick can still succeed.
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=1 && i!=9 && i!=8 && i!=6 && i!=14 && i!=15) &&
						(i!=48 && i!=49 && i!=57 && i!=54 && i!=55 && i!=62)
					) {
					if(settables_box[i] == 1) {
						settables_box[8] = 0;
						settables_box[9] = 0;
						settables_box[1] = 0;
						settables_box[15] = 0;
						settables_box[14] = 0;
						settables_box[6] = 0;
						settables_box[57] = 0;
						settables_box[49] = 0;
						settables_box[48] = 0;
						settables_box[62] = 0;
						settables_box[55] = 0;
						settables_box[54] = 0;
						break;
					}
				}
			}
		}
		//可能な設置場所を隅以外の辺だけに
		if(	(_board.getGameCount() < 15 || 30 < _board.getGameCount()) &&
			(	settables_box[2] == 1 || settables_box[3] == 1 ||
				settables_box[4] == 1 || settables_box[5] == 1 ||
				settables_box[16] == 1 || settables_box[24] == 1 ||
				settables_box[32] == 1 || settables_box[40] == 1 ||
				settables_box[58] == 1 || settables_box[59] == 1 ||
				settables_box[60] == 1 || settables_box[61] == 1 ||
				settables_box[23] == 1 || settables_box[31] == 1 ||
				settables_box[39] == 1 || settables_box[47] == 1)
			)
		{
			// The edge cells between corners are 2–5, 58–61, 16/24/32/40 and 23/31/39/47. This
			// also zeroes the corners, but a placeable corner would already have removed every
			// edge cell, so no corner is lost here.
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=2 && i!=3 && i!=4 && i!=5 && i!=16) &&
						(i!=24 && i!=32 && i!=40 && i!=58 && i!=59) &&
						(i!=60 && i!=61 && i!=23 && i!=31 && i!=39) &&
						(i!=47)
					) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を石をたくさんとれる場所だけに
		if(_board.getGameCount() > Math.random()*64) {
			// This filter runs when game count > r*64, a chance that grows with the count: at
			// count 16 it runs when r is below 0.25, about one time in four, and at 64 or more it
			// always runs. sum is zeroed first because checkSum adds to it.
			for (int i = 0; i < 64; i++) {
				sum[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkSum(_board,i);
					if(max_sum < sum[i]) max_sum = sum[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				// Every cell below the best capture count is dropped, so the remaining candidates
				// all tie at max_sum and at least one survives; when max_sum is 0 nothing is
				// dropped.
				if(max_sum > sum[i]) settables_box[i] = 0;
			}
		}
		//可能な設置場所を盤の端から遠い場所だけに
		if(_board.getGameCount() < Math.random()*64) {
			// This filter uses the opposite test, count < r*64: at count 16 it runs about three
			// times in four, and never once the count reaches 64.
			for (int i = 0; i < 64; i++) {
				distance[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkDistance(_board,i);
					if(max_sum < distance[i]) max_sum = distance[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				// Keeps only the candidates farthest from their nearest board edge; for example,
				// cell 27 scores 4 and beats an edge cell, which scores 1.
				if(max_sum > distance[i]) settables_box[i] = 0;
			}
		}

		//可能な設置場所をランダムで決める
		do {
			// Draws cell indexes 0 to 63 uniformly until one is still a candidate, so each
			// surviving candidate is equally likely.
			pos_i = (int)Math.floor(Math.random()*settables_box.length);
		} while(settables_box[pos_i] != 1);
		_board.setPiece(pos_i,this, _context);
	}
	
	/**
	 * Same steps as setPieceCPU1 but without the corner-neighbour filter. The edge-only filter
	 * applies below game count 10 or above 20, and the distance filter uses a chance based on 32
	 * rather than 64.
	 */
	public void setPieceCPU2(MainBoard _board, Context _context) {
		int[] settables_box = _board.getSettables();
		int pos_i = 0;
		
		//可能な設置場所から隅以外をすべてなしに
		if(settables_box[0] == 1 || settables_box[7] == 1 || settables_box[56] == 1 || settables_box[63] == 1) {
			for (int i=0; i<settables_box.length; i++) {
				if(i!=0 && i!=7 && i!=56 && i!=63) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を隅以外の辺だけに
		if(	(_board.getGameCount() < 10 || 20 < _board.getGameCount()) &&
			(	settables_box[2] == 1 || settables_box[3] == 1 ||
				settables_box[4] == 1 || settables_box[5] == 1 ||
				settables_box[16] == 1 || settables_box[24] == 1 ||
				settables_box[32] == 1 || settables_box[40] == 1 ||
				settables_box[58] == 1 || settables_box[59] == 1 ||
				settables_box[60] == 1 || settables_box[61] == 1 ||
				settables_box[23] == 1 || settables_box[31] == 1 ||
				settables_box[39] == 1 || settables_box[47] == 1)
			)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=2 && i!=3 && i!=4 && i!=5 && i!=16) &&
						(i!=24 && i!=32 && i!=40 && i!=58 && i!=59) &&
						(i!=60 && i!=61 && i!=23 && i!=31 && i!=39) &&
						(i!=47)
					) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を石をたくさんとれる場所だけに
		if(_board.getGameCount() > Math.random()*64) {
			for (int i = 0; i < 64; i++) {
				sum[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkSum(_board,i);
					if(max_sum < sum[i]) max_sum = sum[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum > sum[i]) settables_box[i] = 0;
			}
		}
		//可能な設置場所を盤の端から遠い場所だけに
		if(_board.getGameCount() < Math.random()*32) {
			// With count < r*32 this runs about half the time at count 16, and never from count 32
			// on.
			for (int i = 0; i < 64; i++) {
				distance[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkDistance(_board,i);
					if(max_sum < distance[i]) max_sum = distance[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum > distance[i]) settables_box[i] = 0;
			}
		}

		//可能な設置場所をランダムで決める
		do {
			pos_i = (int)Math.floor(Math.random()*settables_box.length);
		} while(settables_box[pos_i] != 1);
		_board.setPiece(pos_i,this, _context);
	}

	/**
	 * Like setPieceCPU1, except that the farthest-from-edge filter always runs and comes before
	 * the capture filter, so captures only break ties among the most central candidates.
	 */
	public void setPieceCPU3(MainBoard _board, Context _context) {
		int[] settables_box = _board.getSettables();
		int pos_i = 0;
		
		//可能な設置場所から隅以外をすべてなしに
		if(settables_box[0] == 1 || settables_box[7] == 1 || settables_box[56] == 1 || settables_box[63] == 1) {
			for (int i=0; i<settables_box.length; i++) {
				if(i!=0 && i!=7 && i!=56 && i!=63) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所から隅以外の隅を打てる場所をすべてなしに
		if(		settables_box[1] == 1 || settables_box[9] == 1 || settables_box[8] == 1 ||
				settables_box[6] == 1 || settables_box[14] == 1 || settables_box[15] == 1 ||
				settables_box[48] == 1 || settables_box[49] == 1 || settables_box[57] == 1 ||
				settables_box[54] == 1 || settables_box[55] == 1 || settables_box[62] == 1)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=1 && i!=9 && i!=8 && i!=6 && i!=14 && i!=15) &&
						(i!=48 && i!=49 && i!=57 && i!=54 && i!=55 && i!=62)
					) {
					if(settables_box[i] == 1) {
						settables_box[8] = 0;
						settables_box[9] = 0;
						settables_box[1] = 0;
						settables_box[15] = 0;
						settables_box[14] = 0;
						settables_box[6] = 0;
						settables_box[57] = 0;
						settables_box[49] = 0;
						settables_box[48] = 0;
						settables_box[62] = 0;
						settables_box[55] = 0;
						settables_box[54] = 0;
						break;
					}
				}
			}
		}
		//可能な設置場所を隅以外の辺だけに
		if(	(_board.getGameCount() < 15 || 30 < _board.getGameCount()) &&
			(	settables_box[2] == 1 || settables_box[3] == 1 ||
				settables_box[4] == 1 || settables_box[5] == 1 ||
				settables_box[16] == 1 || settables_box[24] == 1 ||
				settables_box[32] == 1 || settables_box[40] == 1 ||
				settables_box[58] == 1 || settables_box[59] == 1 ||
				settables_box[60] == 1 || settables_box[61] == 1 ||
				settables_box[23] == 1 || settables_box[31] == 1 ||
				settables_box[39] == 1 || settables_box[47] == 1)
			)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=2 && i!=3 && i!=4 && i!=5 && i!=16) &&
						(i!=24 && i!=32 && i!=40 && i!=58 && i!=59) &&
						(i!=60 && i!=61 && i!=23 && i!=31 && i!=39) &&
						(i!=47)
					) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を盤の端から遠い場所だけに
		for (int i = 0; i < 64; i++) {
			distance[i] = 0;
		}
		int max_sum = 0;
		for (int i=0; i<settables_box.length; i++) {
			if(settables_box[i] == 1) {
				checkDistance(_board,i);
				if(max_sum < distance[i]) max_sum = distance[i];
			}
		}
		for (int i=0; i<settables_box.length; i++) {
			if(max_sum > distance[i]) settables_box[i] = 0;
		}

		//可能な設置場所を石をたくさんとれる場所だけに
		if(_board.getGameCount() > Math.random()*64) {
			for (int i = 0; i < 64; i++) {
				sum[i] = 0;
			}
			// max_sum still holds the distance maximum here and must be reset, or capture sums
			// would be compared against a distance.
			max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkSum(_board,i);
					if(max_sum < sum[i]) max_sum = sum[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum > sum[i]) settables_box[i] = 0;
			}
		}
		//可能な設置場所をランダムで決める
		do {
			pos_i = (int)Math.floor(Math.random()*settables_box.length);
		} while(settables_box[pos_i] != 1);
		_board.setPiece(pos_i,this, _context);
	}

	/**
	 * After the corner filters this always applies the capture filter, then restricts to edge
	 * cells whenever any remain, with no game-count window. The distance filter uses a chance
	 * based on 32.
	 */
	public void setPieceCPU4(MainBoard _board, Context _context) {
		int[] settables_box = _board.getSettables();
		int pos_i = 0;
		
		//可能な設置場所から隅以外をすべてなしに
		if(settables_box[0] == 1 || settables_box[7] == 1 || settables_box[56] == 1 || settables_box[63] == 1) {
			for (int i=0; i<settables_box.length; i++) {
				if(i!=0 && i!=7 && i!=56 && i!=63) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所から隅以外の隅を打てる場所をすべてなしに
		if(		settables_box[1] == 1 || settables_box[9] == 1 || settables_box[8] == 1 ||
				settables_box[6] == 1 || settables_box[14] == 1 || settables_box[15] == 1 ||
				settables_box[48] == 1 || settables_box[49] == 1 || settables_box[57] == 1 ||
				settables_box[54] == 1 || settables_box[55] == 1 || settables_box[62] == 1)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=1 && i!=9 && i!=8 && i!=6 && i!=14 && i!=15) &&
						(i!=48 && i!=49 && i!=57 && i!=54 && i!=55 && i!=62)
					) {
					if(settables_box[i] == 1) {
						settables_box[8] = 0;
						settables_box[9] = 0;
						settables_box[1] = 0;
						settables_box[15] = 0;
						settables_box[14] = 0;
						settables_box[6] = 0;
						settables_box[57] = 0;
						settables_box[49] = 0;
						settables_box[48] = 0;
						settables_box[62] = 0;
						settables_box[55] = 0;
						settables_box[54] = 0;
						break;
					}
				}
			}
		}
		//可能な設置場所を石をたくさんとれる場所だけに
		for (int i = 0; i < 64; i++) {
			// This runs unconditionally, so every move made here comes from the cells with the
			// largest capture count.
			sum[i] = 0;
		}
		int max_sum = 0;
		for (int i=0; i<settables_box.length; i++) {
			if(settables_box[i] == 1) {
				checkSum(_board,i);
				if(max_sum < sum[i]) max_sum = sum[i];
			}
		}
		for (int i=0; i<settables_box.length; i++) {
			if(max_sum > sum[i]) settables_box[i] = 0;
		}
		//可能な設置場所を隅以外の辺だけに
		if(	(settables_box[2] == 1 || settables_box[3] == 1 ||
				settables_box[4] == 1 || settables_box[5] == 1 ||
				settables_box[16] == 1 || settables_box[24] == 1 ||
				settables_box[32] == 1 || settables_box[40] == 1 ||
				settables_box[58] == 1 || settables_box[59] == 1 ||
				settables_box[60] == 1 || settables_box[61] == 1 ||
				settables_box[23] == 1 || settables_box[31] == 1 ||
				settables_box[39] == 1 || settables_box[47] == 1)
			)
		{
			// Because this runs after the capture filter, it only chooses among cells tied at the
			// best capture count; a corner cannot be lost here, for the same reason as in
			// setPieceCPU1.
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=2 && i!=3 && i!=4 && i!=5 && i!=16) &&
						(i!=24 && i!=32 && i!=40 && i!=58 && i!=59) &&
						(i!=60 && i!=61 && i!=23 && i!=31 && i!=39) &&
						(i!=47)
					) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を盤の端から遠い場所だけに
		if(_board.getGameCount() < Math.random()*32) {
			for (int i = 0; i < 64; i++) {
				distance[i] = 0;
			}
			// A separate max_sum2 is used because max_sum from the capture step is still in scope.
			int max_sum2 = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkDistance(_board,i);
					if(max_sum2 < distance[i]) max_sum2 = distance[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum2 > distance[i]) settables_box[i] = 0;
			}
		}

		//可能な設置場所をランダムで決める
		do {
			pos_i = (int)Math.floor(Math.random()*settables_box.length);
		} while(settables_box[pos_i] != 1);
		_board.setPiece(pos_i,this, _context);
	}

	/**
	 * Matches setPieceCPU1 step for step, except that the distance filter uses a chance based on
	 * 32, so it never runs from game count 32 on.
	 */
	public void setPieceCPU5(MainBoard _board, Context _context) {
		int[] settables_box = _board.getSettables();
		int pos_i = 0;
		
		//可能な設置場所から隅以外をすべてなしに
		if(settables_box[0] == 1 || settables_box[7] == 1 || settables_box[56] == 1 || settables_box[63] == 1) {
			for (int i=0; i<settables_box.length; i++) {
				if(i!=0 && i!=7 && i!=56 && i!=63) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所から隅以外の隅を打てる場所をすべてなしに
		if(		settables_box[1] == 1 || settables_box[9] == 1 || settables_box[8] == 1 ||
				settables_box[6] == 1 || settables_box[14] == 1 || settables_box[15] == 1 ||
				settables_box[48] == 1 || settables_box[49] == 1 || settables_box[57] == 1 ||
				settables_box[54] == 1 || settables_box[55] == 1 || settables_box[62] == 1)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=1 && i!=9 && i!=8 && i!=6 && i!=14 && i!=15) &&
						(i!=48 && i!=49 && i!=57 && i!=54 && i!=55 && i!=62)
					) {
					if(settables_box[i] == 1) {
						settables_box[8] = 0;
						settables_box[9] = 0;
						settables_box[1] = 0;
						settables_box[15] = 0;
						settables_box[14] = 0;
						settables_box[6] = 0;
						settables_box[57] = 0;
						settables_box[49] = 0;
						settables_box[48] = 0;
						settables_box[62] = 0;
						settables_box[55] = 0;
						settables_box[54] = 0;
						break;
					}
				}
			}
		}
		//可能な設置場所を隅以外の辺だけに
		if(	(_board.getGameCount() < 15 || 30 < _board.getGameCount()) &&
			(	settables_box[2] == 1 || settables_box[3] == 1 ||
				settables_box[4] == 1 || settables_box[5] == 1 ||
				settables_box[16] == 1 || settables_box[24] == 1 ||
				settables_box[32] == 1 || settables_box[40] == 1 ||
				settables_box[58] == 1 || settables_box[59] == 1 ||
				settables_box[60] == 1 || settables_box[61] == 1 ||
				settables_box[23] == 1 || settables_box[31] == 1 ||
				settables_box[39] == 1 || settables_box[47] == 1)
			)
		{
			for (int i=0; i<settables_box.length; i++) {
				if(		(i!=2 && i!=3 && i!=4 && i!=5 && i!=16) &&
						(i!=24 && i!=32 && i!=40 && i!=58 && i!=59) &&
						(i!=60 && i!=61 && i!=23 && i!=31 && i!=39) &&
						(i!=47)
					) {
					settables_box[i] = 0;
				}
			}
		}
		//可能な設置場所を石をたくさんとれる場所だけに
		if(_board.getGameCount() > Math.random()*64) {
			for (int i = 0; i < 64; i++) {
				sum[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkSum(_board,i);
					if(max_sum < sum[i]) max_sum = sum[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum > sum[i]) settables_box[i] = 0;
			}
		}
		//可能な設置場所を盤の端から遠い場所だけに
		if(_board.getGameCount() < Math.random()*32) {
			for (int i = 0; i < 64; i++) {
				distance[i] = 0;
			}
			int max_sum = 0;
			for (int i=0; i<settables_box.length; i++) {
				if(settables_box[i] == 1) {
					checkDistance(_board,i);
					if(max_sum < distance[i]) max_sum = distance[i];
				}
			}
			for (int i=0; i<settables_box.length; i++) {
				if(max_sum > distance[i]) settables_box[i] = 0;
			}
		}

		//可能な設置場所をランダムで決める
		do {
			pos_i = (int)Math.floor(Math.random()*settables_box.length);
		} while(settables_box[pos_i] != 1);
		_board.setPiece(pos_i,this, _context);
	}

	//全方向のうち盤の端までの最短距離を求める
	private void checkDistance(MainBoard _board, int _piece_position) {
		// Starts at 8, the largest count one direction can give, as when a column-0 cell walks
		// right.
		int min_distance = 8;
		for(int i=0; i<DIRECTIONS; i++){
			// distance[_piece_position] doubles as the walk counter, so it is reset for each
			// direction and overwritten with the minimum after the loop.
			distance[_piece_position] = 0;
			checkNextDistance(_board, i, _piece_position, _piece_position);
			if(distance[_piece_position] < min_distance) min_distance = distance[_piece_position];
		}
		distance[_piece_position] = min_distance;
	}
	private boolean checkNextDistance(MainBoard _board, int _direction, int _c_position, int _position) {
		int next_position = getNextIndex(_c_position, _direction);
		// The step that leaves the board is counted too, so a cell on the edge scores 1 in that
		// direction and cell 9 walking left scores 2.
		distance[_position]++;
		return next_position==-1?false:checkNextDistance(_board, _direction, next_position, _position);
	}

	//全方向で取れる石の数を数える
	private void checkSum(MainBoard _board, int _piece_position) {
		// Adds the captures from all eight directions into sum[_piece_position], which the caller
		// must have zeroed.
		for(int i=0; i<DIRECTIONS; i++){
			checkNextPiece(_board, i, _piece_position, _piece_position);
		}
	}

	/**
	 * Walks one direction over cells of another colour. Only when the run ends on the current
	 * seat's colour does each walked cell add 1 to sum. NONE and SHADOW stop the walk and count
	 * nothing. For example, an own stone at 3 with others at 1 and 2 adds 2 for position 0 going
	 * right.
	 */
	private boolean checkNextPiece(MainBoard _board, int _direction, int _c_position, int _position) {
		int next_position = getNextIndex(_c_position, _direction);
		boolean flg = false;
		if(next_position ==  -1) {
			flg = false;
		} else{
			if(_board.pieces[next_position].getColor() ==  Piece.NONE) {
				flg = false;
			} else if(_board.pieces[next_position].getColor() ==  Piece.SHADOW) {
				flg = false;
			} else if(_board.pieces[next_position].getColor() ==  getColor()) {
				flg = true;
			} else if(_board.pieces[next_position].getColor() !=  getColor()) {
				flg = checkNextPiece(_board, _direction, next_position, _position);
				if(flg) {
					// Added while the recursion unwinds, so only the cells between the start and
					// the closing own stone are counted.
					sum[_position] = sum[_position] + 1;
					flg = true;
				}
			} else{
				flg = false;
			}
		}
		return flg;
	}

	/**
	 * Returns the neighbour of piece_index in direction angle, where index = row*8 + column, or -1
	 * when the step would leave the board.
	 */
	private int getNextIndex(int piece_index, int angle){
		int index = -1;
		int nbColumns = 8;
		int nbRows = 8;
		switch(angle){
		case RIGHT :
			// A result that is a multiple of 8 means the step wrapped to column 0 of the next row;
			// for example, 7 + 1 = 8 gives -1.
			index = (piece_index+1) % nbColumns == 0 ? -1 : piece_index+1;
			break;
		case UPPER_RIGHT :
			// Java's % keeps the sign, so for cell 0 the result is -7 % 8 = -7 and passes the
			// first check; the second check then removes any negative index coming from row 0.
			index = (piece_index+1-nbColumns) % nbColumns == 0 ? -1 : piece_index+1-nbColumns;
			index = index < 0 ? -1 : index;
			break;
		case UP :
			index = piece_index-nbColumns<0?-1:piece_index-nbColumns;
			break;
		case UPPER_LEFT :
			// Stepping up-left from column 0 lands in column 7 two rows up, so 16 - 9 = 7 is
			// rejected by 7 % 8 == 7; from row 0 the result is negative and is rejected below.
			index = (piece_index-1-nbColumns) % nbColumns == nbColumns-1 ? -1 : piece_index-1-nbColumns;
			index = index < 0 ? -1 : index;
			break;
		case LEFT :
			index = piece_index % nbColumns == 0 ? -1 : piece_index-1;
			break;
		case LOWER_LEFT :
			// Column-0 cells land in column 7 and are rejected; row-7 cells then fail the row
			// check, for example 57 - 1 + 8 = 64 gives row 8.
			index = (piece_index-1+nbColumns) % nbColumns == nbColumns-1 ? -1 : piece_index-1+nbColumns;
			index = (nbRows <= index / nbColumns) ? -1 : index;
			break;
		case DOWN :
			// Row-7 cells step into row 8 and are rejected, for example 60 + 8 = 68, and 68 / 8 =
			// 8.
			index = (nbRows <= (piece_index + nbColumns) / nbColumns) ? -1 : piece_index + nbColumns;
			break;
		case LOWER_RIGHT :
			// Column-7 cells wrap to column 0 and are rejected, for example 15 + 9 = 24.
			index = (piece_index+1+nbColumns) % nbColumns == 0 ? -1 : piece_index+1+nbColumns;
			index = (nbRows <= index / nbColumns) ? -1 : index;
			break;
		}
		// An angle outside 0 to 7 matches no case and returns -1.
		return index;
	}
}
