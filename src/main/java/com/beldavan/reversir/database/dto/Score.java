/*
 * Serializable holder for one row of tbl_score, pairing a user id and a difficulty id with win,
 * lose and draw counts. The constants give table and column names for SQL code. Each private boxed
 * field is null until set and matches one column through a plain getter and setter.
 */
package com.beldavan.reversir.database.dto;

import java.io.Serializable;

public class Score implements Serializable{
	public static final String TABLE_NAME = "tbl_score";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_DIFFICULTY_ID = "difficulty_id";
	public static final String COLUMN_SCORE_WIN  = "score_win";
	public static final String COLUMN_SCORE_LOSE = "score_lose";
	public static final String COLUMN_SCORE_DRAW = "score_draw";

	/**
	 * The fields follow the column constants in the same order, with rowid standing for COLUMN_ID.
	 */
	private Long rowid = null;
	private Integer userId = null;
	private Integer difficultyId = null;
	private Integer scoreWin = null;
	private Integer scoreLose = null;
	private Integer scoreDraw = null;

	public void setRowid(Long id){
		this.rowid = id;
	}
	public Long getRowid(){
		return this.rowid;
	}
	public void setUserId(Integer id){
		this.userId = id;
	}
	public Integer getUserId(){
		return this.userId;
	}
	public void setDifficultyId(Integer id){
		this.difficultyId = id;
	}
	public Integer getDifficultyId(){
		return this.difficultyId;
	}
	public void setScoreWin(Integer id){
		this.scoreWin = id;
	}
	public Integer getScoreWin(){
		return this.scoreWin;
	}
	public void setScoreLose(Integer id){
		this.scoreLose = id;
	}
	public Integer getScoreLose(){
		return this.scoreLose;
	}
	public void setScoreDraw(Integer id){
		this.scoreDraw = id;
	}
	public Integer getScoreDraw(){
		return this.scoreDraw;
	}
}
