/*
 * Exposes one SQLite database, held in a static helper, to the rest of the app through a
 * ContentProvider whose URIs live under the "com.advantage" authority. Each URI path is mapped to
 * an integer code, and query, insert, bulkInsert, delete and update switch on that code to pick a
 * table, a joined query or a multi-step derived update. Many codes are registered but fall through
 * as no-ops. Bulk loads usually wipe the target table and refill it inside one transaction. Coin
 * and lesson-star rows for the profile stored as "selected_user_id" in the "user_preferences"
 * shared preferences are then copied into CONTENT.ZCONTENTSTATUS and LESSON.COMPLETED. The
 * progress update runs after those writes and recounts, per lesson, how many linked contents carry
 * the COMPLETE status.
 */
package com.sw.advantage.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import com.sw.advantage.common.Utils;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.settings.Settings;

/**
 * Every operation reads the static db helper, so onCreate must have run before any query or write
 * reaches this provider.
 */
public class DBContentProvider extends ContentProvider {
    /**
     * Shared by every caller in the process. onCreate replaces it, and onCreateTable does nothing
     * while it is null.
     */
    public static CustomSqliteDB db;
    /**
     * Passed to the helper as the schema version. onUpgrade is empty, so raising this number
     * triggers no migration statements.
     */
    public static final int DB_VERSION = 1;
    public static final int INCOMPLETE = 0;
    /**
     * Status value that the ID_UPDATE_PROGRESS update counts in CONTENT.ZCONTENTSTATUS. Coin
     * loading writes 1 into the same column to mark content.
     */
    public static final int COMPLETE = 1;
    private static final String TAG = "DBContentProvider";
    /**
     * The constructor argument is the code for the root URI. Because it is 0, the same value as
     * ID_PROFILE, a URI with the authority and no path also resolves to the profile code.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(0);
    private static final SparseArray<String> sMimeTypes = new SparseArray<>();
    /**
     * Codes only need to be unique, because they are switch labels. ID_Z_QUESTION is 16 even
     * though it is declared further down.
     */
    private static final int ID_PROFILE = 0;
    private static final int ID_COIN = 1;
    private static final int ID_ZLESSON = 2;
    private static final int ID_ZSTANDARD = 3;
    private static final int ID_ZCONCEPT = 4;
    private static final int ID_ZCONTENT = 5;
    private static final int ID_ZVIDEO = 6;
    private static final int ID_ZDISABLED = 7;
    private static final int ID_Z_15QUIZ = 8;
    private static final int ID_UNKNOWN = 9;
    private static final int ID_ZLESSON_STAR = 10;
    private static final int ID_ZEMAIL = 11;
    private static final int ID_ZDRAWING = 12;
    private static final int ID_ZOPTIONS = 13;
    private static final int ID_Z_5OPTIONS = 14;
    private static final int ID_Z_13QUESTION = 15;
    private static final int ID_ZLESSONSCONTENT = 17;
    private static final int ID_Z_15QUIZMASTER = 18;
    private static final int ID_Z_CONTENTIMAGE = 19;
    private static final int ID_Z_DATAVALIDATION = 20;
    private static final int ID_TOPIC = 21;
    private static final int ID_MODULE = 22;
    private static final int ID_Z_QUESTION = 16;
    private static final int ID_LESSON = 23;
    private static final int ID_CONTENT = 24;
    private static final int ID_SUBJECT = 25;
    private static final int ID_TOPIC_MODULE = 26;
    private static final int ID_UPDATE_PROGRESS = 27;
    private static final int ID_LESSONCONTENT = 28;
    private static final int ID_UPDATE_COINS = 29;
    private static final int BOOKMARK = 30;
    private static final int ID_UPDATE_LESSON_COMPLETION = 31;
    private static final int ID_UPDATE_COINSTATUS = 32;

    static {
        // Paths are matched exactly and are case-sensitive, so "LESSON" and "lessons" are
        // different codes. The first maps to ID_ZLESSON, the second to ID_LESSON, and each
        // operation treats them differently.
        sUriMatcher.addURI("com.advantage", "PROFILE",ID_PROFILE);
        sUriMatcher.addURI("com.advantage", "COINS",ID_COIN);
        sUriMatcher.addURI("com.advantage", "LESSON",ID_ZLESSON);
        sUriMatcher.addURI("com.advantage", "CONCEPTCATEGORY",ID_ZCONCEPT);
        sUriMatcher.addURI("com.advantage", "STANDARDCATEGORY",ID_ZSTANDARD);
        sUriMatcher.addURI("com.advantage", "CONTENT",ID_ZCONTENT);
        sUriMatcher.addURI("com.advantage", "VIDEO",ID_ZVIDEO);
        sUriMatcher.addURI("com.advantage", "Z_DISABLED",ID_ZDISABLED);
        sUriMatcher.addURI("com.advantage", "Z_15QUIZ",ID_Z_15QUIZ);
        sUriMatcher.addURI("com.advantage", "UNKNOWN",ID_UNKNOWN);
        sUriMatcher.addURI("com.advantage", "LESSONSTAR",ID_ZLESSON_STAR);
        sUriMatcher.addURI("com.advantage", "EMAIL",ID_ZEMAIL);
        sUriMatcher.addURI("com.advantage", "DRAWINGHISTORY",ID_ZDRAWING);
        sUriMatcher.addURI("com.advantage", "OPTIONS",ID_ZOPTIONS);
        sUriMatcher.addURI("com.advantage", "Z_5OPTIONS",ID_Z_5OPTIONS);
        sUriMatcher.addURI("com.advantage", "Z_13QUESTION",ID_Z_13QUESTION);
        sUriMatcher.addURI("com.advantage", "QUESTIONS",ID_Z_QUESTION);
        sUriMatcher.addURI("com.advantage", "LESSONSCONTENT",ID_ZLESSONSCONTENT);
        sUriMatcher.addURI("com.advantage", "Z_15QUIZMASTER",ID_Z_15QUIZMASTER);
        sUriMatcher.addURI("com.advantage", "CONTENTIMAGE",ID_Z_CONTENTIMAGE);
        sUriMatcher.addURI("com.advantage", "DATAVALIDATION",ID_Z_DATAVALIDATION);
        //D Table
        sUriMatcher.addURI("com.advantage", "topics",ID_TOPIC);
        // The lower-case paths below address the TOPIC, SUBJECT, LESSON, MODULE and CONTENT
        // tables. The camel-case ones trigger derived updates, not plain table writes.
        sUriMatcher.addURI("com.advantage", "subjects",ID_SUBJECT);
        sUriMatcher.addURI("com.advantage", "lessons",ID_LESSON);
        sUriMatcher.addURI("com.advantage", "lessonContents",ID_LESSONCONTENT);
        sUriMatcher.addURI("com.advantage", "modules",ID_MODULE);
        sUriMatcher.addURI("com.advantage", "updateProgress",ID_UPDATE_PROGRESS);
        sUriMatcher.addURI("com.advantage", "contents",ID_CONTENT);
        sUriMatcher.addURI("com.advantage", "bookmark",BOOKMARK);
        sUriMatcher.addURI("com.advantage", "updateCoins",ID_UPDATE_COINS);
        // A code that has a constant but is never passed to addURI cannot be produced by match.
        // Its case labels in the switches below are therefore never reached through a URI.
        sUriMatcher.addURI("com.advantage", "updateLessonCompletions",ID_UPDATE_LESSON_COMPLETION);

    }
    /**
     * Reruns the helper's onCreate against the writable database. Every CREATE statement uses IF
     * NOT EXISTS, so this only adds tables that are missing and leaves existing rows alone.
     */
    public static void onCreateTable() {
    if(db!=null)
        db.onCreate(db.getWritableDatabase());
    }
    /**
     * Closes any helper left from an earlier call before building a new one on "Advantage.sqlite",
     * so only one helper instance is ever held in the static field. It always reports success.
     */
    @Override
    public boolean onCreate() {
        if (db != null) {
            db.close();
            db=null;
        }
        db = new CustomSqliteDB(getContext(), "Advantage.sqlite");

        return true;
    }

    /**
     * Returns null for unmatched URIs and for registered codes that have no query branch. Callers
     * must therefore check the cursor before use.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // If the readable handle comes back closed, the helper's onOpen is called on it directly,
        // which reapplies the journal-mode setting before the query runs.
        SQLiteDatabase db1 = db.getReadableDatabase();
        if ( !db1.isOpen()) {
            Logger.e("DBCLOSED : ", "DBCLOSED");
            db.onOpen(db1);
        }
        Cursor ret = null;
        // Most branches are a plain single-table query with the caller's projection, selection,
        // arguments and sort order, and no grouping. Only ID_MODULE and the raw-SQL codes build
        // their own statement.
        switch (sUriMatcher.match(uri)) {
            case ID_PROFILE:
                break;

            case ID_COIN:
                ret = db1.query("COINS", projection, selection,
                        selectionArgs, null, null, sortOrder);
                // Registers the cursor against the request URI, so a later notifyChange on that
                // URI from insert or bulkInsert tells observers to re-query.
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_ZLESSON:
                break;
            case ID_ZCONCEPT:
                break;
            case ID_ZCONTENT:
                ret = db1.query("CONTENT", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_ZSTANDARD:
                break;
            case ID_ZVIDEO:
                ret = db1.query("VIDEO", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            // For these two codes the selection string is the entire SQL statement. Projection,
            // selectionArgs and sortOrder are ignored, and the statement takes no bound arguments.
            case ID_ZDISABLED:
            case ID_UNKNOWN:
                // The selection is executed as a raw SQL statement
                ret = db1.rawQuery(selection, null);
                ret.setNotificationUri(getContext().getContentResolver(), uri);

                break;
            case ID_Z_15QUIZ:
                break;
            case ID_ZEMAIL:
                break;
            case ID_ZDRAWING:
                break;
            case ID_ZOPTIONS:
                break;
            case ID_ZLESSON_STAR:
                ret = db1.query("LESSONSTAR", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_Z_CONTENTIMAGE:
                ret = db1.query("CONTENTIMAGE", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_Z_DATAVALIDATION:
                ret = db1.query("DATAVALIDATION", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
                //D Table
            case ID_TOPIC:
                ret = db1.query("TOPIC", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_SUBJECT:
                ret = db1.query("SUBJECT", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_LESSON:
                ret = db1.query("LESSON", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_CONTENT:
                ret = db1.query("CONTENT", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ID_MODULE:
                // Ignores projection, selection and sortOrder. selectionArgs must be non-null and
                // supply exactly one value, the TOPICID bound to the placeholder. Modules come
                // back ordered by PRIORITY, with the TOPIC_MODULE columns joined on.
                String selectQuery2 = "SELECT * FROM MODULE,TOPIC_MODULE WHERE MODULE.MODULEID=TOPIC_MODULE.MODULEID AND TOPIC_MODULE.TOPICID=? ORDER BY PRIORITY";
                Logger.d(TAG,"module query : " + selectQuery2);
                Logger.d(TAG,"selectionArgs :");
                // Iterating selectionArgs here means a null array throws before the query runs.
                for(String i:selectionArgs)
                    Logger.d(TAG,i+" ");
                ret = db1.rawQuery(selectQuery2,  selectionArgs);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case BOOKMARK:
                ret = db1.query("BOOKMARK", projection, selection,
                        selectionArgs, null, null, sortOrder);
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            // Unmatched URIs and the empty branches leave ret as null.
            default:

        }
        return ret;
    }

    /**
     * No MIME type is reported for any URI, including those registered in the matcher.
     */
    @Override
    public String getType(Uri uri) {

        return null;
    }

    /**
     * Returns the request URI with the new row id appended. For example, inserting into "COINS"
     * with a resulting rowid of 5 yields ".../COINS/5". Codes without an insert branch append 0,
     * because id keeps its initial value.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db1 = db.getWritableDatabase();
        // The transaction wraps one insert, so it mainly ensures the write is committed before
        // observers are notified below.
        db1.beginTransaction();
        // SQLiteDatabase.insert returns -1 on a failed insert, and that value is appended to the
        // returned URI unchanged.
        long id = 0;
        switch (sUriMatcher.match(uri)) {
            case ID_PROFILE:
                break;

            case ID_COIN:
                id = db1.insert("COINS", null, values);
                break;
            case ID_ZLESSON:
                break;
            case ID_ZCONCEPT:
                break;
            case ID_ZSTANDARD:
                break;
            case ID_ZCONTENT:
                id = db1.insert("CONTENT", null, values);
                break;
            case ID_ZVIDEO:
                id = db1.insert("VIDEO", null, values);
                break;
            case ID_ZDISABLED:
                break;
            case ID_Z_15QUIZ:
                break;
            case ID_ZEMAIL:
                break;
            case ID_ZOPTIONS:
                break;
            case ID_Z_5OPTIONS:
                break;
            case ID_Z_13QUESTION:
                break;
            case ID_ZLESSONSCONTENT:
                id = db1.insert("LESSONSCONTENT", null, values);
                break;
            case ID_Z_15QUIZMASTER:
                break;
            case ID_Z_DATAVALIDATION:
                id = db1.insert("DATAVALIDATION", null, values);
                break;
                //D Table
            case  ID_TOPIC:
                id = db1.insert("TOPIC", null, values);
                break;
            case  ID_SUBJECT:
                id = db1.insert("SUBJECT", null, values);
                break;
            case  ID_LESSON:
                id = db1.insert("LESSON", null, values);
                break;
            case  ID_MODULE:
                id = db1.insert("MODULE", null, values);
                break;
            case  ID_TOPIC_MODULE:
                db1.insert("TOPIC_MODULE", null, values);

                id = db1.insert("BOOKMARK", null, values);
                break;
            case  BOOKMARK:
                id = db1.insert("BOOKMARK", null, values);
                break;
            case ID_ZLESSON_STAR:
                id = db1.insert("LESSONSTAR", null, values);

                break;
            default:

        }

        // The transaction is marked successful whatever branch ran, including the no-op ones.
        // Nothing in this method rolls it back.
        db1.setTransactionSuccessful();
        db1.endTransaction();
        // db1 was already dereferenced above, so in practice only the isOpen check decides whether
        // observers of this URI are told to reload.
        if (db1 != null && db1.isOpen()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return Uri.withAppendedPath(uri, "" + id);
    }

    /**
     * Every branch runs inside one transaction, so a wipe-and-refill is committed together and
     * observers see the table either before or after the reload. The return value is the number of
     * rows passed in, not the number stored.
     */
    @Override
    public int bulkInsert(Uri uri,  ContentValues[] values) {

        // A null array gives -1. Every for loop then runs zero times, and -1 is what the method
        // returns.
        int valuesLength = values !=null ? values.length : -1;
        SQLiteDatabase db1 = db.getWritableDatabase();
        db1.beginTransaction();
        SharedPreferences preferences = getContext().getApplicationContext().getSharedPreferences("user_preferences", 0);
        // -1 means no profile is selected. In that case the per-profile marking in the coin and
        // lesson-completion branches is skipped.
        int selected_user_id = preferences.getInt("selected_user_id", -1);

        switch (sUriMatcher.match(uri)) {
            case ID_PROFILE:
                // Replace all stored profiles with the new ones
                db1.delete("PROFILE", null, null);
                for (int i = 0; i < valuesLength; i++) db1.insert("PROFILE", null, values[i]);
                break;
            // Appends coins without clearing COINS first. It then rebuilds CONTENT.ZCONTENTSTATUS
            // from this batch alone: every content row is reset to 0, and only the batch's
            // CONTENTIDs are set to 1 when the batch belongs to the selected profile.
            case ID_COIN:
                for (int i = 0; i < valuesLength; i++)
                    db1.insert("COINS", null, values[i]);
                // Reset content status to 0 before marking the contents of the selected profile.
                ContentValues coinContent=new ContentValues();
                coinContent.put("ZCONTENTSTATUS", 0);
                db1.update("CONTENT", coinContent, null, null);
                // Get logged in profile id and set coin token to content based on
                // profile id and content id
                if(selected_user_id !=-1) {
                    // Only the first row's user_id is compared. If it matches, every row in the
                    // batch is applied. For example, with selected user 7 and rows for contents 12
                    // and 15, those two CONTENT rows get status 1 and all others keep 0.
                    if( values.length > 0 && values[0].getAsInteger("user_id") == selected_user_id) {
                        for (int i = 0; i < valuesLength; i++) {
                            // CONTENTID must be stored in the ContentValues as a Long. Any other
                            // boxed type makes this cast throw.
                            long contentId = (Long) values[i].get("CONTENTID");

                            coinContent=new ContentValues();
                            coinContent.put("ZCONTENTSTATUS", 1);
                            db1.update("CONTENT", coinContent, "CONTENTID" + "=" + contentId, null);

                        }
                    }
                }

                break;
            case ID_ZLESSON:
                break;
            case ID_ZCONCEPT:
                break;
            case ID_ZSTANDARD:
                break;
            // Null rows are logged and skipped. An exception from one row is logged with that
            // row's values, so the remaining rows are still inserted in the same transaction.
            case ID_CONTENT:
                db1.delete("CONTENT", null, null);
                for (int i = 0; i < valuesLength; i++) {
                    if(values[i]!=null) {
                        try{
                            db1.insert("CONTENT", null, values[i]);
                        }catch (Exception e){
                            Logger.e(TAG, values[i].toString());
                        }

                    }else {
                        Logger.e(TAG, "bulkInsert content value is null");
                    }
                }break;
            // Same wipe-and-refill as CONTENT, except that null rows are skipped silently.
            case ID_ZVIDEO:
                db1.delete("VIDEO", null, null);
                for (int i = 0; i < valuesLength; i++){
                    if(values[i]!=null)
                         db1.insert("VIDEO", null, values[i]);
                }

                break;
            case ID_ZDISABLED:
                break;
            case ID_Z_15QUIZ:
                break;
            case ID_ZEMAIL:
                break;
            case ID_ZOPTIONS:
                break;
            case ID_Z_5OPTIONS:
                break;
            case ID_Z_13QUESTION:
                break;
            case ID_Z_15QUIZMASTER:
                break;
            // LESSONSTAR is unique on (LESSONID, PROFILE) and is not cleared. With CONFLICT_IGNORE
            // the existing row for a lesson and profile is kept and the new row is dropped.
            case ID_ZLESSON_STAR:
                for (int i = 0; i < valuesLength; i++)
                    db1.insertWithOnConflict("LESSONSTAR", null, values[i], SQLiteDatabase.CONFLICT_IGNORE);

                break;
            // IMAGENAME is unique. A duplicate name within one batch makes that single insert
            // fail, and the other rows are still stored.
            case ID_Z_CONTENTIMAGE:
                db1.delete("CONTENTIMAGE", null, null);
                for (int i = 0; i < valuesLength; i++)
                    db1.insert("CONTENTIMAGE", null, values[i]);
                break;
            // DATAVALIDATION is unique on ZCONTENTID and is never cleared here, so rows accumulate
            // and a repeated content id keeps its first row.
            case ID_Z_DATAVALIDATION:
                for (int i = 0; i < valuesLength; i++)
                    db1.insertWithOnConflict("DATAVALIDATION", null, values[i], SQLiteDatabase.CONFLICT_IGNORE);
                break;
            //D Table
            case  ID_TOPIC:
                db1.delete("TOPIC", null, null);
                for (int i = 0; i < valuesLength; i++)
                    db1.insert("TOPIC", null, values[i]);
                break;
            case  ID_SUBJECT:
                db1.delete("SUBJECT", null, null);
                for (int i = 0; i < valuesLength; i++)
                    db1.insert("SUBJECT", null, values[i]);
                break;
            // TOPIC_MODULE is rebuilt from the lessons' TOPICID and MODULEID. The ID_MODULE query
            // joins on it, so modules only appear under a topic after lessons have been loaded.
            case  ID_LESSON:
                db1.delete("LESSON", null, null);
                db1.delete("TOPIC_MODULE", null, null);
                for (int i = 0; i < valuesLength; i++) {
                    db1.insert("LESSON", null, values[i]);
                    ContentValues topicModuleValue = new ContentValues();
                    topicModuleValue.put("TOPICID", values[i].getAsInteger("TOPICID"));
                    topicModuleValue.put("MODULEID", values[i].getAsInteger("MODULEID"));
                    // TOPIC_MODULE is unique on (TOPICID, MODULEID), so many lessons in the same
                    // topic and module collapse into one link row.
                    db1.insertWithOnConflict("TOPIC_MODULE", null, topicModuleValue, SQLiteDatabase.CONFLICT_REPLACE);
                }
                break;
            // Wipes MODULE and refills it with the same null-skipping and per-row exception
            // logging as the CONTENT branch.
            case  ID_MODULE:
                db1.delete("MODULE", null, null);
                for (int i = 0; i < valuesLength; i++)
                    if(values[i]!=null)
                    {
                        try{
                            db1.insert("MODULE", null, values[i]);
                        }catch (Exception e){
                            Logger.e(TAG, values[i].toString());
                        }
                    }
                else {
                        Logger.e(TAG, "bulkInsert content value is null");
                    }
                break;
            // Wipes and refills LESSONSCONTENT. The progress update joins lessons to contents
            // through these rows.
            case  ID_LESSONCONTENT:
                db1.delete("LESSONSCONTENT", null, null);

                for (int i = 0; i < valuesLength; i++)
                    db1.insert("LESSONSCONTENT", null, values[i]);
                break;
            case  ID_UPDATE_PROGRESS:

                break;
            // Applied only when the first row's PROFILE equals the selected profile. Each row's
            // LESSONID then gets COMPLETED set to 1, and other lessons are left unchanged.
            case  ID_UPDATE_LESSON_COMPLETION:
                Logger.d(TAG,"ID_UPDATE_LESSON_COMPLETION");

                if( values.length > 0  && selected_user_id != -1 && values[0].getAsInteger("PROFILE") == selected_user_id )
                    for (int i = 0; i < valuesLength; i++){
                        ContentValues completionContentValues = new ContentValues();
                        completionContentValues.put("COMPLETED",1);
                        db1.update("LESSON", completionContentValues, "LESSONID" + "=" + values[i].getAsInteger("LESSONID"), null);
                    }
                break;
        }

        // Committed even when the URI matched no branch. Observers of the URI are then notified,
        // as in insert.
        db1.setTransactionSuccessful();
        db1.endTransaction();
        if (db1 != null && db1.isOpen()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Returns the caller's array length, even when rows were skipped or failed.
        return valuesLength;
    }


    /**
     * Ignores selection and selectionArgs: each matched code empties its whole table. Returns the
     * number of rows removed, or -1 for URIs with no branch. No change notification is sent.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        int id = -1;

        // "LESSON" (ID_ZLESSON) is the path that empties the LESSON table here, while the
        // lower-case "lessons" path has no delete branch.
        switch (sUriMatcher.match(uri)) {
            case ID_ZLESSON:
                id = database.delete("LESSON", null, null);
                break;
            case ID_COIN:
                id = database.delete("COINS", null, null);
                break;
            case ID_ZCONTENT:
                id = database.delete("CONTENT", null, null);
                break;
            case ID_ZVIDEO:
                id= database.delete("VIDEO", null, null);
                break;
            case ID_ZLESSON_STAR:
                id = database.delete("LESSONSTAR", null, null);
                break;
            case ID_ZLESSONSCONTENT:
                id = database.delete("LESSONSCONTENT", null, null);
                break;

        }
        database.setTransactionSuccessful();
        database.endTransaction();

        return id;
    }

    /**
     * Returns the number of rows changed, or -1 when nothing matched. The derived codes below
     * instead read COINS, LESSONSTAR or LESSONSCONTENT and write status columns. No change
     * notification is sent from here.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        SQLiteDatabase db1 = db.getWritableDatabase();
        db1.beginTransaction();
        Context context = getContext();
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("user_preferences", 0);
        // The selected profile is read on every call, so switching profiles changes which coins
        // and stars the derived updates apply.
        int selected_user_id = preferences.getInt("selected_user_id", -1);

        Logger.d(TAG, "profileId: "+selected_user_id);
        // The derived branches add their row counts to this -1 starting value. For example, three
        // content rows updated for coins give a result of 2.
        int id = -1;
        switch (sUriMatcher.match(uri)) {
            case ID_COIN:
                Logger.d(TAG, "updateCOIN");
               id = db1.update("COINS", values, selection, selectionArgs);
                break;
            case ID_LESSON:
                Logger.d(TAG, "updateLesson");
                id = db1.update("LESSON", values, selection, selectionArgs);
                break;
            case ID_UPDATE_COINS:
                // Ending the transaction without marking it successful rolls it back. Since
                // nothing has been written yet, the call simply returns 0.
                if(selected_user_id == -1) {
                    db1.endTransaction();
                    return 0;
                }
                // Reads every CONTENTID the selected profile holds a coin for and sets
                // ZCONTENTSTATUS to 1 on the matching CONTENT row. Unlike the coin bulk load, it
                // never resets other rows to 0.
                Cursor cursor = db1.query("COINS", new String[]{"CONTENTID"},
                        "user_id="	+ selected_user_id,
                        null, null, null, null);
                while ( cursor.moveToNext()){
                    long contentId = cursor.getLong(0);
                    ContentValues coinContent=new ContentValues();
                    coinContent.put("ZCONTENTSTATUS", 1);
                    id =id+  db1.update("CONTENT", coinContent, "CONTENTID" + "=" + contentId, null);

                }
                cursor.close();

                break;

            // Same early exit as the coin branch. Every LESSONSTAR row of the selected profile
            // then marks its lesson as COMPLETED = 1.
            case ID_UPDATE_LESSON_COMPLETION:
                if(selected_user_id == -1) {
                    db1.endTransaction();
                    return 0;
                }
                Cursor Lcursor = db1.query("LESSONSTAR", new String[]{"LESSONID"},
                        "PROFILE="	+ selected_user_id,
                        null, null, null, null);
                while (Lcursor.moveToNext() ) {
                    int lessonid = Lcursor.getInt(0);
                    ContentValues completionContentValues = new ContentValues();
                    completionContentValues.put("COMPLETED", 1);
                    id = id + db1.update("LESSON", completionContentValues, "LESSONID" + "=" + lessonid, null);
                }
                Lcursor.close();
                break;
            case ID_ZCONTENT:
                id = db1.update("CONTENT", values, selection, selectionArgs);
                break;
            case ID_ZVIDEO:
                id = db1.update("VIDEO", values, selection, selectionArgs);
                break;
            case ID_ZLESSON_STAR:
                id = db1.update("LESSONSTAR", values, selection, selectionArgs);
                break;
            // DB Update Progress
            case ID_UPDATE_PROGRESS:
                // Recomputes progress for every lesson: NUM_CHILD is the number of contents linked
                // through LESSONSCONTENT, and COMPLETED is how many of them have ZCONTENTSTATUS
                // equal to COMPLETE.
                Cursor lessonidcusor = db1.query("LESSON", new String[]{"LESSONID"},
                        null,
                        null, null, null, null);
                while (lessonidcusor.moveToNext() ) {
                    int lessonid = lessonidcusor.getInt(0);
                    String selectQuery1 = "SELECT CONTENT.ZCONTENTSTATUS FROM LESSON,CONTENT,LESSONSCONTENT WHERE LESSON.LESSONID=LESSONSCONTENT.LESSONID AND CONTENT.CONTENTID=LESSONSCONTENT.CONTENTID AND LESSON.LESSONID=?";
                    Cursor lessoncusor = db1.rawQuery(selectQuery1, new String[]{ lessonid+""});
                    // For example, a lesson linked to four contents, three with status 1, gets
                    // COMPLETED = 3 and NUM_CHILD = 4.
                    int count = lessoncusor.getCount(), complete = 0;
                    while ( lessoncusor.moveToNext() ) {
                        int status = lessoncusor.getInt(0);
                        if (status == COMPLETE)
                            complete = complete + 1;
                    }
                    // The caller's values object is reused and overwritten for each lesson, so it
                    // must be non-null. Any other keys the caller put in it are also written to
                    // every lesson.
                    values.put("COMPLETED", complete);
                    values.put("NUM_CHILD", count);
                    db1.update("LESSON", values, "LESSONID=?", new String[]{ lessonid+""});
                    lessoncusor.close();

                }
                lessonidcusor.close();
                // Reports 1 whatever the number of lessons recomputed.
                id = 1;

        }
        // Reached by every branch except the two early returns, so all changes in this call commit
        // together.
        db1.setTransactionSuccessful();
        db1.endTransaction();
        return id;
    }

    /**
     * Keeps the existing database file only when it exists and Settings reports the version as
     * updated. Otherwise it deletes the file, calls Utils.copyDataBase, records the update in
     * Settings and reruns table creation.
     */
    private void initDB(Context context){
        boolean exists = (context.getDatabasePath("Advantage.sqlite")).exists();
        if (exists) {
            Logger.d(TAG, "db exists version: ");
            // The file check and the Settings flag are both needed. A missing file or an unset
            // flag both lead to a fresh copy.
            if( Settings.getInstance(context).isDBVersionUpdated() ) {
                Logger.d(TAG, "dbversionupdated");
                return;
            }else {
                (context.getDatabasePath("Advantage.sqlite")).delete();
            }
        }
        Logger.d(TAG, "copyDbToInternal");
        Utils.copyDataBase(context);
        Settings.getInstance(context).updateDBVersion();
        // Runs only if the static helper is already set. While the first helper is still being
        // constructed the field is null, so no tables are created at this point.
        onCreateTable();
    }
    /**
     * Inner, non-static helper owned by the provider. Its constructor calls the provider's initDB,
     * so it can only be built from a provider instance.
     */
    public class CustomSqliteDB extends SQLiteOpenHelper {
        private static final String QUERY_STARTED_VIDEO = "CREATE TABLE IF NOT EXISTS startedvideo (_id INTEGER primary key AUTOINCREMENT,created TEXT,CONTENTID INTEGER,lessonId INTEGER,profile_id INTEGER);";
        private static final String QUERY_FINISHED_VIDEO = "CREATE TABLE IF NOT EXISTS finishedvideo (_id INTEGER primary key AUTOINCREMENT,created TEXT,CONTENTID INTEGER,lessonId INTEGER,SubjectId INTEGER,isCreditableWatch INTEGER,VideoLength INTEGER,Videoseconds INTEGER,profile_id INTEGER);";

        /**
         * Unique columns here and below decide whether the bulk inserts keep, drop or replace
         * duplicates.
         */
        private static final String DATABASE_CREATE_CONTENT_IMAGE = "CREATE TABLE IF NOT EXISTS CONTENTIMAGE (ID INTEGER primary key ,IMAGENAME TEXT unique);";
        private static final String DATABASE_CREATE_DATAVALIDATION = "CREATE TABLE IF NOT EXISTS DATAVALIDATION (Z_PK INTEGER primary key ,ZCONTENTID INTEGER unique ,ZCONTENT_SUBTYPE TEXT);";
        private static final String DATABASE_CREATE_CONTENT = "CREATE TABLE IF NOT EXISTS CONTENT (Z_PK INTEGER primary key AUTOINCREMENT,CONTENTID INTEGER ,ZLESSONTITLE TEXT ,ZCONTENTTITLE TEXT ,ZCONTENTTYPE TEXT ,ZCONTENTSTATUS INTEGER ,ZORDER TEXT ,ZMODULETITLE TEXT ,ZSUBJECT TEXT ,ZSUBTYPE TEXT ,ZSOURCE TEXT ,VolumeTitle TEXT ,LongDescription TEXT ,ShortDescription TEXT ,Example INTEGER ,PageNumber INTEGER ,ZTHUMBNAIL TEXT);";
        private static final String DATABASE_CREATE_VIDEO = "CREATE TABLE IF NOT EXISTS VIDEO (Z_PK INTEGER primary key AUTOINCREMENT,ZCONTENTID TEXT ,ZDOWNLOADINGSTATUS INTEGER ,ZCONTENTTITLE TEXT ,ZLESSONTITLE TEXT ,ZVIDEOZVIDEOSSOURCE TEXT ,ZVIDEOSTILLURL TEXT);";
        private static final String DATABASE_CREATE_TOPIC = "CREATE TABLE IF NOT EXISTS TOPIC (TOPICID INTEGER primary key ,SUBJECTID INTEGER ,DESCRIPTION TEXT ,PRIORITY INTEGER ,COMPLETED INTEGER ,NUM_CHILD INTEGER ,LONG_DESCRIPTION TEXT);";
        private static final String DATABASE_CREATE_SUBJECT = "CREATE TABLE IF NOT EXISTS SUBJECT (SUBJECTID INTEGER primary key ,SUBJECT_NAME TEXT ,LONG_DESCRIPTION TEXT ,PRIORITY INTEGER ,SUBTITLE TEXT);";

        private static final String DATABASE_CREATE_MODULE = "CREATE TABLE IF NOT EXISTS MODULE (MODULEID INTEGER primary key ,DESCRIPTION TEXT ,LONG_DESCRIPTION TEXT ,COMPLETED INTEGER ,NUM_CHILD INTEGER ,PRIORITY INTEGER);";
        /**
         * The UNIQUE pair is what lets CONFLICT_REPLACE in the lessons bulk load keep a single
         * link per topic and module.
         */
        private static final String DATABASE_CREATE_TOPIC_MODULE = "CREATE TABLE IF NOT EXISTS TOPIC_MODULE (PK INTEGER PRIMARY KEY AUTOINCREMENT,TOPICID INTEGER ,MODULEID INTEGER, UNIQUE(TOPICID,MODULEID));";
        private static final String DATABASE_CREATE_LESSON = "CREATE TABLE IF NOT EXISTS LESSON (PK INTEGER primary key AUTOINCREMENT,LESSONID INTEGER ,MODULEID INTEGER ,TOPICID INTEGER ,LONG_TITLE TEXT ,AGECATEGORY TEXT ,MODULE_TITLE TEXT ,SUBJECT_SUBTITLE TEXT ,AUDIOWAV TEXT ,THUMBNAIL TEXT ,COMPLETED INTEGER ,NUM_CHILD INTEGER ,PageNumberStart INTEGER ,PageNumberEnd INTEGER ,VolumeTitle TEXT ,Description TEXT ,LongDescription TEXT ,PRIORITY INTEGER);";
        private static final String DATABASE_CREATE_COIN = "CREATE TABLE IF NOT EXISTS COINS (PK INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT ,CONTENTID INTEGER ,status INTEGER , created_on INTEGER );";
        private static final String DATABASE_CREATE_LESSON_CONTENT = "CREATE TABLE IF NOT EXISTS LESSONSCONTENT (PK INTEGER PRIMARY KEY AUTOINCREMENT,LESSONCONTENTID INTEGER ,LESSONID INTEGER ,CONTENTID INTEGER, PRIORITY INTEGER ,UNIQUE(LESSONID,CONTENTID));";
        private static final String DATABASE_CREATE_BOOKMARK = "CREATE TABLE IF NOT EXISTS BOOKMARK (PK INTEGER PRIMARY KEY AUTOINCREMENT,CONTENTID INTEGER ,status INTEGER );";
        private static final String DATABASE_CREATE_PROFILE = "CREATE TABLE IF NOT EXISTS PROFILE (PK INTEGER PRIMARY KEY AUTOINCREMENT,ZFIRSTNAME TEXT ,ZPROFILEID INTEGER ,ZEDUCATIONLEVEL INTEGER ,ZSTARCOUNT INTEGER );";
        /**
         * The UNIQUE pair lets the star bulk load ignore a second row for the same lesson and
         * profile.
         */
        private static final String DATABASE_CREATE_LESSON_STAR = "CREATE TABLE IF NOT EXISTS LESSONSTAR (PK INTEGER PRIMARY KEY AUTOINCREMENT,BESTSCORE INTEGER ,LESSONID INTEGER ,PROFILE INTEGER, UNIQUE(LESSONID,PROFILE));";

        /**
         * On API 28 and above, the file is prepared before the database is first opened, and
         * getWritableDatabase then forces that open, which runs onCreate for a new file.
         */
        public CustomSqliteDB(Context context, String name) {
            super(context, name, null, DBContentProvider.DB_VERSION);

            if (Build.VERSION.SDK_INT >= 28)
            {
                initDB(context);
                getWritableDatabase();
            }
        }

        /**
         * Both branches run the same statements in the same order. Because every statement uses IF
         * NOT EXISTS, a later call from onCreateTable is harmless on an existing schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.d(TAG,"CustomSqliteDB onCreate");
            if (Build.VERSION.SDK_INT >= 28)
            {
                //Download

                db.execSQL(DATABASE_CREATE_CONTENT_IMAGE);
                db.execSQL(DATABASE_CREATE_DATAVALIDATION);
                db.execSQL(DATABASE_CREATE_CONTENT);
                db.execSQL(DATABASE_CREATE_VIDEO);

                //D tables
                db.execSQL(DATABASE_CREATE_TOPIC);
                db.execSQL(DATABASE_CREATE_SUBJECT);
                db.execSQL(DATABASE_CREATE_MODULE);
                db.execSQL(DATABASE_CREATE_TOPIC_MODULE);
                db.execSQL(DATABASE_CREATE_LESSON);
                db.execSQL(DATABASE_CREATE_COIN);
                db.execSQL(DATABASE_CREATE_LESSON_CONTENT);
                db.execSQL(DATABASE_CREATE_BOOKMARK);
                db.execSQL(DATABASE_CREATE_PROFILE);
                db.execSQL(DATABASE_CREATE_LESSON_STAR);
                db.execSQL(QUERY_FINISHED_VIDEO);
                db.execSQL(QUERY_STARTED_VIDEO);
            }
            else
            {
                //Download

                db.execSQL(DATABASE_CREATE_CONTENT_IMAGE);
                db.execSQL(DATABASE_CREATE_DATAVALIDATION);
                db.execSQL(DATABASE_CREATE_CONTENT);
                db.execSQL(DATABASE_CREATE_VIDEO);

                //D tables
                db.execSQL(DATABASE_CREATE_TOPIC);
                db.execSQL(DATABASE_CREATE_SUBJECT);
                db.execSQL(DATABASE_CREATE_MODULE);
                db.execSQL(DATABASE_CREATE_TOPIC_MODULE);
                db.execSQL(DATABASE_CREATE_LESSON);
                db.execSQL(DATABASE_CREATE_COIN);
                db.execSQL(DATABASE_CREATE_LESSON_CONTENT);
                db.execSQL(DATABASE_CREATE_BOOKMARK);
                db.execSQL(DATABASE_CREATE_PROFILE);
                db.execSQL(DATABASE_CREATE_LESSON_STAR);
                db.execSQL(QUERY_FINISHED_VIDEO);
                db.execSQL(QUERY_STARTED_VIDEO);
            }

        }

        /**
         * No migration steps run when the stored version is lower than DB_VERSION.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        }

        /**
         * Write-ahead logging is switched off again on every open, including the explicit call
         * from query when a handle was found closed.
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if(Build.VERSION.SDK_INT >= 16)
              db.disableWriteAheadLogging();

        }

        /**
         * Runs before the database is opened, so the journal mode is set before any statement
         * executes. The API 16 check matches the level at which disableWriteAheadLogging exists.
         */
        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            if(Build.VERSION.SDK_INT >= 16)
              db.disableWriteAheadLogging();

        }
    }
}
