/*
 * Serializable holder for one row of tbl_user, the type that UserDao writes and reads. The column
 * constants name what save writes, and the six boxed fields match the six columns that getUser
 * reads by position. A rowid left null is what makes UserDao.save insert a new row instead of
 * updating one.
 */
package com.beldavan.reversir.database.dto;

import java.io.Serializable;

public class User implements Serializable{
	public static final String TABLE_NAME = "tbl_user";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_USER_NAME = "user_name";
	public static final String COLUMN_USER_POINT01 = "user_point01";
	public static final String COLUMN_USER_POINT02 = "user_point02";
	public static final String COLUMN_USER_PLAY_TIME = "user_play_time";
	public static final String COLUMN_USER_DEVICE_ID = "user_device_id";

	/**
	 * MAIN_USER_ID is a fixed long of 0 kept beside the column names; nothing in this class
	 * compares rowid with it.
	 */
	public static final long MAIN_USER_ID = 0;

	private Long rowid = null;
	private String userName = null;
	private Integer userPoint01 = null;
	private Integer userPoint02 = null;

	/**
	 * Play time is a Long while the two point fields are Integer, which matches the getLong and
	 * getInt reads in UserDao.getUser.
	 */
	private Long userPlayTime = null;
	private String user_device_id = null;

	public void setRowid(Long id){
		this.rowid = id;
	}
	public Long getRowid(){
		return this.rowid;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	public String getUserName(){
		return this.userName;
	}
	public void setUserPoint01(Integer userPoint){
		this.userPoint01 = userPoint;
	}
	public Integer getUserPoint01(){
		return this.userPoint01;
	}
	public void setUserPoint02(Integer userPoint){
		this.userPoint02 = userPoint;
	}
	public Integer getUserPoint02(){
		return this.userPoint02;
	}
	public void setUserPlayTime(Long userPlayTime){
		this.userPlayTime = userPlayTime;
	}
	public Long getUserPlayTime(){
		return this.userPlayTime;
	}
	public void setUserDeviceID(String user_device_id){
		this.user_device_id = user_device_id;
	}
	public String getUserDeviceID(){
		return this.user_device_id;
	}
}
