/*
 * Shows search results grouped by lesson, one row per lesson with a collapsible list of its
 * matching content items. The constructor starts a background task that reads each hit's
 * completion status from the database into statusMap, then redraws the list. Every bind inflates a
 * fresh row. Any position recorded in positions is expanded at once, so rows stay open across
 * redraws, and row 0 starts open. Tapping a row header opens ContentActivity at the lesson's first
 * hit. Tapping a hit opens it at that hit's index within the lesson's full content list, which is
 * loaded from DBManager.
 */
package com.sw.advantage.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.advantage.R;
import com.sw.advantage.activities.ContentActivity;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.LessonDropDownItem;
import com.sw.advantage.db.DBContentProvider;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.model.Contents;
import com.sw.advantage.searchmodel.ContentSearchResult;
import com.sw.advantage.searchmodel.SearchResultTest;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Adapter for search contents - represents individual row in search list.
 */
public class SearchContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced as a whole by refreshAdapter.
     */
    private List<SearchResultTest> searchList;
    private ListView listView;
    /**
     * Keys are the positions of open rows, and each value equals its key, so the map acts as a set
     * of positions.
     */
    private TreeMap<Integer, Integer> positions = new TreeMap<>();
    /**
     * Maps a content id to the 1 or 0 that setCompleteStatus published for it. Filled only after
     * the background task reports, so early binds find no entries.
     */
    private TreeMap<Integer, Integer> statusMap = new TreeMap<>();
    /**
     * Position of the row most recently expanded, sent to ContentActivity as "MainIndex".
     */
    public int indexMain;
    /**
     * Index of the last tapped hit within its lesson's content list, or -1 when that hit was not
     * found.
     */
    public int contentIndex;
    private boolean isListUpdate = false;

    public SearchContentAdapter(Context context, int mainLesson, ListView listView,
                                List<SearchResultTest> searchList) {
        this.context = context;
        this.listView = listView;
        this.searchList = searchList;
        // Starts the status task, which reads searchList on a worker thread, so searchList is
        // assigned first.
        setCompleteStatus();
        positions.put(0, 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int arg0) {
        Object obj = new Object();
        return obj;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup parent) {
        // Ignores any recycled view and inflates a new one, so each bind gets a fresh holder and
        // listeners. Open state comes back from positions further down.
        mView = LayoutInflater.from(context).inflate(R.layout.lession_list_item, null);
        final ModuleViewHolder moduleViewHolder = new ModuleViewHolder();
        moduleViewHolder.contentList = (LinearLayout) mView.findViewById(R.id.contentList);
        moduleViewHolder.dropDownView = (ImageView) mView.findViewById(R.id.dropView);
        moduleViewHolder.completeTextView = (TextView) mView.findViewById(R.id.completeText);
        moduleViewHolder.lessonText = (TextView) mView.findViewById(R.id.lessonText);
        moduleViewHolder.lessonDesc = (TextView) mView.findViewById(R.id.lessonDescription);
        moduleViewHolder.lessonpage = (TextView) mView.findViewById(R.id.lessonpage);
        moduleViewHolder.lldropView = (LinearLayout) mView.findViewById(R.id.lldropView);
        moduleViewHolder.ll_main_bg = (LinearLayout) mView.findViewById(R.id.ll_main_bg);

        SearchResultTest currentModule = searchList.get(position);
        moduleViewHolder.lessonText.setTextColor(Utils.getSearchColor(context, currentModule
                .getSubjectDescription().toString()));
        moduleViewHolder.lessonText.setText(currentModule.getLessonDescription());
        // Volume and page lines show only for a non-empty volume title; otherwise the description
        // is hidden along with them.
        if (currentModule.getVolumeTitle() != null && !currentModule.getVolumeTitle()
                .equalsIgnoreCase("")) {
            moduleViewHolder.lessonpage.setVisibility(View.VISIBLE);
            moduleViewHolder.lessonDesc.setVisibility(View.VISIBLE);
            moduleViewHolder.lessonpage.setText(currentModule.getVolumeTitle()+" | pg "+currentModule.getPageNumberStart().toString() +"-"+currentModule.getPageNumberEnd().toString());
        } else {
            moduleViewHolder.lessonDesc.setVisibility(View.GONE);
            moduleViewHolder.lessonpage.setVisibility(View.GONE);
        }
        // The count is the number of hits in this lesson, e.g. three hits give 3.
        moduleViewHolder.completeTextView.setText("There are " + currentModule
                .getContentSearchResults().size() + " result whithin this lesson");
        moduleViewHolder.lldropView.setTag(position);
        // The header's tag carries the result object, which the header click and each hit's click
        // read back.
        moduleViewHolder.ll_main_bg.setTag(currentModule);
        moduleViewHolder.lldropView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!moduleViewHolder.contentList.isShown()) {

                    Utils.getstatesForContents(context, moduleViewHolder.ll_main_bg, Utils
                            .getSearchColor(context, searchList.get(position)
                                    .getSubjectDescription().toString()));
                    isListUpdate = true;
                    // addLayoutAndExpand records the position itself, so the row reopens on later
                    // redraws.
                    addLayoutAndExpand(moduleViewHolder, position, moduleViewHolder.ll_main_bg);
                    isListUpdate = false;

                } else {

                    // Removed first, so a redraw during the collapse doesn't reopen the row.
                    positions.remove(position);
                    isListUpdate = true;
                    if (isListUpdate) {
                        Utils.collapse(moduleViewHolder.contentList);
                    } else {
                        moduleViewHolder.contentList.setVisibility(View.GONE);
                    }
                    isListUpdate = false;
                    int tag = (Integer) v.getTag();
                    listView.smoothScrollToPosition(tag);

                    moduleViewHolder.dropDownView.setImageResource(R.drawable.arow_down);
                }
            }
        });
        moduleViewHolder.dropDownView.setImageResource(R.drawable.arow_down);
        if (positions.containsKey(position)) {
            // Reopens a row tracked in positions. isListUpdate is false here, so the list shows
            // without animation.
            addLayoutAndExpand(moduleViewHolder, position, moduleViewHolder.ll_main_bg);
        }

        moduleViewHolder.ll_main_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchResultTest lessonTest = (SearchResultTest) v.getTag();
                if (lessonTest != null && lessonTest.getContentSearchResults() != null
                        && lessonTest.getContentSearchResults().size() > 0) {
                    ArrayList<Contents> lesson;
                    // Opens at the lesson's first hit. getIndexClicked gives 0 if that hit's id is
                    // missing from the loaded list.
                    ContentSearchResult content = lessonTest.getContentSearchResults().get(0);
                    lesson = getData(lessonTest.getLessonId());
                    int indexClicked = getIndexClicked(lesson, content.getContentId());
                    openContentActivity(lesson, indexClicked, lessonTest.getSubjectDescription());
                } else {
                    //just landed up in page without any search results.
                    ArrayList<Contents> lesson = getData(lessonTest.getLessonId());
                    // With no hits, opens the lesson at its first item.
                    openContentActivity(lesson, 0, lessonTest.getSubjectDescription());
                }

            }
        });
        // Sets the row background states from the highlight color for the subject id.
        Utils.getstatesForContents(context, moduleViewHolder.ll_main_bg, Utils.getHighlightedColor(context, searchList.get
                (position).getSubjectId()));
        return mView;
    }

    /**
     * Rebuilds one item per hit, records the row as open, turns the arrow up, then shows the list,
     * animated when isListUpdate is true.
     */
    void addLayoutAndExpand(final ModuleViewHolder moduleViewHolder, int position, View mainView) {
        moduleViewHolder.contentList.removeAllViews();
        indexMain = position;
        for (int i = 0; i < searchList.get(position).getContentSearchResults().size(); i++) {
            final ContentSearchResult contentObj = searchList.get(position)
                    .getContentSearchResults().get(i);
            // A stored COMPLETE wins. A stored INCOMPLETE or a missing id falls back to
            // isCompleted, so a hit marked completed locally shows as complete even when the
            // database says otherwise.
            int status = DBContentProvider.INCOMPLETE;
            if (statusMap.containsKey(contentObj.getContentId()))
                status = statusMap.get(contentObj.getContentId());
            if (status == DBContentProvider.INCOMPLETE && contentObj.isCompleted()) {
                status = DBContentProvider.COMPLETE;
            }
            // Passes 0 as the lesson id, unlike the lesson list, which passes the real id.
            LessonDropDownItem item = new LessonDropDownItem(context, null, contentObj.getTitle()
                    .toString(), status, 0, searchList.get(position).getSubjectDescription());
            moduleViewHolder.contentList.addView(item);
            // The hit object is stored as the tag for its click handler to read.
            item.setTag(contentObj);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SearchResultTest lessonTest = (SearchResultTest) mainView.getTag();
                    ArrayList<Contents> lesson;
                    ContentSearchResult content = (ContentSearchResult) v.getTag();
                    // Loads the hit's full lesson from the database, so the index refers to that
                    // list and not to the search hits.
                    lesson = getData(content.getLessonId());
                    contentIndex = checkContentId(lessonTest.getContentSearchResults(), lesson, content.getContentId());
                    if (contentIndex == -1) {
                        Toast.makeText(context, "Video not available.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Marks the hit completed in memory, so the status fallback above shows it
                        // complete on the next rebuild.
                        content.setCompleted(true);
                        openContentActivity(lesson, contentIndex, lessonTest
                                .getSubjectDescription());
                    }
                }
            });
        }
        positions.put(position, position);
        moduleViewHolder.dropDownView.setImageResource(R.drawable.arow_top);

        if (isListUpdate) {
            Utils.expand(moduleViewHolder.contentList);
        } else {
            moduleViewHolder.contentList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first index whose content id matches, or -1, e.g. ids 7, 9, 12 with 9 give 1,
     * and with 5 give -1.
     */
    private int checkContentId(List<ContentSearchResult> lesson, List<Contents> arrayList,
                               Integer contentId) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getContentId() == contentId) {
                return i;
            }
        }
        return -1;
    }

    // Falls back to the first item when the content id is not in the list
    int getIndexClicked(ArrayList<Contents> arrayList, int contentId) {
        // For example, ids 7, 9, 12 with 12 give 2; with 5 the result stays 0.
        int index = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getContentId() == contentId) {
                index = i;
                break;
            }
        }
        return index;
    }

    ArrayList<Contents> getData(int lessonId) {
        // Every call reads from the database, on whatever thread calls it.
        return DBManager.retrieveLessonContent(context, lessonId, true);
    }

    /**
     * Starts ContentActivity with the lesson's full content list, the start index, the subject and
     * indexMain as extras.
     */
    void openContentActivity(ArrayList<Contents> lesson, int selectedIndex, String subject) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("lesson", lesson);
        for (int j = 0; j < lesson.size(); j++) {
            Log.v("LIST", lesson.get(j).getContentTitle() + selectedIndex);
        }
        intent.putExtra("index", selectedIndex);
        intent.putExtra("subject", subject);
        intent.putExtra("MainIndex", indexMain);
        context.startActivity(intent);
    }

    int getAllValue(List<ContentSearchResult> list) {
        // Counts hits flagged completed in memory, e.g. two of four give 2.
        int value = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCompleted()) {
                value++;
            }
        }
        return value;
    }

    /**
     * doInBackground queries the database once per hit on a worker thread. Each result goes
     * through publishProgress to onProgressUpdate on the main thread, so statusMap is written only
     * there. onPostExecute then redraws. A null or empty list makes no queries but still redraws.
     */
    void setCompleteStatus() {

        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                if (searchList != null && searchList.size() > 0) {
                    for (int i = 0; i < searchList.size(); i++) {
                        SearchResultTest lesson = searchList.get(i);
                        for (int j = 0; j < lesson.getContentSearchResults().size(); j++) {
                            ContentSearchResult contentObj = lesson.getContentSearchResults()
                                    .get(j);
                            if (DBManager.fetchContentStatus(context, contentObj.getContentId())) {
                                publishProgress(contentObj.getContentId(), 1);
                            } else {
                                publishProgress(contentObj.getContentId(), 0);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // values[0] is the content id and values[1] the 1 or 0 flag. A later report for
                // the same id overwrites the earlier one.
                statusMap.put(values[0], values[1]);
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(Void result) {
                notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Created anew on every bind and captured by that row's listeners, never stored in a row tag.
     */
    private class ModuleViewHolder {
        TextView lessonText, completeTextView, lessonDesc, lessonpage;
        ImageView dropDownView;
        LinearLayout contentList;
        LinearLayout lldropView, ll_main_bg;
    }

    public void refreshAdapter(List<SearchResultTest> searchTest) {
        // Replaces the list without re-running the status task, and positions is kept, so rows at
        // the same positions stay open.
        searchList = searchTest;
        notifyDataSetChanged();
    }
}
