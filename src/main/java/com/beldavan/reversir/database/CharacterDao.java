/*
 * Reads and writes tbl_character rows, the table DatabaseOpenHelper creates and seeds, as
 * Character objects. Each public method opens the database through the DAO's helper, runs one
 * operation and closes it. save inserts or updates and then reads the row back through load. load
 * and list both build objects with getCharacter, which reads the columns by position.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.reversir.database.dto.Character;

import java.util.ArrayList;
import java.util.List;

public class CharacterDao {

    /**
     * Made once per DAO; the database file itself is opened only inside each method call.
     */
    private DatabaseOpenHelper helper = null;

    public CharacterDao(Context context) {
        helper = new DatabaseOpenHelper(context);
    }

    public Character save(Character character) {

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("character_no", character.getCharacterNo()); // NO
            values.put("character_name_jp", character.getCharacterNameJP()); // 名前（日本語）
            values.put("character_name_en", character.getCharacterNameEN()); // 名前（英語）
            values.put("character_image_s", character.getCharacterImageS()); // キャラ画像（ミニ）
            values.put("character_image_m", character.getCharacterImageM()); // キャラ画像（大）
            Long id = character.getRowid();
            // A null row id means the object has not been stored yet. insert returns the new id,
            // which is then used to read the stored row back.
            if (id == null) {
                id = db.insert("tbl_character", null, values);
            } else {
                db.update("tbl_character", values, "_id=?", new String[]{String.valueOf(id)});
            }
            // The result is a fresh read from the table, not the argument, so after an insert it
            // carries the new row id.
            return load(id);
        } finally {
            db.close();
        }
    }

    public void delete(Character character) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.delete("tbl_character", "_id=?", new String[]{String.valueOf(character.getRowid())});
        } finally {
            db.close();
        }
    }

    /**
     * Expects an id that matches a row, because getCharacter reads the current row right after
     * moveToFirst.
     */
    public Character load(Long id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("tbl_character", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            cursor.moveToFirst();
            return getCharacter(cursor);
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    public List<Character> list() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorted by _id. On an empty table, moveToFirst leaves the cursor after the last row,
            // so the loop is skipped and an empty list is returned.
            cursor = db.query("tbl_character", null, null, null, null, null, "_id");
            List<Character> character = new ArrayList<Character>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                character.add(getCharacter(cursor));
                cursor.moveToNext();
            }
            return character;
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    /**
     * Columns are read by index, relying on the null projection returning them in create-table
     * order: 0 is _id, followed by the five columns in the order save writes them.
     */
    private Character getCharacter(Cursor cursor) {
        Character character = new Character();
        character.setRowid(cursor.getLong(0));
        character.setCharacterNo(cursor.getInt(1)); // NO
        character.setCharacterNameJP(cursor.getString(2)); // 名前（日本語）
        character.setCharacterNameEN(cursor.getString(3)); // 名前（英語）
        character.setCharacterImageS(cursor.getString(4)); // キャラ画像（ミニ）
        character.setCharacterImageM(cursor.getString(5)); // キャラ画像（大）
        return character;
    }
}
