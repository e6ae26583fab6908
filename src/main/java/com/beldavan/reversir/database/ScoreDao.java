/*
 * Reads and writes tbl_score rows, one per user and difficulty, as Score objects. Each public
 * method opens the database through the DAO's helper, runs one operation and closes it. save
 * inserts or updates and then reloads the row with load. load and list both map rows through
 * getScore, which reads the columns by position.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.reversir.database.dto.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * スコア
 */
public class ScoreDao {

    /**
     * Made once per DAO; the database is opened and closed inside each method.
     */
    private DatabaseOpenHelper helper = null;

    public ScoreDao(Context context) {
        helper = new DatabaseOpenHelper(context);
    }

    public Score save(Score score) {

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", score.getUserId()); // ユーザーID
            values.put("difficulty_id", score.getDifficultyId()); // 難易度ID
            values.put("score_win", score.getScoreWin()); // 勝ち数
            values.put("score_lose", score.getScoreLose()); // 負け数
            values.put("score_draw", score.getScoreDraw()); // 引き分け数
            Long id = score.getRowid();
            // A null row id marks a new score, which is inserted; any other id updates that row in
            // place. Either way, the id is then used to read the row back.
            if (id == null) {
                id = db.insert("tbl_score", null, values);
            } else {
                db.update("tbl_score", values, "_id=?", new String[]{String.valueOf(id)});
            }
            // Returns the stored row, not the argument, so after an insert the result carries the
            // id the database assigned.
            return load(id);
        } finally {
            db.close();
        }
    }

    public void delete(Score score) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.delete("tbl_score", "_id=?", new String[]{String.valueOf(score.getRowid())});
        } finally {
            db.close();
        }
    }

    /**
     * Expects an id that matches a row, because getScore reads the current row right after
     * moveToFirst.
     */
    public Score load(Long id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("tbl_score", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            cursor.moveToFirst();
            return getScore(cursor);
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    public List<Score> list() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorted by _id, so the five seeded rows come back as difficulty 0 to 4. An empty
            // table gives an empty list, because the loop stops at once.
            cursor = db.query("tbl_score", null, null, null, null, null, "_id");
            List<Score> score = new ArrayList<Score>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                score.add(getScore(cursor));
                cursor.moveToNext();
            }
            return score;

        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    /**
     * Indexes follow the create-table order: 0 is _id, 1 user_id, 2 difficulty_id, then win, lose
     * and draw.
     */
    private Score getScore(Cursor cursor) {
        Score score = new Score();
        score.setRowid(cursor.getLong(0));
        score.setUserId(cursor.getInt(1)); // ユーザーID
        score.setDifficultyId(cursor.getInt(2)); // 難易度ID
        score.setScoreWin(cursor.getInt(3)); // 勝ち数
        score.setScoreLose(cursor.getInt(4)); // 負け数
        score.setScoreDraw(cursor.getInt(5)); // 引き分け数
        return score;
    }
}
