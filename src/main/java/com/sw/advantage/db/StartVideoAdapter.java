/*
 * Stores and reads per-profile records of started videos in the startedvideo table. The
 * constructor fetches the writable database from DBContentProvider.db. Each public method then
 * calls open, which fetches it again only if it has been closed, and close, which only logs, so
 * the connection stays open between calls. fetchVideostart returns one profile's rows together
 * with the lowest and highest _id they span, and deleteStartVideo takes that pair and removes the
 * same _id range for the profile.
 */
package com.sw.advantage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sw.advantage.model.StartVideoBO;
import com.sw.advantage.model.VideosStarted;

import java.util.ArrayList;

public class StartVideoAdapter {
    private SQLiteDatabase database;
    private Context context;
    private static final String TAG = StartVideoAdapter.class.getSimpleName();

    public StartVideoAdapter(Context context) {
        this.context = context;
        // open1 runs here so that database is set before open calls isOpen on it.
        open1();

    }

    private StartVideoAdapter open()
            throws SQLException, NullPointerException {

        // Fetches the connection again only when it has been closed, so database must already be
        // non-null, which the constructor ensures.
        if (!database.isOpen()) {
            database = DBContentProvider.db.getWritableDatabase();
            Log.d(TAG, "database open() returned: ");
        }
        return this;
    }

    private StartVideoAdapter open1()
            throws SQLException, NullPointerException {

        database = DBContentProvider.db.getWritableDatabase();
        Log.d(TAG, "database open1() returned: ");
        return this;
    }

    private void close() {
        Log.d(TAG, "database close() returned: ");
    }


    /**
     * Deletes the profile's rows whose _id lies in [min, max] inclusive, e.g. the min and max from
     * fetchVideostart. Returns the number of rows removed.
     */
    public int deleteStartVideo(long min, long max, long profileId) {

        // close only logs, so this pair amounts to open, which reconnects only if something closed
        // the database.
        close();
        open();

        String args[] = {"" + min, "" + max, "" + profileId};
        int c = database.delete("startedvideo", "_id>= ? AND _id<= ? AND profile_id=?", args);
        close();
        return c;

    }


    /**
     * Reads every row of the profile in _id order into a StartVideoBO, along with the range of ids
     * those rows cover.
     */
    public StartVideoBO fetchVideostart(long profileId) {

        ArrayList<VideosStarted> startVideoList = new ArrayList<VideosStarted>();
        StartVideoBO videoChkiVos = new StartVideoBO();

        open();
        // Ordering by _id makes the first row the lowest id and the last row the highest.
        Cursor c = database.query("startedvideo", null, "profile_id=?", new String[]{"" + profileId}, null, null, "_id");
        c.moveToFirst();
        int max = -1, min = -1;
        for (int i = 0; i < c.getCount(); i++) {
            VideosStarted videoStartedObj = new VideosStarted();
            videoStartedObj.setContentId(c.getInt(c.getColumnIndex("CONTENTID")));
            videoStartedObj.setCreated(c.getString(c.getColumnIndex("created")));
            int lessonId = c.getInt(c.getColumnIndex("lessonId"));
            // A stored lessonId of -1 is not copied, and the object keeps its own default.
            if (lessonId != -1) {
                videoStartedObj.setLessonId(lessonId);
            }
            startVideoList.add(videoStartedObj);

            // The first row sets min and each later row overwrites max. For ids 3, 5 and 9, min is
            // 3 and max ends at 9. With no rows, both stay -1.
            if (min == -1) {
                min = c.getInt(c.getColumnIndex("_id"));
            } else {
                max = c.getInt(c.getColumnIndex("_id"));
            }
            c.moveToNext();
        }
        // With a single row max is never assigned, so it copies min: a lone id 7 gives the range 7
        // to 7.
        if (c.getCount() == 1) {
            max = min;

        }

        videoChkiVos.setMax(max);
        videoChkiVos.setMin(min);
        videoChkiVos.setStartVideoList(startVideoList);
        c.close();
        close();
        return videoChkiVos;


    }

    private long insertStartedVideos(long contentId, String created, long lessonId, long profileId) throws SQLiteConstraintException, Exception {
        long res = 0;
        ContentValues values = createContentValues(contentId, created, lessonId, profileId);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so that case is turned
        // into SQLiteConstraintException for the caller.
        res = database.insert("startedvideo", null, values);

        if (res == -1)
            throw new SQLiteConstraintException();

        return res;
    }

    private ContentValues createContentValues(long contentId, String created, long lessonId, long profileId) {
        ContentValues values = new ContentValues();
        values.put("CONTENTID", contentId);
        values.put("created", created);
        values.put("lessonId", lessonId);
        values.put("profile_id", profileId);
        return values;
    }


    /**
     * Returns false without touching the database when no context was given. A failed insert
     * surfaces as a new SQLiteConstraintException. Any other exception is swallowed and leaves
     * inst at 0, so the method then returns false.
     */
    public boolean insertStartVideo(long contentId, String created, long lessonId, long profileId) throws SQLiteConstraintException {

        if (context == null)
            return false;

        long inst = 0;

        try {
            open();
            inst = insertStartedVideos(contentId, created, lessonId, profileId);
        } catch (SQLiteConstraintException e) {
            throw new SQLiteConstraintException();
        } catch (Exception e) {
        } finally {
            close();
        }
        if (inst > 0)
            return true;
        else
            return false;
    }
}
