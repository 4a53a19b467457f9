/*
 * Binds a list of items of any type to row views. Each item is turned by the supplied mapper into
 * a ListableItem, and that item's flags decide which row widgets get text or images and which are
 * hidden. Rows are inflated from one layout and reused through a view holder stored as the view's
 * tag. The shared image loader and the image options given at construction load both icons and
 * bookmark images. Tapping a bookmark image first shows the opposite state's image and then
 * toggles the item.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

public final class ESListableAdapter<T> extends ArrayAdapter<T> {
    private LayoutInflater inflater;
    /**
     * Shared with BookmarkClickListener, which uses it to swap bookmark images on click.
     */
    protected AppImageLoader imageLoader = null;
	protected ImageOptions imageConfig = null;
	private ListableItemMapper<T> itemMapper = null;
	private int layoutResId;
	
	/**
	 * Shows the new bookmark state of an item and toggles it.
	 */
	private final class BookmarkClickListener implements View.OnClickListener {
	    /**
	     * Holds the item of the row's latest bind. getView sets a new listener on each bind, so a
	     * recycled row does not act on its previous item.
	     */
	    ListableItem item = null;

        public BookmarkClickListener(ListableItem item) {
	        this.item = item;
	    }
        
		@Override
		public final void onClick(View view) {
			// The image is chosen from the state before the toggle below. An item that is
			// bookmarked now shows the off image, which matches its state after the toggle.
			if ( item.isBookmarked() ) {
				imageLoader.displayImage((ImageView) view,
						        			 ViewSizeUtils.bookmarkOffUri);
		    } else {
				imageLoader.displayImage((ImageView) view,
						        			 ViewSizeUtils.bookmarkOnUri);		    	
		    }
			item.toggleBookmark();
		}

	}
	
	/**
	 * @constructor Construct a new array adapter for a list.
	 * 
	 * @param context
	 * @param layoutResId
	 * @param items
	 */
    public ESListableAdapter(final Context context,
    		int layoutResId,
    		List<T> items,
    		ListableItemMapper<T> mapper,
    		AppImageLoader imageLoader, ImageOptions imageConfig) {
        super(context, layoutResId, items);
        this.itemMapper = mapper;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
    }
    
	@Override
	public final int getViewTypeCount() {
    	return 2;
    }
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

        // The mapper runs on every bind, so its cost is paid each time a row scrolls into view.
        ListableItem item = this.itemMapper.toListableItem(getItem(position));

        ListableViewHolder holder = null;

        // Have they handed us a view to recycle?      
        if ( convertView == null ) {
            // attachToRoot is false so the list can attach the row itself; the parent still
            // supplies layout parameters.
            convertView = this.inflater.inflate(this.layoutResId, parent, false);
            
            holder = new ListableViewHolder(convertView);
            // The holder is stored as a tag so that, when this view comes back as convertView, the
            // else branch can read it again without looking the widgets up.
            convertView.setTag(holder);
        } else {
        	holder = (ListableViewHolder)convertView.getTag();
        }
        
        // Titles may carry HTML markup.
        holder.title.setText(Html.fromHtml(item.getTitle()));

        // When an item has a bookmark, the image reflects the current state and the click listener
        // is replaced.
        if ( item.hasBookmark() ) {
			holder.bookmarked.setOnClickListener(new BookmarkClickListener(item));
			if ( item.isBookmarked() ) {
			    imageLoader.displayImage(holder.bookmarked,
			    						 ViewSizeUtils.bookmarkOnUri);
			} else {
			    imageLoader.displayImage(holder.bookmarked,
			    						 ViewSizeUtils.bookmarkOffUri);
			}
        } else if ( holder.bookmarked != null ){
        	holder.bookmarked.setVisibility(View.INVISIBLE);
        }
        
        if ( holder.icon != null ) {
        	holder.icon.setVisibility(item.getIconVisibility());
        }
        
        // A recycled icon view may still show the previous item's image or have a load in
        // progress. Clearing both image sources and cancelling the task stops that older image
        // from appearing on this row.
        if ( item.hasIcon() ) {
            holder.icon.setImageBitmap(null);
            holder.icon.setImageDrawable(null);
            this.imageLoader.cancelDisplayTask((ImageView) holder.icon);
            holder.icon.setVisibility(View.INVISIBLE);
        	this.imageLoader.displayImageWithOptionsAndListener((ImageView) holder.icon,
        					 				  item.getIconURL(),
        					 				  this.imageConfig,
                                              new FadeInDisplayListener());
        }

        if ( item.hasTimestamp() ) {
        	String timestamp = item.getTimestamp();
        	TextViewUtils.setTextOrVisibility(holder.timestamp,
        									  timestamp,
        									  timestamp, View.INVISIBLE);
        }
        
        if (item.hasFilesize() ) {
        	String filesize = item.getFilesize();
        	TextViewUtils.setTextOrVisibility(holder.filesize, filesize,
        									  filesize,
        			                          View.INVISIBLE);
        }
        if ( item.hasSubhead() ) {
        	String subhead = item.getSubhead();
        	TextViewUtils.setTextOrVisibility(holder.subhead, subhead,	
        									  subhead,
        									  View.INVISIBLE);
        } else if ( holder.subhead != null ) {
        	holder.subhead.setVisibility(View.INVISIBLE);
        }
        
        if (holder.continuable != null) {
        	holder.continuable.setVisibility(View.GONE);
        }
        
        if (item.hasPosition()) {
        	// Labels count from 1, so the item at position 0 asks for label 1.
        	holder.position.setText(Html.fromHtml(item.getPositionLabel(position+1)));
        } else if ( holder.position != null ) {
        	holder.position.setVisibility(View.INVISIBLE);
        }
        
        if (item.hasSecondSubhead()) {
        	holder.secondSubhead.setText(item.getSecondSubhead());
        } else if ( holder.secondSubhead != null ) {
        	// GONE also removes the second subhead's space from the layout, while the other hidden
        	// fields use INVISIBLE and keep their space.
        	holder.secondSubhead.setVisibility(View.GONE);      
        }

        return convertView;
	}

	static class ListableViewHolder {

		@BindView(R.id.row_title_tv) public TextView title;
		@BindView(R.id.row_icon_iv) @Nullable public ImageView icon;
		@BindView(R.id.row_bookmarked_iv) @Nullable public ImageView bookmarked;
		@BindView(R.id.row_subhead_tv) @Nullable public TextView subhead;
		@BindView(R.id.row_second_subhead_tv) @Nullable public TextView secondSubhead;
		@BindView(R.id.row_filesize_tv) @Nullable public TextView filesize;
		@BindView(R.id.row_timestamp_tv) @Nullable public TextView timestamp;
		@BindView(R.id.continuable) @Nullable public TextView continuable;
		@BindView(R.id.position_tv) @Nullable public TextView position;

		public ListableViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}

}
