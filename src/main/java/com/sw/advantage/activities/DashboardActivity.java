/*
 * Builds the home screen from the local database: a row of subject tabs, the chosen subject's name
 * in the header, and a TopicFragment holding that subject's topics. refreshContent rebuilds all of
 * it each time: on creation, on a tab tap and when AutoSyncActivity calls it after a sync. The
 * selected field is the only state kept between rebuilds. The header's menu button opens a popup
 * whose item ids index into a class array to pick the screen to start.
 */
package com.sw.advantage.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.fragments.TopicFragment;
import com.sw.advantage.model.Subjects;

import java.util.List;

/**
 * The screen after login: the subjects, the chosen subject's topics, and the header menu that
 * leads to Bookmarks, Offline Videos and Settings. The sync check of AutoSyncActivity runs on
 * creation and refreshContent reloads after a sync.
 */
public class DashboardActivity extends AutoSyncActivity {

    /**
     * Index of the chosen tab; starts at 0 and is clamped on each rebuild so a sync that removes
     * subjects cannot leave it past the end.
     */
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        ApplicationHeader header = findViewById(R.id.layout_subject_header);
        header.setLeftIconToMenu();
        findViewById(R.id.header_leftICon).setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            menu.getMenu().add(Menu.NONE, 0, 0, "Bookmarks");
            menu.getMenu().add(Menu.NONE, 1, 1, "Offline Videos");
            menu.getMenu().add(Menu.NONE, 2, 2, R.string.settings);
            menu.setOnMenuItemClickListener(item -> {
                // Item ids 0, 1 and 2 given above are positions in this array, so a new menu item
                // needs an entry here at the same index.
                Class<?>[] screens = { BookmarksActivity.class, OfflineVideosActivity.class, SettingsActivity.class };
                startActivity(new Intent(this, screens[item.getItemId()]));
                return true;
            });
            menu.show();
        });
        refreshContent();
    }

    @Override
    public void refreshContent() {
        List<Subjects> subjects = DBManager.fetchSubjectsData(this);
        LinearLayout row = findViewById(R.id.subjects);
        // Old tabs are removed first because every rebuild adds a complete new set.
        row.removeAllViews();
        // With no subjects the row stays empty while the previous header title and fragment are
        // left as they were.
        if (subjects.isEmpty()) {
            return;
        }
        // For example, with tab 4 selected and a sync leaving 3 subjects, selected becomes 2.
        selected = Math.min(selected, subjects.size() - 1);
        for (int i = 0; i < subjects.size(); i++) {
            final int index = i;
            String name = subjects.get(i).getSubjectName();
            TextView tab = new TextView(this);
            tab.setText(name);
            tab.setPadding(24, 16, 24, 16);
            tab.setBackgroundResource(i == selected ? Utils.getBookIconSelectedBackground(this, name)
                    : Utils.getBookIconDefaultBackground(this, name));
            if (i == selected) {
                tab.setTextColor(Color.WHITE);
            }
            tab.setOnClickListener(v -> {
                // Tapping any tab, including the selected one, rebuilds the whole row and replaces
                // the fragment.
                selected = index;
                refreshContent();
            });
            row.addView(tab);
        }
        Subjects subject = subjects.get(selected);
        ((ApplicationHeader) findViewById(R.id.layout_subject_header)).setHeaderTitle(subject.getSubjectName());
        TopicFragment fragment = TopicFragment.newInstance(selected);
        fragment.setSubject(subject);
        fragment.setTopicsData(DBManager.fetchTopicsData(this, subject.getSubjectId()));
        // commitAllowingStateLoss lets a rebuild that arrives after the state was saved still
        // replace the fragment instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }
}
