/*
 * Renders ListableRow objects into rows inflated from poster_presenter_row. A ViewHolder kept in
 * each view's tag lets recycled rows skip the child lookups. getView fills the title, bookmark
 * icon, thumbnail, timestamp, file size, subhead and continuable label from the row, loading
 * images through the loader at index 0 from ImageLoaderFactory. A tap on the bookmark icon swaps
 * the image and calls toggleBookmark on the row. Counts and items come from the items list passed
 * in, not from the ArrayAdapter's own storage.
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
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageOptions.ImageOptionsBuilder;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

/**
 * Displays a list of {@link ListableRow} items, each row with an optional
 * icon, bookmark toggle, subhead, timestamp and file size.
 */
public final class ListableAdapter extends ArrayAdapter {   

	/** Holds the listables for the adapter */
	List items = null;		
	boolean selectedFlag = false;
	protected ImageOptions imageOptions = null;
	private AppImageLoader imageLoader =null;
	
	/** Describes whether the items are enabled or not */
	private boolean clickableItems = true;


	protected static ImageOptions bookmarkOptions=new ImageOptionsBuilder()
													.setCacheInMemory(true)
													.setCacheOnDisk(true)
													.setConsiderExif()
													.setDelayBeforeLoading()
													.build();
	
	LayoutInflater inflater;
	int rowLayoutId;
	/**
	 * Set to 101 in the constructor and passed to getTitle, hasSubhead and getSubhead.
	 */
	int titleMode;
	
	public ListableAdapter(Context context, List items, ImageOptions imageOptions) {
		super(context, R.layout.poster_presenter_row);
		this.items = items;
		// The inflater is fetched once here and reused for every row inflation.
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rowLayoutId = R.layout.poster_presenter_row;
		this.imageLoader = ImageLoaderFactory.getLoader(0);
		this.titleMode = 101;
		this.imageOptions = imageOptions;
	}
	
	
	@Override
	public final boolean isEnabled(int position) {

		// If clickableItems is false, every row is disabled; otherwise each row decides through
		// isClickable.
		if (!this.clickableItems) {
			
			return false;
	
		} else {
			
			ListableRow item = getItemAt(position);
			return item.isClickable();
		}
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	ImageView icon   = null;
		TextView title   = null;
		TextView subhead = null;
		ImageView bookmarkIcon =null;
		TextView timestamp = null;
		TextView filesize  = null;
		TextView otherText = null;
    	
        // The row is read from items, which the superclass never receives, so position indexes
        // this list directly.
        ListableRow row = (ListableRow)items.get(position);

        if (convertView == null) {
        	
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view to the parent yet.
            convertView = this.inflater.inflate(this.rowLayoutId, parent, false);

            icon      = (ImageView)convertView.findViewById(R.id.row_icon_iv);
            title     = (TextView)convertView.findViewById(R.id.row_title_tv);
            bookmarkIcon = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
            subhead   = (TextView)convertView.findViewById(R.id.row_subhead_tv);
            TextView secondSubhead = (TextView)convertView.findViewById(R.id.row_second_subhead_tv);
            filesize  = (TextView) convertView.findViewById(R.id.row_filesize_tv);
            timestamp = (TextView)convertView.findViewById(R.id.row_timestamp_tv);
            otherText = (TextView) convertView.findViewById(R.id.continuable);

            ViewHolder holder = new ViewHolder(title, icon, bookmarkIcon, subhead, secondSubhead, filesize, timestamp, otherText);
            convertView.setTag(holder); 
        
        } else {
        	
        	// A recycled view carries the holder set when it was first inflated.
        	ViewHolder holder = (ViewHolder)convertView.getTag();
    		icon      = holder.icon;
    		title     = holder.title;
    		bookmarkIcon = holder.bookmarkIcon;
    		subhead   = holder.subhead;
    		timestamp = holder.timestamp;
    		filesize  = holder.fileSize;
    		otherText = holder.continuableLabel;
        }
      
        // Setup the various fields (regardless of mode)
        
        // TITLE
        title.setText(Html.fromHtml(row.getTitle(this.titleMode)));
        
        
        if(row.hasBookmark()){
        	
        	// A new listener is set on each bind, so a recycled icon toggles the row it now shows.
        	bookmarkIcon.setOnClickListener(new BookmarkClickListener(row));
        	
        	if (row.isBookmarked()) {
				imageLoader.displayImage(bookmarkIcon, ViewSizeUtils.bookmarkOnUri);
			} else {
				imageLoader.displayImage(bookmarkIcon, ViewSizeUtils.bookmarkOffUri);
			}
        	
        }else{
        	// INVISIBLE keeps the icon's space in the layout, so rows without a bookmark stay
        	// aligned.
        	bookmarkIcon.setVisibility(ImageView.INVISIBLE);
        }
                
        
        icon.setVisibility(row.getIconVisibility());        
        // Clearing the image and cancelling any pending load keeps a recycled view from showing
        // the previous row's icon; rows with hasIcon start a fresh load below with a
        // FadeInDisplayListener.
        if(icon != null){
        	icon.setImageBitmap(null);
        	icon.setImageDrawable(null);
        	this.imageLoader.cancelDisplayTask(icon);
        	icon.setVisibility(View.INVISIBLE);
        }
        
        if (row.hasIcon()) {
			this.imageLoader.displayImageWithOptionsAndListener(icon, row.getIconURL(), this.imageOptions, new  FadeInDisplayListener());
		} 
	
        // TIMESTAMP
        if (row.hasTimestamp()) {
        	String content = row.getTimestamp();
        	// The same string is passed as both the value and the display text, with INVISIBLE as
        	// the fallback visibility.
        	TextViewUtils.setTextOrVisibility(timestamp, content, content, View.INVISIBLE);
        }
        
        // FILESIZE
        if (row.hasFilesize()) {
        	String content = row.getFilesize();
        	TextViewUtils.setTextOrVisibility(filesize, content, content, View.INVISIBLE);
        }
      
        // SUBHEAD 1
        if(row.hasSubhead(titleMode)){
        	String station = row.getSubhead(this.titleMode);
        	TextViewUtils.setTextOrVisibility(subhead, station, station, TextView.INVISIBLE);
        }
          
        // Control continuable label
        if (row.continuable()) {
        	// A continuable row shows the label; other rows set it to GONE so it takes no space.
        	otherText.setVisibility(TextView.VISIBLE);
        } else {
        	if(otherText!=null)
        		otherText.setVisibility(TextView.GONE);
        }
        
        return convertView;
    }

    /**
     * Reported to the list as the number of distinct row view types.
     */
    static final int ROW_TYPES  = 2;

    
    @Override
    public final int getCount() {
        return items.size();
    }

    
    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    
    private ListableRow getItemAt(int position) {

    	return (ListableRow)items.get(position);
    }

    @Override
    public final int getViewTypeCount() {
        return ROW_TYPES;
    }
    
    
    
    /**
     * Caches the child views found at inflation; secondSubhead is stored here but not used by
     * getView.
     */
    private static final class ViewHolder {
    	
    	public TextView title;
		public ImageView icon;
		public ImageView bookmarkIcon;
		public TextView subhead;
		public TextView secondSubhead;
		public TextView fileSize;
		public TextView timestamp;
		public TextView continuableLabel;
		
		
		
		public ViewHolder(TextView title, ImageView icon, ImageView bookmarkIcon, TextView subhead, TextView secondSubhead, TextView fileSize,
				TextView timestamp, TextView continuableLabel) {
			
			super();
			
			this.title = title;
			this.icon = icon;
			this.bookmarkIcon = bookmarkIcon;
			this.subhead = subhead;
			this.secondSubhead = secondSubhead;
			this.fileSize = fileSize;
			this.timestamp = timestamp;
			this.continuableLabel = continuableLabel;
			
		}
    	
    }
    
   
    
    private final class BookmarkClickListener implements View.OnClickListener {

    	ListableRow item = null;
    	
    	
    	
    	public BookmarkClickListener(ListableRow listableRow) {
    		
    		this.item = listableRow;
    	}
		
		
		@Override
		public final void onClick(View v) {
		
			// The image is chosen from the state before toggling, so a bookmarked row switches to
			// the "off" icon.
			if(item.isBookmarked()){
				
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
				
			}else{
				
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
				
			}
			
			// The new state is computed from the current one; for example, when isBookmarked() is
			// true, toggleBookmark(false) is called.
			item.toggleBookmark(!item.isBookmarked());
			
		}
    	
    }
}
