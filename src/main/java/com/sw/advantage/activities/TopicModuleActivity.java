/*
 * Opens a pager over either topics or modules, chosen by the "type" extra, and builds each page on
 * demand from the database. onCreate fills only the list its type needs. The anonymous
 * FragmentStatePagerAdapter repeats the same type test to choose between moduleFragment and
 * lessonFragment, so the other list stays null throughout. Each page's fragment gets its data
 * through setters and a fresh database query when the pager asks for it, along with the subject
 * name and id read once in onCreate.
 */
package com.sw.advantage.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sw.advantage.R;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.fragments.LessonFragment;
import com.sw.advantage.fragments.ModuleFragment;
import com.sw.advantage.model.ModuleList;
import com.sw.advantage.model.Modules;
import com.sw.advantage.model.TopicList;
import com.sw.advantage.model.Topics;

import java.util.List;

/**
 * Pages through a subject's topics (type 1, each page a ModuleFragment with the topic's modules) or
 * a topic's modules (type 2, each page a LessonFragment with the module's lessons), from "index".
 */
public class TopicModuleActivity extends BaseActivity {

    /**
     * Set only when type is 1; modules is set only otherwise, and each is used only under the same
     * test.
     */
    private List<Topics> topics;
    private List<Modules> modules;
    private String subjectName;
    private int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_activity);
        Bundle extras = getIntent().getExtras();
        final int type = extras.getInt("type");
        subjectName = extras.getString("subject_name");
        subjectId = extras.getInt("subject_id");
        // Any type other than 1 is treated as the modules case.
        if (type == 1) {
            topics = ((TopicList) extras.getSerializable("topics")).getTopicList();
        } else {
            modules = ((ModuleList) extras.getSerializable("modules")).getModuleList();
        }
        ApplicationHeader header = findViewById(R.id.layout_subject_header);
        header.setHeaderTitle(subjectName);
        header.setLeftIconToBack();
        findViewById(R.id.header_leftBack).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.pager);
        // Only the visible page is resumed; the state adapter may destroy off-screen pages and
        // call getItem again, which queries the database again.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return type == 1 ? topics.size() : modules.size();
            }

            @Override
            public Fragment getItem(int position) {
                return type == 1 ? moduleFragment(topics.get(position)) : lessonFragment(modules.get(position));
            }
        });
        // A missing "index" gives 0, the first page; ViewPager limits an index past the end to the
        // last page.
        pager.setCurrentItem(extras.getInt("index"));
    }

    private Fragment moduleFragment(Topics topic) {
        // Every page passes the same 0 to newInstance; what differs per page comes from the
        // setters below.
        ModuleFragment fragment = ModuleFragment.newInstance(0);
        fragment.setTopic(topic);
        fragment.setModulesData(DBManager.fetchModulesData(this, topic.getTopicId()));
        fragment.setSubjectName(subjectName);
        fragment.setSubjectId(subjectId);
        return fragment;
    }

    private Fragment lessonFragment(Modules module) {
        LessonFragment fragment = LessonFragment.newInstance(0);
        fragment.setModule(module);
        fragment.setLessonData(DBManager.fetchLessonData(this, module.getModuleId()), this);
        fragment.setSubjectName(subjectName);
        fragment.setSubjectId(subjectId);
        return fragment;
    }
}
