/*
 * Reads and writes tbl_stage rows as Stage objects; these rows hold each stage's names, image and
 * boss ids, result counts and release flag. Each public method opens the database through the
 * DAO's helper, runs one operation and closes it. save inserts or updates and then reloads the row
 * with load. load and list share getStage, which reads the columns by position. RecordsActivity
 * uses load to show the counts for stage ids 0 to 4.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.reversir.database.dto.Stage;

import java.util.ArrayList;
import java.util.List;

public class StageDao {

    /**
     * Made once per DAO; callers such as RecordsActivity build a new DAO, and so a new helper, for
     * each load.
     */
    private DatabaseOpenHelper helper = null;

    public StageDao(Context context) {
        helper = new DatabaseOpenHelper(context);
    }

    public Stage save(Stage stage) {

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("stage_no", stage.getStageNo()); // No
            values.put("stage_name_jp", stage.getStageNameJP()); // ステージ名（日本語）
            values.put("stage_name_en", stage.getStageNameEN()); // ステージ名（英語）
            values.put("stage_name_en_full", stage.getStageNameENFull()); // ステージ名（英語-フル）
            values.put("stage_image_id", stage.getStageImageID()); // 背景画像ID
            values.put("stage_boss_id", stage.getStageBossID()); // BossID
            values.put("stage_win", stage.getStageWin()); // 勝ち数
            values.put("stage_draw", stage.getStageDraw()); // 引き分け数
            values.put("stage_lose", stage.getStageLose()); // 負け数
            values.put("stage_resign", stage.getStageResign()); // リザイン数
            values.put("stage_release", stage.getStageRelease()); // 解放済
            Long id = stage.getRowid();
            // A null row id marks a stage not stored yet, which is inserted; otherwise all eleven
            // columns of the matching row are overwritten with the object's values.
            if (id == null) {
                id = db.insert("tbl_stage", null, values);
            } else {
                db.update("tbl_stage", values, "_id=?", new String[]{String.valueOf(id)});
            }
            // Reads the row back, so the result carries the database's id and stored values rather
            // than the argument itself.
            return load(id);
        } finally {
            db.close();
        }
    }

    public void delete(Stage stage) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.delete("tbl_stage", "_id=?", new String[]{String.valueOf(stage.getRowid())});
        } finally {
            db.close();
        }
    }

    /**
     * Expects an id that matches a row, because getStage reads the current row right after
     * moveToFirst.
     */
    public Stage load(Long id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("tbl_stage", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            cursor.moveToFirst();
            return getStage(cursor);
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    public List<Stage> list() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorted by _id. On an empty table the cursor starts past the last row, so an empty
            // list is returned.
            cursor = db.query("tbl_stage", null, null, null, null, null, "_id");
            List<Stage> stage = new ArrayList<Stage>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                stage.add(getStage(cursor));
                cursor.moveToNext();
            }
            return stage;
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    /**
     * Indexes follow the create-table order, where draws (8) come before losses (9). Reading them
     * in another order would swap the two counts shown on the records screen.
     */
    private Stage getStage(Cursor cursor) {
        Stage stage = new Stage();
        stage.setRowid(cursor.getLong(0));
        stage.setStageNo(cursor.getInt(1)); // No
        stage.setStageNameJP(cursor.getString(2)); // ステージ名（日本語）
        stage.setStageNameEN(cursor.getString(3)); // ステージ名（英語）
        stage.setStageNameENFull(cursor.getString(4)); // ステージ名（英語-フル）
        stage.setStageImageID(cursor.getInt(5)); // 背景画像ID
        stage.setStageBossID(cursor.getInt(6)); // BossID
        stage.setStageWin(cursor.getInt(7)); // 勝ち数
        stage.setStageDraw(cursor.getInt(8)); // 引き分け数
        stage.setStageLose(cursor.getInt(9)); // 負け数
        stage.setStageResign(cursor.getInt(10)); // リザイン数
        stage.setStageRelease(cursor.getInt(11)); // 解放済
        return stage;
    }
}
