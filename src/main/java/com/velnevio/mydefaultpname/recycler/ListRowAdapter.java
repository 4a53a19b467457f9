/*
 * Adapts sectioned data to an expandable list. Each RegionInfo in groups becomes a bold header
 * showing its label and row count, and the list stored under it in childrenByGroup supplies that
 * header's rows. For each row, the group's RegionInfo gives three values: the layout to inflate
 * (getStart), the kind that decides how the child is cast and wrapped (getKind), and a subkind
 * handed to the wrapper (getEnd). Most kinds wrap the child in a ListableItem and fill the cached
 * RowViews through bindRow, while kind 2 goes through three ViewBinders taken from the
 * AdapterBuilder. The bookmark and visited icons get click listeners that swap their image and
 * then update the item.
 */
package com.velnevio.mydefaultpname.recycler;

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
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentListItem;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.m.RegionInfo;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberListItem;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoListItem;

import java.util.HashMap;
import java.util.List;

/**
 * Assumes each child list holds objects of the class that matches its group's kind; a mismatch
 * throws ClassCastException when getChildView casts the child.
 */
public final class ListRowAdapter extends BaseExpandableListAdapter{
    private Context context;
    /**
     * The order of this list fixes group positions, and each element is also the key into
     * childrenByGroup, so lookups depend on RegionInfo's equals and hashCode.
     */
    private List<RegionInfo> groups;
    /**
     * Raw lists of child objects, one per group; a group with no entry in the map counts as having
     * no children.
     */
    private HashMap<RegionInfo, List> childrenByGroup;
    /**
     * imageLoader draws every row image, while imageOptions applies only to the icon and the two
     * badges, which load with a fade-in listener.
     */
    private AppImageLoader imageLoader = null;
    private ImageOptions imageOptions = null;
    
	/**
	 * Used only for rows of kind 2: titleBinder fills the title text, imageBinder the bookmark
	 * view and badgeBinder the icon view.
	 */
	private final ViewBinder<PresenterData, ? super TextView>      titleBinder;
	private final ViewBinder<PresenterData, ? super ImageView>     imageBinder;
	private final ViewBinder<PresenterData, ? super ImageView>     badgeBinder;
	
	/**
	 * Handed to every ListableItem wrapper that getChildView creates.
	 */
	private ConferenceContext rowListener = null;
	
    public ListRowAdapter(Context context, List<RegionInfo> groups, HashMap<RegionInfo, List> children,
    		AppImageLoader imageLoader, ConferenceContext rowListener, ImageOptions imageOptions, AdapterBuilder<PresenterData> builder){
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = children;
        this.imageLoader = imageLoader;
        this.rowListener = rowListener;
        this.imageOptions = imageOptions;
        
		// imageBinder comes from the builder's bookmarkedBinder and badgeBinder from its
		// thumbnailBinder; getChildView relies on this pairing with the bookmark and icon views.
		titleBinder = builder.titleBinder;
		imageBinder = builder.bookmarkedBinder;
		badgeBinder = builder.thumbnailBinder;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry reports zero children instead of failing, so its header reads
        // "label (0)".
        return childrenByGroup.get(groups.get(groupPosition)) != null ? childrenByGroup.get(groups.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a child list and that childPosition lies within it; otherwise one
        // of the lookups throws.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups and any id shifts when the
        // data moves; hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        String headerTitle = ((RegionInfo) getGroup(groupPosition)).getLabel();
        // Every header shares one layout, so a recycled header view can be reused for any group.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params declared on the header layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.universal_search_row_title, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Example: a group labelled Posters with 3 children shows "Posters (3)"; the count comes
        // from getChildrenCount.
        lblListHeader.setText(headerTitle + " (" + getChildrenCount(groupPosition) + ")");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        RowViews holder = null;
        
		// a recycled row is reused only when it was built for the same group
		if (convertView != null && (convertView.getTag() == null || ((RowTag) convertView.getTag()).groupIndex == groupPosition)) {
			// Reuse keeps the RowViews found when the row was first inflated, which skips every
			// findViewById call.
			holder = ((RowTag) convertView.getTag()).views;
        } else {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each group supplies its own row layout through getStart, which is why rows are
            // reused only within their group; an id missing from that layout leaves a null field
            // in RowViews.
            view = inflater.inflate(((RegionInfo) getGroup(groupPosition)).getStart(), parent, false);
            
            ImageView iconView = (ImageView) view.findViewById(R.id.row_icon_iv);
            TextView pretitleView = (TextView) view.findViewById(R.id.row_pretitle_tv);
        	TextView titleView = (TextView) view.findViewById(R.id.row_title_tv);
        	ImageView bookmarkedView = (ImageView) view.findViewById(R.id.row_bookmarked_iv);
        	ImageView visitedView = (ImageView) view.findViewById(R.id.row_visited_iv);
        	TextView subheadView = (TextView) view.findViewById(R.id.row_subhead_tv);
        	TextView secondSubheadView = (TextView) view.findViewById(R.id.row_second_subhead_tv);
        	TextView filesizeView = (TextView) view.findViewById(R.id.row_filesize_tv);
        	TextView timestampView = (TextView) view.findViewById(R.id.row_timestamp_tv);
        	TextView continuableView = (TextView) view.findViewById(R.id.continuable);
        	TextView extraView = (TextView) view.findViewById(R.id.row_extra_tv);
        	
        	ImageView badge1View = (ImageView) view.findViewById(R.id.badge1);
        	ImageView badge2View = (ImageView) view.findViewById(R.id.badge2);
        	RelativeLayout badgeHolderView = (RelativeLayout) view.findViewById(R.id.badgeHolder);
        	
        	holder = new RowViews(pretitleView, titleView, iconView, bookmarkedView, visitedView, 
        							subheadView, secondSubheadView, filesizeView, timestampView, 
        							continuableView, extraView, badge1View, badge2View, badgeHolderView);
        	
            // The tag stores the group index alongside the views so the reuse check above can tell
            // which layout this row came from.
            view.setTag(new RowTag(holder, groupPosition));
        }
        
        // Padding is reset on every bind, and kind 5 clears it to zero below.
        view.setPadding(0, 10, 0, 10);
        
        // kind picks the child's class and its wrapper, and subkind (the region's end value) is
        // passed to the wrapper's constructor.
        final int kind = ((RegionInfo) getGroup(groupPosition)).getKind();
        final int subkind = ((RegionInfo) getGroup(groupPosition)).getEnd();
        // Example: a group whose kind is 3 must hold PosterData children, each wrapped as a
        // PosterListItem and drawn by bindRow. A kind outside 1 to 10 returns the row with nothing
        // newly bound.
        if (kind == 1) {
        	final PresentationData presentation = (PresentationData) getChild(groupPosition, childPosition); 
        	PresentationListItem item = new PresentationListItem(presentation, rowListener, subkind);
			bindRow(item, holder);
        	
        } else if (kind == 2) {
        	// Presenters skip bindRow and the ListableItem wrapper: only the title, bookmark and
        	// icon views are touched, through the builder's binders, with childPosition passed as
        	// the position.
        	final PresenterData presenter = (PresenterData) getChild(groupPosition, childPosition);
        	
			titleBinder.bindItem(presenter, holder.titleView, childPosition);
			imageBinder.bindItem(presenter, holder.bookmarkedView, childPosition);
			badgeBinder.bindItem(presenter, holder.iconView, childPosition);
        	
        } else if (kind == 5) {
        	// Booth rows use no vertical padding, overriding the 10-pixel reset above.
        	view.setPadding(0, 0, 0, 0);

        	final BoothData booth = (BoothData) getChild(groupPosition, childPosition); 
        	BoothListable item = new BoothListable(booth, rowListener, subkind);
			bindRow(item, holder);
        	
        } else if (kind == 3) {
        	final PosterData poster = (PosterData) getChild(groupPosition, childPosition); 
        	PosterListItem item = new PosterListItem(poster, rowListener, subkind);
			bindRow(item, holder);
        	
        } else if (kind == 4) {
        	final PosterSpeaker presenter = (PosterSpeaker) getChild(groupPosition, childPosition); 
        	SpeakerListItem item = new SpeakerListItem(presenter, rowListener, subkind);
			bindRow(item, holder);
        	
        } else if (kind == 6) {
        	final AppUser user = (AppUser) getChild(groupPosition, childPosition); 
        	AppUserRow item = new AppUserRow(user, rowListener, subkind);
			bindRow(item, holder);
			
        } else if (kind == 7) {
        	final AttendeeData person = (AttendeeData) getChild(groupPosition, childPosition); 
        	AttendeeRow item = new AttendeeRow(person, rowListener, subkind);
			bindRow(item, holder);
			
        } else if (kind == 8) {
        	final WhoData sponsor = (WhoData) getChild(groupPosition, childPosition); 
        	WhoListItem item = new WhoListItem(sponsor, rowListener, subkind);
			bindRow(item, holder);
			
        } else if (kind == 9) {
        	final DocumentData document = (DocumentData) getChild(groupPosition, childPosition); 
        	DocumentListItem item = new DocumentListItem(document, rowListener, subkind);
			bindRow(item, holder);
			
        } else if (kind == 10) {
        	final TeamMember teamMember = (TeamMember) getChild(groupPosition, childPosition); 
        	TeamMemberListItem item = new TeamMemberListItem(teamMember, rowListener, subkind);
			bindRow(item, holder);
			
        }
        return view;
    }
    
    /**
     * Fills the cached row views from a ListableItem, driven entirely by its has/is flags; a view
     * whose flag is false is hidden or left as it was.
     */
    private void bindRow(ListableItem item, final RowViews holder){
    	TextView titleView = holder.titleView;
    	TextView pretitleView = holder.pretitleView;
    	ImageView iconView = holder.iconView;
    	ImageView bookmarkedView = holder.bookmarkedView;
    	ImageView visitedView = holder.visitedView;
    	TextView subheadView = holder.subheadView;
    	TextView secondSubheadView = holder.secondSubheadView;
    	TextView timestampView = holder.timestampView;
    	TextView filesizeView = holder.filesizeView;
    	TextView continuableView = holder.continuableView;
    	TextView extraView = holder.extraView;
    	
    	RelativeLayout badgeHolderView = holder.badgeHolderView;
    	ImageView badge1View = holder.badge1View;
    	ImageView badge2View = holder.badge2View;
    	
    	// The title is parsed as HTML, so markup in it is rendered rather than shown literally.
    	titleView.setText(Html.fromHtml(item.getTitle()));
    	// The pretitle shows the item's formatted title only for continuable items.
    	if (item.isContinuable()) {
    		pretitleView.setVisibility(View.VISIBLE);
    		pretitleView.setText(item.getFormattedTitle());
    	} else if (pretitleView != null) {
    		pretitleView.setVisibility(View.GONE);
    	}
    	
    	// bookmarkedView
    	if (item.hasBookmark()) {
    		// A fresh listener is set on each bind so that clicks act on the item now in this row,
    		// not the one it showed before recycling.
    		bookmarkedView.setOnClickListener( new BookmarkClickListener(item));
	    	if (item.isBookmarked()) {
	    		imageLoader.displayImage(bookmarkedView, ViewSizeUtils.bookmarkOnUri);
	    		
	    	} else {
	    		imageLoader.displayImage(bookmarkedView, ViewSizeUtils.bookmarkOffUri);
	    	}
    	} else {
    		// INVISIBLE rather than GONE keeps the icon's space in the layout.
    		bookmarkedView.setVisibility(View.INVISIBLE);
    	}
    	
    	// visitedView
    	if (item.isHighlighted()) {
    		visitedView.setOnClickListener( new ImageToggleListener(item));
    		
    		if (item.isClickable()) {
    			imageLoader.displayImage(visitedView, "drawable://" + R.drawable.visitedgreen);
    		} else {
    			imageLoader.displayImage(visitedView, "drawable://" + R.drawable.visitedgray);
    		}
    	}
    	
    	// iconView, or the two badges in place of it
    	if(item.isHeader())
    	{
    		((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, badgeHolderView.getId());
    	
    		// For header items the title is placed left of the badge holder, the icon is hidden,
    		// and both badges are emptied before they are reloaded.
    		iconView.setVisibility(View.GONE);
    		badge1View.setImageBitmap(null);
    		badge1View.setImageDrawable(null);
    		imageLoader.cancelDisplayTask(badge1View);
    		badge2View.setImageBitmap(null);
    		badge2View.setImageDrawable(null);
    		imageLoader.cancelDisplayTask(badge2View);
    		// The tagline and the link URL serve as image URIs for the two badges; a badge with no
    		// text is hidden.
    		if (StringUtils.hasText(item.getTagline())) {
	    		imageLoader.displayImageWithOptionsAndListener(badge1View, item.getTagline(), imageOptions, new FadeInDisplayListener());
    		} else badge1View.setVisibility(View.GONE);
    		
    		if (StringUtils.hasText(item.getLinkUrl())) {
    			imageLoader.displayImageWithOptionsAndListener(badge2View, item.getLinkUrl(), imageOptions, new FadeInDisplayListener());
    		} else badge2View.setVisibility(View.GONE);
    		
    	}
    	else if(item.hasIcon())
    	{
    		// Clearing both the bitmap and the drawable and cancelling the pending load keeps an
    		// image requested for a previous item from landing in this recycled view.
    		iconView.setImageBitmap(null);
    		iconView.setImageDrawable(null);
    		imageLoader.cancelDisplayTask(iconView);
    		// Visibility is taken from the item rather than forced to VISIBLE.
    		iconView.setVisibility(item.getIconVisibility());
    		
    		imageLoader.displayImageWithOptionsAndListener(iconView, item.getIconURL(), imageOptions, new FadeInDisplayListener());
    	}
    	else if(iconView != null) iconView.setVisibility(View.GONE);
    	
    	
    	
    	// timestampView
    	if (item.hasTimestamp()) {
    		String text = item.getTimestamp();
    		// The fallback visibility passed here is INVISIBLE, which keeps the view's space in
    		// the layout; the same holds for filesize and subhead below.
    		TextViewUtils.setTextOrVisibility(timestampView, text, text, View.INVISIBLE);
    	}
    	
    	// filesizeView
    	if (item.hasFilesize()) {
    		String text = item.getFilesize();
    		TextViewUtils.setTextOrVisibility(filesizeView, text, text, View.INVISIBLE);
    	}
    	
    	// subheadView
    	if (item.hasSubhead()) {
    		String text = item.getSubhead();
	    	TextViewUtils.setTextOrVisibility(subheadView, text, text, View.INVISIBLE);
    	}
    	
    	// secondSubheadView
    	if (item.hasSecondSubhead()) {
    		String text = item.getSecondSubhead();
	    	// The second subhead falls back to GONE instead, so its space can collapse.
	    	TextViewUtils.setTextOrVisibility(secondSubheadView, text, text, View.GONE);
    	}
    	
    	// The continuable view is hidden on every bind; continuable state shows through the
    	// pretitle above.
    	if (continuableView != null) { 
    		continuableView.setVisibility(View.GONE);
    	}
    	
    	// The extra view appears only for restricted items.
    	if (item.isRestricted())
    	{
    		extraView.setVisibility(View.VISIBLE);
    		
    	} else if (extraView != null) extraView.setVisibility(View.GONE);
    	
    	
    }
    
    
    /**
     * Flips the visited icon on click: it draws the image for the opposite of the item's current
     * clickable state, then calls reload on the item.
     */
    private final class ImageToggleListener implements View.OnClickListener {
    	ListableItem item = null; 
    	
    	public ImageToggleListener(ListableItem item) {
    		this.item = item; 
    	}
    	
		@Override
		public final void onClick(View v) {
			if (item.isClickable()) {
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgray);
			} else {
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgreen);
			}
			item.reload();
		}
    	
    }
    
    
    
    
    /**
     * Shows the bookmark image for the state the item is about to enter and then toggles it, so
     * the icon changes before the item updates.
     */
    private final class BookmarkClickListener implements View.OnClickListener {
    	ListableItem item = null; 
    	
    	public BookmarkClickListener(ListableItem item) {
    		this.item = item; 
    	}
    	
		@Override
		public final void onClick(View v) {
			if (item.isBookmarked()) {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
			} else {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
			}
			item.toggleBookmark();
		}
    	
    }
    
    
    /**
     * Row tag that pairs the cached views with the group they were inflated for, since groups can
     * use different row layouts.
     */
    private static final class RowTag
    {
        public int groupIndex;
        public RowViews views;
        public RowTag(RowViews views, int groupIndex) {
        	this.groupIndex = groupIndex;
        	this.views = views;
        }
    }
    
    /**
     * Holds each row's looked-up views; a field is null when the group's layout lacks that id.
     */
    public static final class RowViews {
		public TextView                pretitleView;
		public TextView                titleView;
        public ImageView               iconView;
        public ImageView               bookmarkedView;
        public ImageView               visitedView;
        public TextView                subheadView;
        public TextView                secondSubheadView;
        public TextView                filesizeView;
        public TextView                timestampView;
        public TextView                continuableView;
        public TextView                extraView;
        
        public ImageView               badge1View;
        public ImageView               badge2View;
        public RelativeLayout          badgeHolderView;
        
        public RowViews(TextView pretitleView, TextView titleView, ImageView iconView, ImageView bookmarkedView,
				ImageView visitedView, TextView subheadView, TextView secondSubheadView, TextView filesizeView,
				TextView timestampView, TextView continuableView, TextView extraView, ImageView badge1View,
				ImageView badge2View, RelativeLayout badgeHolderView) {
			this.pretitleView = pretitleView;
			this.titleView = titleView;
			this.iconView = iconView;
			this.bookmarkedView = bookmarkedView;
			this.visitedView = visitedView;
			this.subheadView = subheadView;
			this.secondSubheadView = secondSubheadView;
			this.filesizeView = filesizeView;
			this.timestampView = timestampView;
			this.continuableView = continuableView;
			this.extraView = extraView;
			this.badge1View = badge1View;
			this.badge2View = badge2View;
			this.badgeHolderView = badgeHolderView;
        }
    }
    
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so clicks on child rows reach the list's listeners.
        return true;
    }

}
