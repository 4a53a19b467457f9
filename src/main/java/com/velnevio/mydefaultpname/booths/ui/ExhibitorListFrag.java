/*
 * Shows an event's exhibitors as a list and lets the host activity steer it over the event bus.
 * filterItems builds a repository query from sortOption, showVisitedOnly, categoryFilter, the
 * bookmark flag and the search text, sorts the result and stores it in loadedBooths. showResults
 * then puts either a category adapter or a booth adapter on the list. The event handlers change
 * the ordering or the category, clear the search box and rerun startSearch. The visited and
 * bookmark events patch loadedBooths in place and refresh the adapter. sortOption and
 * categoryFilter are saved across recreation.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.BoothNameComparator;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class ExhibitorListFrag extends ESFragmentList {
	
	
	/****************************
	 * Variables
	 ****************************/
	 private BoothDataDao boothRepository                        = null;
	 private ListAdapter listAdapter                             = null;
	 /**
	  * When true, filterItems keeps only booths whose visited column is "1"; toggleVisitedFilter
	  * flips it and reruns the search.
	  */
	 private boolean showVisitedOnly                             = false;
	 private ImageView starView                                  = null;
	 private TextView categoryLabel                              = null;
	 private TextView companyLabel                               = null;
	 private TextView boothNumberLabel                           = null;
	 private EditText searchBox                                  = null;
	 // 1 = booth numbers, 2 = exhibitor names, 3 = categories
	 private volatile int sortOption                             = 2;
	 /**
	  * Result of the last booth query (sortOption 1 or 2). showResults passes this list, not its
	  * argument, to BoothSectionAdapter, and the visited and bookmark handlers edit its entries in
	  * place.
	  */
	 private List<BoothData> loadedBooths                        = null;
	 /**
	  * Category tag set by a TagEvent. When non-null, only booths whose companyKeywords contain it
	  * are returned, and showResults shows it as the activity subtitle.
	  */
	 String categoryFilter                                       = null;
	 
	 
	 @Override
	protected final void initViews() {
		// Builds the banner for the "Expo" key, using the host activity's tracker, which requires
		// the host to be a BaseActivity.
		BannerViewFactory bvf = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader,((BaseActivity) getActivity()).getTracker());
		BannerImageLoader bannerView = bvf.createBannerView("Expo");
		setBannerLoader(bannerView);
	}
	
	 
    /****************************
	 * Fragment Lifecycle
	 * @Override
	 ****************************/	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boothRepository    = new BoothDataDao(EventScribeApplication.getInstance()); 
        // On recreation, the ordering and category chosen before are restored; the default
        // ordering is 2, exhibitor names.
        if( savedInstanceState != null) {
            sortOption = savedInstanceState.getInt("orderingState", 2);                  
            categoryFilter = savedInstanceState.getString("categoryState"); 
        }      
    }
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("orderingState", sortOption);        
        outState.putString("categoryState", categoryFilter); 
    }
	
	    
    @Override
    public void onResume() {  	
    	super.onResume();   	
    	// Every resume reruns the query with the current filter text, so the list is rebuilt from
    	// the repository instead of being kept from before.
    	startSearch(currentFilter);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

    	View view = super.onCreateView(inflater, container, savedInstanceState);
    	
    	starView = (ImageView) findView(R.id.visited_filter);
    	starView.setOnClickListener(new FilterClickListener(this));
    	
    	searchBox = (EditText) findView(R.id.search_box);
		

		return view;
	}
    
    	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
	}
	
	/****************************
	 * Boiler Plate
	 * @Override
	 ****************************/	
	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_list_frag;
	}
	
	@Override
    public final boolean hasSearchBox() {
		return true;
	}
	
	@Override
    public final boolean hasBookmarkFilter() {
		return true;
	}
	
	protected final boolean supportsSort () {
		return true;
	}
 
 
   
    /****************************
	 * Methods
	 ****************************/	
	 

	private void setBoothNumbersOrd() {
		sortOption = 1;
		// Brings back the visited and bookmark filters that setCategoriesOrd hides.
		showFilters(); 	
		startSearch(currentFilter); 	
	}
	
	private void setCategoriesOrd() {
		sortOption = 3;  			
		// These filters are hidden because filterItems ignores visited and bookmark state when
		// sortOption is 3.
		starView.setVisibility(View.GONE);
		findView(R.id.bookmark_filter).setVisibility(View.GONE);
		startSearch(currentFilter); 	
	}
	
	private void showFilters() {
		starView.setVisibility(View.VISIBLE);
		findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
	}
	
	private void setExhibitorNamesOrd() {
		sortOption = 2;
		showFilters(); 	
		startSearch(currentFilter); 	
	}
	

	@Override
    public final List filterItems(CharSequence query) {	
    	
		QueryParams params = new QueryParams();
		// Every query, in every mode, is limited to the current event.
		params.addEquals("appEventID", getEventId());
			
		// Category mode returns the keyword search directly and skips all other filters. It also
		// leaves loadedBooths holding the previous booth list.
		if(sortOption == 3) {						
			return boothRepository.searchKeywords(params, query);		
		}
	
			
			
			
			
		if( showVisitedOnly) {
			params.addEquals("visited", "1");
		} 
		
		if(sortOption == 1) {
			// In booth-number mode, booths with an empty number are excluded here; booths numbered
			// "0" are removed after the query.
			params.addNotEquals("companyBoothNumber", "");	
		}
				
		params.addEquals("isExhibitor", "1");
		
		if(categoryFilter != null) {
			params.addContains("companyKeywords", categoryFilter);	
		}	
		
		
			
		if(bookmarkFilterOn) { 
			params.addEquals("bookmarked", "1");
		}
		
		
		// Each search field gets an OR-contains clause, so a query such as "acme" matches a booth
		// if any one of SEARCH_FIELDS contains it.
		if(StringUtils.hasText(query)) {	
			
			for(int t=0; t<BoothDataDao.SEARCH_FIELDS.length; t++) {
				params.addOrContains(BoothDataDao.SEARCH_FIELDS[t], query.toString());
			}
		}
			
		params.addNotEquals("companyName", "");	
		loadedBooths = boothRepository.queryList(params);			
		
		   // Alphanumeric sort unless ordering by exhibitor name
			if(sortOption != 2) {
				// Mode 3 has already returned, so only mode 1 reaches this sort, which orders the
				// booths with AlphaNumComparator.
				Collections.sort(loadedBooths, new AlphaNumComparator());
			}	
		
		
	   // remove booths without a number for booth number filter
		if(sortOption == 1) {
			// After a removal, y is stepped back so the element that shifted into index y is
			// checked too. For example, with "0" booths at indexes 0 and 1, both are removed.
			for(int y=0; y<loadedBooths.size(); y++) {
				if("0".equals(loadedBooths.get(y).getCompanyBoothNumber())) {
					loadedBooths.remove(y);
					y--;
				}
			}
		}		
		
		
		if(sortOption == 2) {	
			Collections.sort(loadedBooths, new BoothNameComparator());						
		} 
			
	    return loadedBooths; 
    	
    }
    
    @Override
    public final void showResults(List allData) {
    	
    	
    // The subtitle shows the active category, or is cleared when there is none.
    if(getActivity() != null &&  getActivity() instanceof BaseActivity) {
    	
    	if(StringUtils.hasText(categoryFilter)) {
    		
    		((BaseActivity) getActivity()).setSubtitle((CharSequence) categoryFilter);		
    	} else {
    		((BaseActivity) getActivity()).setSubtitle((CharSequence) "");
    	}
    }
    	
    	 
        if(sortOption == 3) {
        	
        	// In category mode, allData is the keyword search result; each row's item is a tag
        	// String, which onItemClick relies on.
        	listAdapter = new CategorySectionAdapter(getActivity(), allData);
            getListView().setAdapter(listAdapter);       
        
        } else {
        	
        	// Publishes the current booth list to other event-bus subscribers before the adapter
        	// is built.
        	EventBus.getDefault().post(new BoothEvents.BoothListEvent(loadedBooths));	
        	
        	// Swaps the numbering for the adapter: sortOption 1 becomes sortType 2, and the only
        	// other value reaching here, 2, becomes 1.
        	int sortType = sortOption == 1 ? 
        			2 : 
        				1;
        	
        	listAdapter = new BoothSectionAdapter(getActivity(), loadedBooths, boothRepository, sortOption, imageLoader, getEventManager().getConfigInfo().showExBooths(), getEventManager().getConfigInfo().hideExLogos(), getEventManager(), sortType);
            getListView().setAdapter(listAdapter);   
            
        }
       
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// The item's type depends on the mode: a tag String in category mode, a BoothData
		// otherwise. Getting this wrong would fail the cast.
		if(sortOption == 3) {
			EventBus.getDefault().post(new BoothEvents.TagEvent((String) listAdapter.getItem(position)));
		} else {
			EventBus.getDefault().post(new BoothEvents.MessageEvent(((BoothData)listAdapter.getItem(position)).getBoothID()));	
		}		
	}
	
	
	public void toggleVisitedFilter(View starredView) {
		
		if(!showVisitedOnly) {
			// The star icon tracks the filter state, with the "_a" drawable meaning visited-only
			// is on.
			imageLoader.displayImage(starView, "drawable://"+R.drawable.exhibitor_user_icon_a);
			showVisitedOnly = true;
		} else {
			imageLoader.displayImage(starView, "drawable://"+R.drawable.exhibitor_user_icon);
			showVisitedOnly = false;
		}
		
		startSearch(currentFilter);
	}
	
	
	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_LIST.getName();
	 } 

	
	
    /****************************
	 * Event Bus
	 ****************************/
	
    public void onEventMainThread(BoothEvents.TagEvent event) {	
    	// Picking a category filters to it, clears any search text and switches to name ordering,
    	// which also reruns the search.
    	categoryFilter = event.getTag();
    	clearSearchBox();
    	setExhibitorNamesOrd();
    }
    
    
    
    
    public void onEventMainThread(BoothEvents.VisitedEvent event) {
    	
    	// Finds the booth with the same ID, copies its visited flag and stops at the first match.
    	// The list is then redrawn even when no match was found.
    	for(BoothData b : loadedBooths) {
    		
    		if(b.getBoothID().equals(event.getBooth().getBoothID())) {
    			b.setVisited(event.getBooth().getVisited());
    			
      			break;
    		} 	
    	}   	 
       ((BaseAdapter) listAdapter).notifyDataSetChanged();	
    }
    
    public void onEventMainThread(BoothEvents.BookmarkEvent event) {
    	
    	for(BoothData b : loadedBooths) {
    		
    		if(b.getBoothID().equals(event.getBooth().getBoothID())) {
    			// Same in-place patch as the visited handler, but for the bookmarked flag.
    			b.setBookmarked(event.getBooth().getBookmarked());
    			
      			break;
    		} 	
    	}   	 
       ((BaseAdapter) listAdapter).notifyDataSetChanged();	
    }
    
    
    
    
    
    
    // Call to clear edit text
    private void clearSearchBox() {
    	if(searchBox != null) {
    		searchBox.setText(null);
    	}
    }
    
    /**
     * Switches the list to category mode with empty search text.
     */
    public void onEventMainThread(BoothEvents.ResetEvent event) {
    	clearSearchBox();
    	setCategoriesOrd();	
    }
    
    public void onEventMainThread(BoothEvents.ClearFilterEvent event) {
    	// Drops the category filter and returns to name ordering.
    	categoryFilter = null;
    	clearSearchBox();
    	setExhibitorNamesOrd();    	
    }
    
    public void onEventMainThread(BoothEvents.ReloadEvent event) {
    	// Drops the category filter and switches to booth-number ordering.
    	categoryFilter = null;
    	clearSearchBox();
    	setBoothNumbersOrd();
    }
    
}
