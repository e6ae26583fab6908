/*
 * Serializable holder for one row of tbl_stage: a stage number, Japanese and English names plus a
 * full English name, an image id, a boss id, and five Integer fields named win, draw, lose, resign
 * and release. The constants give the table and column names for SQL code. The twelve private
 * fields, all boxed and null until set, match the twelve columns and are reached through plain
 * getters and setters. The accessors are not in column order: release comes before resign, and the
 * full English name comes last.
 */
package com.beldavan.reversir.database.dto;

import java.io.Serializable;

public class Stage implements Serializable{
	public static final String TABLE_NAME = "tbl_stage";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_STAGE_NO = "stage_no";
	public static final String COLUMN_STAGE_NAME_JP = "stage_name_jp";
	public static final String COLUMN_STAGE_NAME_EN = "stage_name_en";
	public static final String COLUMN_STAGE_NAME_EN_FULL = "stage_name_en_full";
	public static final String COLUMN_STAGE_IMAGE_ID = "stage_image_id";
	public static final String COLUMN_STAGE_BOSS_ID = "stage_boss_id";
	public static final String COLUMN_STAGE_WIN = "stage_win";
	public static final String COLUMN_STAGE_DRAW = "stage_draw";
	public static final String COLUMN_STAGE_LOSE = "stage_lose";
	public static final String COLUMN_STAGE_RESIGN = "stage_resign";
	public static final String COLUMN_STAGE_RELEASE = "stage_release";

	private Long rowid = null;
	private Integer stageNo = null;
	private String stageNameJP = null;
	private String stageNameEN = null;
	private String stageNameENFull = null;
	/**
	 * The image and the boss are both held as Integer ids, not as strings or objects.
	 */
	private Integer stageImageID = null;
	private Integer stageBossID = null;
	private Integer stageWin = null;
	private Integer stageDraw = null;
	private Integer stageLose = null;
	private Integer stageResign = null;
	private Integer stageRelease = null;

	public void setRowid(Long id){
		this.rowid = id;
	}
	public Long getRowid(){
		return this.rowid;
	}
	public Integer getStageNo() {
		return stageNo;
	}
	public void setStageNo(Integer stageNo) {
		this.stageNo = stageNo;
	}
	public String getStageNameJP() {
		return stageNameJP;
	}
	/**
	 * The parameter is named stageName, but this setter writes only the Japanese name.
	 */
	public void setStageNameJP(String stageName) {
		this.stageNameJP = stageName;
	}
	public String getStageNameEN() {
		return stageNameEN;
	}
	public void setStageNameEN(String stageNameEN) {
		this.stageNameEN = stageNameEN;
	}
	public Integer getStageImageID() {
		return stageImageID;
	}
	public void setStageImageID(Integer stageImageID) {
		this.stageImageID = stageImageID;
	}
	public Integer getStageBossID(){
		return stageBossID;
	}
	public void setStageBossID(Integer id){
		this.stageBossID = id;
	}
	public Integer getStageWin() {
		return stageWin;
	}
	public void setStageWin(Integer stageWin) {
		this.stageWin = stageWin;
	}
	public Integer getStageDraw() {
		return stageDraw;
	}
	public void setStageDraw(Integer stageDraw) {
		this.stageDraw = stageDraw;
	}
	public Integer getStageLose() {
		return stageLose;
	}
	public void setStageLose(Integer stageLose) {
		this.stageLose = stageLose;
	}
	/**
	 * These release accessors sit above resign although the constants list resign first, so any
	 * code that maps columns by position should follow the constants rather than this order.
	 */
	public Integer getStageRelease() {
		return stageRelease;
	}
	public void setStageRelease(Integer stageRelease) {
		this.stageRelease = stageRelease;
	}
	public Integer getStageResign() {
		return stageResign;
	}
	public void setStageResign(Integer stageResign) {
		this.stageResign = stageResign;
	}
	public String getStageNameENFull() {
		return stageNameENFull;
	}
	public void setStageNameENFull(String stageNameENFull) {
		this.stageNameENFull = stageNameENFull;
	}


}
