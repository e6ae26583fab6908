/*
 * Runs an 8×8 reversi board kept as 64 Piece cells in row-major order (index = row×8 + column),
 * together with a snapping cursor, a per-turn snapshot log and a table of legal cells. When a
 * human's touch ends on a SHADOW cell, setPiece colours that cell and flips the captured lines
 * through checkBoard and checkNextPiece. It then checks for the end of the game, and toNextTurn
 * switches the player, marks the new legal cells as SHADOW and logs the board. undo and redo
 * restore colours from board_logs and step the players to match. They keep stepping until a human
 * turn that has legal moves. update drives the piece animations each frame, and draw hides shadows
 * while stones flip, for a few frames after a move, or on the CPU's turn. scene_id is set to PLAY
 * by ini and to END by checkGameEnd.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversivs.R;

/**
 * メインボードクラス
 */
public class MainBoard extends RectangleObject
{
	// シーン情報
	public static final int INI = 0;	// 初期設定
	public static final int PLAY = 1;	// ゲーム途中
	public static final int LOCK = 2;	// ロック
	public static final int END = 3;	// ゲーム終了
	private static final int SCENES = 4;
	
	/**
	 * Direction codes run counterclockwise from RIGHT; getNextIndex turns each one into an index
	 * step and returns -1 at the board edge.
	 */
	private static final int DIRECTIONS = 8;	// 石が置かれる移動方向
	private static final int RIGHT = 0;
	private static final int UPPER_RIGHT = 1;
	private static final int UP = 2;
	private static final int UPPER_LEFT = 3;
	private static final int LEFT = 4;
	private static final int LOWER_LEFT = 5;
	private static final int DOWN = 6;
	private static final int LOWER_RIGHT = 7;
	
	//変数の宣言
	private int nbColumns = 8;
	private int nbRows = 8;
	private Drawable board_image;
	private Cursor cursor;
	/**
	 * Row-major cells: index 27 is row 3, column 3.
	 */
	Piece[] pieces;
	/**
	 * True while any piece has an animation running; update recomputes it each frame.
	 */
	boolean move_flg;
	public int direction;
	/**
	 * board_logs[turn][cell] holds every cell's colour, SHADOW marks included, after each logged
	 * turn.
	 */
	private int[][] board_logs;
	/**
	 * game_count is the turn currently shown; max_count is the furthest turn redo can reach, and a
	 * new move sets it back to game_count.
	 */
	private int game_count;
	private int max_count;
	/**
	 * Countdown in update frames; draw shows shadows only once it is at or below 1. ini sets it to
	 * 5 and setPiece to 10.
	 */
	int set_weight;
	/**
	 * 1 marks a cell where the player to move can capture, otherwise 0; getSettables hands out
	 * this same array.
	 */
	private int[] settables;
	public int scene_id;

	//コンストラクタ　盤面を作る
	public MainBoard(float x,float y,float w,float h,Context context) {
		super(x,y,w,h);
		Resources r = context.getResources();
		
		//盤面の画像を設定
		this.board_image = r.getDrawable(R.drawable.board);
		//カーソルを設定
		float cursor_width = this.getw() / this.nbRows;
		// Both cell sizes are taken from the board's width, so cells are square whatever the
		// board's height.
		float cursor_height = this.getw() / this.nbColumns;
		this.cursor = new Cursor(this.getImagex() + cursor_width / 2,
														this.getImagey() + cursor_height / 2,
														cursor_width,
														cursor_height,
														context);
		//駒を作る
		float piece_width = cursor_width * 0.90f;
		float piece_height = cursor_height * 0.90f;
		float piece_x_diff = this.getImagex() + cursor_width / 2;
		float piece_y_diff = this.getImagey() + cursor_height / 2;
		float piece_x, piece_y;
		this.pieces = new Piece[this.nbRows * this.nbColumns];
		for(int i = 0;i < this.pieces.length;i++){
			piece_x = piece_x_diff + (i % this.nbRows) * cursor_width;
			piece_y = piece_y_diff + (i / this.nbRows) * cursor_height;
			this.pieces[i] = new Piece(piece_x, piece_y, piece_width, piece_height, context);
		}
		this.move_flg = false;
		// Room for 100 turn snapshots; set_log stops writing once game_count passes 98.
		this.board_logs = new int[100][this.nbRows * this.nbColumns];
		this.settables = new int[this.nbRows * this.nbColumns];
		this.scene_id = MainBoard.INI;
		// ini clears everything, so the INI scene is replaced by PLAY before the constructor
		// returns.
		this.ini();
	}

	//----- ゲーム準備（初期化）処理 ----------------------
	private void ini(){
		//ログをクリア
		for(int i=0; i<this.board_logs.length; i++){
			for(int j=0; j<this.board_logs[i].length; j++){
				this.board_logs[i][j] = Piece.NONE;
			}
		}
		
		//駒をクリア
		for(int i=0; i<this.pieces.length; i++){
			this.pieces[i].piece_ini();
		}
		
		//一元配列管理
		this.pieces[27].setColor(Piece.BLACK);
		this.pieces[28].setColor(Piece.WHITE);
		this.pieces[35].setColor(Piece.WHITE);
		this.pieces[36].setColor(Piece.BLACK);
		
		this.pieces[20].setColor(Piece.SHADOW);
		this.pieces[29].setColor(Piece.SHADOW);
		this.pieces[34].setColor(Piece.SHADOW);
		this.pieces[43].setColor(Piece.SHADOW);
				
		this.set_weight = 0x005;
		
		//移動可能場所の保存（初期化）
		for(int i=0; i<this.pieces.length; i++){
			this.settables[i] = 0;
		}
		this.settables[20] = 1;
		this.settables[29] = 1;
		this.settables[34] = 1;
		this.settables[43] = 1;
		
		//ゲームシーン（進行状況）
		this.scene_id = MainBoard.PLAY;
		
		//ゲーム進行カウンタ（アンドゥ／リドゥ用）
		this.game_count = 0;
		this.max_count = 0;
		
		// Snapshot 0 is the opening board, which is the floor that undo can return to.
		this.set_log();
	}


	//----- 駒処理 ---------------------------
	//駒をおく処理
	public void setPiece(int index,Players pl,Context context) {
		//駒の色を設定
		this.pieces[index].setColor(pl.getColor());
		// The longer delay keeps the new shadows hidden until the flips have had time to start.
		this.set_weight = 0x00a;
		
		//パスフラグをOFF
		pl.setPassFlg(false);
		
		//各方向の駒を変化
		this.checkBoard(index,pl.getColor());
		
		//ゲーム終了チェック
		this.checkGameEnd(pl);

		//ターンチェンジ
		this.toNextTurn(pl,context);
	}


	//駒を順に処理する
	private void checkBoard(int index,int color) {
		// A flip in one direction does not affect the others, because each walk only changes
		// opponent stones that lie in its own line.
		int d;
		for(d=0; d<MainBoard.DIRECTIONS; d++){
			this.checkNextPiece(index,d,color);
		}
	}

	//あるIndexから見て次の駒があるかチェック（反転する場合）
	private boolean checkNextPiece(int index,int direct,int color) {
		boolean ret = false;
		int next_index = this.getNextIndex(index,direct);
		if(next_index == -1){
			ret = false;
		}else if(this.pieces[next_index].getColor() == Piece.NONE){
			ret = false;
		}else if(this.pieces[next_index].getColor() == Piece.SHADOW){
			ret = false;
		}else if(this.pieces[next_index].getColor() == color){
			ret = true;
		}else if(this.pieces[next_index].getColor() != color){
			if(this.checkNextPiece(next_index, direct, color) == true){
				this.pieces[next_index].changeColor(color);
				ret = true;
			}else{
				ret = false;
			}
		}
		return ret;
	}

	//次のIndex計算
	private int getNextIndex(int index,int direct) {
		int n_index;
		switch(direct){
			case MainBoard.LEFT://左
				n_index = index - 1;
				if(n_index % this.nbColumns == this.nbColumns - 1){
					n_index = -1;
				}
				break;
			case MainBoard.RIGHT://右
				n_index = index + 1;
				if(n_index % this.nbColumns == 0){
					n_index = -1;
				}
				break;
			case MainBoard.DOWN://下
				n_index = index + this.nbColumns;
				if(this.nbRows <= n_index / this.nbColumns){
					n_index = -1;
				}
				break;
			case MainBoard.UP://上
				n_index = index - this.nbColumns;
				if(n_index < 0){
					n_index = -1;
				}
				break;
			case MainBoard.LOWER_LEFT: //左下
				n_index = index - 1 + this.nbColumns;
				if(n_index % this.nbColumns == this.nbColumns - 1){
					n_index = -1;
				}
				if(this.nbRows <= n_index / this.nbColumns){
					n_index = -1;
				}
				break;
			case MainBoard.LOWER_RIGHT: //右下
				n_index = index + 1 + this.nbColumns;
				if(n_index % this.nbColumns == 0){
					n_index = -1;
				}
				if(this.nbRows <= n_index / this.nbColumns){
					n_index = -1;
				}
				break;
			case MainBoard.UPPER_LEFT://左上
				n_index = index - 1 - this.nbColumns;
				if(n_index % this.nbColumns == this.nbColumns - 1){
					n_index = -1;
				}
				if(n_index < 0){
					n_index = -1;
				}
				break;
			case MainBoard.UPPER_RIGHT://右上
				n_index = index + 1 - this.nbColumns;
				if(n_index % this.nbColumns == 0){
					n_index = -1;
				}
				if(n_index < 0){
					n_index = -1;
				}
				break;
			default:
				n_index = -1;
		}
		return n_index;
	}

	//ゲーム終了を判定
	private void checkGameEnd(Players pl) {
		//全ての駒をチェック（色）
		int piece_count = 0;
		for(int index=0; index<this.pieces.length; index++){
			if(this.pieces[index].getColor() != Piece.NONE){
				if(this.pieces[index].getColor() != Piece.SHADOW){
					piece_count++;
				}
			}
		}
		
		//空き場所を持っているか
		if(piece_count < this.pieces.length){//空き場所を持っている
			//各プレーヤのパスフラグをチェック
			boolean pass_flg = true;
			for(int p=0; p<Players.PLAYERS; p++){
				if(pass_flg && pl.players[p].getPassFlg()){
					pass_flg = true;
				}else{
					pass_flg = false;
				}
			}
			//両者パスの場合ゲーム終了
			if(pass_flg){
				this.scene_id = MainBoard.END;
			}
		}else{//空き場所がない
			this.scene_id = MainBoard.END;
		}
	}

	//----- ターンチェンジ処理 ----------------------
	//次のターンに進む
	private void toNextTurn(Players pl,Context context) {
		// Once the game has ended, the turn does not advance, no shadows are recomputed and
		// nothing is logged.
		if(this.scene_id == MainBoard.END){
			return;
		}
		if(this.board_logs.length - 2 < this.game_count){
			return;
		}
		this.game_count++;
		// A new move drops any turns that undo had stepped back over.
		this.max_count = this.game_count;
		// The player changes before checkSettable, so the legal cells are worked out for the new
		// mover's colour.
		pl.changeNextPlayer(this);
		this.checkSettable(pl,context);
		
		//ログ保存
		this.set_log();
	}

	//前のターンに戻る
	private void toPreviousTurn(Players pl) {
		// Only moves the counter and the player back; it does not restore any pieces.
		if(this.game_count <= 0){
			return;
		}
		this.game_count--;
		pl.changeBackPlayer(this);
	}

	//ログ保存する
	private void set_log() {
		// game_count above 98 is not stored, which keeps the index inside the 100 rows.
		if(this.board_logs.length - 2 < this.game_count){
			return;
		}
		for(int i=0; i<this.board_logs[this.game_count].length; i++){
			this.board_logs[this.game_count][i] = this.pieces[i].getColor();
		}
	}

	//可能場所を確認し駒を表示する
	private void checkSettable(Players pl,Context context) {
		//駒ごとに移動可能チェック、駒の色が決まっている場合は移動策が無いとみなす。
		int direct = 0;
		for(int index=0; index<this.pieces.length; index++){
			this.settables[index] = 0;
			for(direct=0; direct<MainBoard.DIRECTIONS; direct++){
				if(this.pieces[index].getColor() != Piece.NONE
						&& this.pieces[index].getColor() != Piece.SHADOW){
					continue;//既に駒が置かれている場合
				}
				if(this.checkNextSettable(index,direct,pl.getColor(),1)){
					this.settables[index] = 1;
					break;
				}
			}
		}
		
		//駒をクリア（移動予定場所）
		for(int index=0; index<this.pieces.length; index++){
			if(this.pieces[index].getColor() == Piece.SHADOW){
				this.pieces[index].changeColor(Piece.NONE);
			}
			if(this.settables[index] == 1){
				this.pieces[index].setColor(Piece.SHADOW);
			}
		}
	}

	//パス設定し、ターンチェンジ実行
	public void doPass(Players pl,Context context) {
		// The pass flag is set before the end check, so a second pass in a row ends the game.
		pl.setPassFlg(true);
		this.checkGameEnd(pl);
		this.toNextTurn(pl,context);
	}

	//あるIndexから見て次の駒があるかチェック（設置可能確認する場合）
	private boolean checkNextSettable(int index,int direct,int color,int check) {
		boolean ret = false;
		int next_index = this.getNextIndex(index,direct);
		if(next_index == -1){
			ret = false;
		}else if(this.pieces[next_index].getColor() == Piece.NONE){
			ret = false;
		}else if(this.pieces[next_index].getColor() == Piece.SHADOW){
			ret = false;
		}else if(this.pieces[next_index].getColor() == color && check == 1){
			ret = false;
		}else if(this.pieces[next_index].getColor() == color){
			ret = true;
		}else if(this.pieces[next_index].getColor() != color){
			ret = this.checkNextSettable(next_index, direct, color, check+1);
		}
		return ret;
	}


	//----- カーソル処理 ---------------------------
	//カーソル再設定
	private void setCursor(float x,float y)
	{
		// Snaps the cursor to the centre of the touched cell; e.g. with 50-pixel cells, a touch
		// 130 pixels in gives column 2, centred 125 pixels in.
		float x_diff = x - this.getImagex();
		float y_diff = y - this.getImagey();
		float width_diff = this.getImagex() + this.cursor.getw() / 2;
		float height_diff = this.getImagey() + this.cursor.geth() / 2;
		this.cursor.setxy(
						width_diff + this.cursor.getw() * (int)(x_diff / this.cursor.getw()),
						height_diff + this.cursor.geth() * (int)(y_diff / this.cursor.geth()));
	}

	
	//ひとつ前に戻る
	public void undo(Players pl){
		// After stepping back, it keeps going while the player now to move is not human or the
		// snapshot has no shadows. It stops at a human turn with a legal move, or at turn 0.
		if(this.game_count < 1
				|| pl.getType() == Player.CPU01 && this.game_count == 0){
			return;
		}
		this.game_count--;
		pl.changeBackPlayer(this);

		// A snapshot that holds shadows means the player to move had at least one legal move at
		// that turn.
		int shCount = 0;
		
		for(int index=0; index<this.pieces.length; index++){
			// piece_ini sets the previous colour to blank, so the restored colour appears at once,
			// with no flip animation.
			this.pieces[index].piece_ini();
			this.pieces[index].setColor(this.board_logs[this.game_count][index]);
			if(this.board_logs[this.game_count][index] == Piece.SHADOW){
				shCount++;
			}
		}
		
		if(pl.getType() == Player.HUMAN && shCount > 0){
			return;
		}
		
		this.undo(pl);
	}
	
	//ひとつ先に進む
	public void redo(Players pl){
		// redo cannot go past the last turn that was played. Like undo, it keeps stepping until it
		// reaches a human turn that has shadows.
		if(this.max_count <= this.game_count){
			return;
		}
		this.game_count++;
		pl.changeNextPlayer(this);

		int shCount = 0;
		for(int index=0; index<this.pieces.length; index++){
			this.pieces[index].piece_ini();
			this.pieces[index].setColor(this.board_logs[this.game_count][index]);
			if(this.board_logs[this.game_count][index] == Piece.SHADOW){
				shCount++;
			}
		}
		
		if(pl.getType() == Player.HUMAN && shCount > 0){
			return;
		}
		
		this.redo(pl);
	}

	
	//----- ゲーム情報取得 ---------------------------
	//ゲームターン取得
	public int getGameCount() {
		return this.game_count;
	}
	
	//駒数取得
	public int getNbPieces(int color) {
		// Counts one exact colour; passing SHADOW gives the number of legal cells.
		int ret = 0;
		for(int i=0; i<this.pieces.length; i++){
			if(this.pieces[i].getColor() == color){
				ret++;
			}
		}
		return ret;
	}

	//駒可能な場所を取得
	public int[] getSettables() {
		return this.settables;
	}

	//シーン情報取得
	public int getStatus() {
		return this.scene_id;
	}

	//シーン情報再設定
	public void setStatus(int id) {
		this.scene_id = id;
	}
	
	
	//----- 更新 ---------------------------
	public void update(Players pl)
	{
		this.move_flg = false;
		for(int i=0; i<this.pieces.length; i++){
			this.pieces[i].update();
			if(this.pieces[i].getAction() != Piece.NO_ACTION){
				this.move_flg = true;
			}
		}
		// The countdown stops at 0.
		if(this.set_weight > 0){
			this.set_weight--;
		}
	}

	
	//----- 描画 ----------------------------
	//描画
	public void draw(Canvas canvas,Players pl) {
		draw(canvas, board_image);
		
		for(int i=0; i<this.pieces.length; i++){
			// Shadows are drawn only when nothing is flipping, the delay has run out and the mover
			// is not the CPU.
			if(this.pieces[i].getColor() != Piece.SHADOW || !this.move_flg){
				// Stones that are not shadows pass all three tests and are always drawn.
				if(this.pieces[i].getColor() != Piece.SHADOW || this.set_weight <= 1){
					if(this.pieces[i].getColor() != Piece.SHADOW || pl.getType() != Player.CPU01){
						this.pieces[i].draw(canvas);
					}
				}
			}
		}
		
		// The cursor is drawn only on a human's turn.
		if(pl.getType() == Player.HUMAN){
			this.cursor.draw(canvas);
		}
	}

	

	
	
	
	

	//----- タッチイベント処理 ----------------------
	public void eventAction(MotionEvent event,GameActivity activity,Players pl,Context context) {
		//ボード外を触っている
		if(!this.isHit(event.getX(),event.getY())){
			return;
		}
		
		switch(event.getAction()){
			case MotionEvent.ACTION_CANCEL:
				this.cancelAction(event);
				break;
			case MotionEvent.ACTION_DOWN:
				this.downAction(event);
				break;
			case MotionEvent.ACTION_MOVE:
				this.moveAction(event);
				break;
			case MotionEvent.ACTION_UP:
				this.upAction(event,pl,context);
				break;
		}
	}

	//全てのアクションに実装（キャンセル）
	private void cancelAction(MotionEvent event) {
		
	}

	//全てのアクションに実装（ダウン）
	private void downAction(MotionEvent event) {
		this.setCursor(event.getX(),event.getY());
	}

	//タッチした設置可能な場所に駒をおく
	private void upAction(MotionEvent event,Players pl,Context context) {
		//まずは移動可能な場所に移動
		if(pl.getType() == Player.HUMAN){
			// Only human players place stones by touch, and only on a shadow cell.
			for(int index=0; index<this.pieces.length; index++){
				// Each stone's hit area covers only 90% of its cell, so a touch in the gap between
				// stones places nothing.
				if(this.pieces[index].isHit(event.getX(),event.getY())){
					if(this.pieces[index].getColor() == Piece.SHADOW){
						this.setPiece(index,pl,context);
					}
				}
			}
		}
	}

	//全てのアクションに実装
	private void moveAction(MotionEvent event) {
		this.setCursor(event.getX(),event.getY());
	}

	//----- ボタンイベント処理 ---------------------------
	//newボタン
	public void onNewButton(Players pl,GameActivity activity) {
		// The players are reset before the board, so the new opening position is built with fresh
		// players.
		pl.ini(activity);
		this.ini();
	}

	//undoボタン
	public void onUndoButton(Players pl) {
		// Undo and redo are blocked once the game has ended.
		if(this.scene_id == MainBoard.END){
			return;
		}
		this.undo(pl);
	}
	
	//redoボタン
	public void onRedoButton(Players pl) {
		if(this.scene_id == MainBoard.END){
			return;
		}
		this.redo(pl);
	}
	
	//backボタン
	public void onBackButton(Players pl) {
		
	}
}
