/*
 * Lists the videos that DBManager reports as in progress, each paired with its Contents row and
 * sorted by list priority. Rows still downloading show a circular progress wheel instead of a play
 * icon. While the activity is resumed, a receiver is registered through RecieverController with
 * this activity as the getProgress listener. getProgress updates the matching Videos object and
 * calls that row's callback stored in inerMap so the visible row redraws. The list is rebuilt on
 * every onResume. Tapping a row loads that content's lesson from the database and opens
 * ContentActivity at the tapped item.
 */
package com.sw.advantage.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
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
import com.sw.advantage.callbacks.IInnerCallback;
import com.sw.advantage.callbacks.IRecieveProgressStatus;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.customview.SmallProgressWheelViewOffline;
import com.sw.advantage.db.DBContentProvider;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.Videos;
import com.sw.advantage.recievers.RecieverController;
import com.sw.advantage.service.ServiceConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

public class OfflineVideosActivity extends BaseActivity implements IRecieveProgressStatus{

    private static final String TAG = "OfflineVideosActivity";
    private BookmarkAdapter adapter;
    private ListView bookmarkList;
    /**
     * The adapter keeps this same list, and getProgress changes its elements in place, so the rows
     * read updated status without a new adapter.
     */
    private ArrayList<Videos> videos;
    /**
     * getView takes each row's data from this sorted list by position, while the row count comes
     * from videos; both hold one entry per video.
     */
    private ArrayList<Contents> contentList = new ArrayList<Contents>();
    /**
     * Maps a content id to the refresh callback of the row last built for it. Each time a row view
     * is created, its entry is replaced.
     */
    private TreeMap<Integer, IInnerCallback> inerMap = new TreeMap<>();
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks);

        ApplicationHeader applicationHeader = (ApplicationHeader)findViewById(R.id.header);
        applicationHeader.setHeaderTitle("Offline Videos");
        initContent();
    }

    private void geOfflineVideos() {

        // Loaded again on every onResume, so rows reflect downloads that changed while the screen
        // was away.
        videos = DBManager.retrieveProgressVideos(OfflineVideosActivity.this);

        // Cleared first, so repeated resumes do not add the same videos twice.
        contentList.clear();
        for (int i = 0; i < videos.size(); i++) {
            Videos video = videos.get(i);
            Contents c = DBManager.fetchContent(OfflineVideosActivity.this, video.getContentId());
            // Attaching the video lets rows and callbacks read download status and progress
            // through contents.getVideo().
            c.setVideo(video);
            contentList.add(c);
        }

        // Sorts in ascending priority; for example, priorities 3, 1, 2 become 1, 2, 3.
        Collections.sort(contentList, new CustomComparator());

        // With no videos, the list is hidden in favour of the empty layout and no adapter is set.
        if (videos == null || videos.size() == 0) {
            bookmarkList.setVisibility(View.GONE);
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.noContentText)).setText("No Offline Videos");
            return;
        }
        adapter = new BookmarkAdapter(videos);
        bookmarkList.setAdapter(adapter);
    }


    private void initContent() {
        bookmarkList = (ListView) findViewById(R.id.bookmarkList);
        ImageView back = (ImageView) findViewById(R.id.header_leftBack);
        back.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getProgress(final Intent intent) {
        // Missing extras default to id 0, progress 0 and DOWNLOADING status.
        long videoId = intent.getLongExtra("video_id", 0);
        int progress = intent.getIntExtra("progress", 0);
        int status = intent.getIntExtra("status", ServiceConstant.DOWNLOADING);

        for (int i = 0; i < videos.size(); i++) {
            Videos v = videos.get(i);

            // The "video_id" extra is matched against content ids, the same key that inerMap uses.
            if (v.getContentId() == videoId) {
                v.setDownlodingProgress(progress);
                v.setDownlodingStatus(status);
                break;
            }
        }
        // The long id is cast to int to match the map keys; for example, 42L looks up 42. Only
        // rows whose views have been built have a callback.
        if (inerMap.containsKey((int) videoId)) {
            inerMap.get((int) videoId).refresView(0,videoId);
            Logger.d("Video Downloading : "," "+String.valueOf(inerMap.get((int) videoId)));
        }
    }

    @Override
    protected void onResume() {
        // Reloading before registering gives getProgress a current videos list to search.
        geOfflineVideos();
        receiver = RecieverController.registerReceiver(getApplicationContext(), this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so progress is handled only while the screen
        // is in the foreground.
        RecieverController.unRegisterBRx(getApplicationContext(),receiver);
        super.onPause();
    }
    private class BookmarkAdapter extends BaseAdapter {

        private ArrayList<Videos> videosList;

        public BookmarkAdapter(ArrayList<Videos> videosList) {
            this.videosList = videosList;
        }

        @Override
        public int getCount() {
            return videosList.size();
        }

        @Override
        public Object getItem(int position) {
            return videosList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh row, sets its initial wheel or icon state, and registers the callback
         * that getProgress uses for later updates.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder = new ViewHolder();

            convertView = LayoutInflater.from(OfflineVideosActivity.this).inflate(R.layout.bookmark_list_item, null);
            holder.imgView = (ImageView) convertView.findViewById(R.id.lessonType);
            holder.progressWheelView = (SmallProgressWheelViewOffline) convertView.findViewById(R.id.progress_wheel);
            holder.textView = (TextView) convertView.findViewById(R.id.lessonText);
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);

            convertView.setTag(holder);

            final Contents contents = contentList.get(position);

            // An INCOMPLETE content gets the play2 icon; every other status gets play.
            if (contents.getStatus() == DBContentProvider.INCOMPLETE) {
                holder.imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.play2));
            } else {
                holder.imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
            }

            // Captures this row's holder and contents. When called, it rereads the status that
            // getProgress just stored: DOWNLOADING advances the wheel, and anything else swaps the
            // wheel for the icon. The type argument is not used.
            final IInnerCallback callback = new IInnerCallback() {
                @Override
                public void refresView(int type, long videoId) {
                    if (contents.getVideo().getDownlodingStatus() == ServiceConstant.DOWNLOADING) {
                        if (contents.getVideo().getContentId() == (int) videoId) {
                            holder.progressWheelView.incrementProgress(contents.getVideo().getDownlodingProgress());
                            holder.progressWheelView.setVisibility(View.VISIBLE);
                            holder.imgView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.progressWheelView.setVisibility(View.GONE);
                        holder.imgView.setVisibility(View.VISIBLE);
                    }
                }
            };
            holder.progressWheelView.setBarColor(Utils.getSearchColor(OfflineVideosActivity.this, contents.getSubjectTitle()));
            holder.progressWheelView.setCircleColor(Utils.getSearchColor(OfflineVideosActivity.this, contents.getSubjectTitle()));
            // A later row built for the same content id overwrites this entry, so updates go to
            // the newest view.
            inerMap.put(contents.getVideo().getContentId(), callback);

            // Sets the same initial state the callback would, so a row is correct even before any
            // broadcast arrives.
            if (contents.getVideo().getDownlodingStatus() == ServiceConstant.DOWNLOADING) {
                holder.progressWheelView.incrementProgress(contents.getVideo().getDownlodingProgress());
                holder.progressWheelView.setVisibility(View.VISIBLE);
                holder.imgView.setVisibility(View.GONE);
            } else {
                holder.progressWheelView.setVisibility(View.GONE);
                holder.imgView.setVisibility(View.VISIBLE);
            }

            holder.textView.setText(contents.getContentTitle());
            holder.textView.setTextColor(Utils.getSearchColor(OfflineVideosActivity.this, contents.getSubjectTitle()));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoPlayerActivity(contents);
                }
            });

            Utils.getstatesForBookmarks(OfflineVideosActivity.this, holder.root, contents.getSubjectTitle());

            return convertView;
        }

        private class ViewHolder {
            private ImageView imgView;
            private SmallProgressWheelViewOffline progressWheelView;
            private TextView textView;
            private LinearLayout root;
        }
    }
    /**
     * Looks up the lesson id for the content, loads that lesson's full content list, and finds the
     * tapped item's position in it, so ContentActivity can page through the whole lesson.
     */
    void openVideoPlayerActivity(Contents contents) {
        int conentDbIndex = getContentData(contents.getContentId());
        ArrayList<Contents> contentList = getData(conentDbIndex);
        int index = getClickedIndex(contentList, contents.getContentId());

        openContentActivity(contentList, index, contents.getSubjectTitle());
    }
    void openContentActivity(ArrayList<Contents> dataList, int index, String subjectName) {
        Intent intent = new Intent(OfflineVideosActivity.this, ContentActivity.class);
        intent.putExtra("lesson", dataList);
        intent.putExtra("index", index);
        intent.putExtra("subject", subjectName);
        startActivity(intent);
    }
    int getContentData(int contentId) {
        return DBManager.retrieveLessonIdByContentId(OfflineVideosActivity.this, contentId,true);
    }
    /**
     * Returns 0 when the id is not found. For example, with ids 7, 9, 12 and target 9, it returns
     * 1.
     */
    int getClickedIndex(ArrayList<Contents> contentList, int contentId) {
        int clickedIndex = 0;
        for (int i = 0; i < contentList.size(); i++) {
            Contents content = contentList.get(i);
            if (content.getContentId() == contentId) {
                clickedIndex = i;
                break;
            }
        }
        return clickedIndex;
    }
    ArrayList<Contents> getData(int index) {
        return DBManager.retrieveLessonContent(OfflineVideosActivity.this, index,true);
    }

    /**
     * Orders by ascending list priority; Integer.compareTo gives the sign without a subtraction
     * that could overflow.
     */
    public class CustomComparator implements Comparator<Contents> {
        @Override
        public int compare(Contents o1, Contents o2) {
            return Integer.valueOf(o1.getListPriority()).compareTo(Integer.valueOf(o2.getListPriority()));
        }
    }
}
