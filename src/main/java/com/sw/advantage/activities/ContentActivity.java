/*
 * Shows a lesson's content items, one per page in a ViewPager, and keeps their download state
 * current. onCreate reads the content list from the intent and builds the adapter with it.
 * getProgress changes that same list in place. RecieverController calls getProgress for each
 * broadcast received between onResume and onPause, and then the adapter is refreshed. A player's
 * result only redraws the pages through notifyDataSetChanged.
 */
package com.sw.advantage.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.advantage.R;
import com.sw.advantage.adapters.ContentPagerAdapter;
import com.sw.advantage.callbacks.IRecieveProgressStatus;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.model.Contents;
import com.sw.advantage.recievers.RecieverController;
import com.sw.advantage.service.ServiceConstant;

import java.util.ArrayList;

/**
 * Pages through a lesson's content items ("lesson"), starting at "index", in the colours of
 * "subject". A player's result 1 (watched) and the download broadcasts refresh the pages.
 */
public class ContentActivity extends BaseActivity implements IRecieveProgressStatus {

    /**
     * The same list object handed to the adapter; getProgress updates its Video entries and passes
     * it back through refreshAdapter.
     */
    private ArrayList<Contents> contents;
    private ContentPagerAdapter adapter;
    /**
     * Registered in onResume and unregistered in onPause, so progress reaches this screen only
     * while it is in the foreground.
     */
    private BroadcastReceiver receiver;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_activity);
        contents = (ArrayList<Contents>) getIntent().getSerializableExtra("lesson");
        String subject = getIntent().getStringExtra("subject");
        ApplicationHeader header = findViewById(R.id.layout_subject_header);
        header.setHeaderTitle(subject);
        header.setLeftIconToBack();
        findViewById(R.id.header_leftBack).setOnClickListener(v -> finish());
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        // Default and selected backgrounds are resolved from the subject name once and shared by
        // all pages.
        adapter = new ContentPagerAdapter(this, contents, subject, ImageLoader.getInstance(), options,
                Utils.getBookIconDefaultBackground(this, subject), Utils.getBookIconSelectedBackground(this, subject));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A missing "index" opens the first page; ViewPager limits an index past the end to the
        // last page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        receiver = RecieverController.registerReceiver(getApplicationContext(), this);
    }

    @Override
    protected void onPause() {
        RecieverController.unRegisterBRx(getApplicationContext(), receiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1, which the players set when a video counts as watched, redraws the pages;
        // a cancelled or unfinished playback changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProgress(Intent intent) {
        // The broadcast id is matched against content ids; a missing extra gives 0, which matches
        // only a content with id 0.
        long videoId = intent.getLongExtra("video_id", 0);
        for (Contents content : contents) {
            // Items without a Video are skipped, and every item sharing the id is updated, not
            // just the first.
            if (content.getContentId() == videoId && content.getVideo() != null) {
                content.getVideo().setDownlodingProgress(intent.getIntExtra("progress", 0));
                // A broadcast without a status is taken as still downloading.
                content.getVideo().setDownlodingStatus(intent.getIntExtra("status", ServiceConstant.DOWNLOADING));
            }
        }
        // The adapter is refreshed once per broadcast even when nothing matched; the id is
        // narrowed to int for it.
        adapter.refreshAdapter(contents, (int) videoId);
    }
}
