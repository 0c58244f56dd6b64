/*
 * Gathers in one place the string constants that name the app's content provider URIs, SQLite
 * tables, columns and database file, along with the Uri objects built from them. CONTENT_URI is
 * parsed from SCHEME and AUTHORITY. Every Uri in Uris adds one segment to it, taken from either
 * Path or Table. Table and Column values are the literal identifiers handed to SQLiteDatabase
 * calls, as FinishedVideoAdapter does with Table.FINISHEDVIDEO and the Column names for its rows.
 * There is no mutable state here, since every field is static final.
 */
package com.sw.advantage.db;

import android.net.Uri;

/**
 * Holds only static constants and nested holder classes, so callers reach each value through the
 * class name, as in Data.Column._ID or Data.Uris.LESSON_URI.
 */
public class Data {


    public static class Path {
        public static final String SUBJECTS = "subjects";
        public static final String TOPICS = "topics";
        public static final String MODULES = "modules";
        public static final String LESSONS = "lessons";
        public static final String CONTENTS = "contents";
        public static final String LESSON_CONTENT = "lessonContents";
        public static final String VIDEOS = "videos";
        public static final String UPDATE_PROGRESS = "updateProgress";
        public static final String BOOKMARK = "bookmark";
        public static final String UPDATE_COINS = "updateCoins";
        public static final String UPDATE_LESSON_COMPLETIONS = "updateLessonCompletions";
    }

    /**
     * SCHEME and AUTHORITY together form the base URI. A content provider must be registered under
     * this same authority for ContentResolver calls on these URIs to reach it.
     */
    public static final String SCHEME = "content";
    public static final String AUTHORITY = "com.advantage";

    public static final Uri CONTENT_URI = Uri.parse(SCHEME + "://" + AUTHORITY);

    //define some mime types, could be whatever String you want
    public static final String MIME_TYPE_ROWS = "vnd.android.cursor.dir/vnd.com.skwids";
    /**
     * The dir prefix marks a result of many rows and the item prefix a single row, following the
     * Android convention for the MIME types a provider reports. Both share the same subtype after
     * the slash.
     */
    public static final String MIME_TYPE_SINGLE_ROW = "vnd.android.cursor.item/vnd.com.skwids";

    /**
     * Table names exactly as they are passed to SQLiteDatabase and appended to CONTENT_URI in
     * Uris. SQLite matches table names regardless of case, but a Uri built from one of these
     * carries this exact spelling.
     */
    public static class Table {
        public static final String USER_SETTING = "USERSETTING";
        public static final String PROFILE = "PROFILE";
        public static final String SUBJECT = "SUBJECT";
        public static final String TOPIC = "TOPIC";
        public static final String MODULE = "MODULE";
        public static final String LESSON_STAR = "LESSONSTAR";
        public static final String LESSON = "LESSON";
        public static final String STANDARD_CATEGORY = "STANDARDCATEGORY";
        public static final String CONCEPT_CATEGORY = "CONCEPTCATEGORY";
        public static final String CONTENT = "CONTENT";
        public static final String CONTENTIMAGE = "CONTENTIMAGE";
        public static final String Z_DISABLED = "Z_DISABLED";
        public static final String Z_15QUIZ = "Z_15QUIZ";
        public static final String Z_15QUIZMASTER = "Z_15QUIZMASTER";
        public static final String QUESTIONS = "QUESTIONS";
        public static final String Z_13QUESTION = "Z_13QUESTION";
        public static final String UNKNOWN = "UNKNOWN";
        public static final String EMAIL = "EMAIL";
        public static final String DRAWING_HISTORY = "DRAWINGHISTORY";
        public static final String OPTIONS = "OPTIONS";
        public static final String Z_5OPTIONS = "Z_5OPTIONS";
        public static final String LESSONS_CONTENT = "LESSONSCONTENT";
        public static final String DATAVALIDATION = "DATAVALIDATION";
        public static final String VIDEO = "VIDEO";
        public static final String USER = "USER";
        /**
         * The field is named COIN but the stored name is COINS. Uris.COINS_URI and Uris.COINS both
         * append this value, so both resolve to the same URI.
         */
        public static final String COIN = "COINS";
        public static final String COMMON_OBJ = "COMMONOBJ";
        public static final String Z_METADATA = "Z_METADATA";
        public static final String Z_PRIMARYKEY = "Z_PRIMARYKEY";
        public static final String Z_2CONCEPT_CATEGORY = "Z_2CONCEPTCATEGORY";
        public static final String Z_2STANDARD_CATEGORY = "Z_2STANDARDCATEGORY";
        public static final String TOPIC_MODULE = "TOPIC_MODULE";
        /**
         * Unlike most names here, this one is lowercase. FinishedVideoAdapter passes it directly
         * to query, insert and delete on the shared database.
         */
        public static final String FINISHEDVIDEO = "finishedvideo";
        public static final String STARTEDVIDEO = "startedvideo";
        public static final String BOOKMARK = "BOOKMARK";
    }

    //Database stored in devices at name => Advantage.sqlite
    public static class DB {
        /**
         * File name of the SQLite database on the device. Opening under any other name would open
         * or create a separate database file.
         */
        public static final String DB_NAME = "Advantage.sqlite";
    }

    /**
     * Columns names of all table
     */
    public class Column {
        /**
         * Column is a non-static inner class, but its fields are compile-time constants, so
         * Data.Column._ID is read without any Data instance. The name _id is the row key that
         * Android cursor adapters look for.
         */
        public static final String _ID = "_id";//primary key
        //only pk is used in foreign and primary key only one name is common in all table
        public static final String PK = "PK";//pk used to set for FK

        //common columns of all tables
        public static final String CREATED_AT = "created";
        /**
         * FinishedVideoAdapter filters both its read and its delete of finishedvideo rows with
         * profile_id=?, which confines each call to one profile.
         */
        public static final String PROFILE_ID = "profile_id";

        public static final String VOLUMETITLE = "VolumeTitle";
        public static final String PAGENUMBERSTART = "PageNumberStart";
        public static final String PAGENUMBEREND = "PageNumberEnd";


        //________________________PROFILE TABLE__________________________//
        public static final String ZPROFILE_ZPROFILEID = "ZPROFILEID";
        public static final String ZPROFILE_ZUSER = "ZUSER";
        public static final String ZPROFILE_ZFIRSTNAME = "ZFIRSTNAME";
        public static final String ZPROFILE_ZEDUCATIONLEVEL = "ZEDUCATIONLEVEL";
        public static final String ZPROFILE_ZSTARCOUNT = "ZSTARCOUNT";

        //________________________EMAIL TABLE__________________________//
        public static final String ZEMAIL_ZEMAILID = "ZEMAILID";
        public static final String ZEMAIL_ZNAME = "ZNAME";
        /**
         * Many tables share the same physical key column, so ZEMAIL_ZPK, ZLESSON_ZPK, ZOPTION_ZPK,
         * ZCONTENT_ZPK and the other Z_PK fields all hold Z_PK. The prefix only records which
         * table the caller means.
         */
        public static final String ZEMAIL_ZPK = "Z_PK";

        //________________________COIN TABLE__________________________//
        public static final String COIN_USERID = "user_id";
        /**
         * COIN_STATUS and STATUS further down both hold status, so either name selects the same
         * column.
         */
        public static final String COIN_STATUS = "status";


        //________________________COIN TABLE__________________________//
        public static final String ZCOIN_ZCOINID = "ZCOINID";
        /**
         * These Z-prefixed fields hold ZCOINID, ZCONTENTID and ZPROFILE, a different set of names
         * from user_id and status above, even though both groups sit under the same heading.
         */
        public static final String ZCOIN_ZCONTENTID = "ZCONTENTID";
        public static final String ZCOIN_ZPROFILE = "ZPROFILE";

        //________________________LESSON TABLE__________________________//
        public static final String LESSONID = "LESSONID";
        public static final String LESSON_AGE_CATEGORY = "AGECATEGORY";
        public static final String ZLESSON_ZAGECATEGORY = "ZAGECATEGORY";
        public static final String ZLESSON_ZAUDIO = "ZAUDIO";
        public static final String LESSON_AUDIOWAV = "AUDIOWAV";
        public static final String ZLESSON_ZCONCEPT = "ZCONCEPT";
        public static final String ZLESSON_ZLESSONID = "ZLESSONID";
        public static final String ZLESSON_ZLESSONIMAGE = "ZLESSONIMAGE";
        public static final String LESSON_THUMBNAIL = "THUMBNAIL";
        public static final String ZLESSON_ZLESSONTITLE = "ZLESSONTITLE";
        public static final String LESSON_TITLE = "LONG_TITLE";

        public static final String ZLESSON_ZLISTPRIORITY = "ZLISTPRIORITY";
        public static final String ZLESSON_ZMAXIMUMAGE = "ZMAXIMUMAGE";
        public static final String ZLESSON_ZMINIMUMAGE = "ZMINIMUMAGE";
        public static final String ZLESSON_ZMODULETITLE = "ZMODULETITLE";
        public static final String ZLESSON_ZPK = "Z_PK";
        public static final String ZLESSON_ZSTANDARD = "ZSTANDARD";
        public static final String ZLESSON_ZSUBJECT = "ZSUBJECT";
        public static final String ZLESSON_ZSUBSUBJECT = "ZSUBSUBJECT";
        //________________________LESSONSTAR TABLE__________________________//
        public static final String ZLESSON_STAR_ZBESTSCORE = "BESTSCORE";
        public static final String ZLESSON_STAR_ZLESSONID = "LESSONID";
        public static final String ZLESSON_STAR_ZPROFILE = "PROFILE";
        public static final String ZLESSON_STAR_Z_PK = "Z_PK";

        //________________________OPTION TABLE__________________________//
        public static final String ZOPTION_ZISIMAGE = "ZISIMAGE";
        public static final String ZOPTION_ZOPTION = "ZOPTION";
        public static final String ZOPTION_ZOPTIONID = "ZOPTIONID";
        public static final String ZOPTION_ZORDER = "ZORDER";
        public static final String ZOPTION_ZPK = "Z_PK";

        /**
         * FinishedVideoAdapter writes and reads the content id of each watched video under this
         * column.
         */
        public static final String CONTENTID = "CONTENTID";
        //________________________CONTENTIMAGE TABLE__________________________//
        public static final String CONTENTIMAGE_NAME = "IMAGENAME";

        //________________________CONTENT TABLE__________________________//
        public static final String ZCONTENT_ZCONTENTID = "ZCONTENTID";
        public static final String ZCONTENT_ZCONTENTSTATUS = "ZCONTENTSTATUS";
        public static final String ZCONTENT_ZCONTENTTITLE = "ZCONTENTTITLE";
        public static final String ZCONTENT_ZCONTENTTYPE = "ZCONTENTTYPE";
        public static final String ZCONTENT_ZCOUNTINGRANGE = "ZCOUNTINGRANGE";
        public static final String ZCONTENT_ZLESSONTITLE = "ZLESSONTITLE";
        public static final String ZCONTENT_ZORDER = "ZORDER";
        public static final String ZCONTENT_ZPK = "Z_PK";
        public static final String ZCONTENT_ZPUZZLETYPE = "ZPUZZLETYPE";
        public static final String ZCONTENT_ZQUESTIONIMAGE = "ZQUESTIONIMAGE";
        public static final String ZCONTENT_ZSOURCE = "ZSOURCE";
        public static final String ZCONTENT_ZSUBJECT = "ZSUBJECT";
        public static final String ZCONTENT_ZSUBSUBJECT = "ZSUBSUBJECT";
        public static final String ZCONTENT_ZSUBTYPE = "ZSUBTYPE";
        public static final String ZCONTENT_ZTHUMBNAIL = "ZTHUMBNAIL";

        //________________________LESSONCONTENT TABLE__________________________//
        public static final String LESSONCONTENTID = "LESSONCONTENTID";

        //________________________DRAWING TABLE__________________________//
        public static final String ZDRAWING_CANVASPATH = "ZCANVASPATH";
        public static final String ZDRAWING_CONTENTID = "ZCONTENTID";
        public static final String ZDRAWING_IMAGENAME = "ZIMAGENAME";
        public static final String ZDRAWING_PROFILEID = "ZPROFILE";
        public static final String ZDRAWING_ZPK = "Z_PK";

        //________________________DRAGOPTION TABLE__________________________//
        public static final String ZDRAGOPTION_ZOPTION = "ZOPTION";
        public static final String ZDRAGOPTION_ZORDER = "ZORDER";

        //________________________QUIZ TABLE__________________________//
        public static final String ZQUIZ_OPTION_ZOPTION = "ZOPTION";

        /**
         * ZQUIZ_QUESTION_ZQUESTIONIMAGE has the same value as ZCONTENT_ZQUESTIONIMAGE, and
         * ZQUIZ_OPTION_ZOPTION the same as ZOPTION_ZOPTION and ZDRAGOPTION_ZOPTION.
         */
        public static final String ZQUIZ_QUESTION_ZANSWER = "ZANSWER";
        public static final String ZQUIZ_QUESTION_ZQUESTIONID = "ZQUESTIONID";
        public static final String ZQUIZ_QUESTION_ZQUESTIONIMAGE = "ZQUESTIONIMAGE";
        public static final String ZQUIZ_QUESTION_ZQUESTIONTEXT = "ZQUESTIONTEXT";
        public static final String ZQUIZ_QUESTION_Z_PK = "Z_PK";

        public static final String ZVIDEO_ZDOWNLOADINGSTATUS = "ZDOWNLOADINGSTATUS";
        public static final String ZVIDEO_ZFLVURL = "ZFLVURL";
        public static final String ZVIDEO_ZLENGTH = "ZLENGTH";
        public static final String ZVIDEO_ZNAME = "ZNAME";
        public static final String ZVIDEO_ZPK = "Z_PK";
        public static final String ZVIDEO_ZTHUMBNAILURL = "ZTHUMBNAILURL";
        public static final String ZVIDEO_ZVIDEOID = "ZVIDEOID";
        public static final String ZVIDEO_ZVIDEOSSOURCE = "ZVIDEOZVIDEOSSOURCE";
        public static final String ZVIDEO_ZVIDEOSTILLURL = "ZVIDEOSTILLURL";

        public static final String Z_13QUESTION_Z_15QUESTION = "Z_15QUESTION";
        public static final String Z_13QUESTION_Z_13OPTIONS1 = "Z_13OPTIONS1";

        public static final String Z_15QUIZMASTER_Z_6QUIZ = "Z_6QUIZMASTER";
        /**
         * This field holds Z_15QUESTIONMASTER, while the similarly named Z_15QUIZ_Z_15QUESTION1
         * below holds Z_15QUESTION1. The two field names therefore map to different columns.
         */
        public static final String Z_15QUIZMASTER_Z_15QUESTION1 = "Z_15QUESTIONMASTER";


        public static final String Z_15QUIZ_Z_6QUIZ = "Z_6QUIZ";
        public static final String Z_15QUIZ_Z_15QUESTION1 = "Z_15QUESTION1";

        //Z_5OPTION TABLE
        public static final String Z_5OPTION_Z_5DRAGDROP = "Z_5DRAGDROP";
        public static final String Z_5OPTION_Z_13OPTIONS = "Z_13OPTIONS";
        public static final String COMPLETED = "COMPLETED";
        /**
         * The camel-case lessonId is distinct from LESSONID and ZLESSONID. FinishedVideoAdapter
         * stores and reads the lesson of each watched video under this name.
         */
        public static final String LESSON_ID = "lessonId";


        //________________________LESSONCONTENTS TABLE__________________________//
        public static final String ZLESSONSCONTENT_ZAGECATEGORY = "ZAGECATEGORY";
        public static final String ZLESSONSCONTENT_ZCONTENTID = "ZCONTENTID";
        public static final String ZLESSONSCONTENT_ZLESSONCONTENTID = "ZLESSONCONTENTID";
        public static final String ZLESSONSCONTENT_ZLESSONID = "ZLESSONID";
        public static final String ZLESSONSCONTENT_ZPRIORITY = "ZPRIORITY";
        public static final String ZLESSONSCONTENT_ZSUBJECTNAME = "ZSUBJECTNAME";

        //________________________DATAVALIDATION TABLE__________________________//
        public static final String ZDATAVALIDATION_ZCONTENT_SUBTYPE = "ZCONTENT_SUBTYPE";
        public static final String ZDATAVALIDATION_ZCONTENTID = "ZCONTENTID";
        public static final String ZDATAVALIDATION_Z_PK = "Z_PK";

        //________________________  SUBJECT,MODULE,TOPIC TABLE__________________________//
        public static final String SUBJECT_NAME = "SUBJECT_NAME";
        public static final String MODULEID = "MODULEID";
        public static final String SUBJECTID = "SUBJECTID";
        public static final String TOPICID = "TOPICID";
        public static final String PRIORITY = "PRIORITY";
        public static final String NUM_CHILD = "NUM_CHILD";
        public static final String STATUS = "status";
        /**
         * SUBJECT_TITLE holds SUBJECT_SUBTITLE, while the field SUBJECT_SUBTITLE below holds
         * SUBTITLE. When matching a column, go by the value and not the field name.
         */
        public static final String SUBJECT_TITLE = "SUBJECT_SUBTITLE";

        /**
         * MODULE_LONGDESCRIPTION, TOPIC_LONGDESCRIPTION and SUBJECT_LONGDESCRIPTION all resolve to
         * LONG_DESCRIPTION. MODULE_DESCRIPTION and TOPIC_DESCRIPTION both resolve to DESCRIPTION.
         */
        public static final String MODULE_DESCRIPTION = "DESCRIPTION";
        public static final String MODULE_LONGDESCRIPTION = "LONG_DESCRIPTION";
        public static final String MODULE_TITLE = "MODULE_TITLE";

        public static final String TOPIC_SUBJECTID = "SUBJECTID";
        public static final String TOPIC_DESCRIPTION = "DESCRIPTION";
        public static final String TOPIC_LONGDESCRIPTION = "LONG_DESCRIPTION";

        public static final String SUBJECT_LONGDESCRIPTION = "LONG_DESCRIPTION";
        public static final String SUBJECT_SUBTITLE = "SUBTITLE";

        // VIDEO TABLE //
        public static final String VIDEO_LENGTH = "VideoLength";
        public static final String VIDEO_SECONDS = "Videoseconds";


    /**
     * These fields are also members of Column. A boolean put through ContentValues into
     * isCreditableWatch is bound as 1 or 0, which is why the reader compares it with 0.
     */
    public static final String ISCREDITABLE_WATCH = "isCreditableWatch";
    public static final String SUBJECT_ID = "SubjectId";
    /**
     * CREATED holds created_on, unlike CREATED_AT, which holds created and is the column
     * FinishedVideoAdapter uses.
     */
    public static final String CREATED = "created_on";
    public static final String PAGE_NUMBER = "PageNumber";
    public static final String DESCRIPTION = "Description";
    public static final String LONGDESCRIPTION = "LongDescription";
    public static final String SHORTDESCRIPTION = "ShortDescription";
    public static final String EXAMPLE = "Example";

    }

    public static class Uris {


        //Each table has its own uris
        public static final Uri USER_URI = Uri.withAppendedPath(CONTENT_URI, Table.USER);
        public static final Uri PROFILE_URI = Uri.withAppendedPath(CONTENT_URI, Table.PROFILE);
        public static final Uri COINS_URI = Uri.withAppendedPath(CONTENT_URI, Table.COIN);
        public static final Uri LESSONS_STAR_URI = Uri.withAppendedPath(CONTENT_URI, Table.LESSON_STAR);
        public static final Uri LESSON_URI = Uri.withAppendedPath(CONTENT_URI, Table.LESSON);
        public static final Uri ZSTANDARD_CATEGORY = Uri.withAppendedPath(CONTENT_URI, Table.STANDARD_CATEGORY);
        public static final Uri ZCONCEPT_CATEGORY = Uri.withAppendedPath(CONTENT_URI, Table.CONCEPT_CATEGORY);
        public static final Uri ZCONTENT_URI = Uri.withAppendedPath(CONTENT_URI, Table.CONTENT);
        public static final Uri VIDEO_URI = Uri.withAppendedPath(CONTENT_URI, Table.VIDEO);
        public static final Uri CONTENTIMAGE_URI = Uri.withAppendedPath(CONTENT_URI, Table.CONTENTIMAGE);
        public static final Uri DISABLED_URI = Uri.withAppendedPath(CONTENT_URI, Table.Z_DISABLED);
        public static final Uri Z_15QUIZ_URI = Uri.withAppendedPath(CONTENT_URI, Table.Z_15QUIZ);
        public static final Uri Z_15QUIZMASTER_URI = Uri.withAppendedPath(CONTENT_URI, Table.Z_15QUIZMASTER);
        public static final Uri ZQUESTION_URI = Uri.withAppendedPath(CONTENT_URI, Table.QUESTIONS);
        public static final Uri Z_13QUESTION_URI = Uri.withAppendedPath(CONTENT_URI, Table.Z_13QUESTION);
        /**
         * The segment comes from Table.UNKNOWN, so this Uri carries UNKNOWN rather than the name
         * of any table listed above.
         */
        public static final Uri RAWQUERY_URI = Uri.withAppendedPath(CONTENT_URI, Table.UNKNOWN);
        public static final Uri EMAIL_URI = Uri.withAppendedPath(CONTENT_URI, Table.EMAIL);
        public static final Uri DRAWING_URI = Uri.withAppendedPath(CONTENT_URI, Table.DRAWING_HISTORY);
        public static final Uri ZOPTIONS_URI = Uri.withAppendedPath(CONTENT_URI, Table.OPTIONS);
        public static final Uri Z_5OPTIONS_URI = Uri.withAppendedPath(CONTENT_URI, Table.Z_5OPTIONS);
        public static final Uri ZLESSONSCONTENT_URI = Uri.withAppendedPath(CONTENT_URI, Table.LESSONS_CONTENT);
        public static final Uri ZDATAVALIDATION_URI = Uri.withAppendedPath(CONTENT_URI, Table.DATAVALIDATION);

        public static final Uri SUBJECTS = Uri.withAppendedPath(CONTENT_URI, Path.SUBJECTS);
        public static final Uri TOPICS = Uri.withAppendedPath(CONTENT_URI, Path.TOPICS);
        public static final Uri MODULES = Uri.withAppendedPath(CONTENT_URI, Path.MODULES);
        public static final Uri LESSONS = Uri.withAppendedPath(CONTENT_URI, Path.LESSONS);
        public static final Uri CONTENTS = Uri.withAppendedPath(CONTENT_URI, Path.CONTENTS);
        public static final Uri LESSON_CONTENT = Uri.withAppendedPath(CONTENT_URI, Path.LESSON_CONTENT);

        public static final Uri VIDEOS = Uri.withAppendedPath(CONTENT_URI, Path.VIDEOS);
        /**
         * Built from Table.COIN rather than Path, so it is equal to COINS_URI.
         */
        public static final Uri COINS = Uri.withAppendedPath(CONTENT_URI, Table.COIN);

        public static final Uri UPDATE_PROGRESS = Uri.withAppendedPath(CONTENT_URI, Path.UPDATE_PROGRESS);
        public static final Uri BOOKMARK = Uri.withAppendedPath(CONTENT_URI, Path.BOOKMARK);
        public static final Uri UPDATE_COINS = Uri.withAppendedPath(CONTENT_URI, Path.UPDATE_COINS);
        public static final Uri UPDATE_LESSON_COMPLETIONS = Uri.withAppendedPath(CONTENT_URI, Path.UPDATE_LESSON_COMPLETIONS);


    }


}
