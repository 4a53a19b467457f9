/*
 * Binds each presentation of a PresentationList to a row showing a title, an optional thumbnail, a
 * bookmark star, a subheading whose content depends on the row layout, a continuation arrow and an
 * audio marker. Child views are found once per inflated row and reused through an ItemViewHolder
 * kept in the view tag. Tapping a star flips the presentation's bookmark, passes it to the
 * repository, saves a SyncData record and starts a sync. Items with a null id render as
 * continuation rows, with the arrow shown, the subheading invisible, the star hidden and no
 * thumbnail loaded.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class PresentationListAdapter extends ArrayAdapter {

	int mResource;
	LayoutInflater inflater;
	
	PresentationRepository callbacks = null;

	boolean bookmarks = true;
	boolean thumbnails = true;
	boolean continuable = false;
	boolean showAuthors = false;
	
	AccountDetails accountDetails = null;
	AppInfo appInfo = null;
	ConfigInfo configInfo = null;
	ConferenceContext syncSettings = null;

	private AppImageLoader imageLoader = null;

	private boolean selectable;
	/**
	 * This list is the data source for rows: the super constructor gets no objects, so getCount,
	 * getItem and getView read this list instead of the ArrayAdapter's own.
	 */
	private PresentationList presentations = null;

	private ImageOptions displayOptions = null;

	private PresentationTitleNumberDisplay titleDisplay = null;

	private TitleTemplate titleFormatter;

	//============================================================================================
	// Constructors 
	//============================================================================================
	public PresentationListAdapter(
	        final Context context,
	        final int resource,
	        final PresentationList presentations,
	        final PresentationRepository callbacks,
	        final AppImageLoader imageLoader,
	        boolean bookmarks,
	        boolean thumbnails,
	        boolean selectable,
	        boolean showAuthor,
	        PresentationTitleNumberDisplay titleDisplay,
	        ConferenceContext syncSettings,
	        ImageOptions displayOptions,
	        TitleTemplate titleFormatter) {
		super(context, resource);
		
		this.mResource = resource;
		this.displayOptions = displayOptions;
		this.showAuthors = showAuthor;
				
		this.callbacks = callbacks;
		this.bookmarks = bookmarks;
		this.imageLoader = imageLoader;
		this.thumbnails = thumbnails;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectable = selectable;
		this.titleDisplay = titleDisplay;		
		this.accountDetails = EventScribeApplication.getAccountDetails();
		this.appInfo = EventScribeApplication.getAppInfo();
		this.configInfo = EventScribeApplication.getConfigInfo();
		this.syncSettings = syncSettings;	
		this.presentations = presentations;
		this.titleFormatter = titleFormatter;
	}
	
	//============================================================================================
	// onClick Listeners
	//============================================================================================	
	private final class BookmarkClickListener implements View.OnClickListener {
		
		/**
		 * This is the presentation the star belongs to; a new listener is attached on every bind,
		 * so a recycled star acts on its current row.
		 */
		Presentation p = null;

		public BookmarkClickListener(Presentation v) {
			p = v;
		}

		@Override
		public final void onClick(View view) {
		    // The star image is switched using the state read just before the toggle, so tapping a
		    // bookmarked item shows the off star and clears the bookmark.
		    if(p.isBookmarked()) {

                // Change star image
                imageLoader.displayImage((ImageView) view, ViewSizeUtils.bookmarkOffUri);
		    	
		    	p.toggleBookmark(false);
		    } else {
                imageLoader.displayImage((ImageView) view, ViewSizeUtils.bookmarkOnUri);
                
		    	p.toggleBookmark(true);
		    }
			// The repository is updated first. Then a SyncData record keyed by the presentation
			// id, with type "PresentationData" and the presentation's post data, is saved locally
			// before a sync starts with the application context.
			callbacks.updatePresentation(p);
			
			// Save changes to sync data
			SyncDataDao db = new SyncDataDao(getContext(), syncSettings);
	
			SyncData sync = new SyncData();

			sync.setDataId(p.getId());
			sync.setDataType("PresentationData");
			sync.setPostData(p.getSyncPostData());
		
			db.saveSyncData(sync);
			
			Navigator.startSync(
			        getContext().getApplicationContext(),
			        sync);
		}
	}
		
	//============================================================================================
	// PresentationData Adapter methods 
	//============================================================================================
	private Presentation getPresentation(int i) {
		return presentations.presentationAt(i);
	}
	
	@Override
	public final Object getItem(final int position) {
		return this.getPresentation(position);
	}

	/**
	 * A row is clickable only when the adapter is selectable, its title is non-null (view type 1)
	 * and its schedule code is not "G"; a null schedule code counts as not "G".
	 */
	@Override
    public final boolean isEnabled(final int position) {

    	return selectable &&
    	        getItemViewType(position) != 0 &&
                !"G".equals(getPresentation(position).getScheduleCode());
        
    }	
	
	@Override
	public final View getView(final int position, final View convert, final ViewGroup parent) {

		final View view;
		final Presentation presentationAtIndex = presentations.presentationAt(position);

		final ImageView iconView;
		final TextView contentText;
		final ImageView bookmarkView;
		final TextView subheadView;
		final ImageView continuableView;
		final TextView audioView;
		
		// A fresh row is inflated and its child views are looked up once and kept in an
		// ItemViewHolder tag; a recycled row takes them back from the tag and records its new
		// position.
		if (convert == null) {

			view = inflater.inflate(mResource, parent, false);	
			
			iconView = (ImageView) view.findViewById(R.id.list_icon);
			contentText = (TextView) view.findViewById(R.id.list_content);
			bookmarkView = (ImageView) view.findViewById(R.id.bookmarked);
			subheadView = (TextView) view.findViewById(R.id.list_subhead);
			continuableView = (ImageView) view.findViewById(R.id.continuable);
			
			// When bookmarks or thumbnails are off for the whole adapter, the star or icon is
			// hidden as soon as the row is inflated.
			if(!bookmarks) {
				bookmarkView.setVisibility(View.GONE);
			}
			if(!thumbnails) {
				iconView.setVisibility(View.GONE);
			}	
			audioView = (TextView) view.findViewById(R.id.has_audio);
			
	        final ItemViewHolder holder = new ItemViewHolder(
	                contentText,
	                iconView,
	                bookmarkView,
	                subheadView,
	                continuableView,
	                position,
	                audioView);

	        view.setTag(holder);
 
		} else {

	        final ItemViewHolder holder = (ItemViewHolder) convert.getTag();

	        iconView = holder.iconView;
	        contentText = holder.contentText;
	        bookmarkView = holder.bookmarkView;
	        subheadView = holder.subheadView;
	        continuableView = holder.continuableView;
	        holder.position = position;
	        
	        audioView = holder.audioView;
	        
			view = convert;
		}
		
		// Clears whatever image the recycled icon still holds and cancels its pending display task
		// before this row's content is bound.
		iconView.setImageBitmap(null);
		iconView.setImageDrawable(null);
		imageLoader.cancelDisplayTask(iconView);
		
		// The star is shown only for items with an id while bookmarks are on, and its image
		// reflects the current bookmark state.
		if(bookmarks && presentationAtIndex.getId() != null) {
			
			bookmarkView.setVisibility(View.VISIBLE);
			bookmarkView.setOnClickListener(new BookmarkClickListener(presentationAtIndex));

			if(presentationAtIndex.isBookmarked()) {
				imageLoader.displayImage(bookmarkView, ViewSizeUtils.bookmarkOnUri);			
			}
			else {
				imageLoader.displayImage(bookmarkView, ViewSizeUtils.bookmarkOffUri);	
			}
		}
		else{
			bookmarkView.setVisibility(View.GONE);
		}			

		// Items without an id, and those reporting zero slides, hide the icon. The others keep it
		// INVISIBLE, holding its space, while the thumbnail URL loads with a FadeInDisplayListener
		// and the shared displayOptions.
		if(thumbnails) {
			
			if(presentationAtIndex.getId() == null) {
				iconView.setVisibility(View.GONE);
			}
			else if(presentationAtIndex.getSlidesCount(false) == 0) {
				iconView.setVisibility(View.GONE);
			}
			else {
				iconView.setVisibility(View.INVISIBLE);
				imageLoader.displayImageWithOptionsAndListener(
						iconView,
						presentationAtIndex.getThumbnailURL(),
						displayOptions,
						new FadeInDisplayListener());
			}
		}
		
		// Items without an id are titled by the TitleTemplate and all others by the
		// PresentationTitleNumberDisplay; both get the number and title, and the result is parsed
		// as HTML.
		if(presentationAtIndex.getId() == null) {
			contentText.setText(
                    Html.fromHtml(
                            titleFormatter.format(
                                    presentationAtIndex.getNumber(),
                                    presentationAtIndex.getTitle())));
		}
		else {
			contentText.setText(
			        Html.fromHtml(
			                titleDisplay.getDisplayedTitle(
			                        presentationAtIndex.getNumber(),
			                        presentationAtIndex.getTitle())));
		}

		// In the speakers layout the subheading has several lines: the display date, then
		// start-end time, then "Room: " plus the room when it has text. Here icon visibility
		// follows bmpExists and overrides the thumbnail rule above.
		if(mResource == R.layout.speakers_presentation_list) {
			subheadView.setText(
			        Html.fromHtml(
			                presentationAtIndex.getDisplayDate() +
			                "<br/>" +
			                presentationAtIndex.getStartTime() + 
			                "-" +
			                presentationAtIndex.getEndTime()));
			
			if (StringUtils.hasText(presentationAtIndex.getRoom())) {
			    subheadView.append(Html.fromHtml("<br/>Room: " + presentationAtIndex.getRoom()));
			}
			
			subheadView.setSingleLine(false);
			subheadView.setVisibility(View.VISIBLE);

			if(!presentationAtIndex.bmpExists()) {
				iconView.setVisibility(View.GONE);				
			}
			else {
				iconView.setVisibility(View.VISIBLE);
			}
		}
		else{
			// Builds "Room R: authors" from whichever parts have text. For example, room "B" with
			// authors "X" gives "Room B: X", a room alone gives "Room B", and neither hides the
			// subheading.
			if(showAuthors) { 
				StringBuilder sb = new StringBuilder();
				
				if (StringUtils.hasText(presentationAtIndex.getRoom())) {
					sb.append("Room ").append(presentationAtIndex.getRoom());
				}
				if (StringUtils.hasText(presentationAtIndex.getAuthorsDisplay())) {
					if (StringUtils.hasText(presentationAtIndex.getRoom())) {
						sb.append(": ");
					}
					// The authors text is parsed as HTML but appended to a StringBuilder as plain
					// characters, so tags are stripped and entities decoded while styling spans
					// are dropped.
					sb.append(Html.fromHtml(presentationAtIndex.getAuthorsDisplay()));
				}
				
				if (sb.length() > 0) {
    				subheadView.setText(sb);
    				subheadView.setVisibility(View.VISIBLE);
				} else {
					subheadView.setText("");
					subheadView.setVisibility(View.GONE);
				}
			} else {
				subheadView.setVisibility(View.GONE);
			}
		}
		
		
		if(presentationAtIndex.getId() == null) {
			continuableView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(continuableView, "drawable://" + R.drawable.continuable_arrow);
			subheadView.setVisibility(View.INVISIBLE);
		}
				
		else if(continuableView != null){

			continuableView.setVisibility(View.GONE);
		}

		// The audio marker appears when either hasAudio variant reports audio; layouts without a
		// has_audio view skip this step.
		if (audioView != null) {
			if (
			        presentationAtIndex.hasAudio(true) || 
			        presentationAtIndex.hasAudio(false)) {
				audioView.setVisibility(View.VISIBLE);
			}
			else {
				audioView.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	@Override
	public final int getCount() {
		return presentations.size();
	}

    /**
     * Two view types keep rows with a null title (type 0) apart from titled rows when views are
     * recycled; both use the same layout, and type 0 rows are disabled.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return (presentations.presentationAt(position).getTitle() == null) ? 0 : 1;
    }
    
    
	//============================================================================================
	// ItemViewHolder POJO
	//============================================================================================ 
	private static final class ItemViewHolder {
	    public TextView contentText;
	    public ImageView iconView;
		public ImageView bookmarkView;
		public TextView subheadView;
		public ImageView continuableView;
		/**
		 * Refreshed on every bind of a recycled row.
		 */
		public int position;
		public TextView audioView;

		public ItemViewHolder(
		        final TextView content,
		        final ImageView icon,
		        final ImageView bookmarkView,
		        final TextView subheadView,
		        final ImageView continuable,
		        final int i,
		        final TextView audioView) {
	        this.contentText = content;
	        this.iconView = icon;
	        this.bookmarkView = bookmarkView;
	        this.subheadView = subheadView;
	        this.continuableView = continuable;
	        this.position = i;
	        this.audioView = audioView;
	    }
	}
}
