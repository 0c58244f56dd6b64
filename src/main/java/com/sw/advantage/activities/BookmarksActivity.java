/*
 * Lists the selected profile's bookmarks, newest first, and opens a tapped item inside its lesson.
 * Each resume fetches bookmarks from the server in a background AsyncTask, using the profile id
 * stored in user_preferences, while a progress dialog is shown. Results fill BookmarkAdapter; an
 * empty or missing result shows the no-content layout instead. A tap looks up the item's lesson in
 * the local database, loads that lesson's contents and starts ContentActivity at the item's
 * position.
 */
package com.sw.advantage.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.db.DBContentProvider;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.model.BookmarkResponse;
import com.sw.advantage.model.Contents;
import com.sw.advantage.webclient.ApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public class BookmarksActivity extends BaseActivity {

    private static final String TAG = "BookmarksActivity";
    private ListView bookmarkList;
    private ApplicationHeader header;
    // The fetch's progress dialog, closed at destroy if the fetch is still running.
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks);
        initContent();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the list is fetched again after returning from ContentActivity.
        // Each run makes a new progress dialog and stores it in the field.
        getBookmarks();
        super.onResume();
    }

    private void getBookmarks() {
        final SharedPreferences shared = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        final int profileId = shared.getInt("selected_user_id", -1);

        AsyncTask<Void, Void, BookmarkResponse[]> task = new AsyncTask<Void, Void, BookmarkResponse[]>() {

            @Override
            protected void onPreExecute() {
                progress = new ProgressDialog(BookmarksActivity.this);
                progress.setMessage(getResources().getString(R.string.fetchingBookmark));
                progress.show();
            }

            @Override
            protected BookmarkResponse[] doInBackground(Void... params) {
                // With no stored profile (-1), there is no network call, and the null result shows
                // the empty layout.
                if (profileId != -1) {
                    BookmarkResponse[] bookmarks = ApiCall.fetchBookmarks(BookmarksActivity.this, profileId);
                    return bookmarks;
                }
                return null;
            }

            @Override
            protected void onPostExecute(BookmarkResponse[] response) {
                super.onPostExecute(response);
                progress.dismiss();
                // Null and zero-length responses both show the empty message.
                if ((response != null) && (response.length > 0)) {
                    findViewById(R.id.empty_layout).setVisibility(View.GONE);
                    bookmarkList.setVisibility(View.VISIBLE);
                    BookmarkAdapter adapter = new BookmarkAdapter(response);
                    bookmarkList.setAdapter(adapter);
                } else {
                    findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.noContentText)).setText(getResources().getString(
                            R.string.noBookmarksMessage));
                    bookmarkList.setVisibility(View.GONE);
                }
            }

        };
        task.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress != null)
            progress.dismiss();
    }

    private void initContent() {
        bookmarkList = (ListView) findViewById(R.id.bookmarkList);
        ImageView imgLeftBack = (ImageView) findViewById(R.id.header_leftBack);
        header = (ApplicationHeader) findViewById(R.id.header);
        header.setHeaderTitle("Bookmarks");
        imgLeftBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
        imgLeftBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the first position whose id matches. For ids 7, 9, 12 and contentId 9, it returns 1.
     * If nothing matches, the result falls back to 0, the lesson's first item.
     */
    int getClickedIndex(ArrayList<Contents> contentsList, int contentId) {
        int index = 0;
        for (int i = 0; i < contentsList.size(); i++) {
            if (contentsList.get(i).getContentId() == contentId) {
                index = i;
                break;
            }
        }
        return index;
    }

    ArrayList<Contents> getData(int lessonId) {
        ArrayList<Contents> contents = DBManager.retrieveLessonContent(this, lessonId, true);
        return contents;
    }

    /**
     * Maps a content id to its lesson id. getData then uses that id to load the whole lesson.
     */
    int getContentData(int contentId) {
        int lessonId = DBManager.retrieveLessonIdByContentId(this, contentId, true);
        return lessonId;
    }

    void openContentActivity(ArrayList<Contents> list, int contentIndex, String subject) {
        Intent openContentIntent = new Intent(BookmarksActivity.this, ContentActivity.class);
        openContentIntent.putExtra("lesson", list);
        openContentIntent.putExtra("index", contentIndex);
        openContentIntent.putExtra("subject", subject);
        startActivity(openContentIntent);
    }

    private class BookmarkAdapter extends BaseAdapter {

        private TreeMap<Long, Contents> contentList;
        private BookmarkResponse[] bookmarks;

        public BookmarkAdapter(BookmarkResponse[] response) {
            this.bookmarks = response;
            // Reverse key order sorts entries by creation time, newest first. Bookmarks with the
            // same millisecond share one key, so the later one in the array replaces the earlier,
            // and getCount can be less than the response length.
            contentList = new TreeMap<Long, Contents>(Collections.reverseOrder());
            for (BookmarkResponse bookmark : response) {
                contentList.put(Utils.getDateMills(bookmark.getCreated()), bookmark.getContent());
            }
        }

        @Override
        public int getCount() {
            return contentList.size();
        }

        @Override
        public Object getItem(int position) {
            // entries are keyed by creation time, so look up by position among the values
            return contentList.values().toArray()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(BookmarksActivity.this).inflate(R.layout.bookmark_list_item,
                        null);
                holder = new ViewHolder();
                holder.imgView = ((ImageView) view.findViewById(R.id.lessonType));
                holder.textView = ((TextView) view.findViewById(R.id.lessonText));
                holder.root = ((LinearLayout) view.findViewById(R.id.root));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Same position lookup as getItem, rebuilding the values array for each row.
            final Contents content = (Contents) contentList.values().toArray()[position];
            // A completed item shows the play icon; any other status shows play2.
            if (content.getStatus() == DBContentProvider.COMPLETE) {
                holder.imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
            } else {
                holder.imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.play2));
            }

            // Writes bookmark status 1 for this content to the local database each time its row is
            // drawn, including when a row is recycled.
            DBManager.changeBookmarkStatus(BookmarksActivity.this, 1, Integer.valueOf(content.getContentId()));
            holder.textView.setText(content.getContentTitle());
            holder.textView.setTextColor(Utils.getSearchColor(BookmarksActivity.this, content.getSubjectTitle()));
            // The listener is set again on recycled rows so that it captures this position's
            // content, not the content of the row the view last showed.
            holder.root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Two database lookups: the content id gives the lesson id, and the lesson id
                    // gives its ordered contents, in which the clicked item is then found.
                    ArrayList<Contents> list = getData(getContentData(content.getContentId()));
                    int contentIndex = getClickedIndex(list, content.getContentId());
                    openContentActivity(list, contentIndex, content.getSubjectTitle());
                }
            });

            Utils.getstatesForBookmarks(BookmarksActivity.this, holder.root, content.getSubjectTitle());
            return view;
        }

        /**
         * Stored in the row view's tag, so recycled rows skip the findViewById calls.
         */
        private class ViewHolder {
            ImageView imgView;
            TextView textView;
            LinearLayout root;

        }

    }

}
