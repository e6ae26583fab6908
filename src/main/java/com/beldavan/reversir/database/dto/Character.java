/*
 * Serializable data holder for one row of tbl_character. The static constants give the table and
 * column names for SQL code, and the six private fields match those six columns one for one
 * through plain getters and setters. Every field is a boxed type that starts as null, so null
 * stands for a value that has not been set or read yet.
 */
package com.beldavan.reversir.database.dto;

import java.io.Serializable;

public class Character implements Serializable{
	public static final String TABLE_NAME = "tbl_character";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_CHARACTER_NO = "character_no";
	public static final String COLUMN_CHARACTER_NAME_JP = "character_name_jp";
	public static final String COLUMN_CHARACTER_NAME_EN = "character_name_en";
	public static final String COLUMN_CHARACTER_IMAGE_S = "character_image_s";
	public static final String COLUMN_CHARACTER_IMAGE_M = "character_image_m";

	/**
	 * rowid carries the COLUMN_ID value; the names and image columns are held as strings, while
	 * characterNo is an Integer.
	 */
	private Long rowid = null;
	private Integer characterNo = null;
	private String characterNameJP = null;
	private String characterNameEN = null;
	private String characterImageS = null;
	private String characterImageM = null;

	public void setRowid(Long id){
		this.rowid = id;
	}
	public Long getRowid(){
		return this.rowid;
	}
	public Integer getCharacterNo() {
		return characterNo;
	}
	public void setCharacterNo(Integer characterNo) {
		this.characterNo = characterNo;
	}
	public String getCharacterNameJP() {
		return characterNameJP;
	}
	public void setCharacterNameJP(String characterNameJP) {
		this.characterNameJP = characterNameJP;
	}
	public String getCharacterNameEN() {
		return characterNameEN;
	}
	public void setCharacterNameEN(String characterNameEN) {
		this.characterNameEN = characterNameEN;
	}
	public String getCharacterImageS() {
		return characterImageS;
	}
	public void setCharacterImageS(String characterImageS) {
		this.characterImageS = characterImageS;
	}
	public String getCharacterImageM() {
		return characterImageM;
	}
	public void setCharacterImageM(String characterImageM) {
		this.characterImageM = characterImageM;
	}



}
