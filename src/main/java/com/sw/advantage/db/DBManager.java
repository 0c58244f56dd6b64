/*
 * Wraps the app's database reads and writes in static methods that go through an Android
 * ContentResolver, mostly against URIs in Data.Uris. Reads turn cursor rows into model objects
 * (coins, lesson stars, profiles, lessons, contents, videos, quiz questions and options, emails),
 * either by column name or by position in a fixed projection; writes build ContentValues for
 * insert, bulkInsert, update or delete. Several lookups instead send a hand-built SQL string
 * through RAWQUERY_URI, with values concatenated into the text and subject and subtype names
 * passed through escapeSql first. Coin rows carry a sync status: changeCoinStatus inserts them
 * with status 0, fetchNotSyncCoins reads those back, and saveProgressCoinsToDB inserts the server
 * delta and then sets every row to 1. The Handler-taking methods post their work to that handler's
 * thread, and one of them keeps its cursor in the shared static mydata.
 */
package com.sw.advantage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.sw.advantage.callbacks.IDbCallback;
import com.sw.advantage.common.ApplicationManager;
import com.sw.advantage.common.Utils;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.Coins;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.LessonCompletions;
import com.sw.advantage.model.Lessons;
import com.sw.advantage.model.Modules;
import com.sw.advantage.model.Profile;
import com.sw.advantage.model.Subjects;
import com.sw.advantage.model.Topics;
import com.sw.advantage.model.User;
import com.sw.advantage.model.Videos;
import com.sw.advantage.model.ZConceptCategory;
import com.sw.advantage.model.ZContent;
import com.sw.advantage.model.ZDragDropOptions;
import com.sw.advantage.model.ZDrawingHistory;
import com.sw.advantage.model.ZLesson;
import com.sw.advantage.model.ZQuiz;
import com.sw.advantage.model.ZQuizOption;
import com.sw.advantage.model.ZQuizQuestions;
import com.sw.advantage.model.ZStandardCategory;
import com.sw.advantage.model.ZVideo;
import com.sw.advantage.model.Zemail;
import com.sw.advantage.settings.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * All members are static; the only field written after class load is mydata.
 */
public class DBManager {

    private final static String TAG = "DBManager";

	/**
	 * Cursor from the most recent retrieveLessonContentHan run; each run overwrites it on the
	 * handler's thread, and getZContentList closes it before the callback fires, so after a run it
	 * refers to a closed cursor.
	 */
	static Cursor mydata;

	/**
	 * Replaces the whole coin table with the coins of the first user in the list. The rows are
	 * written with status 1, so fetchNotSyncCoins, which reads only status 0, does not report
	 * them.
	 */
	public static void addCoinsToDB(Context context, ArrayList<User> users) {
		Uri coinUri = Data.Uris.COINS_URI;
		ContentResolver cr = context.getContentResolver();
		// The null selection deletes every coin row for every user before the insert, so rows held
		// only locally, including status-0 rows from changeCoinStatus, are dropped.
		cr.delete(coinUri, null, null);

		// Only the coins of the first user are stored
		for (int i = 0; i < 1; i++) {
			// An empty users list makes users.get(0) throw IndexOutOfBoundsException after the
			// delete has already run; a user with no coins leaves the table empty.
			User user = users.get(i);
			ArrayList<Coins> coins = user.getArrayList();
			// One ContentValues per coin, sized exactly to the list so bulkInsert receives no null
			// slots.
			ContentValues[] values = new ContentValues[coins.size()];
			for (int j = 0; j < coins.size(); j++) {
				values[j] = new ContentValues();
				values[j].put("CONTENTID", coins.get(j).getContentId());
				values[j].put("user_id", user.getUserId());
                values[j].put("status", 1);
         		values[j].put("created_on", coins.get(j).getCreated());
			}

			// bulkInsert returns the number of rows the provider reports inserted; the count is
			// only logged.
			int inserted = cr.bulkInsert(Data.Uris.COINS_URI, values);
            Logger.d(TAG, inserted + " coins inserted");
		}

	}

    /**
     * Adds the profile's server coins to the local table without deleting rows, then marks every
     * coin row synced. Example: stored ids [7] and profile coins with ids [5, 7, 9] give a
     * bulkInsert of two rows, 5 and 9, each with status 1.
     */
    public static void saveProgressCoinsToDB(Context context, Profile profile){
        // Start time for the duration logged when the method ends.
        long start = System.currentTimeMillis();
        Logger.d("Starting millies: ",""+start);
        Uri coinUri = Data.Uris.COINS_URI;
        ContentResolver cr = context.getContentResolver();
        // The delta is taken against the CONTENTID of the profile's stored coin rows. Coins already present
        // are skipped, so calling this twice with the same profile inserts nothing the second
        // time.
        ArrayList<Integer> idList = retrieveCoinsIds(context, ""+ profile.getProfileId());
        List<Coins> coinDeltaList = getDeltaCoins(profile.getCoins(), idList);
        int profileId = profile.getProfileId();
        // user_id is set from the same profile id used for the lookup above, so a later call finds
        // these rows and skips them.
        ContentValues[] values = new ContentValues[coinDeltaList.size()];
        for (int j = 0; j < coinDeltaList.size(); j++) {
            values[j] = new ContentValues();
            values[j].put("CONTENTID", coinDeltaList.get(j).getContentId());
            values[j].put("user_id", profileId);
            values[j].put("status", 1);
            values[j].put("created_on", coinDeltaList.get(j).getCreated());
        }
        // An empty delta skips bulkInsert rather than sending a zero-length array.
        if (values.length > 0)
            cr.bulkInsert(coinUri, values);
        // Runs after the insert and has no selection, so status-0 rows left by changeCoinStatus,
        // for any user, are also switched to 1 and drop out of fetchNotSyncCoins.
        updateCoinStatusTosync(context);
        Logger.d("Diffrence : ",""+ (System.currentTimeMillis() - start));
    }

    /**
     * Sets status to 1 on every coin row; the null selection means no filter by user or content,
     * and rows already at 1 are rewritten with the same value.
     */
    public static void updateCoinStatusTosync(Context context){
        Uri coinUri = Data.Uris.COINS_URI;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("status", 1);
        cr.update(coinUri, values,null, null);
    }

    /**
     * Keeps, in input order, each coin whose content id is absent from idList; duplicate coins are
     * all kept when absent. The check is a linear contains per coin, so cost grows with the number
     * of coins times the number of ids.
     */
    public static List<Coins> getDeltaCoins(List<Coins> coins, ArrayList<Integer> idList){
        List<Coins> newList = new ArrayList<Coins>();
        for(int i = 0; i < coins.size() ; i++){
            // The (int) cast makes the probe box to Integer, the element type of idList, because
            // List.contains compares with equals and a boxed value of another type never equals an
            // Integer.
            if(!idList.contains((int)coins.get(i).getContentId())){
                newList.add(coins.get(i));
            }
        }
        return  newList;
    }

    /**
     * Returns the CONTENTID of each of the profile's coin rows in cursor order. A null or empty cursor gives an
     * empty list.
     */
    public static ArrayList<Integer> retrieveCoinsIds(Context context, String profileId) {
        ArrayList<Integer> contentIDS = new ArrayList<Integer>();
        Cursor cursor = null;
        String[] columns = new String[] { "CONTENTID" };
        Uri mContacts = Data.Uris.COINS_URI;
        ContentResolver cr = context.getContentResolver();
        // The profile id is bound as a selection argument rather than concatenated, so its text
        // goes in unchanged.
        cursor = cr.query(mContacts, columns, "user_id=?", new String[]{ profileId },null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int contentCoinID = cursor.getInt(cursor
                            .getColumnIndex("CONTENTID"));
                    contentIDS.add(contentCoinID);
                }

            }
            cursor.close();
        }
        return contentIDS;
    }

	/**
	 * True when at least one coin row matches both the profile and the content id, both bound as
	 * strings. The filter uses the ZPROFILE and ZCONTENTID columns, as addCoinToDB and
	 * retrieveCoinsFromDB do, not the user_id and CONTENTID columns of the other coin methods.
	 */
	public static boolean retrieveCoinFromDB(Context context, String profileId,
			String contentId) {
		Cursor cursor = null;
		Uri mContacts = Data.Uris.COINS_URI;
		ContentResolver cr = context.getContentResolver();
		cursor = cr.query(mContacts, null, "ZPROFILE= ? and ZCONTENTID=?", new String[]{ profileId, contentId}, null);

		return cursor.getCount() > 0;
	}

    /**
     * Appends one drawing row per call; nothing checks for an existing row with the same profile
     * and content, so getDrawingHistory can find several and reads up to three of them from the
     * end.
     */
    public static void addDrawingHistory(Context context, String profileId,
                                         String imagePath, String imageName, int contentId) {
        ContentResolver cr = context.getContentResolver();
        Uri coinUri = Data.Uris.DRAWING_URI;
        ContentValues values = new ContentValues();
        values.put("ZCANVASPATH", imagePath);
        values.put("ZCONTENTID", contentId);
        values.put("ZPROFILE", profileId);
        values.put("ZIMAGENAME", imageName);
        cr.insert(coinUri, values);
    }

    /**
     * True when the pending-image table holds a row with this name, as written by
     * listImageDownload. A null cursor gives false and is logged in the same form as a found or
     * absent result.
     */
    public static boolean isImageDownloadLater(Context context, String imageName) {
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        Uri uri = Data.Uris.CONTENTIMAGE_URI;
        cursor = cr.query(uri, null, "IMAGENAME= ?",
                new String[]{imageName}, null);

        // A null cursor is handled here before getCount is called on it.
        if (cursor == null) {
            Logger.d(TAG, "isImageDownloadLater imageName:" + imageName + " returning:" + false);
            return false;
        } else {
            Logger.d(TAG, "isImageDownloadLater imageName:" + imageName + " returning:" + (cursor.getCount() > 0));
            return cursor.getCount() > 0;
        }

    }

    /**
     * Queues each image name as one row of the table isImageDownloadLater checks. The HashSet
     * rules out duplicates within one call, but its iteration order is unspecified, so the insert
     * order is arbitrary; nothing here checks for names queued by an earlier call.
     */
    public static void listImageDownload(Context context, HashSet<String> imageNames) {
        ContentResolver cr = context.getContentResolver();
        // i is the next free slot of the array, since the for-each over the set has no index of
        // its own.
        int i = 0;
        ContentValues[] values = new ContentValues[imageNames.size()];
        for (String imageName : imageNames) {
            values[i] = new ContentValues();
            values[i].put("IMAGENAME", imageName);
            i++;
        }

        cr.bulkInsert(Data.Uris.CONTENTIMAGE_URI, values);
    }

    // Returns at most the three latest drawings, newest first
    public static ArrayList<ZDrawingHistory> getDrawingHistory(Context context, String profileId,
                                                               String contentId) {

        Cursor cursor = null;
        Uri coinUri = Data.Uris.DRAWING_URI;
        ContentResolver cr = context.getContentResolver();
        // No sort order is passed, so the last row is the last in whatever order the provider
        // returns the matching rows.
        cursor = cr.query(coinUri, null, "ZCONTENTID= ? and ZPROFILE= ? ", new String[]{contentId, profileId}, null);
        ArrayList<ZDrawingHistory> mArraylistHistory = new ArrayList<>();
        ZDrawingHistory zDrawingHistory;
        // i counts the rows taken so far and stops the backward walk at three.
        int i = 0;

        // Starts from the final row; on an empty cursor this fails and the following
        // moveToPrevious fails too, so the list stays empty.
        if (cursor.moveToLast()){
            zDrawingHistory = new ZDrawingHistory();
            zDrawingHistory.setContentId(getString(cursor, "ZCONTENTID"));
            // ZPROFILE is written as a string by addDrawingHistory but read back here with getInt.
            zDrawingHistory.setProfileId(getInt(cursor, "ZPROFILE"));
            zDrawingHistory.setzCanvasPath(getString(cursor, "ZCANVASPATH"));
            zDrawingHistory.setzImageName(getString(cursor, "ZIMAGENAME"));
            mArraylistHistory.add(zDrawingHistory);
            i++;
        }
        // Trace with five rows: the last row makes i 1, then the loop adds the fourth row (i 2)
        // and the third (i 3) and breaks, giving three items; with two rows the walk ends after
        // two.
        while (cursor.moveToPrevious()){
            i++;
            zDrawingHistory = new ZDrawingHistory();
            zDrawingHistory.setContentId(getString(cursor, "ZCONTENTID"));
            zDrawingHistory.setProfileId(getInt(cursor, "ZPROFILE"));
            zDrawingHistory.setzCanvasPath(getString(cursor, "ZCANVASPATH"));
            zDrawingHistory.setzImageName(getString(cursor, "ZIMAGENAME"));
            mArraylistHistory.add(zDrawingHistory);
            if(i == 3)
                break;
        }

        return mArraylistHistory;
    }

    /**
     * Inserts a star row without checking for an existing one for the same lesson and profile;
     * checkLessonStar and updateStarToDB cover that case. It is the only synchronized method in
     * the class, so the lock on DBManager.class only serializes concurrent calls to this overload.
     */
    public static synchronized void addStarToDB(Context context, String profileId, int lessonId, int bestScore) {

        Uri uri = Data.Uris.LESSONS_STAR_URI;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("BESTSCORE", bestScore);
        values.put("LESSONID", lessonId);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric profile id,
        // before any insert is attempted.
        values.put("PROFILE", Integer.parseInt(profileId));
        cr.insert(uri, values);
    }

    /**
     * Changes only BESTSCORE of rows matching both lesson and profile; when none match nothing is
     * written and no row is created.
     */
    public static void updateStarToDB(Context context, String profileId, String lessonId, int bestScore) {

        Uri uri = Data.Uris.LESSONS_STAR_URI;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("BESTSCORE", bestScore);
        cr.update(uri, values, "LESSONID = ? and PROFILE = ?",new String[]{lessonId, profileId});
    }

    /**
     * Inserts one coin row in the ZCOINID, ZCONTENTID and ZPROFILE columns, with the content id
     * stored in both ZCOINID and ZCONTENTID.
     */
    public static void addCoinToDB(Context context, String profileId,
			long contentId) {

		Uri coinUri = Data.Uris.COINS_URI;
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();

		values.put("ZCOINID", contentId);
		values.put("ZCONTENTID", contentId);
		values.put("ZPROFILE", profileId);

		cr.insert(coinUri, values);

	}

	/**
	 * Returns the ZCONTENTID of each coin row filtered on the ZPROFILE column, in cursor order.
	 */
	public static int[] retrieveCoinsFromDB(Context context, String profileId) {
		Cursor cursor = null;
		Uri mContacts = Data.Uris.COINS_URI;
		ContentResolver cr = context.getContentResolver();
		cursor = cr.query(mContacts, null, "ZPROFILE= ?",
                new String[]{ profileId}, null);
		// The array is sized from getCount, so each row fills exactly one slot and no slot is left
		// at its default 0.
		int[] contentIDS = new int[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			// The value is read as text and parsed, so a null or non-numeric ZCONTENTID throws
			// NumberFormatException.
			int contentCoinID = Integer.parseInt(getString(cursor, "ZCONTENTID"));
			contentIDS[i] = contentCoinID;
			i++;
		}
		cursor.close();

		return contentIDS;
	}

    /**
     * Star rows of the profile whose best score equals bestscore exactly; for example bestscore 3
     * returns only rows with BESTSCORE 3. The score is bound as its decimal text.
     */
    public static ArrayList<LessonCompletions> retrieveLessonStarsFromDB(Context context, String profileId, int bestscore) {
        Cursor cursor = null;
        Uri mContacts = Data.Uris.LESSONS_STAR_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(mContacts, null, "PROFILE= ? and BESTSCORE = ?",
                new String[]{ profileId, ""+bestscore}, null);

        ArrayList<LessonCompletions> lessonArrayList = new ArrayList<LessonCompletions>();

        while (cursor.moveToNext()) {

            LessonCompletions lessonCompletions = new LessonCompletions();
            lessonCompletions.setBestScore(getInt(cursor,"BESTSCORE"));
            lessonCompletions.setLessonId(getInt(cursor,"LESSONID"));
            lessonArrayList.add(lessonCompletions);
        }
        return lessonArrayList;
    }

    /**
     * Every star row of the profile, whatever its score, in provider order.
     */
    public static ArrayList<LessonCompletions> retrieveLessonStarsFromDB(Context context, String profileId) {
        Cursor cursor = null;
        Uri mContacts = Data.Uris.LESSONS_STAR_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(mContacts, null, "PROFILE = ? ",
                new String[]{ profileId}, null);

        ArrayList<LessonCompletions> lessonArrayList = new ArrayList<LessonCompletions>();

        while (cursor.moveToNext()) {

            LessonCompletions lessonCompletions = new LessonCompletions();
            lessonCompletions.setBestScore(getInt(cursor,"BESTSCORE"));
            lessonCompletions.setLessonId(getInt(cursor,"LESSONID"));
            lessonArrayList.add(lessonCompletions);
        }
        return lessonArrayList;
    }

    /**
     * True when the profile already has a star row for the lesson; updateStarToDB changes nothing
     * when this is false, and addStarToDB inserts without consulting it.
     */
    public static boolean checkLessonStar(Context context, String profileId, String lessonId){
        Cursor cursor = null;
        Uri mContacts = Data.Uris.LESSONS_STAR_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(mContacts, null, "PROFILE = ? and LESSONID = ?",
                new String[]{ profileId, lessonId}, null);

        return cursor.getCount() > 0;

    }
	/**
	 * True when a star row exists for the profile and lesson whose best score compares to
	 * bestScore by the given operator; the contentId argument is bound to LESSONID. Example:
	 * GREATER_THAN with 2 builds PROFILE= ? and BESTSCORE> ? and LESSONID=?, which matches a
	 * stored score of 3.
	 */
	public static boolean retrieveLessonStarFromDB(Context context, String profileId, String contentId, int bestScore, Operator OPERATOR) {
	Cursor cursor = null;
	Uri mContacts = Data.Uris.LESSONS_STAR_URI;
	ContentResolver cr = context.getContentResolver();
        // Only the operator symbol from getOperator is placed in the SQL text; the compared values
        // stay bound arguments.
        String mOperator = getOperator(OPERATOR);
	cursor = cr.query(mContacts, null, "PROFILE= ? and BESTSCORE"+mOperator +" ? and LESSONID=?",
			new String[]{ profileId, ""+bestScore, contentId}, null);
	return cursor.getCount() > 0;
}

    /**
     * Comparisons offered to retrieveLessonStarFromDB; each maps to one SQL operator in
     * getOperator, and there is no greater-or-equal case.
     */
    public enum Operator{
        EQUALS,
        GREATER_THAN,
        LESS_THAN,
        LESS_THAN_EQUAL_TO
    }

    /**
     * Every constant has a case, so the initial = would only be returned for a constant without
     * one; a null argument throws NullPointerException at the switch.
     */
    private static String getOperator(Operator comparison){
        String operator = "=";
        switch (comparison){
            case EQUALS:
                operator = "=";
                break;
            case GREATER_THAN:
                operator = ">";
                break;
            case LESS_THAN:
                operator = "<";
                break;
            case LESS_THAN_EQUAL_TO:
                operator = "<=";
                break;
        }
        return operator;
    }
	/**
	 * Rebuilds every user's lesson stars from the list: deletes all star rows, clears COMPLETED on
	 * every lesson row, then inserts each user's completions. Unlike addCoinsToDB, it walks all
	 * users, not just the first.
	 */
	public static void addStarToDB(Context context, ArrayList<User> users) {
		Uri starUri = Data.Uris.LESSONS_STAR_URI;
		ContentResolver cr = context.getContentResolver();
		cr.delete(starUri, null, null);

        // Clearing COMPLETED on all lesson rows first means no completion flag from earlier data
        // survives unless this call sets it again.
        ContentValues cv = new ContentValues();
        cv.put("COMPLETED", 0);
        cr.update(Data.Uris.LESSONS, cv, null, null);

		for (int i = 0; i < users.size(); i++) {
			User user = users.get(i);
			ArrayList<LessonCompletions> lessonCompletions = user
					.getLessonCompletions();
			ContentValues[] values = new ContentValues[lessonCompletions.size()];
			for (int j = 0; j < lessonCompletions.size(); j++) {
				values[j] = new ContentValues();
				values[j].put("BESTSCORE", lessonCompletions.get(j)
						.getBestScore());
				values[j].put("LESSONID", lessonCompletions.get(j)
						.getLessonId());
				// PROFILE holds the user's id, which keeps stars of different users apart in one
				// table.
				values[j].put("PROFILE", user.getUserId());
			}
			// The same ContentValues array is sent to the star table and then to
			// UPDATE_LESSON_COMPLETIONS, so both receive identical BESTSCORE, LESSONID and PROFILE
			// rows.
			int inserted = cr.bulkInsert(starUri, values);
            Logger.d(TAG, inserted + " lesson inserted");
			cr.bulkInsert(Data.Uris.UPDATE_LESSON_COMPLETIONS, values);
		}
	}


	/**
	 * Single-row form of the insert, taking score and lesson from a LessonCompletions; profileId
	 * must parse as an int or NumberFormatException is thrown.
	 */
	public static void addStarToDB(Context context, LessonCompletions lesson, String profileId) {
		Uri starUri = Data.Uris.LESSONS_STAR_URI;
		ContentResolver cr = context.getContentResolver();
		ContentValues cv = new ContentValues();
		cv.put("BESTSCORE", lesson.getBestScore());
		cv.put("LESSONID", lesson.getLessonId());
		cv.put("PROFILE", Integer.parseInt(profileId));
		cr.insert(starUri, cv);
	}


	/**
	 * Replaces the profile table with the given users: every row is deleted, then one row per user
	 * is bulk inserted. An empty list leaves the table empty.
	 */
	public static void addUserProfiles(Context context, ArrayList<User> users)
	{
		ContentResolver cr = context.getContentResolver();
		cr.delete(Data.Uris.PROFILE_URI, null, null);

		ContentValues[] values = new ContentValues[users.size()];

		for(int i = 0 ; i < users.size() ; i ++)
		{
			values[i] = new ContentValues();
			values[i].put("ZFIRSTNAME", users.get(i).getUserName());
			values[i].put("ZPROFILEID", users.get(i).getUserId());
			values[i].put("ZEDUCATIONLEVEL", users.get(i).getEducationLevel());
			values[i].put("ZSTARCOUNT", users.get(i).getStarCount());
		}

        int inserted = cr.bulkInsert(Data.Uris.PROFILE_URI, values);
        Logger.d(TAG, inserted + " profiles inserted");
	}

	/**
	 * Reads every profile row into a User, in provider order, mapping the same four columns
	 * addUserProfiles writes.
	 */
	public static ArrayList<User> getUserProfileList(Context context)
	{
		Cursor cursor = null;
		Uri mContacts = Data.Uris.PROFILE_URI;
		ContentResolver cr = context.getContentResolver();
		cursor = cr.query(mContacts, null, null, null, null);

		ArrayList<User> user = new ArrayList<>();

		while (cursor.moveToNext()) {
			User user1 = new User();
			user1.setEducationLevel(cursor.getInt(cursor
					.getColumnIndex("ZEDUCATIONLEVEL")));
			user1.setStarCount(cursor.getInt(cursor
					.getColumnIndex("ZSTARCOUNT")));
			user1.setUserId(cursor.getInt(cursor
					.getColumnIndex("ZPROFILEID")));
			user1.setUserName(cursor.getString(cursor
					.getColumnIndex("ZFIRSTNAME")));
            user.add(user1);
		}
		return user;
	}

	/**
	 * Lessons for one subject and age category, ordered by ZLESSONID. The age category is bound as
	 * text, and the URI is built by appending LESSON to Data.CONTENT_URI rather than taken from
	 * Data.Uris.
	 */
	public static ArrayList<ZLesson> getSubjectInfo(Context context, String subject, int ageCategory) {
		ArrayList<ZLesson> subjectArrayList = new ArrayList<ZLesson>();
		ZLesson zlesson;
		Uri uri = Uri.withAppendedPath(Data.CONTENT_URI, "LESSON");
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(uri, null, "ZSUBJECT=? and ZAGECATEGORY=?", new String[]{subject, ""+ageCategory},"ZLESSONID");
		while (cursor.moveToNext()) {
			zlesson = new ZLesson();
			zlesson.setAgeCategory(getInt(cursor, "ZAGECATEGORY"));
			zlesson.setMusicFileName(getString(cursor, "ZAUDIO"));
			zlesson.setMinAge(getInt(cursor, "ZMINIMUMAGE"));
			zlesson.setMaxAge(getInt(cursor, "ZMAXIMUMAGE"));
			zlesson.setZLesson_Id(getInt(cursor, "ZLESSONID"));
			zlesson.setZSubject(getString(cursor, "ZSUBJECT"));
			zlesson.setZLessonImage(getString(cursor, "ZLESSONIMAGE"));
			// ZMODULETITLE goes into setZlessonTitle while ZLESSONTITLE goes into setZTitle, so
			// those fields hold these columns respectively.
			zlesson.setZlessonTitle(getString(cursor, "ZMODULETITLE"));
			zlesson.setZSubSubject(getString(cursor, "ZSUBSUBJECT"));
			zlesson.setZTitle(getString(cursor, "ZLESSONTITLE"));
			// Z_PK is stored separately from ZLESSONID.
			zlesson.setId(getInt(cursor, "Z_PK"));
			subjectArrayList.add(zlesson);
		}

		return subjectArrayList;
	}

	/**
	 * Reads by column name; a column absent from the cursor gives index -1 and the read fails with
	 * an exception instead of returning a default.
	 */
	private static final int getInt(Cursor cursor, String columnName) {
		return cursor.getInt(cursor.getColumnIndex(columnName));

	}

	/**
	 * Same lookup as getInt; a SQL NULL comes back as a Java null.
	 */
	private static String getString(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName));
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		// Example: O'Neil becomes O''Neil. A null stays null, and when concatenated between quotes
		// it becomes the four letters null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Groups rows of the lesson into categories: column 0 is the category title and column 1 an
	 * item appended to it. Example rows (A, x), (B, y), (A, z) give A with [x, z] then B with [y],
	 * provided ZConceptCategory equality compares titles. With a null projection, the positions
	 * follow the provider's column order.
	 */
	public static ArrayList<ZConceptCategory> getContentInfo(Context context,
			String lessonTitle) {
		ArrayList<ZConceptCategory> zConceptCategories = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.ZCONCEPT_CATEGORY, null, "ZLESSONTITLE=?", new String[] { lessonTitle }, "ZLESSONID");
        while (cursor.moveToNext()) {
            String conceptTitle = cursor.getString(0);
            ZConceptCategory conceptCategory = new ZConceptCategory(conceptTitle);
            // indexOf uses equals, so a new object equal to an earlier one returns that earlier
            // index and its list is reused.
            int type_index = zConceptCategories.indexOf(conceptCategory);

            if (type_index == -1) {
				zConceptCategories.add(conceptCategory);
				// The list is set after the add, which works because the element in the collection
				// is this same object.
				conceptCategory.setList(new ArrayList<String>());
			} else {
				conceptCategory = zConceptCategories.get(type_index);
			}

			conceptCategory.getList().add(cursor.getString(1));

		}
		return zConceptCategories;
	}

    /**
     * Same grouping as getContentInfo over the standard-category URI: column 0 names the group and
     * column 1 is an item, with groups in first-seen order under the ZLESSONID sort.
     */
    public static ArrayList<ZStandardCategory> getStandardInfo(Context context, String lessonTitle) {
        ArrayList<ZStandardCategory> zstandardCategories = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.ZSTANDARD_CATEGORY, null, "ZLESSONTITLE=?",
                new String[] { lessonTitle }, "ZLESSONID");
        while (cursor.moveToNext()) {
            String standardTitle = cursor.getString(0);
            ZStandardCategory standardCategory = new ZStandardCategory(standardTitle);
            int type_index = zstandardCategories.indexOf(standardCategory);
            if (type_index == -1) {
				zstandardCategories.add(standardCategory);
				standardCategory.setList(new ArrayList<String>());
			} else {
				standardCategory = zstandardCategories.get(type_index);
			}

			standardCategory.getList().add(cursor.getString(1));

		}
		return zstandardCategories;
	}

    /**
     * Contents linked to a lesson through LESSONSCONTENT, read by a raw query. lessonId is an int,
     * so its text is only digits and an optional sign.
     */
    public static ArrayList<Contents> retrieveLessonContent(Context context, int lessonId, boolean isGoogleVersion) {
        String query = "select * from CONTENT where  CONTENTID in (select CONTENTID from LESSONSCONTENT where LESSONID = " +
                lessonId + ") order by CONTENTID";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, "ZORDER");
        // getZContentList closes the cursor and also queries the video table once per row.
        return getZContentList(context, cursor, lessonId, isGoogleVersion);
    }

    /**
     * Same lesson-contents query, ordered by zorder, run inside a Runnable posted to the handler,
     * so the query, the sort and the callback all happen on the handler's thread. The result is
     * sorted by list priority and handed to iDbCallback with the lesson id.
     */
    public static void retrieveLessonContentHan(final Context context, final int lessonId, final boolean isGoogleVersion, Handler handler, final IDbCallback iDbCallback) {
        final String query = "select * from CONTENT where  CONTENTID in (select CONTENTID from LESSONSCONTENT where LESSONID = " +
                lessonId + ") order by zorder";

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The resolver comes from ApplicationManager.appContext, while the passed context
                // is still what getZContentList uses for its video lookups.
                ContentResolver cr = ApplicationManager.appContext.getContentResolver();
                // Kept in the shared static mydata; getZContentList on the next statement reads
                // and closes it.
                mydata = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                        null, null);
                ArrayList<Contents> arrayList = getZContentList(context, mydata,lessonId, isGoogleVersion);
                // Compares with Integer.compareTo rather than subtraction, so priorities at
                // opposite ends of the int range still order correctly; each comparison is logged.
                final class ContentsComparator implements Comparator<Contents> {
                    @Override
                    public int compare(Contents o1, Contents o2) {
                        Logger.d(TAG, "comparison: " + Integer.valueOf(o1.getListPriority()).compareTo(o2.getListPriority()));
                        return Integer.valueOf(o1.getListPriority()).compareTo(o2.getListPriority());
                    }

                }
                ContentsComparator contentsComparator = new ContentsComparator();

                Logger.d(TAG,"before sorting: "+ arrayList);
                // Collections.sort is stable, so contents with equal priority keep their query
                // order. Example: priorities [3, 1, 3, 2] sort to [1, 2, 3, 3], with the two 3s in
                // their original order.
                Collections.sort(arrayList, contentsComparator);
                Logger.d(TAG,"after sorting: "+ arrayList);
                // Called on the handler's thread with the lessonId captured when the task was
                // posted.
                iDbCallback.dbCallback(lessonId, arrayList);
        }
        });
    }

    /**
     * Lesson id linking the content in LESSONSCONTENT. Every row is read and each overwrites i, so
     * with several lessons the last row returned wins; no row or a null cursor gives -1.
     */
    public static int retrieveLessonIdByContentId(Context context, int contentId, boolean isGoogleVersion) {
        String query = "select * from LESSONSCONTENT where  CONTENTID=" + contentId;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, "ZORDER");
        int i=-1;
        if(cursor != null) {
            while (cursor.moveToNext()) {
                i = cursor.getInt(cursor.getColumnIndex("LESSONID"));
            }
        }
        return i;
    }

    /**
     * Looks up the content's ZSUBJECT name, then the SUBJECTID of the SUBJECT row with that name.
     * Returns 0 when the content, its subject name or the subject row is not found.
     */
    public static int retrieveSubjectIdByContentId(Context context, int contentId) {
        String query = "select * from CONTENT where  CONTENTID=" + contentId;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, "ZORDER");
        String subjectName = null;
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                subjectName = cursor.getString(cursor.getColumnIndex("ZSUBJECT"));
            }
            cursor.close();
        }
        int i=0;
        // A null subject name skips the second query and keeps the result at 0.
        if(subjectName != null){
            // The name is text, so it is quoted and its single quotes doubled by escapeSql.
            query = "select * from SUBJECT where  SUBJECT_NAME='" + escapeSql(subjectName) + "'";
            cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                    null, "SUBJECTID");
            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    i = cursor.getInt(cursor.getColumnIndex("SUBJECTID"));
                }
                cursor.close();
            }
        }
        return i;
    }

    /**
     * Contents of a lesson limited to one subtype, read from the z-prefixed tables and ordered by
     * zorder. Example: lesson 12 with subtype Short Quiz selects contents whose zlessonscontent
     * row has zlessonid 12 and zsubtype 'Short Quiz'.
     */
    public static ArrayList<Contents> retrieveLessonContent(Context context, int lessonId, String subType, boolean isGoogleVersion) {
        String query = "select * from zcontent where  zcontentid in (select zcontentid from zlessonscontent where zlessonid = " +
                lessonId + " and zsubtype = '" + escapeSql(subType) + "') order by zorder";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, "ZORDER");
        return getZContentList(context, cursor, lessonId, isGoogleVersion);
    }

    /**
     * Builds SQL for contents of a subject and age category that match selection and a status
     * list. The correlated subquery aliased a takes the first zlessonid, ascending, linking each
     * content to that subject and age, and the outer sort by a then zorder groups contents by that
     * lesson. selection must end in a space because and follows it directly;
     * getContentSelectionArgs ends with one.
     */
    private static String retrieveQuizQuery(String subjectName, int ageCategory, String selection, String status){
        return "select * , (select zlessonid from zlessonscontent where zcontentid = zcontent.zcontentid " +
                "and zagecategory = "+ageCategory +" and zsubjectname='" + escapeSql(subjectName) +"'  order by zlessonid)" +
                "a  from zcontent where  zcontentid in (select zcontentid from zlessonscontent where zagecategory = "+
                ageCategory +" and zsubjectname='" + escapeSql(subjectName) +"') and " + selection + "and zcontentstatus in "+ status +" order by a , zorder" ;
    }
    /**
     * Contents of one type for a subject and age category, limited to the given statuses. Example:
     * ShortQuizes with status {1, 2} ends the WHERE clause with (ZSUBTYPE = 'Short Quiz' ) and
     * zcontentstatus in (1,2). Rows can come from several lessons, and lesson id 0 is passed on to
     * getZContentList.
     */
    public static ArrayList<Contents> retrieveContentByTypeAndAge(Context context, String subjectName, int ageCategory, ContentType contentType, int[] status, boolean isGoogleVersion) {

        String str_status = getContentStatus(status);
        String query = retrieveQuizQuery(subjectName, ageCategory, getContentSelectionArgs("ZSUBTYPE", contentType), str_status);

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);
        return getZContentList(context, cursor, 0, isGoogleVersion);
    }

    /**
     * Sets ZDOWNLOADINGSTATUS on the video rows of one content id, synchronously on the caller's
     * thread, through ApplicationManager.appContext's resolver rather than the passed context.
     */
    public static boolean updateDownloadingStatus(Context context, int status, long videoId){
            ContentValues values = new ContentValues();
            Log.d(TAG, "status: " + status);
            values.put("ZDOWNLOADINGSTATUS", status);
            ContentResolver cr = ApplicationManager.appContext.getContentResolver();
            cr.update(Data.Uris.VIDEO_URI, values, "ZCONTENTID=?", new String[]{""+videoId});
        return false;
    }

    /**
     * Builds the values on the calling thread and posts the update to the handler with zero delay,
     * so it runs on the handler's thread after messages already queued there, not inline.
     */
    public static void updateDownloadingStatus(final Context context, final int status, final long videoId, Handler handler) {
        final ContentValues values = new ContentValues();
        Log.d(TAG, "status: " + status);
        values.put("ZDOWNLOADINGSTATUS", status);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "postDelayed run: ");
                ContentResolver cr = context.getContentResolver();
                cr.update(Data.Uris.VIDEO_URI, values, "ZCONTENTID=?", new String[]{""+videoId});
            }
        }, 0);
    }

    /**
     * Formats status codes as an SQL IN list: {1, 2} gives (1,2), {4} gives (4), and an empty
     * array gives ().
     */
    private static String getContentStatus(int[] status){
        String stringStatus = "(";
        for(int i = 0 ; i < status.length; i++){
            if(i != 0)
                stringStatus = stringStatus + ",";
            stringStatus = stringStatus + status[i];

        }
        return stringStatus + ")";
    }

    /**
     * Builds a parenthesised OR of column = 'value' terms from getSelection. Example: AllQuizes
     * with ZSUBTYPE gives (ZSUBTYPE = 'Short Quiz' or ZSUBTYPE = 'Master Quiz' ) and None gives
     * (ZSUBTYPE = '' ) . The values come from the fixed strings table and are quoted without
     * escapeSql; none of them contains a quote.
     */
    private static String getContentSelectionArgs(String columnName, ContentType mType){
        String[] selectionArgs = getSelection(mType);
        String selection = "(";
        for(int i = 0 ; i <selectionArgs.length ; i++) {
            if(i != 0){
                selection = selection + " or ";
            }
            selection = selection + columnName + " = '" + selectionArgs[i] + "'";
        }
        // The trailing space lets callers append and without adding a leading space of their own.
        selection = selection + " ) ";
        return selection;
    }
    /**
     * Maps each row of a content cursor to a Contents and closes the cursor; a null cursor gives
     * an empty list. The cursor must include every column read below, such as CONTENTID,
     * ZCONTENTSTATUS and ZORDER.
     */
    private static ArrayList<Contents> getZContentList(Context context, Cursor cursor, int lessonId, boolean isGoogleVersion){
        ArrayList<Contents> mList = new ArrayList<Contents>();
        Contents zContent;
        if(cursor != null) {
            while (cursor.moveToNext()) {
                zContent = new Contents();
                zContent.setContentId(cursor.getInt(cursor.getColumnIndex("CONTENTID")));
                zContent.setContentTitle(cursor.getString(cursor.getColumnIndex("ZCONTENTTITLE")));
                zContent.setContentType(cursor.getString(cursor.getColumnIndex("ZCONTENTTYPE")));
                zContent.setSubType(cursor.getString(cursor.getColumnIndex("ZSUBTYPE")));
                zContent.setLongDescription(cursor.getString(cursor.getColumnIndex("LongDescription")));
                zContent.setPageNumber(cursor.getInt(cursor.getColumnIndex("PageNumber")));
                zContent.setExample(cursor.getInt(cursor.getColumnIndex("Example")));
                zContent.setThumbnail(cursor.getString(cursor.getColumnIndex("ZTHUMBNAIL")));
                zContent.setVolumeTitle(cursor.getString(cursor.getColumnIndex("VolumeTitle")));

                // One extra video-table query per row; a content without a video still gets a
                // non-null, empty Videos from retrieveVideoContent.
                zContent.setVideo(retrieveVideoContent(context, zContent.getContentId()));

                zContent.setStatus(cursor.getInt(cursor.getColumnIndex("ZCONTENTSTATUS")));
                // ZORDER is read as text and parsed, so a null or non-numeric value throws
                // NumberFormatException and no list is returned.
                zContent.setListPriority(Integer.valueOf(cursor.getString(cursor.getColumnIndex("ZORDER"))));

                mList.add(zContent);

            }
        }
        // This closes the cursor passed in, including the shared mydata, so callers must not read
        // it afterwards.
        if(cursor != null)
            cursor.close();
        return mList;
    }

    /**
     * Maps a ContentType to the ZSUBTYPE values it covers, by index into strings. AllGames takes
     * indices 0, 1, 2 and 10 and AllPrintables 3, 4, 5 and 9, while AllVideos and OfflineVideos
     * both give index 6. None reaches the default and yields a single empty string.
     */
    private static String[] getSelection(ContentType mType){
        String[] videoTypes;
        switch(mType){
            case AllVideos:
                videoTypes = new String[1];
                videoTypes[0] = strings[6];
                break;
            case OfflineVideos:
                videoTypes = new String[1];
                videoTypes[0] = strings[6];
                break;
            case AllGames:
                videoTypes = new String[4];
                videoTypes[0] = strings[0];
                videoTypes[1] = strings[1];
                videoTypes[2] = strings[2];
                videoTypes[3] = strings[10];
                break;
            case Puzzles:
                videoTypes = new String[1];
                videoTypes[0] = strings[0];
                break;
            case KeyboardShowdown:
                videoTypes = new String[1];
                videoTypes[0] = strings[1];
                break;
            case DragDrop:
                videoTypes = new String[1];
                videoTypes[0] = strings[2];
                break;
            case AllQuizes:
                videoTypes = new String[2];
                videoTypes[0] = strings[7];
                videoTypes[1] = strings[8];
                break;
            case ShortQuizes:
                videoTypes = new String[1];
                videoTypes[0] = strings[7];
                break;
            case MasterQuizes:
                videoTypes = new String[1];
                videoTypes[0] = strings[8];
                break;
            case AllPrintables:
                videoTypes = new String[4];
                videoTypes[0] = strings[3];
                videoTypes[1] = strings[4];
                videoTypes[2] = strings[5];
                videoTypes[3] = strings[9];
                break;
            case Activities:
                videoTypes = new String[1];
                videoTypes[0] = strings[4];
                break;
            case Worksheets:
                videoTypes = new String[1];
                videoTypes[0] = strings[5];
                break;
            case ColoringPages:
                videoTypes = new String[1];
                videoTypes[0] = strings[3];
                break;
            case WordSearch:
                videoTypes = new String[1];
                videoTypes[0] = strings[9];
                break;
            case MonkeyBiz:
                videoTypes = new String[1];
                videoTypes[0] = strings[10];
                break;
            default:
                videoTypes = new String[1];
                videoTypes[0] = "";
                break;
        }
        return videoTypes;
    }
    /**
     * Subtype names as stored in ZSUBTYPE, looked up by position in getSelection; inserting or
     * reordering entries changes which subtypes every ContentType selects.
     */
    private static String[] strings = {
            "Puzzles",
            "Keyboard Showdown",
            "Drag and Drop",
            "Coloring Pages",
            "Activities",
            "WorkSheets",
            "BrightCove Video",
            "Short Quiz",
            "Master Quiz",
            "Word Searches",
            "Monkey Business"
    };
    /**
     * Content filters for the type-based queries; getSelection turns each into one or more subtype
     * names.
     */
    public enum ContentType {
        None,
        AllGames,
        AllPrintables,
        AllVideos,
        Puzzles,
        DragDrop,
        KeyboardShowdown,
        OfflineVideos,
        AllQuizes,
        ShortQuizes,
        MasterQuizes,
        Activities,
        Worksheets,
        ColoringPages,
        WordSearch,
        MonkeyBiz

    }

    /**
     * Video rows whose ZDOWNLOADINGSTATUS equals status, each built as a ZVideo configured with
     * Settings.isGoogleVersion().
     */
    public static ArrayList<ZVideo> retrieveVideoContentArray(Context context, int status) {
        Cursor cursor = null;
        Uri lessonsStarUri = Data.Uris.VIDEO_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(lessonsStarUri, null, "ZDOWNLOADINGSTATUS=?",
                new String[]{""+status}, null);
        ArrayList<ZVideo> videoList = new ArrayList<ZVideo>();

        while (cursor.moveToNext()) {
            ZVideo video = new ZVideo(Settings.isGoogleVersion());
            video.setZ_pk(cursor.getInt(cursor.getColumnIndex("Z_PK")));
            video.setzDownloadingStatus(cursor.getInt(cursor.getColumnIndex("ZDOWNLOADINGSTATUS")));
            video.setzFLVUrl(cursor.getString(cursor.getColumnIndex("ZFLVURL")));
            video.setzLength(cursor.getInt(cursor.getColumnIndex("ZLENGTH")));
            video.setzName(cursor.getString(cursor.getColumnIndex("ZNAME")));
            video.setzThumbnailUrl(cursor.getString(cursor.getColumnIndex("ZTHUMBNAILURL")));
            video.setzVideoId(cursor.getLong(cursor.getColumnIndex("ZVIDEOID")));
            video.setzVideoStillUrl(cursor.getString(cursor.getColumnIndex("ZVIDEOSTILLURL")));

            videoList.add(video);
        }
        return videoList;
    }

    /**
     * Video details for one content id. The result is never null: with no row or a null cursor it
     * is a Videos with no fields set, and with several rows only the first is used.
     */
    public static Videos retrieveVideoContent(Context context, int contentId) {
        Videos videos = null;

        Cursor cursor = null;
        Uri lessonsStarUri = Data.Uris.VIDEO_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(lessonsStarUri, null, "ZCONTENTID=?",
                new String[]{ ""+contentId }, null);
        videos = new Videos();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    videos.setContentId(cursor.getInt(cursor
                            .getColumnIndex("ZCONTENTID")));
                    videos.setContentTitle(cursor.getString(cursor
                            .getColumnIndex("ZCONTENTTITLE")));
                    videos.setLessonTitle(cursor.getString(cursor
                            .getColumnIndex("ZLESSONTITLE")));
                    videos.setVideoSource(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOZVIDEOSSOURCE")));
                    videos.setVideoStill(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOSTILLURL")));
                    videos.setDownlodingStatus(cursor.getInt(cursor
                            .getColumnIndex("ZDOWNLOADINGSTATUS")));
                }
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * Videos whose download status is 4. The row read is guarded by if rather than a loop, so only
     * the first matching row is read and the list holds at most one entry.
     */
    public static ArrayList<Videos> retrieveVideoFailed(Context context) {
        Videos videos = null;

        Cursor cursor = null;
        Uri lessonsStarUri = Data.Uris.VIDEO_URI;
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(lessonsStarUri, null, "ZDOWNLOADINGSTATUS=?",
                new String[]{"4"}, null);

        ArrayList<Videos> videosArrayList = new ArrayList<Videos>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    videos = new Videos();
                    videos.setContentId(cursor.getInt(cursor
                            .getColumnIndex("ZCONTENTID")));
                    videos.setContentTitle(cursor.getString(cursor
                            .getColumnIndex("ZCONTENTTITLE")));
                    videos.setLessonTitle(cursor.getString(cursor
                            .getColumnIndex("ZLESSONTITLE")));
                    videos.setVideoSource(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOZVIDEOSSOURCE")));
                    videos.setVideoStill(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOSTILLURL")));
                    videos.setDownlodingStatus(cursor.getInt(cursor
                            .getColumnIndex("ZDOWNLOADINGSTATUS")));
                    videosArrayList.add(videos);
                }
            }
        }
        return videosArrayList;
    }

    /**
     * Videos whose download status is 2 or 5, one Videos per matching row, in provider order.
     */
    public static ArrayList<Videos> retrieveProgressVideos(Context context) {
        Videos videos = null;
        Cursor cursor = null;
        Uri lessonsStarUri = Data.Uris.VIDEO_URI;
        ContentResolver cr = context.getContentResolver();

        cursor = cr.query(lessonsStarUri, null, "ZDOWNLOADINGSTATUS=? or ZDOWNLOADINGSTATUS=? ",
                new String[]{"2", "5"}, null);

        ArrayList<Videos> videosArrayList = new ArrayList<Videos>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    videos = new Videos();
                    videos.setContentId(cursor.getInt(cursor
                            .getColumnIndex("ZCONTENTID")));
                    videos.setContentTitle(cursor.getString(cursor
                            .getColumnIndex("ZCONTENTTITLE")));
                    videos.setLessonTitle(cursor.getString(cursor
                            .getColumnIndex("ZLESSONTITLE")));
                    videos.setVideoSource(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOZVIDEOSSOURCE")));
                    videos.setVideoStill(cursor.getString(cursor
                            .getColumnIndex("ZVIDEOSTILLURL")));
                    videos.setDownlodingStatus(cursor.getInt(cursor
                            .getColumnIndex("ZDOWNLOADINGSTATUS")));
                    videosArrayList.add(videos);
                }
            }
        }
        return videosArrayList;
    }


    /**
     * Distinct age categories, ascending, that have at least one content of the given type and
     * statuses in the subject; category 0 is dropped. Example: a query result of 0, 3, 5 yields
     * [3, 5].
     */
    public static ArrayList<Integer> getAgeGroup(Context context, ContentType mType, String subject, int[] status) {
        // The subject goes through Utils.getFirstCharacterBigger before it is compared with
        // zsubject.
        String mSubject = Utils.getFirstCharacterBigger(subject);
        String str_status = getContentStatus(status);
        String query = "select distinct zagecategory from zlessonscontent where zcontentid  in (select zcontentid from zcontent where "+ getContentSelectionArgs("ZSUBTYPE", mType)+
                " and zsubject = '"+escapeSql(mSubject) +"' and zcontentstatus in " + str_status +") order by zagecategory";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor1 = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);

        ArrayList<Integer> ageArrayList = new ArrayList<Integer>();
        int i;
        while (cursor1.moveToNext()) {
            i = cursor1.getInt(0);
            if(i != 0) {
                ageArrayList.add(i);
            }
        }
        return ageArrayList;
    }

    /**
     * Names of subjects that have content of the given type and statuses, ordered by zsubjectid; a
     * null cursor yields an empty list.
     */
    public static ArrayList<String> getSubjectGroup(Context context, ContentType type, int[] status){
        String query = "select zsubjectname from zsubject where zsubjectname in(select distinct zsubjectname from zlessonscontent where zcontentid  " +
                "in (select zcontentid from zcontent where "+ getContentSelectionArgs("ZSUBTYPE", type)+ " and zcontentstatus in " +
                getContentStatus(status) + ")) order by zsubjectid";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor1 = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);
        ArrayList<String> subjectArrayList = new ArrayList<String>();
        if(cursor1 == null){
            return subjectArrayList;
        }
        String sub;
        while (cursor1.moveToNext()) {
            sub = cursor1.getString(0);
            subjectArrayList.add(sub);
        }
        return subjectArrayList;
    }

    /**
     * Title of the lesson with this ZLESSONID, or null when none matches; with several rows only
     * the first is returned.
     */
    public static String getLesson(Context context, int lessonId){
        String selection = "ZLESSONID="+lessonId;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Data.Uris.LESSON_URI, new String []{"ZLESSONTITLE"}, selection,
                null, null);
        if (cursor.moveToNext()) {
            return cursor.getString(0);
        }
        return null;
    }
    /**
     * Builds a quiz from the questions linked to the content's id through both the short-quiz and
     * master-quiz join tables, each question carrying its options. order by random() gives a new
     * question order on every call, and union keeps a question linked through both tables only
     * once.
     */
    public static ZQuiz getQuizQuestions(Context context, ZContent zContent, boolean isGoogleVersion){
        Cursor cursor;
        ArrayList<ZQuizOption> mOptionList;
        int id = zContent.getId();
        ZQuizQuestions mZquestion;
        ArrayList<ZQuizQuestions> questionsArrayList = new ArrayList<ZQuizQuestions>();
        String query = "select * from zQuestions where z_pk in (" +
                "select z_15Question1 from z_15Quiz where z_6Quiz="+id +
                " union "+
                "select z_15Questionmaster from z_15Quizmaster where z_6Quizmaster="+id+ " ) order by random()";

        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);
        while(cursor.moveToNext()) {
            mZquestion = new ZQuizQuestions(isGoogleVersion);
            mZquestion.setZ_pk(getInt(cursor, "Z_PK"));
            mZquestion.setzAnswer(getString(cursor, "ZANSWER"));
            mZquestion.setzQuestionImage(getString(cursor, "ZQUESTIONIMAGE"));
            mZquestion.setzQuestionText(getString(cursor, "ZQUESTIONTEXT"));
            // Options are fetched with one query per question; the flag passed is whether
            // getType() returns 1.
            mOptionList = getQuizOptions(context, mZquestion.getZ_pk(), mZquestion.getzAnswer(), mZquestion.getType() == 1);

            mZquestion.setOptions(mOptionList);
            questionsArrayList.add(mZquestion);
        }
        cursor.close();

        return new ZQuiz(zContent, questionsArrayList);


    }

    /**
     * Options linked to one question, shuffled by order by random(); each is built with the option
     * text, the question's answer text and the image flag.
     */
    private static ArrayList<ZQuizOption> getQuizOptions(Context context, int zquestionId, String rightAnswer, boolean isImage){
        Cursor cursor;
        ZQuizOption quizOption;
        ArrayList<ZQuizOption> optionArrayList = new ArrayList<ZQuizOption>();
        String query = "select * from zoptions where z_pk in (select z_13options1 from z_13Question where z_15Question ="+zquestionId +") order by random()";
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);
        while(cursor.moveToNext()) {
            quizOption = new ZQuizOption(getString(cursor, "ZOPTION"),rightAnswer, isImage);
            optionArrayList.add(quizOption);
        }
        cursor.close();
        return optionArrayList;
    }

    /**
     * Drag-and-drop options for one item in random list order; each keeps its ZORDER value, so the
     * stored order is still available after the shuffle.
     */
    public static ArrayList<ZDragDropOptions> getDragDropOptions(Context context, int dragDropId){
        Cursor cursor;
        ZDragDropOptions zDragDropOptions;
        ArrayList<ZDragDropOptions> optionArrayList = new ArrayList<ZDragDropOptions>();
        String query = "select * from zoptions where z_pk in(select z_13options from z_5options where  z_5dragdrop =" +dragDropId+") order by random()";
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);
        while(cursor.moveToNext()) {
            zDragDropOptions = new ZDragDropOptions(getInt(cursor, "ZORDER"), getString(cursor, "ZOPTION"));
            optionArrayList.add(zDragDropOptions);
        }
        return optionArrayList;
    }


    /**
     * Same age-category list as the other getAgeGroup but for any content of the subject, without
     * type or status filters; 0 is still dropped.
     */
    public static ArrayList<Integer> getAgeGroup(Context context, String subject){
        String mSubject = Utils.getFirstCharacterBigger(subject);
        String query = "select distinct zagecategory from zlessonscontent where zcontentid  in (select zcontentid from zcontent where"+
                " zsubject = '"+escapeSql(mSubject) +"' ) order by zagecategory";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor1 = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);

        ArrayList<Integer> ageArrayList = new ArrayList<Integer>();
        int i;
        while (cursor1.moveToNext()) {
            i = cursor1.getInt(0);
            if(i != 0){
                ageArrayList.add(i);
            }

        }
        return ageArrayList;
    }

    /**
     * Every lesson id that lists this content. contentId is concatenated unquoted, so it must be
     * numeric text for the SQL to be valid.
     */
    public static ArrayList<Integer> getLessonIds(Context context, String contentId){
        String query = "select zlessonid from zlessonscontent where zcontentid = "+contentId;

        ContentResolver cr = context.getContentResolver();
        Cursor cursor1 = cr.query(Data.Uris.RAWQUERY_URI, null, query,
                null, null);

        ArrayList<Integer> lessonIds = new ArrayList<>();

        while (cursor1.moveToNext()) {
            lessonIds.add(cursor1.getInt(0));
        }
        return lessonIds;
    }

    /**
     * Adds an email row; nothing checks for an existing row with the same address.
     */
    public static void insertUserEmail(Context context, String email, String name){
        ContentValues values = new ContentValues();
        values.put("ZEMAILID", email);
        values.put("ZNAME", name);
        context.getContentResolver().insert(Data.Uris.EMAIL_URI, values);
    }
    /**
     * Rewrites address and name of the row whose Z_PK is id, as returned by getUserEmail; an
     * unknown id changes nothing.
     */
    public static void updateUserEmail(Context context, String email, String name, int id){
        ContentValues values = new ContentValues();
        values.put("ZEMAILID", email);
        values.put("ZNAME", name);
        context.getContentResolver().update(Data.Uris.EMAIL_URI, values, "Z_PK= ?", new String[]{""+id});
    }

    /**
     * All stored email rows with their Z_PK, which updateUserEmail needs to target a row.
     */
    public static ArrayList<Zemail> getUserEmail(Context context){
        ContentResolver cr = context.getContentResolver();
        Zemail zemail;
        Cursor cursor1 = cr.query(Data.Uris.EMAIL_URI, null, null,
                null, null);
        ArrayList<Zemail> list = new ArrayList<>();
        while(cursor1.moveToNext()) {
            zemail = new Zemail();
            zemail.setEmailID(getString(cursor1,"ZEMAILID"));
            zemail.setName(getString(cursor1,"ZNAME"));
            zemail.setId(getInt(cursor1, "Z_PK"));
            list.add(zemail);
        }
        return list;
    }

    /**
     * Counts rows by fetching every column of the email table and reading getCount.
     */
    public static int getUserEmailCount(Context context){
        ContentResolver cr = context.getContentResolver();
        Cursor cursor1 = cr.query(Data.Uris.EMAIL_URI, null, null,
                null, null);
        int count = cursor1.getCount();
        cursor1.close();
        return count;
    }

    /**
     * All subjects sorted by PRIORITY. Values are read by position, so the indices 0 to 3 must
     * stay in step with the subjectColumns array.
     */
    public static List<Subjects> fetchSubjectsData(Context context) {
        String[] subjectColumns = {
                "SUBJECTID",
                "SUBJECT_NAME",
                "SUBTITLE",
                "LONG_DESCRIPTION"
        };

        Cursor subjectCursor = context.getContentResolver().query(Data.Uris.SUBJECTS, subjectColumns, null, null, "PRIORITY");

        List<Subjects> subjectListSize = new ArrayList<>();
        while (subjectCursor.moveToNext()) {
            Subjects subject = new Subjects();
            subject.setSubjectId(subjectCursor.getInt(0));
            subject.setSubjectName(subjectCursor.getString(1));
            subject.setSubjectSubTitle(subjectCursor.getString(2));
            subject.setSubjectLongDescription(subjectCursor.getString(3));
            subjectListSize.add(subject);
        }
        subjectCursor.close();
        return subjectListSize;
    }

    /**
     * Topics of one subject sorted by PRIORITY, read by position from topicColumns; the subject id
     * is copied from the argument rather than read from the row.
     */
    public static List<Topics> fetchTopicsData(Context context, int subjectId) {
        String[] topicColumns = {
                "TOPICID",
                "DESCRIPTION",
                "LONG_DESCRIPTION"
        };

        Cursor topicCursor = context.getContentResolver()
                .query(Data.Uris.TOPICS, topicColumns, "SUBJECTID=?", new String[]{String.valueOf(subjectId)}, "PRIORITY");

        List<Topics> topicListSize = new ArrayList<>();
        while (topicCursor.moveToNext()) {
            Topics topic = new Topics();
            topic.setTopicId(topicCursor.getInt(0));
            topic.setTopicDescription(topicCursor.getString(1));
            topic.setTopicLongDescription(topicCursor.getString(2));
            topic.setSubjectId(subjectId);
            topicListSize.add(topic);
        }

        topicCursor.close();

        Logger.d(TAG,"fetchTopicsData subjectId: " + subjectId + " topicListSize : " + topicCursor.getCount());
        return topicListSize;
    }

    /**
     * Modules of one topic sorted by PRIORITY; the first three values are read by position,
     * PRIORITY by name, and the topic id comes from the argument.
     */
    public static List<Modules> fetchModulesData(Context context, int topicId) {
        String[] moduleColumns = {
                "MODULEID",
                "DESCRIPTION",
                "LONG_DESCRIPTION",
                "PRIORITY"
        };

        Cursor moduleCursor = context.getContentResolver()
                .query(Data.Uris.MODULES, moduleColumns, "TOPICID=?", new String[]{String.valueOf(topicId)}, "PRIORITY");

        List<Modules> modulesList = new ArrayList<>();
        while (moduleCursor.moveToNext()) {
            Modules module = new Modules();
            module.setModuleId(moduleCursor.getInt(0));
            module.setModuleDescription(moduleCursor.getString(1));
            module.setModuleLongDescription(moduleCursor.getString(2));
            module.setTopicId(topicId);
            module.setPriority(moduleCursor.getInt(moduleCursor.getColumnIndex("PRIORITY")));
            modulesList.add(module);
            Logger.d("PRIORITY: ", "" + module.getPriority());
        }
        moduleCursor.close();

        Logger.d(TAG,"fetchModulesData topicId: " + topicId + " moduleListSize : " + moduleCursor.getCount());
        return modulesList;
    }

    /**
     * Lessons of one module sorted by PRIORITY, each of the thirteen values read by its position
     * in lessonColumns, so the array and the indices 0 to 12 must change together.
     */
    public static ArrayList<Lessons> fetchLessonData(Context context, int moduleId) {
        String[] lessonColumns = {
                "LESSONID",
                "LONG_TITLE",
                "MODULE_TITLE",
                "SUBJECT_SUBTITLE",
                "AUDIOWAV",
                "THUMBNAIL",
                "PageNumberStart",
                "PageNumberEnd",
                "VolumeTitle",
                "Description",
                "LongDescription",
                "COMPLETED",
                "MODULEID"
        };

        Cursor lessonCursor = context.getContentResolver()
                .query(Data.Uris.LESSONS, lessonColumns, "MODULEID=?",
                        new String[]{String.valueOf(moduleId)}, "PRIORITY");

        ArrayList<Lessons> lessonsSize = new ArrayList<>();
        while (lessonCursor != null && lessonCursor.moveToNext()) {
            Lessons lesson = new Lessons();
            lesson.setLessonId(lessonCursor.getInt(0));
            lesson.setLessonTitle(lessonCursor.getString(1));
            lesson.setModuleTitle(lessonCursor.getString(2));
            lesson.setSubjectTitle(lessonCursor.getString(3));
            lesson.setAudioWav(lessonCursor.getString(4));
            lesson.setThumbnail(lessonCursor.getString(5));
            lesson.setPageNumberStart(lessonCursor.getInt(6));
            lesson.setPageNumberEnd(lessonCursor.getInt(7));
            lesson.setVolumeTitle(lessonCursor.getString(8));
            lesson.setDescription(lessonCursor.getString(9));
            lesson.setLongDescription(lessonCursor.getString(10));
            lesson.setCompleted(lessonCursor.getInt(11));
            lesson.setModuleId(lessonCursor.getInt(12));
            lessonsSize.add(lesson);
        }

        lessonCursor.close();

        return lessonsSize;
    }

    /**
     * Same mapping as fetchLessonData, but selecting by TOPICID instead of MODULEID, so lessons
     * from every module of the topic come back in one PRIORITY-sorted list.
     */
    public static ArrayList<Lessons> fetchLessonDataFromTopics(Context context, int topicId) {
        String[] lessonColumns = {
                "LESSONID",
                "LONG_TITLE",
                "MODULE_TITLE",
                "SUBJECT_SUBTITLE",
                "AUDIOWAV",
                "THUMBNAIL",
                "PageNumberStart",
                "PageNumberEnd",
                "VolumeTitle",
                "Description",
                "LongDescription",
                "COMPLETED",
                "MODULEID"
        };

        Cursor lessonCursor = context.getContentResolver()
                .query(Data.Uris.LESSONS, lessonColumns, "TOPICID=?", new String[]{String.valueOf(topicId)}, "PRIORITY");

        ArrayList<Lessons> lessonsSize = new ArrayList<>();
        while (lessonCursor != null && lessonCursor.moveToNext()) {
            Lessons lesson = new Lessons();
            lesson.setLessonId(lessonCursor.getInt(0));
            lesson.setLessonTitle(lessonCursor.getString(1));
            lesson.setModuleTitle(lessonCursor.getString(2));
            lesson.setSubjectTitle(lessonCursor.getString(3));
            lesson.setAudioWav(lessonCursor.getString(4));
            lesson.setThumbnail(lessonCursor.getString(5));
            lesson.setPageNumberStart(lessonCursor.getInt(6));
            lesson.setPageNumberEnd(lessonCursor.getInt(7));
            lesson.setVolumeTitle(lessonCursor.getString(8));
            lesson.setDescription(lessonCursor.getString(9));
            lesson.setLongDescription(lessonCursor.getString(10));
            lesson.setCompleted(lessonCursor.getInt(11));
            lesson.setModuleId(lessonCursor.getInt(12));
            lessonsSize.add(lesson);
        }

        lessonCursor.close();

        return lessonsSize;
    }

    /**
     * Same as fetchLessonData but with eleven columns; COMPLETED and MODULEID are not requested,
     * so those Lessons fields are left unset here.
     */
    public static List<Lessons> fetchContentOfLesson(Context context, int moduleId) {
        String[] lessonColumns = {
                "LESSONID",
                "LONG_TITLE",
                "MODULE_TITLE",
                "SUBJECT_SUBTITLE",
                "AUDIOWAV",
                "THUMBNAIL",
                "PageNumberStart",
                "PageNumberEnd",
                "VolumeTitle",
                "Description",
                "LongDescription"
        };

        Cursor lessonCursor = context.getContentResolver()
                .query(Data.Uris.LESSONS, lessonColumns, "MODULEID=?", new String[]{String.valueOf(moduleId)}, "PRIORITY");

        List<Lessons> lessonsSize = new ArrayList<>();
        while (lessonCursor != null && lessonCursor.moveToNext()) {
            Lessons lesson = new Lessons();
            lesson.setLessonId(lessonCursor.getInt(0));
            lesson.setLessonTitle(lessonCursor.getString(1));
            lesson.setModuleTitle(lessonCursor.getString(2));
            lesson.setSubjectTitle(lessonCursor.getString(3));
            lesson.setAudioWav(lessonCursor.getString(4));
            lesson.setThumbnail(lessonCursor.getString(5));
            lesson.setPageNumberStart(lessonCursor.getInt(6));
            lesson.setPageNumberEnd(lessonCursor.getInt(7));
            lesson.setVolumeTitle(lessonCursor.getString(8));
            lesson.setDescription(lessonCursor.getString(9));
            lesson.setLongDescription(lessonCursor.getString(10));
            lessonsSize.add(lesson);
        }
        lessonCursor.close();

        Logger.d(TAG,"fetchModulesData topicId: " + moduleId + " moduleListSize : " + lessonCursor.getCount());
        return lessonsSize;
    }

    /**
     * True only when the last bookmark row returned for the content has status 1; no rows or a
     * null cursor give false. changeBookmarkStatus inserts a row per call rather than updating, so
     * with statuses 1 then 0 in cursor order the result is false.
     */
    public static boolean isBookMarked(Context context, int contentId) {
        String[] bookmarkColumns = {
          "CONTENTID",
          "status"
        };

        Cursor bookmarkCursor = context.getContentResolver().query(Data.Uris.BOOKMARK, bookmarkColumns, "CONTENTID=?", new String[]{String.valueOf(contentId)}, null);

        int bookmarkStatus = 0;

        while (bookmarkCursor != null && bookmarkCursor.moveToNext()) {
            bookmarkStatus = bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("status"));
        }

        if(bookmarkCursor != null)
            bookmarkCursor.close();

        return bookmarkStatus == 1;
    }

    /**
     * Writes the status with insert, not update; whether an earlier row for the content is kept or
     * replaced depends on the provider behind BOOKMARK.
     */
    public static void changeBookmarkStatus(Context context, int status, int contentId) {
        Uri bookmarkUri = Data.Uris.BOOKMARK;

        ContentValues values = new ContentValues();

        values.put("CONTENTID", contentId);
        values.put("status", status);

        context.getContentResolver().insert(bookmarkUri, values);
    }

    /**
     * Records a locally earned coin with status 0 and created_on in seconds, so fetchNotSyncCoins
     * returns it until updateCoinStatusTosync runs. The status argument is not stored on the coin;
     * it goes to updateVideoStatus as the content's new ZCONTENTSTATUS.
     */
    public static void changeCoinStatus(Context context, int userId, int contentId, int status) {
        Uri coinUri = Data.Uris.COINS_URI;

        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("CONTENTID", contentId);
        values.put("status", 0);
        // Milliseconds divided by 1000 give whole seconds, for example 12,345 ms becomes 12.
        values.put("created_on", System.currentTimeMillis()/1000);

        context.getContentResolver().insert(coinUri, values);

        updateVideoStatus(context, contentId, status);
    }

    /**
     * Sets ZCONTENTSTATUS on the row with this CONTENTID in ZCONTENT_URI; it applies to any
     * content row, not only videos.
     */
    public static void updateVideoStatus(Context context, int contentId, int status){
        Uri contentUri = Data.Uris.ZCONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("ZCONTENTSTATUS", status);
        context.getContentResolver().update(contentUri, values, "CONTENTID = ?", new String[]{String.valueOf(contentId)});
    }

    /**
     * One content by id, or null when no row matches. Values are read by position in
     * contentColumns; status comes from index 2 and type from index 3.
     */
    public static Contents fetchContent(Context context, int contentId) {
        String[] contentColumns = {
                "CONTENTID",
                "ZCONTENTTITLE",
                "ZCONTENTSTATUS",
                "ZCONTENTTYPE",
                "ZLESSONTITLE",
                "LongDescription",
                "ShortDescription",
                "VolumeTitle",
                "PageNumber",
                "Example",
                "ZSUBTYPE",
                "ZTHUMBNAIL",
                "ZSUBJECT",
                "ZORDER"
        };

        // The int id is concatenated into the selection, and only the first row of the
        // ZORDER-sorted result is used.
        Cursor contentCursor = context.getContentResolver().query(Data.Uris.CONTENTS, contentColumns,
                "CONTENTID=" + contentId, null, "ZORDER");

        Contents content = null;
        if(contentCursor.moveToNext()){
            content = new Contents();
            content.setContentId(contentCursor.getInt(0));
            content.setContentTitle(contentCursor.getString(1));
            content.setContentType(contentCursor.getString(3));
            content.setStatus(contentCursor.getInt(2));
            content.setLessonTitle(contentCursor.getString(4));
            content.setLongDescription(contentCursor.getString(5));
            content.setShortDescription(contentCursor.getString(6));
            content.setVolumeTitle(contentCursor.getString(7));
            content.setPageNumber(contentCursor.getInt(8));
            content.setExample(contentCursor.getInt(9));
            content.setSubType(contentCursor.getString(10));
            content.setThumbnail(contentCursor.getString(11));
            content.setSubjectTitle(contentCursor.getString(12));
            content.setListPriority(contentCursor.getInt(13));
        }
        contentCursor.close();
        return content;
    }

    /**
     * True when the content's ZCONTENTSTATUS is non-zero; a missing row or a null cursor gives
     * false.
     */
    public static boolean fetchContentStatus(Context context, int contentId){
        boolean value = false;
        String[] statusColumn = {
                "ZCONTENTSTATUS"
        };

        Cursor statusCursor = context.getContentResolver().query(Data.Uris.CONTENTS, statusColumn, "CONTENTID=" + contentId, null, null);
        if(statusCursor != null && statusCursor.moveToNext()){
            int status = statusCursor.getInt(statusCursor.getColumnIndex("ZCONTENTSTATUS"));
            if(status != 0){
                value = true;
            }
        }
        return value;
    }

    /**
     * Coins still awaiting sync, meaning rows with status 0 for any user; user_id and status are
     * fetched, but only the content id and created_on are copied into each Coins.
     */
    public static List<Coins> fetchNotSyncCoins(Context context){
        List<Coins> coins = new ArrayList<>();
        String[] coinColumns = {
                "CONTENTID",
                "user_id",
                "status",
                "created_on"
        };

        Cursor coinCursor = context.getContentResolver().query(Data.Uris.COINS_URI, coinColumns, "status=0", null, null);

        if(coinCursor != null){
            while (coinCursor.moveToNext()){
                Coins coin = new Coins();
                coin.setContentId(coinCursor.getInt(coinCursor.getColumnIndex("CONTENTID")));
                // created_on is read as an int, the same seconds value that changeCoinStatus
                // stores.
                coin.setCreated(coinCursor.getInt(coinCursor.getColumnIndex("created_on")));
                coins.add(coin);
            }
        }
        return coins;
    }

    /**
     * Returns 1 when any coin row exists for the content, whatever its user or status, else 0.
     */
    public static int getContentCoinStatus(Context context, int contentId){
        int coinStatus = 0;
        String[] coinColumns = {
                "CONTENTID",
                "user_id",
                "status",
                "created_on"
        };

        Cursor coinCursor = context.getContentResolver().query(Data.Uris.COINS_URI, coinColumns, "CONTENTID=" + contentId, null, null);

        if(coinCursor != null && coinCursor.getCount() > 0){
            coinStatus = 1;
        }
        if (coinCursor != null)
            coinCursor.close();
        return coinStatus;
    }
}
