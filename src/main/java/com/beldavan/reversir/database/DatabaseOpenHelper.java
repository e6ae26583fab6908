/*
 * Creates and seeds the app's SQLite database. It holds four tables (user, per-difficulty scores,
 * stages and characters), each filled from a string array built in the constructor. Android's
 * helper calls onCreate only when the database file does not exist yet. So the seed rows are
 * written once, and changes made later through the DAOs persist. Each DAO builds its own instance,
 * and every instance opens the same named file.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file that every DAO's helper opens.
     */
    private static final String DB_NAME = "DB_REVERSI01";
    /**
     * onUpgrade is empty, so raising this number runs no schema change and leaves the existing
     * tables and rows as they are.
     */
    private static final int DB_VER = 1;
    /**
     * Reused for each table's create statement in onCreate. A new builder is made per table, so
     * one statement never carries text from the one before.
     */
    private StringBuilder createSql;
    /**
     * Seed rows, one string array per row, with values in the column order of the matching table.
     * The first value of each row becomes its row id.
     */
    private String[][] users;
    private String[][] scores;
    private String[][] stages;
    private String[][] characters;

    /**
     * Only fills the seed arrays. Android opens the file and calls onCreate later, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);

        //ユーザー
        //id、ユーザー名、ポイント01、ポイント02、プレイ時間、端末ID
        users = new String[][]{
                {"0", "Player", "0", "0", "0", ""},
        };

        //スコア
        //id、ユーザーID、難易度ID、勝ち数、負け数、引き分け数
        scores = new String[][]{
                {"0", "0", "0", "0", "0", "0"},
                {"1", "0", "1", "0", "0", "0"},
                {"2", "0", "2", "0", "0", "0"},
                {"3", "0", "3", "0", "0", "0"},
                {"4", "0", "4", "0", "0", "0"},
        };

        //ステージ
        //id、ステージ番号、ステージ名(日本語)、ステージ名(英語)、ステージ名(英語フル)、ステージIMGID、ステージBOSSID、勝ち数、引き分け数、負け数、リザイン数、解放済
        stages = new String[][]{
                {"0", "1", "教室", "Classroom", "Classroom", "1", "1", "0", "0", "0", "0", "1"},
                {"1", "2", "図書館", "Library", "Library", "2", "2", "0", "0", "0", "0", "0"},
                {"2", "3", "保健室", "School Infirmary", "School Infirmary", "3", "3", "0", "0", "0", "0", "0"},
                {"3", "4", "体育館", "Gym", "Gym", "4", "4", "0", "0", "0", "0", "0"},
                {"4", "5", "生徒会室", "Student Council", "Student Council Office", "5", "5", "0", "0", "0", "0", "0"},
        };

        //キャラクター
        //id、キャラNO、キャラ名(日本語)、キャラ名(英語)、キャラ画像（ミニ）、キャラ画像（大）
        characters = new String[][]{
                {"0", "0", "Player", "Player", "icon_chara0", "chara0"},
                {"1", "1", "K.Asamiya", "K.Asamiya", "icon_chara1", "chara1"},
                {"2", "2", "M.Hojyo", "M.Hojyo", "icon_chara2", "chara2"},
                {"3", "3", "H.Tachibana", "H.Tachibana", "icon_chara3", "chara3"},
                {"4", "4", "Y.Hojyo", "Y.Hojyo", "icon_chara4", "chara4"},
                {"5", "5", "K.Sakurai", "K.Sakurai", "icon_chara5", "chara5"},
        };
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four tables and their seed rows are committed together. If any statement throws,
        // endTransaction in the finally block runs without setTransactionSuccessful and everything
        // is rolled back.
        db.beginTransaction();
        try {
            //ユーザー
            createSql = new StringBuilder();
            createSql.append("create table tbl_user (");
            createSql.append("_id integer primary key autoincrement not null,");
            createSql.append("user_name text not null,");
            createSql.append("user_point01 integer not null,");
            createSql.append("user_point02 integer not null,");
            createSql.append("user_play_time integer not null,");
            createSql.append("user_device_id text not null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            for (String[] user : users) {
                ContentValues values = new ContentValues();
                // ROWID is SQLite's alias for the integer primary key _id, so each row takes its
                // id from the seed array instead of an automatic one. The user row gets id 0, the
                // value every score row holds in user_id.
                values.put("ROWID", user[0]);
                values.put("user_name", user[1]);
                values.put("user_point01", user[2]);
                values.put("user_point02", user[3]);
                values.put("user_play_time", user[4]);
                values.put("user_device_id", user[5]);
                db.insert("tbl_user", null, values);
            }

            //スコア
            createSql = new StringBuilder();
            createSql.append("create table tbl_score (");
            createSql.append("_id integer primary key autoincrement not null,");
            createSql.append("user_id integer not null,");
            createSql.append("difficulty_id integer not null,");
            createSql.append("score_win integer,");
            createSql.append("score_lose integer,");
            createSql.append("score_draw integer");
            createSql.append(")");
            db.execSQL(createSql.toString());

            // One score row per difficulty id, 0 to 4, all for user 0 and all counts starting at
            // zero.
            for (String[] score : scores) {
                ContentValues values = new ContentValues();
                values.put("ROWID", score[0]);
                values.put("user_id", score[1]);
                values.put("difficulty_id", score[2]);
                values.put("score_win", score[3]);
                values.put("score_lose", score[4]);
                values.put("score_draw", score[5]);
                db.insert("tbl_score", null, values);
            }

            //ステージ
            createSql = new StringBuilder();
            createSql.append("create table tbl_stage (");
            createSql.append("_id integer primary key autoincrement not null,");
            createSql.append("stage_no integer not null,");
            createSql.append("stage_name_jp String not null,");
            createSql.append("stage_name_en String not null,");
            createSql.append("stage_name_en_full String not null,");
            createSql.append("stage_image_id integer not null,");
            createSql.append("stage_boss_id integer not null,");
            createSql.append("stage_win integer not null,");
            createSql.append("stage_draw integer not null,");
            createSql.append("stage_lose integer not null,");
            createSql.append("stage_resign integer not null,");
            createSql.append("stage_release integer not null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            // Stage rows get ids 0 to 4, the ids RecordsActivity loads. Only the first row starts
            // with stage_release 1; the others start at 0.
            for (String[] stage : stages) {
                ContentValues values = new ContentValues();
                values.put("ROWID", stage[0]);
                values.put("stage_no", stage[1]);
                values.put("stage_name_jp", stage[2]);
                values.put("stage_name_en", stage[3]);
                values.put("stage_name_en_full", stage[4]);
                values.put("stage_image_id", stage[5]);
                values.put("stage_boss_id", stage[6]);
                values.put("stage_win", stage[7]);
                values.put("stage_draw", stage[8]);
                values.put("stage_lose", stage[9]);
                values.put("stage_resign", stage[10]);
                values.put("stage_release", stage[11]);
                db.insert("tbl_stage", null, values);
            }

            //キャラクター
            createSql = new StringBuilder();
            createSql.append("create table tbl_character (");
            createSql.append("_id integer primary key autoincrement not null,");
            createSql.append("character_no integer not null,");
            createSql.append("character_name_jp String not null,");
            createSql.append("character_name_en String not null,");
            createSql.append("character_image_s String not null,");
            createSql.append("character_image_m String not null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            // Character rows get ids 0 to 5. The last two values of each row are the small and
            // large image names.
            for (String[] character : characters) {
                ContentValues values = new ContentValues();
                values.put("ROWID", character[0]);
                values.put("character_no", character[1]);
                values.put("character_name_jp", character[2]);
                values.put("character_name_en", character[3]);
                values.put("character_image_s", character[4]);
                values.put("character_image_m", character[5]);
                db.insert("tbl_character", null, values);
            }

            // Marks the transaction for commit. It must come after every insert, so a throw
            // anywhere above skips it.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
