package com.velnevio.mydefaultpname.managecontent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRow;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeRow;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.m.RegionInfo;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListItem;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * An expandable-list adapter shows RegionInfo groups as headers and their items as rows. Each
 * group's kind picks a ListableItem wrapper, and its start value picks the row layout. bindRow
 * then fills a cached set of row views from that wrapper. Recycled rows are reused only within the
 * same group, because groups can inflate different layouts.
 */
public final class SearchContentAdapter extends BaseExpandableListAdapter {
	
	/* Images */
	private AppImageLoader imageLoader = null;
	/**
	 * These options are applied to every icon and badge load in bindRow.
	 */
	private ImageOptions imageOptions = null;
	
	private Context context;
	private List<RegionInfo> groups;
	/**
	 * Maps each group to its child list. The map is shared with the creating activity and not
	 * copied here.
	 */
	private HashMap<RegionInfo,List> childrenByGroup;
	private ConferenceContext event = null;

	public SearchContentAdapter(Context context, List<RegionInfo> groups, HashMap<RegionInfo,List> children, AppImageLoader imageLoader, ConferenceContext event, ImageOptions imageOptions) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = children;
		this.imageLoader = imageLoader;
		this.event = event;
		this.imageOptions = imageOptions;
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// A group with no entry in the map counts as having zero children.
		return childrenByGroup.get(groups.get(groupPosition))==null
				?0:childrenByGroup.get(groups.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
	}

	/**
	 * Both IDs are plain positions. hasStableIds returns false, so the list does not rely on them
	 * across data changes.
	 */
	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String headerTitle = ((RegionInfo)getGroup(groupPosition)).getLabel();

		// A recycled header view is reused as is; only its text is reset below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.universal_search_row_title,
					null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		// The label gets the child count appended. For example, "Posters 3.4 MB" with 5 children
		// shows "Posters 3.4 MB (5)".
		lblListHeader.setText(headerTitle + " (" + this.getChildrenCount(groupPosition) + ")");

		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {		 
		
		RowViewHolder holder = null;
		
		// A recycled row is reused only when its RowTag records the same group position, because
		// another group may have inflated a different layout.
		if(convertView != null &&
				(
						convertView.getTag() == null ||
						((RowTag)convertView.getTag()).position == groupPosition)
				) {
			holder = ((RowTag)convertView.getTag()).holder;
		} else {
			// Construct the view holder
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(((RegionInfo)getGroup(groupPosition)).getStart(), parent, false);
			
			// All view lookups happen once per inflated row and are cached in the holder. A layout
			// may lack some of these views, which leaves those holder fields null.
			ImageView iconView = (ImageView) convertView.findViewById(R.id.row_icon_iv);
			TextView preTitleView = (TextView) convertView.findViewById(R.id.row_pretitle_tv);
			TextView titleView = (TextView) convertView.findViewById(R.id.row_title_tv);
			ImageView bookmarkedView = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
			ImageView visitedView = (ImageView) convertView.findViewById(R.id.row_visited_iv);
			TextView subheadView = (TextView) convertView.findViewById(R.id.row_subhead_tv);
			TextView secondSubheadView = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
			TextView filesizeView = (TextView) convertView.findViewById(R.id.row_filesize_tv);
			TextView timestampView = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
			TextView continuableView = (TextView) convertView.findViewById(R.id.continuable);
			TextView extraView = (TextView) convertView.findViewById(R.id.row_extra_tv);
			ImageView badge1View = (ImageView) convertView.findViewById(R.id.badge1);
			ImageView badge2View = (ImageView) convertView.findViewById(R.id.badge2);
			RelativeLayout badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
			
			holder = new RowViewHolder(preTitleView, titleView, iconView, bookmarkedView, visitedView, subheadView, secondSubheadView, filesizeView, timestampView, continuableView, extraView, badge1View, badge2View, badgeHolder);
			// The tag stores the group position rather than the child position; the reuse check
			// above compares against it.
			convertView.setTag(new RowTag(holder, groupPosition));
		}
		
		// Padding is reset on every bind because booth rows (kind 5) set it to zero, and a
		// recycled view keeps whatever it was last given.
		convertView.setPadding(0, 10, 0, 10);
	
		ListableItem currentListItem = null;
		
		// The kind chooses the data class and wrapper. The end value is passed to each wrapper as
		// its list item type.
		int listableKind = ((RegionInfo)getGroup(groupPosition)).getKind();
		int listItemType = ((RegionInfo)getGroup(groupPosition)).getEnd();
		// Each branch casts the child to the class its kind implies, so a child of the wrong type
		// for its group fails here. A kind outside 1 to 7 leaves the row's views as they were last
		// bound.
		if(listableKind == 1) {
			PresentationData presentation = (PresentationData)getChild(groupPosition, childPosition);
			currentListItem = new PresentationListItem(presentation, event, listItemType);

			bindRow(currentListItem, holder);
			
		} else if(listableKind == 2){
			PresenterData presenter = (PresenterData)getChild(groupPosition, childPosition);
			
			currentListItem = new PresenterListItem(presenter, event, listItemType);

			bindRow(currentListItem, holder);
			
		} else if(listableKind == 5) {
			// Booth rows alone drop the vertical padding.
			convertView.setPadding(0, 0, 0, 0);
			BoothData booth = (BoothData)getChild(groupPosition, childPosition);
			
			currentListItem = new BoothListable(booth, event, listItemType);

			bindRow(currentListItem, holder);
		} else if(listableKind == 3) {
			PosterData poster = (PosterData)getChild(groupPosition, childPosition);
			currentListItem = new PosterListItem(poster, event, listItemType);

			bindRow(currentListItem, holder);
		} else if(listableKind == 4) {
			PosterSpeaker speak = (PosterSpeaker)getChild(groupPosition, childPosition);
			currentListItem = new SpeakerListItem(speak, event, listItemType);
			bindRow(currentListItem, holder);
			
		} else if(listableKind == 6){
			AppUser appUser = (AppUser)getChild(groupPosition, childPosition);
			currentListItem = new AppUserRow(appUser, event, listItemType);
			bindRow(currentListItem, holder);
		} else if(listableKind == 7){
			AttendeeData attendee = (AttendeeData)getChild(groupPosition, childPosition);
			currentListItem = new AttendeeRow(attendee, event, listItemType);
			bindRow(currentListItem, holder);
		}
		
		return convertView;
	}
	
	/**
	 * All row binding goes through the ListableItem interface, so this code does not depend on
	 * which data type the row holds. Views are only updated for features the item reports having.
	 */
	private void bindRow(ListableItem currentListItem, RowViewHolder holder) {
		ImageView iconView;
    	TextView preTitleView;
    	TextView titleView;
    	ImageView bookmarkedView;
    	ImageView visitedView;
    	TextView subheadView;
    	TextView secondSubheadView;
    	TextView filesizeView;
    	TextView timestampView;
    	TextView continuableView;
    	TextView extraView;
    	RelativeLayout badgeHolder;
    	ImageView badge1View;
    	ImageView badge2View;
    	
    	iconView = holder.iconView;
    	preTitleView = holder.preTitleView;
    	titleView = holder.titleView;
    	bookmarkedView = holder.bookmarkedView;
    	visitedView = holder.visitedView;
    	subheadView = holder.subheadView;
    	secondSubheadView = holder.secondSubheadView;
    	filesizeView = holder.filesizeView;
    	timestampView = holder.timestampView;
    	continuableView = holder.continuableView;
    	extraView = holder.extraView;
    	badgeHolder = holder.badgeHolder;
    	badge1View = holder.badge1View;
    	badge2View = holder.badge2View;

    	// The title is parsed as HTML, so markup in titles is rendered rather than shown as text.
    	titleView.setText(Html.fromHtml(currentListItem.getTitle()));

    	// Show Continuable Header Information
		if (currentListItem.isContinuable()) {
			// The pre-title shows the formatted title in parentheses. For example, "Session A"
			// becomes "(Session A)".
			preTitleView.setVisibility(View.VISIBLE);
			preTitleView.setText(Html.fromHtml("("+currentListItem.getFormattedTitle()+")"));
		}
    	   	
		// Show and set the bookmarked icon
		if(currentListItem.hasBookmark()) {
			// The listener keeps this row's item, so a tap toggles the bookmark of the item
			// currently bound, even on a recycled view.
			bookmarkedView.setOnClickListener(new BookmarkClickListener(currentListItem));

			if(currentListItem.isBookmarked()){
				imageLoader.displayImage(bookmarkedView, ViewSizeUtils.bookmarkOnUri);
			} else {
				imageLoader.displayImage(bookmarkedView, ViewSizeUtils.bookmarkOffUri);
		    }
		}
		
		// Show and set the visited icon
		if(currentListItem.isHighlighted()) {
			visitedView.setOnClickListener(new ToggleIconClickListener(currentListItem));
			
			// A green icon means isClickable is true and a gray one means false;
			// ToggleIconClickListener flips them.
			if(currentListItem.isClickable()){
				imageLoader.displayImage(visitedView, "drawable://" + R.drawable.visitedgreen);
			} else {
				imageLoader.displayImage(visitedView, "drawable://" + R.drawable.visitedgray);	
			}
		}
		
		if(currentListItem.isHeader()) {
			RelativeLayout.LayoutParams detailsParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			// The title is laid out to the left of the badge holder so it does not overlap the
			// badges.
			detailsParams.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());

			iconView.setVisibility(View.GONE);
			
			// clear any previous image before loading
			badge1View.setImageBitmap(null);
			badge1View.setImageDrawable(null);
			// Clearing the image and cancelling any pending load stops a recycled row from briefly
			// showing, or later receiving, another item's badge.
			imageLoader.cancelDisplayTask(badge1View);
			badge2View.setImageBitmap(null);
			badge2View.setImageDrawable(null);
			imageLoader.cancelDisplayTask(badge2View);
			
			// In header rows, the tagline and link URL are loaded as images into the two badge
			// slots.
			if(StringUtils.hasText(currentListItem.getTagline())) {
				imageLoader.displayImageWithOptionsAndListener(badge1View, currentListItem.getTagline(), imageOptions, new FadeInDisplayListener());
			} else {
				badge1View.setVisibility(View.GONE);
			}

			if(StringUtils.hasText(currentListItem.getLinkUrl())) {
				imageLoader.displayImageWithOptionsAndListener(badge2View, currentListItem.getLinkUrl(), imageOptions, new FadeInDisplayListener());
			} else {
				badge2View.setVisibility(View.GONE);
			}
						
		} else if(currentListItem.hasIcon()){
			
			// clear any previous image before loading
			iconView.setImageBitmap(null);
			iconView.setImageDrawable(null);
			imageLoader.cancelDisplayTask(iconView);
			
			// The item decides the icon's visibility before its image is requested.
			iconView.setVisibility(currentListItem.getIconVisibility());

			imageLoader.displayImageWithOptionsAndListener(iconView, currentListItem.getIconURL(), imageOptions, new FadeInDisplayListener());
		} else {
			// The null check allows row layouts without an icon view.
			if(iconView!=null){
				iconView.setVisibility(View.GONE); 
			}
		}
		
		
		if(currentListItem.hasTimestamp()) {
			String label = currentListItem.getTimestamp();
			TextViewUtils.setTextOrVisibility(timestampView, label, label, View.INVISIBLE);
		}
		
		if(currentListItem.hasFilesize()) {
			String filesize = currentListItem.getFilesize();
			TextViewUtils.setTextOrVisibility(filesizeView, filesize, filesize, View.INVISIBLE);
		}
		
		if(currentListItem.hasSubhead()) {
			String labelsubhead = currentListItem.getSubhead();
			TextViewUtils.setTextOrVisibility(subheadView, labelsubhead, labelsubhead, View.INVISIBLE);
		}

		// Hide the continuable marker
		if(continuableView != null) {
			// The continuable marker is hidden on every row.
			continuableView.setVisibility(View.GONE);
		}
		
		// The extra view is shown only for restricted items and hidden otherwise, so a recycled
		// row does not keep a previous item's marker.
		if(currentListItem.isRestricted()) {
			extraView.setVisibility(View.VISIBLE);
		} else if(extraView !=null){
			extraView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns whether the child at the specified position is selectable.
	 */
	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, which lets ExpandableListView send child clicks to
		// ChildClickDialogListener.
		return true;
	}
	
	/**
	 * This private class listens for toggling of the visited icon field. 
	 */
	private final class ToggleIconClickListener implements View.OnClickListener {

		/** Used to save the currently visible ListableItem.*/
		ListableItem item = null;
		
		/**
		 * Creates the listener.
		 * @param item - the <code>ListableItem</code> the user is toggling.
		 */
		public ToggleIconClickListener(ListableItem item) {
			this.item = item;
		}
		@Override
		public final void onClick(View v) {
                                              
			// The icon is switched to the opposite of the item's current isClickable state, and
			// then item.reload() is called.
			if(item.isClickable()){
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgray);
			} else {
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgreen);
			}
			item.reload();
		}
	}
	
	/**
	 * A bookmark icon tap flips the displayed icon and then toggles the item's bookmark.
	 */
	private final class BookmarkClickListener implements View.OnClickListener {
		
		ListableItem item = null;

		public BookmarkClickListener(ListableItem item){
			this.item = item;
		}

		@Override
		public final void onClick(View v) {
			// The check reads the state before toggleBookmark, so a bookmarked item shows the
			// "off" icon.
			if(item.isBookmarked()) {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
			} else {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
			}
			
			item.toggleBookmark();
		}
		
	}
	
    /**
     * The row views found once at inflation; a field is null when the row layout has no such view.
     */
    public static final class RowViewHolder {
    	
       public TextView preTitleView;
    	
       public TextView titleView;
    	
	   public ImageView iconView;
    	
	   public ImageView bookmarkedView;
    	
	   public ImageView visitedView;
    	
	   public TextView subheadView;
    	
	   public TextView secondSubheadView;
    	
	   public TextView filesizeView;
    	
	   public TextView timestampView;
	   
	   public TextView continuableView;
	   
	   public TextView extraView;
	   
	   public ImageView badge1View;
	   
	   public ImageView badge2View;
	   
	   public RelativeLayout badgeHolder;
    	
    	public RowViewHolder(TextView preTitle, TextView title, ImageView icon, ImageView bookmark, ImageView visit, TextView subhead,  TextView secondSubhead, TextView filesize, TextView timestamp, TextView continuable, TextView extra, ImageView badge1, ImageView badge2, RelativeLayout badgeHolder) {
    		this.preTitleView = preTitle;
    		this.titleView = title;
    		this.iconView = icon;
    		this.bookmarkedView = bookmark;
    		this.visitedView = visit;
    		this.subheadView = subhead;
    		this.secondSubheadView = secondSubhead;
    		this.filesizeView = filesize;
    		this.timestampView = timestamp;
    		this.continuableView = continuable;
    		this.extraView = extra;
    		this.badge1View = badge1;
    		this.badge2View = badge2;
    		this.badgeHolder = badgeHolder;
    	}
    }
	
	/**
	 * This is used to set the tag of the xml view so that it can be recycled
	 * but still displayed independently and have independent data
	 */
	private static final class RowTag {
		
		public RowViewHolder holder;
		public int position;
		
		public RowTag(RowViewHolder holder, int position) {
			this.position = position;
			this.holder = holder;
		}
	}
	
	}
