/*
 * Builds one list row per lesson, showing its title, description, volume and page range, a count
 * of completed contents, and a drop-down list of those contents. Rows read lessons from lessonList
 * by position, and each lesson's contents from contentTree by lesson id. addContentdata can fill
 * contentTree later and then redraw the list. Tapping a row's drop-down area either builds and
 * animates open the content items through expandLessons, or collapses them and scrolls the list
 * back to that row. Tapping a content item starts ContentActivity with the lesson's whole content
 * list and that item's index.
 */
package com.sw.advantage.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.activities.ContentActivity;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.LessonDropDownItem;
import com.sw.advantage.db.DBContentProvider;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.Lessons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Adapter for lessons - represents individual row in lesson list.
 */

public class LessonAdapter extends BaseAdapter {
    /**
     * Used only to scroll back to a row after its content list is collapsed.
     */
    private ListView listView;
    //store the id for modified listview to expand/collapse
    private Set<Integer> positions = new HashSet<Integer>();

    /**
     * Position 0 is added by the constructor, and a row's position is added on expand and removed
     * on collapse; being a set, a repeated add has no effect.
     */
    public void addToPosition(int pos) {

        positions.add(pos);
    }

    /**
     * Caches the row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private class LessonViewHolder {
        LinearLayout ll_main_bg;
        TextView lessonText, completeTextView, lessonDescription, lessonpage;
        ImageView dropDownView;
        LinearLayout contentList;
        LinearLayout lldropView;
    }
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getCount() {
        // Only lessons are counted, so a contentTree entry with no matching lesson never gets a
        // row.
        return lessonList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns a new placeholder on each call; getView reads row data from lessonList instead.
        Object obj = new Object();
        return obj;
    }

    private Context context;
    private String subjectName;
    private ArrayList<Lessons> lessonList;
    /**
     * Maps a lesson id to its contents; a lesson with no entry shows "No Content Available".
     */
    private TreeMap<Integer, ArrayList<Contents>> contentTree;
    private int subId;
    /**
     * Set true only around tap-driven expand and collapse, so those animate through Utils while
     * other paths just switch visibility.
     */
    private boolean isListUpdate = false;

    /**
     * Keeps references to the given list and map rather than copying them, so addContentdata
     * changes the caller's map too.
     */
    public LessonAdapter(Context context, ArrayList<Lessons> lessonList,
                         TreeMap<Integer, ArrayList<Contents>> contentTree, String subjectName,
                         int subId, ListView listView) {
        this.lessonList = lessonList;
        this.context = context;
        this.contentTree = contentTree;
        this.subjectName = subjectName;
        this.subId = subId;
        this.listView = listView;
        addToPosition(0);
    }

    @Override
    public View getView(final int position, View mView, ViewGroup parent) {
        LessonViewHolder lessionViewHolder;
        ArrayList<Contents> listOfContent = null;

        // Inflates and wires a holder only for a new row; a recycled row brings its holder in its
        // tag.
        if (mView == null) {

            mView = LayoutInflater.from(context).inflate(R.layout.lession_list_item, null);
            lessionViewHolder = new LessonViewHolder();
            lessionViewHolder.contentList = (LinearLayout) mView.findViewById(R.id.contentList);
            lessionViewHolder.dropDownView = (ImageView) mView.findViewById(R.id.dropView);
            lessionViewHolder.completeTextView = (TextView) mView.findViewById(R.id.completeText);
            lessionViewHolder.ll_main_bg = (LinearLayout) mView.findViewById(R.id.ll_main_bg);
            lessionViewHolder.lessonText = (TextView) mView.findViewById(R.id.lessonText);
            lessionViewHolder.lessonDescription = (TextView) mView.findViewById(R.id
                    .lessonDescription);
            lessionViewHolder.lessonpage = (TextView) mView.findViewById(R.id.lessonpage);
            lessionViewHolder.lldropView = (LinearLayout) mView.findViewById(R.id.lldropView);
            mView.setTag(lessionViewHolder);

        } else {
            lessionViewHolder = (LessonViewHolder) mView.getTag();
        }


        Lessons currentLesson = lessonList.get(position);
        final int lessonId = currentLesson.getLessonId();
        Log.d("Tester-- ", "lessonId: " + lessonId);
        if (contentTree.containsKey(lessonId)) {
            listOfContent = contentTree.get(lessonId);
        }

        lessionViewHolder.lessonText.setTextColor(Utils.getColor(context, subId));

        // For example, five contents with two COMPLETE give "2 of 5 completed". A null or empty
        // list both fall to the else branch.
        if (listOfContent != null && listOfContent.size() > 0) {
            lessionViewHolder.completeTextView.setText(getCompleteNumber(listOfContent) + " of " +
                    +listOfContent.size() + " completed");
        } else {
            lessionViewHolder.completeTextView.setText("No Content Available");
        }

        lessionViewHolder.lessonText.setText(currentLesson.getLessonTitle());
        lessionViewHolder.lessonDescription.setText(currentLesson.getLongDescription());
        // The page line appears only when the start page is non-zero and a volume title exists,
        // e.g. a start of 12 and an end of 18 give "<volume> | pg 12-18".
        if (((currentLesson.getPageNumberStart()) != 0) && (currentLesson.getVolumeTitle() !=
                null)) {
            lessionViewHolder.lessonpage.setText(
                    currentLesson.getVolumeTitle() + " | pg " +
                            (currentLesson.getPageNumberStart()) + "-" +
                            (currentLesson.getPageNumberEnd()));
        } else {
            lessionViewHolder.lessonpage.setText("");
        }


        // A row recycled from another position drops that lesson's open content list.
        if (!Integer.valueOf(position).equals(lessionViewHolder.lldropView.getTag()))
            lessionViewHolder.contentList.setVisibility(View.GONE);
        // The stored position also gives the click handler the row to scroll to. The arrow is
        // reset to down on every bind.
        lessionViewHolder.lldropView.setTag(position);
        lessionViewHolder.dropDownView.setImageResource(R.drawable.arow_down);
        // Final copy so the listener acts on this row's holder.
        final LessonViewHolder finalListItem = lessionViewHolder;
        lessionViewHolder.lldropView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!finalListItem.contentList.isShown()) {
                    positions.add(position);
                    isListUpdate = true;
                    // The flag is true only during this call, so expandLessons animates the list
                    // open.
                    expandLessons(finalListItem, lessonId);
                    isListUpdate = false;
                } else {
                    isListUpdate = true;
                    if (isListUpdate) {
                        Utils.collapse(finalListItem.contentList);

                    } else {
                        finalListItem.contentList.setVisibility(View.GONE);
                    }
                    isListUpdate = false;
                    // Reads the position stored on this view during binding.
                    int tag = (Integer) v.getTag();
                    listView.smoothScrollToPosition(tag);

                    finalListItem.dropDownView.setImageResource(R.drawable.arow_down);
                    positions.remove(position);
                }

            }
        });

        // Sets the row background states from the subject's highlight color.
        Utils.getstatesForContents(context, lessionViewHolder.ll_main_bg, Utils
                .getHighColorByName(context, subjectName));
        return mView;
    }

    /**
     * Returns with no change when the lesson has no entry in contentTree. Otherwise it rebuilds
     * the item views from scratch, so repeated expands don't stack duplicates.
     */
    void expandLessons(LessonViewHolder finalListItem, final int lessonId) {
        ArrayList<Contents> listOfContent = null;
        if (contentTree.containsKey(lessonId))
            listOfContent = contentTree.get(lessonId);

        if (listOfContent == null)
            return;

        finalListItem.dropDownView.setImageResource(R.drawable.arow_top);
        finalListItem.contentList.removeAllViews();
        for (int contentCount = 0; contentCount < listOfContent.size(); contentCount++) {

            final ArrayList<Contents> finalContentlist = listOfContent;
            Contents currentContent = listOfContent.get(contentCount);
            int status = currentContent.getStatus();

            LessonDropDownItem item = new LessonDropDownItem(context, null, currentContent
                    .getContentTitle(), status, lessonId, subjectName);
            Log.e("Drop-lsson", currentContent.getContentTitle());
            // The tag holds the item's index, which the click sends to ContentActivity as "index".
            item.setTag(contentCount);
            finalListItem.contentList.addView(item);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v != null) {
                        Log.d("Tester---", "" + v.getTag());
                        Intent intent = new Intent(context, ContentActivity.class);
                        // Passes the whole content list, so ContentActivity gets every item and
                        // can open at the tapped one.
                        intent.putExtra("lesson", finalContentlist);
                        intent.putExtra("index", ((Integer) v.getTag()).intValue());
                        intent.putExtra("subject", subjectName);
                        context.startActivity(intent);
                    }
                }
            });
            // Runs once for each added item inside the loop. With an empty list the arrow still
            // turns up, but the list's visibility is left unchanged.
            if (isListUpdate) {
                Utils.expand(finalListItem.contentList);
            } else {
                finalListItem.contentList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only COMPLETE counts as completed. An empty list gives 0.
     */
    int getCompleteNumber(ArrayList<Contents> listOfContent) {
        // For example, statuses COMPLETE, INCOMPLETE, COMPLETE give 2.
        int completed = 0;
        for (int count = 0; count < listOfContent.size(); count++) {
            Contents contents = listOfContent.get(count);
            if (contents.getStatus() == DBContentProvider.COMPLETE) {
                completed++;
            }
        }
        return completed;
    }

    public void addContentdata(int lessonId, ArrayList<Contents> contentList) {
        // Replaces any earlier list for this lesson id, then redraws so the completed counts
        // update.
        contentTree.put(lessonId, contentList);
        notifyDataSetChanged();
    }
}
