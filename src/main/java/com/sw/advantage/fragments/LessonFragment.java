/*
 * Shows the lessons of a module or topic as a list under an image header and loads each lesson's
 * contents from the database. Callers pass data in through setLessonData and the setters before
 * the view exists. onSaveInstanceState and onCreate carry that data across recreation.
 * onViewCreated builds the header and the adapter. Each onResume then asks DbManagerHandler for
 * every lesson's contents, and dbCallback merges each result into contentTree, which the adapter
 * also holds, and refreshes the list.
 */
package com.sw.advantage.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sw.advantage.R;
import com.sw.advantage.adapters.LessonAdapter;
import com.sw.advantage.callbacks.IDbCallback;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.handlers.DbManagerHandler;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.Lessons;
import com.sw.advantage.model.Modules;
import com.sw.advantage.model.Topics;
import com.sw.advantage.webclient.ApiCall;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class LessonFragment extends Fragment implements IDbCallback {
    private static final String TAG = LessonFragment.class.getSimpleName();
    private Activity mActivity;
    private TreeMap<Integer, ArrayList<Contents>> contentTree;
    private DbManagerHandler dbManagerHandler = new DbManagerHandler();
    private Context context;
    private LessonAdapter lessonAdapter;
    private ListView listView;
    private View rootView;
    private View headerView;
    ArrayList<Contents> contentlist = null;
    private ArrayList<Lessons> lessonList;
    private TextView headerText;
    private ImageView headerImage;
    private ApplicationHeader applicationHeader;
    private TextView txt_no_content;
    private String subjectName;
    private int subId;
    private ImageLoader imgLoader;
    private DisplayImageOptions imageOptions;
    private Modules modules;
    private Topics topic;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared ImageLoader is initialised with a default configuration. imageOptions keeps
        // header bitmaps in memory as RGB_565 and applies EXIF orientation.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // A fragment that the system recreates gets back the data that setLessonData and the
        // setters gave the first one.
        if (savedInstanceState != null) {
            lessonList = (ArrayList<Lessons>) savedInstanceState.getSerializable("lessons");
            modules = (Modules) savedInstanceState.getSerializable("module");
            topic = (Topics) savedInstanceState.getSerializable("topic");
            subjectName = savedInstanceState.getString("subject");
            subId = savedInstanceState.getInt("subject_id");
            // context is otherwise set by setLessonData; after recreation the hosting activity is
            // used, so getData still has a context.
            context = getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("lessons", lessonList);
        outState.putSerializable("module", modules);
        outState.putSerializable("topic", topic);
        outState.putString("subject", subjectName);
        outState.putInt("subject_id", subId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from container are not applied to the root.
        rootView = inflater.inflate(R.layout.topic_fragment, null);
        return rootView;
    }


    /**
     * setLessonData must be called before the view is created, or the data restored in onCreate,
     * because initViews reads lessonList.size() without a null check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }


    private void initViews()
    {
        mActivity = getActivity();
        // header_text is looked up in the activity's layout, not in this fragment's view.
        headerText = mActivity.findViewById(R.id.header_text);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Get an instance of the Layout Inflator
        headerView = inflater.inflate(R.layout.header_view_topic_list,
                null, false);
        headerImage = headerView
                .findViewById(R.id.headerImage);

        setHeaderImage();
        setHeaderText();

        listView = rootView.findViewById(R.id.topicList);
        // The header is added before setAdapter, the order ListView needs on older platform
        // versions. It takes position 0, which shifts item positions by one.
        listView.addHeaderView(headerView);
        // A new map is made on each view creation and handed to the adapter, so results stored in
        // dbCallback are visible to it.
        contentTree = new TreeMap<>();
        Logger.d(TAG, "lessonList size: " + lessonList.size());
        lessonAdapter = new LessonAdapter(getActivity(), lessonList, contentTree, subjectName, subId, listView);
        applicationHeader = getActivity().findViewById(R.id.layout_subject_header);

        listView.setAdapter(lessonAdapter);
        txt_no_content = rootView.findViewById(R.id.txt_no_content);

        // txt_no_content stays visible only when there are no lessons.
        if (lessonList != null && lessonList.size() > 0) {
            txt_no_content.setVisibility(View.GONE);
        }
    }

    private void setHeaderImage() {
        String iconImageName = "";
        if (lessonList != null && lessonList.size() > 0) {
            // The header image is chosen from the first lesson's module id, so the header reflects
            // that lesson's module.
            iconImageName = Utils.getHeaderImageName(lessonList.get(0).getModuleId(), Utils.ImageType.MODULE);

            Logger.d(TAG, "lessonId: " + lessonList.get(0).getLessonId());
            Logger.d(TAG, "iconImageName: " + iconImageName);
        }

        try {
            // On an empty list get(0) throws IndexOutOfBoundsException, and on a null list
            // NullPointerException; either is caught and logged so header setup continues.
            if (lessonList.get(0) != null) {
                Logger.d(TAG, "lessonId: " + lessonList.get(0).getLessonId());
                Logger.d(TAG, "iconImageName: " + iconImageName);
            }
        } catch (NullPointerException | IndexOutOfBoundsException npe) {
            Log.e("Ex",npe.getLocalizedMessage());
        }

        String fileName = ApiCall
                .getFileNameFromURL(iconImageName);
        String imgURIString;
        if (DBManager.isImageDownloadLater(mActivity,
                fileName)) {
            imgURIString = "file://"
                    + Utils.getExternalCacheDirectory(
                    mActivity, "Assets")
                    .getPath()
                    + File.separator + fileName;
        } else {
            imgURIString = Utils.fetchFromObb(
                    iconImageName,
                    Utils.HEADERORICON.HEADER);
        }
        imgLoader.displayImage(imgURIString, headerImage,
                imageOptions);
        TextView headerTitle = headerView
                .findViewById(R.id.headerImageTitle);
        TextView headerSubtitle = headerView
                .findViewById(R.id.headerImageSubTitle);
        // Module text takes precedence, and topic text is used only when no module was set. With
        // neither set, the titles keep their layout text.
        if (modules != null) {
            headerTitle.setText(modules.getModuleDescription());
            headerSubtitle.setText(modules.getModuleLongDescription());
        } else if (topic != null) {
            headerTitle.setText(topic.getTopicDescription());
            headerSubtitle.setText(topic.getTopicLongDescription());
        }

    }

    private void setHeaderText() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // lessonAdapter is non-null only after initViews has run, so contents are requested only
        // once the view exists. Every resume requests them again.
        if(lessonAdapter != null){
            LoadLessonContent();
        }
        super.onResume();
    }

    public static LessonFragment newInstance(int pageNumber) {
        LessonFragment fragment = new LessonFragment();
        return fragment;
    }

    public void setLessonData(ArrayList<Lessons> data, Context context) {
        lessonList = data;
        this.context = context;
    }

    public void setSubjectName(String name) {
        subjectName = name;

    }

    public void setModule(Modules module) {
        this.modules = module;

    }

    public void setTopic(Topics topic) {
        this.topic = topic;

    }

    public void setSubjectId(int id) {
        subId = id;
    }

    void getData(int lessonId) {
        // The result comes back through dbCallback with the lesson id. The new Handler is bound to
        // the looper of the calling thread.
        dbManagerHandler.getLessonContent(context, lessonId, new Handler(), this);
    }

    void LoadLessonContent() {

        if (lessonList != null && lessonList.size() > 0) {
            // Sends one request per lesson; each result is then stored in contentTree under its
            // lesson id.
            for (int i = 0; i < lessonList.size(); i++) {
                int id = lessonList.get(i).getLessonId();
                getData(id);
            }
        }
    }

    @Override
    public void dbCallback(int id, Object data) {
        // data is cast without a check. A later result for the same id replaces the earlier list
        // in contentTree.
        ArrayList contentlist = (ArrayList<Contents>) data;
        if (contentTree != null) {
            contentTree.put(id, contentlist);
        }
        if (lessonAdapter != null) {
            lessonAdapter.addContentdata(id, contentlist);
            lessonAdapter.notifyDataSetChanged();

        } else {
            // Covers a callback that arrives with no adapter yet; listView must already exist
            // here.
            lessonAdapter = new LessonAdapter(getActivity(), lessonList, contentTree, subjectName, subId, listView);
            lessonAdapter.addContentdata(id, contentlist);
            listView.setAdapter(lessonAdapter);
        }


    }
}
