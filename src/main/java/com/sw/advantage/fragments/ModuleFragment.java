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
import com.sw.advantage.model.ModuleList;
import com.sw.advantage.model.Modules;
import com.sw.advantage.model.Topics;
import com.sw.advantage.webclient.ApiCall;

import java.io.File;
import java.util.List;

/**
 * This class is used as user interface and handling the interactions for the module list ui.
 */
public class ModuleFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	private List<Modules> moduleList;
	private ListView gridView;

	private View rootView;
	private ModuleAdapter moduleListAdapter;
	private TextView txt_no_content;
	private ImageLoader imgLoader;
	private DisplayImageOptions imageOptions;
	private View headerView;
	private ImageView headerImage;
	private Topics topic;
	private String subName;
	private int subId;
	
	private Activity mActivity;

	/**
	 * The image loader is a shared singleton and is initialised here each time a fragment is
	 * created. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the
	 * memory each cached bitmap takes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.topic_fragment, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
	}

	/**
	 * To initilialize views
	 */
	public void initViews() {
		super.initViews(rootView);
		mActivity = getActivity();
		gridView = (ListView) rootView.findViewById(R.id.topicList);
		gridView.setOnItemClickListener(this);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.header_view_topic_list, null,
                false);
		
		headerImage = (ImageView) headerView.findViewById(R.id.headerImage);
		setHeaderImage();
		// The header is added before setAdapter, which older ListView versions require. It takes
		// list position 0, so every module row is shifted down by one.
		gridView.addHeaderView(headerView);
		moduleListAdapter = new ModuleAdapter();
		gridView.setAdapter(moduleListAdapter);
		txt_no_content = (TextView) rootView.findViewById(R.id.txt_no_content);
		// A null list and an empty list both show the no-content label.
		if (moduleList != null && moduleList.size()>0) {
			txt_no_content.setVisibility(View.GONE);
		} else {
			txt_no_content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Setting Header Image
	 */
	private void setHeaderImage() {
		TextView headerImageTitle,headerImageSubTitle;
		if(moduleList != null && moduleList.size()>0){
			String headerImgzip = Utils.getHeaderImageName(moduleList.get(0).getTopicId(), Utils.ImageType.TOPIC);    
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
		}
		headerImageTitle = (TextView)headerView.findViewById(R.id.headerImageTitle);
		headerImageSubTitle = (TextView)headerView.findViewById(R.id.headerImageSubTitle);
		headerImageTitle.setText(topic.getTopicDescription());
		headerImageSubTitle.setText(topic.getTopicLongDescription());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 
	 * This method is for creating new instance 
	 *
	 **/
	public static ModuleFragment newInstance(int index) {
		ModuleFragment fragment = new ModuleFragment();
		return fragment;
	}

	/**
	 * This method is used to maintian the data we want to show
	 * 
	 **/
	public void setModulesData(List<Modules> moduleList) {
		this.moduleList = moduleList;
	}

	/**
	 * This method is used to setting subject name.
	 * 
	 **/
	public void setSubjectName(String subName) {
		this.subName = subName;
	}

	/**
	 * This method is used to subject Id 
	 * 
	 **/
	public void setSubjectId(int id) {
		this.subId = id;
	}

	/**
	 * This method is used to set current selected Topic.
	 * 
	 **/
	public void setTopic(Topics tocpic){
		this.topic = tocpic;
	}

	/**
	 * This class is used as adapter for the module list ui.
	 *
	 **/
	private class ModuleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return moduleList == null ? 0 : moduleList.size();
		}
		@Override
		public Object getItem(int position) {
			return moduleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return moduleList.get(position).getModuleId();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its holder in the view tag, so the lookups run only for new
			// rows. Every field is rebound below because a reused row still shows the previous
			// module.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.topic_list_item, null);
				final ModuleViewHolder holder = new ModuleViewHolder();
				holder.moduleImageView = (ImageView) convertView.findViewById(R.id.topicImage);
				holder.moduleTitle = (TextView) convertView.findViewById(R.id.topicText);
				holder.moduleDescription = (TextView) convertView.findViewById(R.id.topicDescription);
				holder.rl_sub_main = (RelativeLayout)convertView.findViewById(R.id.rl_sub_main);
				convertView.setTag(holder);
			}
			final ModuleViewHolder holder = (ModuleViewHolder) convertView.getTag();
			holder.moduleTitle.setText(moduleList.get(position).getModuleDescription());
			holder.moduleDescription.setText(moduleList.get(position).getModuleLongDescription());
			String icon = Utils.getIconImageName(moduleList.get(position).getModuleId(), Utils.ImageType.MODULE);
			String fileName = ApiCall.getFileNameFromURL(icon);
			//images marked for later download are read from the cache folder, the rest from the obb.
			if(DBManager.isImageDownloadLater(mActivity, fileName)){
				File mFile = Utils.getExternalCacheDirectory(mActivity,"Assets");
				String newPath = mFile.getPath();
				icon = "file://" + newPath +File.separator+fileName;
			}else{
				icon = Utils.fetchFromObb(icon,Utils.HEADERORICON.ICON);
			}
			
			holder.moduleTitle.setTextColor(Utils.getColor(getActivity(), subId));
			Utils.getstates(getActivity(), holder.rl_sub_main,Utils.getHighlightedColor(getActivity(),subId));
			
			imgLoader.displayImage(icon, holder.moduleImageView, imageOptions);
			return convertView;
		}
		/**
		 * This class is used to maintain holder for moduleListFragment ui.
		 * 
		 **/
		class ModuleViewHolder {
			ImageView moduleImageView;
			RelativeLayout rl_sub_main;
			TextView moduleTitle;
			TextView moduleDescription;
		}
	}
	/*
	 * (non-Javadoc)
	 *@see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView
	 * , android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the ListView position, counting the header as 0, so header taps are
		// ignored. For example, tapping the third module gives position = 3 and index = 2. The
		// whole list is passed so the next screen can move between modules, and type 2 marks the
		// entries as modules.
		if(position>0){
			Intent i = new Intent(getActivity(),TopicModuleActivity.class);
			Bundle bundle = new Bundle();
			ModuleList obj = new ModuleList();
			obj.setModuleList(moduleList);
			bundle.putSerializable("modules", obj);
			bundle.putInt("index", position -1);
			bundle.putInt("type", 2);
			bundle.putString("subject_name", subName);
			bundle.putInt("subject_id", subId);
			i.putExtras(bundle);
			startActivity(i);			
		}
	}
}
