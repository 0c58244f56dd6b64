/*
 * Stores and reads records of videos a profile has watched in the finishedvideo table, working
 * directly on the SQLiteDatabase obtained from DBContentProvider.db. The constructor fetches the
 * writable database once through open1. Each public method then calls open, which replaces that
 * database only if it reports closed, and finishes with close, which does nothing, so one
 * connection serves the adapter's whole life. fetchVideofinished returns a profile's rows together
 * with their lowest and highest _id, and deleteFinishedVideo takes such a range to remove rows.
 */
package com.sw.advantage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sw.advantage.model.FinishedVideoBO;
import com.sw.advantage.model.VideosFinished;

import java.util.ArrayList;

public class FinishedVideoAdapter {

    /**
     * Assigned in the constructor through open1 before any public method runs. open depends on
     * that, because it calls isOpen on this field.
     */
    private SQLiteDatabase database;
    /**
     * Only checked for null in insertFinishedVideo, which returns false without writing anything
     * when it is null.
     */
    private Context context;

    private static final String TAG = FinishedVideoAdapter.class.getSimpleName();

    public FinishedVideoAdapter(Context context) {
        this.context = context;
        open1();
    }

    /**
     * Keeps the current instance unless it reports closed, so repeated calls from each public
     * method cost only an isOpen check.
     */
    private FinishedVideoAdapter open() throws SQLException, NullPointerException {
        if (!database.isOpen()) {
            database = DBContentProvider.db.getWritableDatabase();
            Log.d(TAG, "database open() returned: ");
        }
        return this;
    }

    private FinishedVideoAdapter open1() throws SQLException, NullPointerException {
        database = DBContentProvider.db.getWritableDatabase();
        Log.d(TAG, "database open1() returned: ");
        return this;
    }

    /*Deletes the profile's finished videos whose _id lies between min and max (inclusive)*/
    public int deleteFinishedVideo(long min, long max, long profileId) {
        open();
        // Bounds are inclusive: min 3 and max 7 remove the profile's _id 3 through 7. When min
        // exceeds max, nothing matches and the method returns 0.
        final String rangeSelecton = Data.Column._ID + ">= ?" + " AND " +
                Data.Column._ID + "<= ?" + " AND " + Data.Column.PROFILE_ID + "=?";
        int deletedRow = database.delete(Data.Table.FINISHEDVIDEO, rangeSelecton, new String[]{min + "", max + "", profileId + ""});
        close();
        return deletedRow;
    }

    /**
     * Rows are ordered by _id ascending, so the first row's _id is the minimum and the last row's
     * is the maximum. For example, ids 4, 9 and 12 give min 4 and max 12. A single row with _id 7
     * gives min and max 7. No rows give min and max of -1 and an empty list.
     */
    public FinishedVideoBO fetchVideofinished(long id) {

        ArrayList<VideosFinished> videoList = new ArrayList<>();
        FinishedVideoBO minMaxBo = new FinishedVideoBO();

        open();
        String order = Data.Column._ID;

        String selection = Data.Column.PROFILE_ID + "=?";

        Cursor cursor = database.query(Data.Table.FINISHEDVIDEO, null, selection,
                new String[]{id + ""}, null, null, order);

        cursor.moveToFirst();
        int minId = -1, maxId = -1;
        for (int i = 0; i < cursor.getCount(); i++) {
            VideosFinished finishedVideo = new VideosFinished();

            finishedVideo.setContentId(cursor.getInt(cursor.getColumnIndex(Data.Column.CONTENTID)));
            finishedVideo.setCreated(cursor.getString(cursor.getColumnIndex(Data.Column.CREATED_AT)));
            int lessonId = cursor.getInt(cursor.getColumnIndex(Data.Column.LESSON_ID));
            // A stored lesson id of -1 is not copied, so the model keeps its own default for the
            // lesson.
            if (lessonId != -1) {
                finishedVideo.setLessonId(lessonId);
            }
            finishedVideo.setSubjectId(cursor.getInt(cursor.getColumnIndex(Data.Column.SUBJECT_ID)));
            // The flag was written as 1 or 0, so any non-zero stored value reads back as true.
            finishedVideo.setIsCreditableWatch(cursor.getInt(cursor.getColumnIndex(Data.Column.ISCREDITABLE_WATCH)) != 0 ? true : false);
            finishedVideo.setVideoLength(cursor.getInt(cursor.getColumnIndex(Data.Column.VIDEO_LENGTH)));
            finishedVideo.setViewedSeconds(cursor.getInt(cursor.getColumnIndex(Data.Column.VIDEO_SECONDS)));

            videoList.add(finishedVideo);

            if (minId == -1) {
                minId = cursor.getInt(cursor.getColumnIndex(Data.Column._ID));
            } else {
                maxId = cursor.getInt(cursor.getColumnIndex(Data.Column._ID));
            }
            cursor.moveToNext();
        }
        // With one row, maxId is never assigned inside the loop, so minId also serves as the
        // maximum.
        minMaxBo.setMax(cursor.getCount() == 1 ? minId : maxId);
        minMaxBo.setMin(minId);
        minMaxBo.setVideoFinishedList(videoList);
        cursor.close();
        close();
        return minMaxBo;
    }

    private long insertFinishedVideos(long contentID, String createdOn, long videoLenght, long viewedSeconds, long subjectID,
                                      long lessonId, boolean isCreditable, long profileId)
            throws SQLiteConstraintException, Exception {
        ContentValues cv = createContentValues(contentID, createdOn, videoLenght, viewedSeconds, subjectID,
                lessonId, isCreditable, profileId);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written.
        // That result is turned into an SQLiteConstraintException for the caller.
        long insert = database.insert(Data.Table.FINISHEDVIDEO, null, cv);
        if (insert == -1) {
            throw new SQLiteConstraintException();
        }
        return insert;
    }

    private ContentValues createContentValues(long contentID, String createdOn, long videoLenght, long viewedSeconds, long subjectID, long lessonId, boolean isCreditable, long profileId) {
        ContentValues values = new ContentValues();
        values.put(Data.Column.CONTENTID, contentID);
        values.put(Data.Column.CREATED_AT, createdOn);
        values.put(Data.Column.VIDEO_LENGTH, videoLenght);
        values.put(Data.Column.VIDEO_SECONDS, viewedSeconds);
        values.put(Data.Column.SUBJECT_ID, subjectID);
        values.put(Data.Column.LESSON_ID, lessonId);
        values.put(Data.Column.ISCREDITABLE_WATCH, isCreditable);
        values.put(Data.Column.PROFILE_ID, profileId);
        return values;
    }

    /**
     * Returns true only when a row id above 0 was produced. A constraint failure reaches the
     * caller as a new SQLiteConstraintException. Any other exception is logged and yields false,
     * because status stays 0.
     */
    public boolean insertFinishedVideo(long contentID, String createdOn, long videoLenght, long viewedSeconds, long subjectID, long lessonId, boolean isCreditable, long profileId) throws SQLiteConstraintException {
        long status = 0;
        if (context == null) {
            return false;
        }
        try {
            open();
            status = insertFinishedVideos(contentID, createdOn, videoLenght, viewedSeconds, subjectID, lessonId, isCreditable, profileId);
        } catch (SQLiteConstraintException ex) {
            throw new SQLiteConstraintException();
        } catch (NumberFormatException e) {
            Log.d(TAG, "insertFinishedVideo: " + e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, "insertFinishedVideo: " + e.getMessage());
        } finally {
            close();
        }
        return status > 0;
    }

    // The database is shared through DBContentProvider, so nothing is closed here.
    private void close() {}
}
