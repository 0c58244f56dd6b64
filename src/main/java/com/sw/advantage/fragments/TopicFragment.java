package com.sw.advantage.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sw.advantage.R;
import com.sw.advantage.activities.TopicModuleActivity;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.model.Subjects;
import com.sw.advantage.model.TopicList;
import com.sw.advantage.model.Topics;
import com.sw.advantage.webclient.ApiCall;

import java.io.File;
import java.util.List;

/**
 * This class is used as user interface and handling the interactions for the topic list ui.
 */
public class TopicFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	private static final String TAG = "TopicFragment";
	private List<Topics> topics;
	private ListView listView;

	private View rootView;
	private TopicAdapter topicListAdapter;
	private TextView txt_no_content;
	private ImageLoader imgLoader;
	private DisplayImageOptions imageOptions;
	private View headerView;
	private ImageView headerImage;
	private Subjects subject;
	private Activity mActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader is a shared singleton and init is called on every onCreate with the default
		// configuration; the options keep decoded images in memory and decode as RGB_565, two
		// bytes per pixel instead of four.
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept in rootView so initViews can find views in it once
		// onViewCreated runs.
		rootView = inflater.inflate(R.layout.topic_fragment, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
	}

	//UI Binding in this method
	public void initViews() {
		super.initViews(rootView);
		mActivity = getActivity();
		listView = (ListView) rootView.findViewById(R.id.topicList);
		listView.setOnItemClickListener(this);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.header_view_topic_list, null,
                false);
		headerImage = (ImageView) headerView.findViewById(R.id.headerImage);
		// The header is added before any adapter is set, so it takes ListView position 0 and topic
		// rows start at position 1, which onItemClick relies on.
		listView.addHeaderView(headerView);
		
		txt_no_content = (TextView) rootView.findViewById(R.id.txt_no_content);
		
		// The header content and the adapter are set up only when there is at least one topic,
		// because setHeaderImage and the adapter read topics.get(0); with none, the list shows
		// only the bare header.
		if (topics != null && topics.size()>0) {
			
			txt_no_content.setVisibility(View.GONE);
			setHeaderImage();
			topicListAdapter = new TopicAdapter();
			listView.setAdapter(topicListAdapter);
		} else {
			txt_no_content.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * set Header Image
	 */
	private void setHeaderImage() {
		TextView headerImageTitle,headerImageSubTitle;
		// Only the first topic's subject id is used to build the header image name.
		String headerImgzip = Utils.getHeaderImageName(topics.get(0).getSubjectId(),Utils.ImageType.SUBJECT);    
		String fileName = ApiCall.getFileNameFromURL(headerImgzip);
		//images marked for later download are read from the cache folder, the rest from the obb.
		if(DBManager.isImageDownloadLater(mActivity, fileName)){
			File mFile = Utils.getExternalCacheDirectory(mActivity,"Assets");
			String newPath = mFile.getPath();
			headerImgzip = "file://" + newPath +File.separator+fileName;
		}else{
			headerImgzip = Utils.fetchFromObb(headerImgzip,Utils.HEADERORICON.HEADER);
		}
		imgLoader.displayImage(headerImgzip, headerImage, imageOptions);
		headerImageTitle = (TextView)headerView.findViewById(R.id.headerImageTitle);
		headerImageSubTitle = (TextView)headerView.findViewById(R.id.headerImageSubTitle);
		// subject must already be set by setSubject; its name and long description fill the header
		// text.
		headerImageTitle.setText(subject.getSubjectName());
		headerImageSubTitle.setText(subject.getSubjectLongDescription());

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * index is not used; the data comes from the setters instead.
	 */
	public static TopicFragment newInstance(int index) {
		TopicFragment fragment = new TopicFragment();
		return fragment;
	}

	public void setTopicsData(List<Topics> topics) {
		this.topics = topics;
	}

	public void setSubject(Subjects subject) {
		this.subject = subject;
	}

	/**
	 * This class is used as adapter for the topic list ui.
	 * 
	 **/
	private class TopicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The adapter is only created after initViews has checked that topics is non-empty.
			return topics.size();
		}
		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is the topic id rather than the row position.
			return topics.get(position).getTopicId();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new row is inflated only when no recycled view is passed in; the holder stored as
			// its tag spares repeated findViewById calls when the row is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.topic_list_item, null);
				final TopicViewHolder holder = new TopicViewHolder();
				holder.topicImageView = (ImageView) convertView.findViewById(R.id.topicImage);
				
				holder.topicTitle = (TextView) convertView.findViewById(R.id.topicText);
				holder.topicDescription = (TextView) convertView.findViewById(R.id.topicDescription);
				holder.rl_sub_main = (RelativeLayout)convertView.findViewById(R.id.rl_sub_main);
				convertView.setTag(holder);
			}
			final TopicViewHolder holder = (TopicViewHolder) convertView.getTag();
			// A recycled row still shows the previous topic's icon, so it is cleared before the
			// new icon is requested.
			holder.topicImageView.setImageBitmap(null);
			holder.topicTitle.setText(topics.get(position).getTopicDescription());
			holder.topicDescription.setText(topics.get(position).getTopicLongDescription());
			String icon = Utils.getIconImageName(topics.get(position).getTopicId(), Utils.ImageType.TOPIC);
			String fileName = ApiCall.getFileNameFromURL(icon);
			//images marked for later download are read from the cache folder, the rest from the obb.
			if(DBManager.isImageDownloadLater(mActivity, fileName)){
				File mFile = Utils.getExternalCacheDirectory(mActivity,"Assets");
				String newPath = mFile.getPath();
				icon = "file://" + newPath +File.separator+fileName;
			}else{
				icon = Utils.fetchFromObb(icon,Utils.HEADERORICON.ICON);
			}
			
			// Every row takes its title color and highlight from the first topic's subject id, not
			// from its own topic.
			holder.topicTitle.setTextColor(Utils.getColor(getActivity(), topics.get(0).getSubjectId()));
			Utils.getstates(getActivity(), holder.rl_sub_main,Utils.getHighlightedColor(getActivity(),topics.get(0).getSubjectId()));
			
			imgLoader.displayImage(icon, holder.topicImageView, imageOptions);
			return convertView;
		}

		/**
		 * This class is used to maintain holders for topic List ui.
		 * 
		 **/
		class TopicViewHolder {
			ImageView topicImageView;
			RelativeLayout rl_sub_main;
			TextView topicTitle;
			TextView topicDescription;
		}
	}
	/*
	 * (non-Javadoc)
	 *@see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView
	 * , android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header and is ignored. Topic rows start at 1, so index = position - 1.
		// The subject name and id sent on come from subject, not from the tapped topic, and type
		// 1 marks the entries as topics.
		if(position>0){
			Intent i = new Intent(getActivity(),TopicModuleActivity.class);
			Bundle bundle = new Bundle();
			// The list is wrapped in a TopicList so it can go into the bundle as a Serializable
			// under the "topics" key.
			TopicList obj = new TopicList();
			obj.setTopicList(topics);
			bundle.putSerializable("topics", obj);
			bundle.putInt("index", position -1);
			bundle.putInt("type", 1);
			bundle.putString("subject_name", subject.getSubjectName());
			bundle.putInt("subject_id", subject.getSubjectId());
			i.putExtras(bundle);
			startActivity(i);			
		}
	}
}
