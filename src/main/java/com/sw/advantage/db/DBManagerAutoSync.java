/*
 * Copies the content catalogue from a sync response into the app's content provider tables and
 * reports progress through AutoSyncService broadcasts. startUpgrading drives the run by calling
 * each add method on one slice of the response's ContentData and then firing three provider
 * updates. The content, lesson, lesson-link and video add methods keep only the first entry for
 * each key within a batch. Each skipped entry leaves an empty or null array slot, which
 * withoutSkipped strips before bulkInsert. Other helpers build master quiz rows or read lessons
 * and validation rows back from cursors by column name.
 */
package com.sw.advantage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sw.advantage.common.Utils;
import com.sw.advantage.model.AutoSyncResponse;
import com.sw.advantage.model.ContentData;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.DataValidation;
import com.sw.advantage.model.LessonContents;
import com.sw.advantage.model.Lessons;
import com.sw.advantage.model.Modules;
import com.sw.advantage.model.QuizQuestions;
import com.sw.advantage.model.Subjects;
import com.sw.advantage.model.Topics;
import com.sw.advantage.model.Videos;
import com.sw.advantage.model.ZLesson;
import com.sw.advantage.service.AutoSyncService;

import java.util.ArrayList;

public class DBManagerAutoSync {

	public static final String URL_ACCESS = "YOUR_ACCESS_TOKEN";

	/**
	 * Keys rows by content id, so for ids [5, 7, 5] only the first 5 and the 7 are inserted. Later
	 * duplicates keep none of their own fields.
	 */
	public static void addContentsData(Context context, ArrayList<Contents> contentList){
		Uri uri = Data.Uris.CONTENTS;
		ArrayList<Integer> conid = new ArrayList<>();
		ContentValues[] values = new ContentValues[contentList.size()];
		for(int i = 0 ; i < contentList.size() ; i++ ){
			// The slot is created before the duplicate check, so a skipped entry leaves an empty
			// ContentValues that withoutSkipped removes.
			values[i] = new ContentValues();
			int contentId = contentList.get(i).getContentId();
			if (conid.contains(contentId)) {
				continue;
			}
			conid.add(contentId);
			values[i].put("CONTENTID", contentId);
			values[i].put("ZCONTENTTITLE", contentList.get(i).getContentTitle());
			// Every row from the server starts with status 0, unlike master quiz rows, which
			// insertInContent writes with status 1.
			values[i].put("ZCONTENTSTATUS", 0);
			values[i].put("ZCONTENTTYPE", contentList.get(i).getContentType());
			values[i].put("ZLESSONTITLE", contentList.get(i).getLessonTitle());
			values[i].put("ZORDER", contentList.get(i).getListPriority());
			values[i].put("LongDescription", contentList.get(i).getLongDescription());
			values[i].put("ShortDescription", contentList.get(i).getShortDescription());
			values[i].put("VolumeTitle", contentList.get(i).getVolumeTitle());
			values[i].put("PageNumber", contentList.get(i).getPageNumber());
			values[i].put("Example", contentList.get(i).getExample());
			// A content type of "quiz" in any case forces the subtype to "Short Quiz" and ignores
			// getSubType. A null content type throws a NullPointerException here.
			String type = contentList.get(i).getContentType().equalsIgnoreCase("Quiz") ? ContentConstant.kShortQuiz : contentList.get(i).getSubType();
			values[i].put("ZSUBTYPE", type);
			values[i].put("ZTHUMBNAIL", contentList.get(i).getThumbnail());
			values[i].put("ZSUBJECT", contentList.get(i).getSubjectTitle());
		}
		context.getContentResolver().bulkInsert(uri, withoutSkipped(values));
	}

	/**
	 * The rows that the add methods filled; a skipped repeat leaves its slot empty or null.
	 */
	private static ContentValues[] withoutSkipped(ContentValues[] values) {
		ArrayList<ContentValues> kept = new ArrayList<ContentValues>();
		for (ContentValues value : values)
			if (value != null && value.size() > 0) kept.add(value);
		// If every slot was skipped or the input was empty, this returns a zero-length array.
		return kept.toArray(new ContentValues[0]);
	}
	
	/**
	 * Returns the text after the last slash, so "a/b/c.mp4" gives "c.mp4". With no slash,
	 * lastIndexOf gives -1 and the whole string is returned.
	 */
	private static String getLastIndex(String value) {

		int index = value.lastIndexOf("/");
		return  value.substring(index + 1);
	}
	
	/**
	 * Appends options 1 to 4 in that order and skips only nulls, so the list may gain fewer than
	 * four entries. Whatever the list already held is kept ahead of them.
	 */
	private static void setQuizOptionsToArray(QuizQuestions listObject , ArrayList<String> list){
		
		String option = listObject.getOption1();
		
		if( option != null ) list.add(option);
		
		option = listObject.getOption2();
		if(option != null ) list.add(option);
		
		option = listObject.getOption3();
		if( option != null ) list.add(option);
		
		option = listObject.getOption4();
		if( option != null ) list.add(option);
	}
	
	/**
	 * Keys rows by the pair of content id and lesson id, compared through LCModel.equals. One
	 * content in two lessons gives two rows, but a repeated pair keeps only the priority and
	 * lesson-content id of its first entry.
	 */
	public static void addLessonContentsData(Context context, ArrayList<LessonContents> lessonContentsList){
		
		Uri uri = Data.Uris.LESSON_CONTENT;
		ContentResolver resolver = context.getContentResolver();
		ContentValues[] values = new ContentValues[lessonContentsList.size()];
		ArrayList<LCModel> addedvalue = new ArrayList<LCModel>();
		for(int i = 0 ; i < lessonContentsList.size() ; i++ ){
			values[i] = new ContentValues();
			LessonContents lesssonData = lessonContentsList.get(i);
			int lessonID = lesssonData.getLessonId();
			int contentId = lesssonData.getContentId();
			int lessonContentId =lesssonData.getLessonContentId();
			LCModel lcModel = new LCModel(contentId, lessonID);
			if (addedvalue.contains(lcModel)) {
				continue;
			}
			addedvalue.add(lcModel);
			values[i].put("CONTENTID", contentId);
			values[i].put("LESSONID", lessonID);
			values[i].put("PRIORITY", lesssonData.getListPriority());
			values[i].put("LESSONCONTENTID", lessonContentId);
		}
		resolver.bulkInsert(uri, withoutSkipped(values));
	}
	
	/**
	 * Keys rows by lesson id, keeping the first entry. Each new lesson is stored with COMPLETED
	 * set to 0, and its age category text is turned into an index by getAgeIndex.
	 */
	public static void addLessonData(Context context, ArrayList<Lessons> lessonsList){
		Uri uri = Data.Uris.LESSONS;
		ContentValues[] values = new ContentValues[lessonsList.size()];
		ArrayList<Integer> added = new ArrayList<Integer>();
		for(int i = 0 ; i < lessonsList.size() ; i++ ){
			values[i] = new ContentValues();
			Lessons lessonData = lessonsList.get(i);
			int lessonId = lessonData.getLessonId();
			if (added.contains(lessonId)) {
				continue;
			}
			added.add(lessonId);
			values[i].put("AGECATEGORY", getAgeIndex(lessonData.getAgeCategory()));
			values[i].put("LESSONID", lessonId);
			values[i].put("LONG_TITLE", lessonData.getLessonTitle());
			values[i].put("PRIORITY", lessonData.getListPriority());
			values[i].put("MODULE_TITLE", lessonData.getModuleTitle());
			values[i].put("SUBJECT_SUBTITLE", lessonData.getSubjectTitle());
			values[i].put("AUDIOWAV", lessonData.getAudioWav());
			values[i].put("THUMBNAIL", lessonData.getThumbnail());
			values[i].put("MODULEID", lessonData.getModuleId());
			values[i].put("TOPICID", lessonData.getTopicId());
			values[i].put("PageNumberStart", lessonData.getPageNumberStart());
			values[i].put("PageNumberEnd", lessonData.getPageNumberEnd());
			values[i].put("VolumeTitle", lessonData.getVolumeTitle());
			values[i].put("Description", lessonData.getDescription());
			values[i].put("LongDescription", lessonData.getLongDescription());
			values[i].put("COMPLETED", 0);
		}
		context.getContentResolver().bulkInsert(uri, withoutSkipped(values));
	}

	/**
	 * Matches the exact, case-sensitive label, so "Grade 1" gives 4 while "grade 1" or any unknown
	 * label gives 0. A null label throws a NullPointerException in the string switch.
	 */
	private static int getAgeIndex(String ageCategory) {
		switch (ageCategory) {
		case "Toddler":
			return 1;
		case "Preschool":
			return 2;
		case "Kindergarten":
			return 3;
		case "Grade 1":
			return 4;
		case "Grade 2":
			return 5;
		default :
			return 0;
		}
	}

	/**
	 * Returns false only for a null list, and inserts nothing in that case. Any other list, even
	 * an empty one, is inserted and gives true. Rows are keyed by video source URL, so two entries
	 * with the same URL give one row.
	 */
	public static boolean addVideo(Context context,ArrayList<Videos> videosList){
		if (videosList == null) {
			return false;
		}
		ArrayList<String> addeddata = new ArrayList<String>();
		ContentValues[] values = new ContentValues[videosList.size()];
		// Starts at -1 so the first increment lands on slot 0.
		int i = -1;
		for (Videos videos : videosList)
		{
			// i moves forward for every element, including skipped ones, so each array slot keeps
			// the position of its list entry; skipped slots stay null and are left out of the insert.
			i = i + 1; 
			String url = videos.getVideoSource();
			if (addeddata.contains(url)) {
				continue;
			}
			addeddata.add(url);
			// Unlike the other add methods, the slot is created only after the duplicate check,
			// which is why skipped slots here are null rather than empty.
			values[i] = new ContentValues();

			values[i].put("ZDOWNLOADINGSTATUS", 0);
			// Concatenating with an empty string stores the content id as text.
			values[i].put("ZCONTENTID", videos.getContentId() + "");
			values[i].put("ZCONTENTTITLE", videos.getContentTitle());
			values[i].put("ZLESSONTITLE", videos.getLessonTitle());
			values[i].put("ZVIDEOZVIDEOSSOURCE", videos.getVideoSource());
			values[i].put("ZVIDEOSTILLURL", videos.getVideoStill());
		}
		context.getContentResolver().bulkInsert(Data.Uris.VIDEO_URI, withoutSkipped(values));
		return true;
	}

	/**
	 * Links a lesson to its master quiz, using the same content id as insertInContent; lesson 12
	 * gives "1200". The priority is the largest int, and the lesson-content id is the string "0".
	 */
	private static void insertInLessonContent(Context context, ZLesson lesson) {

		ContentValues contentValues = new ContentValues();
		contentValues = new ContentValues();
		contentValues.put("ZAGECATEGORY", lesson.getAgeCategory());
		contentValues.put("ZCONTENTID", (lesson.getZLesson_Id() ) + "00");
		contentValues.put("ZLESSONID", lesson.getZLesson_Id());
		contentValues.put("ZPRIORITY", Integer.MAX_VALUE );
		contentValues.put("ZSUBJECTNAME", lesson.getZSubject() );
		contentValues.put("ZLESSONCONTENTID", "0");
		context.getContentResolver().insert(Data.Uris.ZLESSONSCONTENT_URI, contentValues);

	}

	// The master quiz of a lesson uses the lesson id followed by "00" as its content id
	private static Uri insertInContent(Context context , ZLesson lesson ){

		// The title is the lesson title plus " Master Quiz", so "Shapes" becomes "Shapes Master
		// Quiz". The order is the largest int.
		ContentValues contentValues = new ContentValues();
		contentValues = new ContentValues();
		contentValues.put("ZCONTENTID", (lesson.getZLesson_Id() ) + "00");
		contentValues.put("ZCONTENTTITLE", lesson.getZlessonTitle() + " " + ContentConstant.kMasterQuiz );
		contentValues.put("ZCONTENTSTATUS", 1 );
		contentValues.put("ZCONTENTTYPE", ContentConstant.kQuizzes);
		contentValues.put("ZLESSONTITLE", lesson.getZlessonTitle());
		contentValues.put("ZORDER", Integer.MAX_VALUE);
		contentValues.put("ZSUBTYPE", ContentConstant.kMasterQuiz);
		contentValues.put("ZSUBJECT", Utils.getFirstCharacterBigger(lesson.getZSubject()) );
		contentValues.put("ZTHUMBNAIL", "thumbnail_master_default.png");
		// Returns the URI the provider gives for the new row.
		return context.getContentResolver().insert(Data.Uris.ZCONTENT_URI, contentValues);
	}
	

	/**
	 * Reads every row of the lesson table into an array sized by the cursor's row count, filling
	 * one slot per row in cursor order. It returns null when the query itself returns no cursor.
	 */
	private static ZLesson[] getLessonList(Context context) {

		Cursor cursor = context.getContentResolver().query(Data.Uris.LESSON_URI, null, null, null, null);

		if (cursor == null) {
			return null;
		}
		ZLesson[] lessonsList = new ZLesson[cursor.getCount()];

		int index = 0;

		while (cursor.moveToNext()) {

			lessonsList[index] = new ZLesson();

			lessonsList[index].setAgeCategory(getInt(cursor, "ZAGECATEGORY"));
			lessonsList[index].setMusicFileName(getString(cursor, "ZAUDIO"));
			lessonsList[index].setMinAge(getInt(cursor, "ZMINIMUMAGE"));
			lessonsList[index].setMaxAge(getInt(cursor, "ZMAXIMUMAGE"));
			lessonsList[index].setZLesson_Id(getInt(cursor, "ZLESSONID"));
			lessonsList[index].setZSubject(getString(cursor, "ZSUBJECT"));
			lessonsList[index].setZLessonImage(getString(cursor, "ZLESSONIMAGE"));
			// ZMODULETITLE fills the ZlessonTitle field, which insertInContent uses for the master
			// quiz title. The ZLESSONTITLE column goes to ZTitle instead.
			lessonsList[index].setZlessonTitle(getString(cursor, "ZMODULETITLE"));
			lessonsList[index].setZSubSubject(getString(cursor, "ZSUBSUBJECT"));
			lessonsList[index].setZTitle(getString(cursor, "ZLESSONTITLE"));

			index++ ;
		}
		return lessonsList;

	}

	/**
	 * Resolves the column by name on every call, so callers need not track column indexes.
	 */
	private static final int getInt( Cursor cursor , String columnName ){

		return cursor.getInt(cursor.getColumnIndex(columnName));
	}

	private static String getString(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName));
	}
	
	/**
	 * Collects one DataValidation per row, each pairing a content id with a subtype, in cursor
	 * order.
	 */
	private static ArrayList<DataValidation> getDataValidation( Context context ){
		
		Cursor cursor = context.getContentResolver().query(Data.Uris.ZDATAVALIDATION_URI, null, null, null, null);
		
		ArrayList<DataValidation> list=new ArrayList<DataValidation>();
		
		while (cursor.moveToNext()) {
			
			int contentId=cursor.getInt(cursor.getColumnIndex("ZCONTENTID"));
			String subType=cursor.getString(cursor.getColumnIndex("ZCONTENT_SUBTYPE"));
			DataValidation dataValidation=new DataValidation(contentId, subType);
			list.add(dataValidation);
		}
		return list;

	}

	/**
	 * The steps must run in this order. Contents, lessons, lesson links and videos are inserted
	 * first, then modules, subjects and topics. Only after that do the coin, completion and
	 * progress updates run, so they see the new rows. Progress is broadcast at 10, 20, 30, 40, 50,
	 * 60 and 70, and finally at 100 with STAGE_INIT and STATUS_IDLE.
	 */
	public static boolean startUpgrading(Context context, AutoSyncResponse resposne, boolean getVideos) {
		ContentData contentData = resposne.getData();
		float progress = 10.0F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		DBManagerAutoSync.addContentsData(context, contentData.getContents());
		progress += 10.0F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		DBManagerAutoSync.addLessonData(context, contentData.getLessons());
		progress += 10.0F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		DBManagerAutoSync.addLessonContentsData(context, contentData.getLessonContents());
		progress += 10.0F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		// addVideo returns false only when the response has no video list.
		boolean ok = DBManagerAutoSync.addVideo(context, contentData.getVideos());
		// The run stops early only when the video list is missing and getVideos is false. Rows
		// already inserted stay, while modules, subjects, topics, the three updates and the final
		// 100 broadcast are skipped.
		if (!ok && !getVideos) {
			return false;
		}
		DBManagerAutoSync.addModulesData(context, contentData.getModules());
		DBManagerAutoSync.addSubjectsData(context, contentData.getSubjects());
		DBManagerAutoSync.addTopicsData(context, contentData.getTopics());
		progress += 10.0F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		// Sends empty values and no selection, so the work each of these three updates does is up
		// to the provider behind the URI.
		context.getContentResolver().update(Data.Uris.UPDATE_COINS, new ContentValues(), null, null);
		progress += 10F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		context.getContentResolver().update(Data.Uris.UPDATE_LESSON_COMPLETIONS, new ContentValues(), null, null);
		progress += 10F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_STARTED);
		context.getContentResolver().update(Data.Uris.UPDATE_PROGRESS, new ContentValues(), null, null);
		// Jumps straight from 70 to 100 once the last update returns.
		progress = 100F;
		AutoSyncService.sendBroadCast(context, progress, AutoSyncService.STAGE_INIT, AutoSyncService.STATUS_IDLE);
		return true;
	}

	/**
	 * Unlike the content and lesson methods, this neither deduplicates nor filters, so every list
	 * entry becomes a row. The same holds for modules, subjects and addVideosData.
	 */
	private static void addTopicsData(Context context, ArrayList<Topics> topicsList) {
		Uri uri = Data.Uris.TOPICS;
		ContentValues values[] = new ContentValues[topicsList.size()];
		for (int i = 0; i < topicsList.size(); i++) {
			values[i] = new ContentValues();
			values[i].put("TOPICID", topicsList.get(i).getTopicId());
			values[i].put("SUBJECTID", topicsList.get(i).getSubjectId());
			values[i].put("DESCRIPTION", topicsList.get(i).getTopicDescription());
			values[i].put("LONG_DESCRIPTION", topicsList.get(i).getTopicLongDescription());
			values[i].put("PRIORITY", topicsList.get(i).getPriority());
		}
		context.getContentResolver().bulkInsert(uri, values);
	}
	
	private static void addModulesData(Context context, ArrayList<Modules> modulesList) {
		Uri uri = Data.Uris.MODULES;
		ContentValues values[] = new ContentValues[modulesList.size()];
		for (int i = 0; i < modulesList.size(); i++) {
			values[i] = new ContentValues();
			values[i].put("MODULEID", modulesList.get(i).getModuleId());
			values[i].put("DESCRIPTION", modulesList.get(i).getModuleDescription());
			values[i].put("LONG_DESCRIPTION", modulesList.get(i).getModuleLongDescription());
			values[i].put("PRIORITY", modulesList.get(i).getPriority());
		}
		context.getContentResolver().bulkInsert(uri, values);
	}

	public static void addSubjectsData(Context context, ArrayList<Subjects> subjectsList) {
		
		Uri uri = Data.Uris.SUBJECTS;
		ContentValues values[] = new ContentValues[subjectsList.size()];
		for (int i = 0; i < subjectsList.size(); i++) {
			values[i] = new ContentValues();
			values[i].put("SUBJECT_NAME", subjectsList.get(i).getSubjectName());
			values[i].put("SUBJECTID", subjectsList.get(i).getSubjectId());
			values[i].put("LONG_DESCRIPTION", subjectsList.get(i).getSubjectLongDescription());
			values[i].put("SUBTITLE", subjectsList.get(i).getSubjectSubTitle());
			values[i].put("PRIORITY", subjectsList.get(i).getPriority());
		}
		context.getContentResolver().bulkInsert(uri, values);
	}
	
	/**
	 * Writes to the VIDEOS URI, not the VIDEO_URI that addVideo uses. It stores the content id as
	 * an int and the lesson title as LONG_TITLE.
	 */
	public static void addVideosData(Context context, ArrayList<Videos> videosList) {
		Uri uri = Data.Uris.VIDEOS;
		ContentValues values[] = new ContentValues[videosList.size()];
		for (int i = 0; i < videosList.size(); i++) {
			values[i] = new ContentValues();
			values[i].put("ZCONTENTID", videosList.get(i).getContentId());
			values[i].put("ZCONTENTTITLE", videosList.get(i).getContentTitle());
			values[i].put("LONG_TITLE", videosList.get(i).getLessonTitle());
			values[i].put("ZVIDEOSTILLURL", videosList.get(i).getVideoStill());
		}
		context.getContentResolver().bulkInsert(uri, values);
	}
	
	/**
	 * Pairs a content id with a lesson id so addLessonContentsData can spot a repeated link. Only
	 * equals is defined, which is what ArrayList.contains relies on.
	 */
	static class LCModel {
		public int contentId, lessonId;
		public LCModel(int contentId, int lessonId) {
			this.contentId = contentId;
			this.lessonId = lessonId;
		}
		
		@Override
		public boolean equals(Object o) {
			if (o instanceof LCModel) {
				LCModel model = (LCModel)o;
				return model.contentId == contentId && model.lessonId == lessonId;
			}
			else
				return super.equals(o);
		}
	}

}
