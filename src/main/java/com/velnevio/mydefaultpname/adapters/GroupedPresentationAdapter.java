/*
 * Groups a PresentationList into titled sections by the key that the layout code selects: 1 for
 * date and time, 2 for the first letter of the sort title or title, 3 for the start-to-end time
 * range. Each group is collected into a new PresentationList built with the shared syncSettings.
 * Each group is then wrapped in a PresentationListAdapter that uses the presentation_search_list
 * row layout and the static displayOptions, and every other argument passes through unchanged. Any
 * other layout value sets no header adapter and adds no sections.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;

public final class GroupedPresentationAdapter extends ConcatSectionAdapter {

	/**
	 * Static, so every instance loads thumbnails with the same memory and disk caching and EXIF
	 * handling.
	 */
	protected static ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setConsiderExif()
			.build(); 
	
	public GroupedPresentationAdapter(
	        final Context context,
	        final PresentationList presentationList,
	        final PresentationRepository callbacks,
	        final AppImageLoader imageLoader,
	        final boolean bookmarks,
	        final boolean thumbnails,
	        final int layout,
	        final boolean selectable,
	        final boolean showAuthor,
	        final PresentationTitleNumberDisplay titleDisplay,
	        final ConferenceContext syncSettings,
	        final TitleTemplate titleFormatter) {
	    
	    // Group by date and time
	    if (layout == 1) {

			this.headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);        
	        
	        for (int i = 0; i < presentationList.size(); i++) {

	        	String section;
	        	
	        	// With timeDisplay set, the key is the full date plus the time length, so talks
	        	// that start together but last differently fall into separate sections; otherwise
	        	// the key is the yearless date plus the start time.
	        	if (presentationList.presentationAt(i).timeDisplay()) {
	        		
        			// Match complete date and time
        			section = presentationList.presentationAt(i).getDate() + " " + presentationList.presentationAt(i).getTimeLength();

	        	} else {
	        		
    				// Match date (month, day, no year) and time
	        		section = presentationList.presentationAt(i).getDateNoYear() + " " + presentationList.presentationAt(i).getStartTime();
	        	}
	        	
	            // The first presentation seen for a key creates that section's list, and later
	            // ones with the same key are added to the existing list.
	            if (!sectionItems.containsKey(section)) {
	            	PresentationList sectionList = new PresentationList(syncSettings);
	            	sectionList.addPresentation(presentationList.presentationAt(i));

	            	sectionItems.put(section, sectionList);
	            }
	            else {
	            	
	            	sectionItems.get(section).add(presentationList.presentationAt(i));	            	
	            }
	        }
	    	        
	        for (String key : sectionItems.keySet()) {

				// The map's values are cast back to PresentationList, so in this branch
				// sectionItems must hold only the lists created above; section order follows the
				// map's key iteration order.
				this.addSection(key, new PresentationListAdapter(
						context,
						R.layout.presentation_search_list,
						(PresentationList) sectionItems.get(key),
						callbacks,
						imageLoader,
						bookmarks,
						thumbnails,
						selectable,
						showAuthor,
						titleDisplay,
						syncSettings,
						displayOptions,
						titleFormatter));
	        }
	    }
	    
	    // Group alphabetically
	    else if (layout == 2) {

			this.headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);        
 	       
	        for(int i=0; i<presentationList.size(); i++){

	        	String section;

	            final Presentation presentation = presentationList.presentationAt(i);
	            
	            // The sort title wins over the title, and a blank one falls back to the next. The
	            // blank check trims but substring does not, so a sort title of " Zebra" gives
	            // section " " rather than "Z".
	            if (!presentation.getTitleSorting().trim().equals("")) {
	            	section = (presentationList.presentationAt(i).getTitleSorting().substring(0,1)).toUpperCase();
	            } else if (!presentation.getTitle().trim().equals("")) {
	            	section = (presentationList.presentationAt(i).getTitle().substring(0,1)).toUpperCase();
	            } else {
	            	// Default to section " " when no title and no titleSorting exist.
	            	
	            	section = " ";
	            }
	            
	            if (!sectionItems.containsKey(section)) {
	            	PresentationList sectionList = new PresentationList(syncSettings);
	            	sectionList.addPresentation(presentationList.presentationAt(i));

	            	sectionItems.put(section, sectionList);
	            }
	            else {
	            	
	            	sectionItems.get(section).add(presentationList.presentationAt(i));	            	
	            }
	        }
	    	        
	        for (String key : sectionItems.keySet()) {

				this.addSection(key, new PresentationListAdapter(
						context,
						R.layout.presentation_search_list,
						(PresentationList) sectionItems.get(key),
						callbacks,
						imageLoader,
						bookmarks,
						thumbnails,
						selectable,
						showAuthor,
						titleDisplay,
						syncSettings,
						displayOptions,
						titleFormatter));
	        }
	    }
	    
	    // Group by start and end time
	    else if (layout == 3) {

			this.headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);        

	        for(int i=0; i<presentationList.size(); i++){

	        	// The key is the start and end time joined by " - ", so a start of "9:00" and an
	        	// end of "10:00" give "9:00 - 10:00"; sessions with the same start but different
	        	// ends are kept apart.
	        	String section = String.format("%s - %s",
        			presentationList.presentationAt(i).getStartTime(),
        			presentationList.presentationAt(i).getEndTime());
	        	
	            if (!sectionItems.containsKey(section)) {
	            	PresentationList sectionList = new PresentationList(syncSettings);
	            	sectionList.addPresentation(presentationList.presentationAt(i));

	            	sectionItems.put(section, sectionList);
	            }
	            else {	            	
	            	sectionItems.get(section).add(presentationList.presentationAt(i));	            	
	            }
	        }
	    	        
	        for(String key : sectionItems.keySet()) {

				this.addSection(key, new PresentationListAdapter(
						context,
						R.layout.presentation_search_list,
						(PresentationList) sectionItems.get(key),
						callbacks,
						imageLoader,
						bookmarks,
						thumbnails,
						selectable,
						showAuthor,
						titleDisplay,
						syncSettings,
						displayOptions,
						titleFormatter));
	        }
	    }
	}
}
