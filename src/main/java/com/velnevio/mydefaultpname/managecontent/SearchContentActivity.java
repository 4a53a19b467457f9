/*
 * A screen lists one event's downloaded presentations and posters as an expandable list so the
 * user can delete them. onCreate sets up data access and a RegionInfo group for each content type
 * the event has. filterItems keeps only items with downloaded files of nonzero size and adds up
 * their sizes into the group labels. It fills groups and childrenByGroup, and showResults hands
 * those to a SearchContentAdapter. The same two collections are read by ChildClickDialogListener,
 * so a child tap resolves to the item shown.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.m.RegionInfo;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContentActivity extends BaseListActivity {

	ArrayAdapter adapter = null;

	/** The event whose content is managed */
	ConferenceContext event = null;

	/** Data access for presentations and posters */
	private PresentationRepository presentationDao = null;
	private PosterDataStore posterDao = null;
	
	/** Group title formats; %s takes the downloaded size */
	String presentationTitleFormat = "Presentations %s";
	/**
	 * This is built in onCreate from the event's labels and ends in " %s", which takes the
	 * formatted poster size.
	 */
	String posterTitleFormat = null;
	
	/**
	 * Each group stays null when the event lacks that content type, and filterItems only touches a
	 * group under the same configuration check.
	 */
	RegionInfo presentationGroup = null;
	RegionInfo posterGroup = null;
		
	/**
	 * The running byte totals, summed in filterItems and formatted into the group labels.
	 */
	long presentationBytes = 0;
	long posterBytes = 0;
	
	/**
	 * Only groups that have at least one child are added, so the list never shows an empty header.
	 */
	List<RegionInfo> groups;
	HashMap<RegionInfo, List> childrenByGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The event is resolved before super.onCreate, so it is already set if the base class
		// calls back into this activity during its own creation.
		String eventId = getIntent().getStringExtra("eventIdExtra");
		event = ConferenceContext.create(eventId);
				
		super.onCreate(savedInstanceState);

		// Part 12 of the event's delimited labels becomes the poster group title. For example, a
		// part reading "Posters" gives "Posters %s".
		posterTitleFormat = new ExtraDelimitedText(event.getConfigInfo().getLabels()).getPart(12) + " %s";

		//if user has presentations set up data access and the group
		if(event.getConfigInfo().hasPresentations()) {
			presentationDao = new PresentationRepository(getApplicationContext(), event);
			// The three high bits combine to 0x70000000. Adding 2048 below gives 0x70000800.
			int flags = 0x10000000 | 0x20000000 | 0x40000000;
			
			// show presentation numbers only when the event has them
			if(event.getConfigInfo().hasPresentationNumbers()) {
				flags |= 2048;
			} 
			
			// Kind 1 is what SearchContentAdapter maps to PresentationData rows.
			presentationGroup = new RegionInfo(1, presentationTitleFormat, R.layout.content_presentation_row, flags);
		}
		
		if(event.getConfigInfo().hasPosters()) {
			posterDao = new PosterDataStore(getApplicationContext());
			// Kind 3 is what SearchContentAdapter maps to PosterData rows. The flag value is fixed
			// and has no presentation-number option.
			posterGroup = new RegionInfo(3, posterTitleFormat, R.layout.content_poster_row, 805339136);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/** {@inheritDoc} */
	@Override
	protected final int getContentLayout() {
		return R.layout.manage_content_search;
	}
	
	/**
	 * Method returns the string for the activity title.
	 * @return - the activity title.
	 */
	@Override
	protected final CharSequence getSubtitle() {
		return getString(R.string.content_manager);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {

	}

	/** {@inheritDoc} */
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	public final List filterItems(CharSequence searchText) {
		
		// The flag starts true. It ends false when either group gets a child. For example, with no
		// presentations but one poster, the presentation step sets it true and the poster step
		// sets it false, so no toast appears.
		boolean displayNoContentMessage = true;
		List results = new ArrayList();
		groups = new ArrayList<RegionInfo>();		
		childrenByGroup = new HashMap<RegionInfo, List>();

		
		//for content by type
		if(event.getConfigInfo().hasPresentations()) {
			QueryParams pqp = new QueryParams();
			pqp.addEquals("appEventID", event.getEventId());
			
			// All presentations of the event are loaded; the filter below keeps only those with
			// downloaded files.
			List<PresentationData> presentationDatas = presentationDao.queryList(pqp);
			
			List<PresentationData> filteredPresentationDatas = new ArrayList<PresentationData>(presentationDatas.size());
			
			for(int i = 0; i < presentationDatas.size(); i++) {
				Presentation presToDelete = new Presentation(presentationDatas.get(i), event);
				
				// Both hasDownloadedFiles variants are checked, and either one qualifies the
				// presentation. calculateDownloadedFiles must run before getFilesize so the size
				// reflects what is on disk.
				if(presToDelete.hasDownloadedFiles(false) || presToDelete.hasDownloadedFiles(true)) {
					presToDelete.calculateDownloadedFiles();
					
					// An item whose calculated size is 0 is left out even if files were reported,
					// so every listed child adds a positive amount to the total.
					if(presToDelete.getFilesize() >0){
						presentationBytes += presToDelete.getFilesize();
						filteredPresentationDatas.add(presentationDatas.get(i));
					}
				}
			}

			results.add(filteredPresentationDatas);
			String dataSize = Formatter.formatShortFileSize(this, presentationBytes);
			// For example, "Presentations %s" with 1.2 MB becomes "Presentations 1.2 MB". The
			// adapter later adds the child count, as in "Presentations 1.2 MB (3)".
			presentationGroup.setLabel(String.format(presentationTitleFormat, dataSize));
			
			if(filteredPresentationDatas.size() > 0){
				displayNoContentMessage = false;
				groups.add(presentationGroup);
				childrenByGroup.put(presentationGroup, filteredPresentationDatas);
			} else {
				displayNoContentMessage = true;
			}
		}
		
		if(event.getConfigInfo().hasPosters()) {
			QueryParams pqp = new QueryParams();
			pqp.addEquals("appEventID", event.getEventId());
			// COLLATE NOCASE sorts poster titles without regard to case, so "apple" and "Apple"
			// sort together.
			pqp.setRawOrderBy(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
			
			List<PosterData> dataDB = posterDao.queryList(pqp);
		
			// The full poster list goes into results, but the adapter is built from groups and
			// childrenByGroup, which hold only the filtered posters.
			results.add(dataDB);		
		
			List<PosterData> filteredPosterDatas = new ArrayList<PosterData>(dataDB.size());
			
			String quality = event.getAccountDetails().getPosterQuality();
			PosterData posData;
			for(int i = 0; i < dataDB.size(); i++) {
				posData = dataDB.get(i);
					// && binds tighter than ||, so a poster qualifies if its poster file is
					// downloaded, or if it has audio and its MP3 is downloaded.
					if(posData.posterDownloaded(event.getConfigInfo(),quality) || posData.hasAudio() && posData.isMp3Downloaded()){
						// The size is computed for the account's poster quality before getFilesize
						// reads it.
						posData.calculateDownloadedFiles(event.getConfigInfo(), quality);
						if(posData.getFilesize() > 0) {
							//At least one poster ready for deleting - no message to user about nothing to delete.
							displayNoContentMessage = false;
							posterBytes += posData.getFilesize();
							filteredPosterDatas.add(posData);
						}
					}				
				}
			
			String dataSize = Formatter.formatShortFileSize(this, posterBytes);
			posterGroup.setLabel(String.format(posterTitleFormat, dataSize));
			
			if(filteredPosterDatas.size() > 0){
				groups.add(posterGroup);
				childrenByGroup.put(posterGroup, filteredPosterDatas);
			}
		}
		if(displayNoContentMessage){
			// runOnUiThread runs the toast and finish on the main thread. If the caller is already
			// on that thread, it runs immediately.
			runOnUiThread(new NoContentRunnable(this));
		}
		return results;
	}

	/** {@inheritDoc} */
	@Override
	public final void showResults(List items) {

		// The adapter reads the groups and childrenByGroup that filterItems filled, so showResults
		// must run after filterItems.
		SearchContentAdapter expListAdapter = new SearchContentAdapter(this, groups, childrenByGroup, ImageLoaderFactory.getLoader(0), event, new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build());

		((ExpandableListView) getListView()).setAdapter(expListAdapter);
		
		// The list's layout must contain an ExpandableListView for these casts to work.
		SwipeDetector detector = new SwipeDetector();
		((ExpandableListView) getListView()).setOnTouchListener(detector);
		((ExpandableListView) getListView()).setOnChildClickListener(new ChildClickDialogListener(this, expListAdapter));
		
	}

	/** {@inheritDoc} */
	@Override
    protected final void setupActionBar() {}
}
