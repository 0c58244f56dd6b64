/*
 * Runs a paged search for the text passed in the "SearchedText" extra and shows the grouped
 * results in a list with a loading footer. onCreate issues the first page request, and the scroll
 * listener requests each further page once the end of the list is visible and loadingMore allows
 * it. Each finished request appends its groups to searchList and creates or refreshes the adapter.
 * Paging stays open only after a page of at least 20 groups. If the results are one lesson group
 * with one content item, the screen opens ContentActivity directly, using lesson content read from
 * DBManager. The static ApplicationHeader.closeSearch flag is true while this screen is open and
 * is cleared by both exit paths.
 */
package com.sw.advantage.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.adapters.SearchContentAdapter;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.model.Contents;
import com.sw.advantage.searchmodel.ContentSearchResult;
import com.sw.advantage.searchmodel.MainArray;
import com.sw.advantage.searchmodel.SearchResultTest;
import com.sw.advantage.webclient.ApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchActivity extends BaseActivity {

	private static final String TAG = SearchActivity.class.getSimpleName();
	private EditText searchEditText;
	ListView gridView;
	private ListView searchListView;

	private View footerView;
	private SearchContentAdapter searchAdapter;
	private String searchedText;
	/**
	 * One-based page number sent with each request; the scroll listener increments it before
	 * starting the next page load.
	 */
	private int pageNumber = 1;
	/**
	 * Paging gate: true blocks further page requests and false allows one. It starts true so
	 * scrolling cannot request page 2 before page 1 has returned a full page.
	 */
	private boolean loadingMore = true;
	private LinearLayout ll_main_view;
	private ApplicationHeader appHeader;
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_layout);
		searchedText = getIntent().getStringExtra("SearchedText");
		// The task's onPostExecute runs on the main thread after onCreate returns, so the views it
		// looks up below exist by then. Passing 0 makes this load show the progress dialog.
		searchResult(searchedText, 0);

		rootView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.activity_search, null);
		ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
		contentFrame.addView(rootView);

		searchEditText = (EditText) findViewById(R.id.searchedtext);
		searchEditText.setText(searchedText);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer holds ll_main_view, which is made visible while a further page is loading and
		// hidden when any load finishes.
		footerView = inflater.inflate(R.layout.search_footer_view, null, false);
		
		findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
		
		findViewById(R.id.header_search).setVisibility(View.GONE);
		((ImageView) rootView.findViewById(R.id.goSearch))
				.setImageResource(R.drawable.cross_selector);
	
	
		// Static flag shared with ApplicationHeader; the back arrow and onBackPressed both set it
		// back to false.
		ApplicationHeader.closeSearch = true;
		
		TextView headerTitle =  (TextView) findViewById(R.id.header_text);
		headerTitle.setText("Search Results");
			
		gridView = (ListView) rootView.findViewById(R.id.searchList);
		// The footer is attached here, before onPostExecute sets any adapter on this list.
		gridView.addFooterView(footerView);
		ll_main_view = (LinearLayout) footerView
				.findViewById(R.id.ll_main_view);

		appHeader = (ApplicationHeader) findViewById(R.id.layout_subject_header);
		final ImageView headerLeftBack = (ImageView) findViewById(R.id.header_leftBack);
		
		headerLeftBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike onBackPressed, this path clears the flag without calling
				// appHeader.resetSearch.
				ApplicationHeader.closeSearch = false;
				finish();

			}
		});
		addListnerTolist(gridView);
	}

	/**
	 * Runs one page request for pageNumber. i == 0 marks the first load, which uses the progress
	 * dialog. Any other value is a paging load, which relies on the footer instead.
	 */
	private void searchResult(final String searchText, final int i) {
		// doInBackground reads the pageNumber field when it runs, so the page requested is
		// whatever the field holds at that moment.
		new AsyncTask<Void, Void, MainArray>() {

			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(SearchActivity.this);
				dialog.setMessage(getResources().getString(R.string.searching));
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				// Paging loads (i != 0) build the dialog but never show it. Any exception from
				// show is ignored.
				try {
					if (i == 0) {
						dialog.show();
					}
				} catch (Exception e) {
				}
			}

			@Override
			protected MainArray doInBackground(Void... params) {
				// The query, "5", the current page and "20" go to the API as strings; 20 matches
				// the full-page threshold checked in onPostExecute.
				MainArray xmlArray = ApiCall.searchResult(SearchActivity.this,
						searchText, 5 + "", pageNumber + "", 20 + "");
				return xmlArray;

			}

			@Override
			protected void onPostExecute(MainArray result) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}

				// The first non-empty result becomes searchList itself, and later pages are
				// appended to it. If the first result is null, searchList stays null and the
				// empty-results branch runs.
				if (searchList == null) {
					searchList = result;
				} else {
					searchList.addAll(result);
				}
				ll_main_view.setVisibility(View.GONE);

				if (searchList != null && searchList.size() > 0) {
					findViewById(R.id.empty_layout).setVisibility(View.GONE);
					findViewById(R.id.rootLayout).setVisibility(View.VISIBLE);
					// Only a page of at least 20 groups reopens paging. Example: page 1 returns 20
					// groups, so loadingMore becomes false and reaching the end requests page 2.
					// If page 2 then returns 7, loadingMore stays true and no page 3 is ever
					// requested.
					if (result != null && result.size() >= 20) {
						loadingMore = false;
					}
					// The adapter is built once around searchList; later loads pass the grown list
					// to refreshAdapter.
					if (searchAdapter == null) {
						searchAdapter = new SearchContentAdapter(
								SearchActivity.this, 0, gridView, searchList);
						gridView.setAdapter(searchAdapter);
					} else {
						searchAdapter.refreshAdapter(searchList);
					}

					// Auto-open applies only when there is exactly one lesson group holding
					// exactly one content item. The check runs again after every load.
					if (searchList.size() == 1
							&& searchList.get(0).getContentSearchResults()
									.size() == 1) {
						redirectToContents(searchList.get(0), searchList.get(0)
								.getContentSearchResults().get(0));
					}
				} else {
					findViewById(R.id.empty_layout)
							.setVisibility(View.VISIBLE);
					findViewById(R.id.rootLayout).setVisibility(View.GONE);
					((TextView) findViewById(R.id.noContentText))
							.setText(getResources().getString(
									R.string.noResultMessage));
					// With no results, paging is closed so the scroll listener never fires.
					loadingMore = false;
				}
			}

		}.execute();
	}

	private void redirectToContents(SearchResultTest searchResultTest,
			ContentSearchResult contentSearchResult) {
		// The lesson's contents come from the local database by lesson id, and the start position
		// is found by content id.
		ArrayList<Contents> data = getData(searchResultTest.getLessonId());
		Log.d(TAG,"redirectToContents: " +" "+data.size() +"");
		openContentActivity(data,
				getIndexClicked(data, contentSearchResult.getContentId()),
				searchResultTest.getSubjectDescription());
	}

	int getIndexClicked(ArrayList<Contents> data, int selected) {
		// Returns the position of the first content whose id matches, or 0 when none does.
		// Example: ids [7, 9, 12] with selected 9 gives 1, and selected 4 gives 0.
		int ind = 0;
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getContentId() == selected) {
				ind = i;
				break;
			}
		}
		return ind;
	}

	ArrayList<Contents> getData(int selected) {
		return DBManager.retrieveLessonContent(this, selected, true);
	}

	void openContentActivity(ArrayList<Contents> data, int index, String subject) {

		Intent intent = new Intent(SearchActivity.this, ContentActivity.class);
		intent.putExtra("lesson", data);
		intent.putExtra("index", index);
		intent.putExtra("subject", subject);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Resets the header's search state and clears the shared flag before the normal back
		// handling finishes the activity.
		appHeader.resetSearch();
		ApplicationHeader.closeSearch=false;
		super.onBackPressed();
	}
	
	protected ArrayList<SearchResultTest> searchList;

	/**
	 * Stable partition of searchList that moves groups whose lesson description contains the
	 * query, ignoring case, to the front. Example: for query "cell", the order [Plants, Cell
	 * Basics, Cells] becomes [Cell Basics, Cells, Plants].
	 */
	void sortByDes(String query) {
		List<SearchResultTest> containsList = new ArrayList<SearchResultTest>();
		List<SearchResultTest> list2 = new ArrayList<SearchResultTest>();
		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			if (alist.getLessonDescription().toLowerCase()
					.contains(query.toLowerCase())) {
				containsList.add(alist);
			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
	}

	/**
	 * Same partition as sortByDes, but a group matches only when its whole lesson description
	 * equals the query, ignoring case.
	 */
	void sortByDesEquals(String query) {
		List<SearchResultTest> containsList = new ArrayList<SearchResultTest>();
		List<SearchResultTest> list2 = new ArrayList<SearchResultTest>();
		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			if (alist.getLessonDescription().toLowerCase()
					.equalsIgnoreCase(query.toLowerCase())) {
				containsList.add(alist);
			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
	}

	/**
	 * A group counts as a match when any of its content titles contains the query, ignoring case;
	 * matches move to the front in their original order.
	 */
	void sortByContentTitleContains(String query) {
		List<SearchResultTest> containsList = new ArrayList<SearchResultTest>();
		List<SearchResultTest> list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			boolean isMatch = false;
			for (int j = 0; j < alist.getContentSearchResults().size(); j++) {
				if (alist.getContentSearchResults().get(j).getTitle()
						.toLowerCase().contains(query.toLowerCase())) {
					isMatch = true;
				}
			}
			if (isMatch) {
				containsList.add(alist);
			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
	}

	/**
	 * A group matches when any of its content titles equals the query, ignoring case.
	 */
	void sortByContentTitleEquls(String query) {
		List<SearchResultTest> containsList = new ArrayList<SearchResultTest>();
		List<SearchResultTest> list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			boolean isMatch = false;
			for (int j = 0; j < alist.getContentSearchResults().size(); j++) {
				if (alist.getContentSearchResults().get(j).getTitle()
						.toLowerCase()
						.equalsIgnoreCase(query.toLowerCase())) {
					isMatch = true;
				}
			}
			if (isMatch) {
				containsList.add(alist);
			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
	}

	/**
	 * Runs four successive stable partitions on the passed list, which shadows the field, and
	 * returns that same list. Because each pass keeps the order of the one before, the last pass
	 * has the highest priority. The final order is: description equal ignoring case, then
	 * description containing the query (case-sensitive), then first title containing it
	 * (case-sensitive), then first title equal ignoring case. Example: a group whose description
	 * contains the query ends up ahead of one whose first title equals it.
	 */
	ArrayList<SearchResultTest> sortAlist(
			ArrayList<SearchResultTest> searchList, String query2) {
		List<SearchResultTest> containsList = new ArrayList<SearchResultTest>();
		List<SearchResultTest> list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			// Groups with a null or empty content list never match the two title passes.
			if (alist.getContentSearchResults() != null
					&& alist.getContentSearchResults().size() > 0
					&& alist.getContentSearchResults().get(0).getTitle().equalsIgnoreCase(query2)) {

				containsList.add(alist);

			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);

		containsList = new ArrayList<SearchResultTest>();
		list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			if (alist.getContentSearchResults() != null
					&& alist.getContentSearchResults().size() > 0
					&& alist.getContentSearchResults().get(0).getTitle()
							.contains(query2)) {

				containsList.add(alist);
			
			} else {
				list2.add(alist);
			}
		}
		
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);

		containsList = new ArrayList<SearchResultTest>();
		list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			if (alist.getLessonDescription().contains(query2)) {

				containsList.add(alist);
				
			} else {
				list2.add(alist);
			}
		}
		
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
		
		containsList = new ArrayList<SearchResultTest>();
		list2 = new ArrayList<SearchResultTest>();

		for (int i = 0; i < searchList.size(); i++) {
			SearchResultTest alist = searchList.get(i);
			if (alist.getLessonDescription().equalsIgnoreCase(query2)) {

				containsList.add(alist);
			
			} else {
				list2.add(alist);
			}
		}
		searchList.clear();
		searchList.addAll(containsList);
		searchList.addAll(list2);
		
		return searchList;

	}

	/**
	 * Collections.sort is stable, so the second sort sets the primary order: content count,
	 * descending. Ties keep ascending lesson rank from the first sort. Example: (rank 2, 3 items),
	 * (rank 1, 3 items) and (rank 1, 1 item) end as rank 1 with 3, rank 2 with 3, then rank 1 with
	 * 1.
	 */
	void sortAlistByCount(List<SearchResultTest> searchList) {
		Collections.sort(searchList, new CustomComparator());
		Collections.sort(searchList, new CustomComparator2());
	}

	public class CustomComparator implements Comparator<SearchResultTest> {
		@Override
		public int compare(SearchResultTest o1, SearchResultTest o2) {
			return o1.getLessonRank().compareTo(o2.getLessonRank());
		}
	}

	public class CustomComparator2 implements Comparator<SearchResultTest> {
		@Override
		public int compare(SearchResultTest o1, SearchResultTest o2) {
			// Comparing o2 against o1 puts groups with more content items first.
			return Integer.valueOf(o2.getContentSearchResults().size())
					.compareTo(Integer.valueOf(o1.getContentSearchResults()
							.size()));
		}
	}

	/**
	 * Scroll Listeners
	 */
	void addListnerTolist(ListView gridView) {
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			/**
			 * is Last item visible
			 */
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Fires when the last row, including the footer, is on screen and paging is open.
				// loadingMore is set back to true right after, so repeated onScroll calls do
				// nothing until onPostExecute reopens it.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& !loadingMore) {
					pageNumber = pageNumber + 1;
					searchResult(searchedText, 1);
					loadingMore = true;
					ll_main_view.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});
	}
}
