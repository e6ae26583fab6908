/*
 * Stores and reads rows of the user table through one DatabaseOpenHelper made per DAO. Each public
 * method opens its own database handle and closes it in a finally block. save writes the five data
 * columns and then re-reads the row through load, so the caller gets back what the table now
 * holds. load and list both turn cursor rows into User objects through getUser.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.reversir.database.dto.User;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

	private DatabaseOpenHelper helper = null;

	public UserDao(Context context){
		helper = new DatabaseOpenHelper(context);
	}

	/**
	 * 保存処理
	 * @param user
	 * @return
	 */
	public User save(User user){

		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(User.COLUMN_USER_NAME, user.getUserName());
			values.put(User.COLUMN_USER_POINT01, user.getUserPoint01());
			values.put(User.COLUMN_USER_POINT02, user.getUserPoint02());
			values.put(User.COLUMN_USER_PLAY_TIME, user.getUserPlayTime());
			values.put(User.COLUMN_USER_DEVICE_ID, user.getUserDeviceID());

			// A null rowid sends the user down the insert path, and the id that insert returns is
			// what load reads back; any other rowid updates the existing row in place, matched on
			// _id.
			Long id = user.getRowid();
			if(id == null){
				id = db.insert(User.TABLE_NAME, null,  values);
			}else{
				db.update(User.TABLE_NAME, values, User.COLUMN_ID + "=?", new String[]{ String.valueOf(id) });
			}
			return load(id);
		} finally{
			db.close();
		}
	}

	/**
	 * 削除処理
	 * @param user
	 */
	public void delete(User user){
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.delete(User.TABLE_NAME, User.COLUMN_ID + "=?", new String[]{ String.valueOf(user.getRowid()) });
		} finally{
			db.close();
		}
	}

	/**
	 * ユーザー情報を取得します。
	 * @param id
	 * @return
	 */
	public User load(Long id){
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cu = null;
		try {
			cu = db.query(User.TABLE_NAME, null, User.COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
			cu.moveToFirst();
			return getUser(cu);
		}finally{
			if (cu != null) cu.close();
			db.close();
		}
	}

	/**
	 * ユーザー情報を取得します
	 * @return
	 */
	public List<User> list(){
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cu = null;
		try{
			// Passing COLUMN_ID as the orderBy argument returns the users in ascending id order.
			cu = db.query(User.TABLE_NAME, null, null, null, null, null, User.COLUMN_ID);
			List<User> result = new ArrayList<User>();
			cu.moveToFirst();
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop body
			// never runs and an empty list is returned.
			while(cu.isAfterLast() == false){
				result.add(getUser(cu));
				cu.moveToNext();
			}
			return result;
		} finally{
			if (cu != null) cu.close();
			db.close();
		}
	}

	/**
	 * Columns are read by position because both queries pass a null projection, so this depends on
	 * the table's column order being _id, name, point01, point02, play time, device id.
	 */
	private User getUser(Cursor cu){
		User user = new User();
		user.setRowid(cu.getLong(0));
		user.setUserName(cu.getString(1));
		user.setUserPoint01(cu.getInt(2));
		user.setUserPoint02(cu.getInt(3));
		user.setUserPlayTime(cu.getLong(4));
		user.setUserDeviceID(cu.getString(5));
		return user;
	}
}
