/*
 * Shows every slide of one presentation as an image captioned "Slide N"; both the count and the
 * image URLs depend on whether hidden slides are included. Each row shows its progress bar, then
 * loads the slide image with the shared options and a FadeInDisplayListener holding that bar. A
 * tap on an image reports the 1-based slide number to the listener set with
 * setSlideSelectionListener, which must be set before any slide is tapped because onClick calls it
 * directly.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.interfaces.IndexListener;
import com.velnevio.mydefaultpname.presentations.Presentation;

public final class SlideListAdapter extends ArrayAdapter<String> {

	/**
	 * Static, so all instances share memory and disk caching and EXIF handling for slide images.
	 */
	protected static ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setConsiderExif()
			.build();	
	    
    Presentation presentation = null;
	AccountDetails accountDetails = null;
	IndexListener slideListener = null;
	LayoutInflater inflater = null;
	
	private boolean includeHidden = false;

	private AppImageLoader imageLoader = null;

	int presentationIndex;

	//=========================================================================================
	//	INNER CLICK CLASSES
	//=========================================================================================
	public final class SlideClickListener implements View.OnClickListener {
		int slideIndex;
		
		public SlideClickListener(int i) {
			super();
			this.slideIndex = i;
		}

		@Override
		public final void onClick(View view) {
			// Positions are 0-based but slides are numbered from 1, so tapping the first row
			// reports 1.
			slideListener.onIndexChanged(slideIndex+1);
		}
	}
	
	//=========================================================================================
	//	CONSTRUCTOR
	//=========================================================================================
	public SlideListAdapter(final Context context,
			final AppImageLoader imageLoader,
			final Presentation presentation,
			final int presentationIndex,
			final boolean includeHidden) {
		// The layout and text view id go to ArrayAdapter, but getCount and getView are overridden
		// to read the presentation instead of ArrayAdapter's item list.
		super(context, R.layout.list_slides, R.id.list_slide);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.presentation = presentation;
		this.imageLoader = imageLoader;
		this.presentationIndex = presentationIndex;
	    accountDetails = EventScribeApplication.getAccountDetails();
	    this.includeHidden = includeHidden;
	}
	
	//=========================================================================================
	//	LAYOUT
	//=========================================================================================	
	public final void setSlideSelectionListener(final IndexListener listener) {
		this.slideListener = listener;	
	}

	@Override
	public final int getCount() { 
		// Depends on includeHidden, the same flag used to build the URLs in getView, so each
		// position maps to the slide counted here.
		return this.presentation.getSlidesCount(includeHidden);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override 
	public final View getView(int position, View convertView, ViewGroup parent) {

        final ImageView slide;
        final ProgressBar progress;
        final TextView slideIndex;
        final View view;

        // New rows look up the image, progress bar and caption once and store them in a
        // SlideViewHolder tag, and recycled rows read them back.
        if (convertView == null) {

        	view = inflater.inflate(R.layout.list_slides, parent, false);
            final SlideViewHolder holder = new SlideViewHolder();

            slide = (ImageView) view.findViewById(R.id.list_slide);
            holder.slideImage = slide;

            progress = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progressBar = progress;

            slideIndex = (TextView) view.findViewById(R.id.slide_index);
            holder.slideIndexView = slideIndex;

            view.setTag(holder);

        } else {

            final SlideViewHolder tag = (SlideViewHolder) convertView.getTag();

            progress = tag.progressBar;
            slide = tag.slideImage;
            slideIndex = tag.slideIndexView;

            view = convertView;
        }
        // Shown again on every bind, so a recycled row displays progress while its new slide
        // loads.
        progress.setVisibility(View.VISIBLE);
            		
		
		// The slide number is passed as a string, so position 2 asks for slide "3".
		imageLoader.displayImageWithOptionsAndListener(
				slide,
				presentation.getFilenameURL("" + (position+1), includeHidden),
				imageOptions,
				new FadeInDisplayListener(progress));

		slideIndex.setText("Slide " + (position+1));
		slide.setOnClickListener(new SlideClickListener(position));
        return view;
	}
	
	private static final class SlideViewHolder {
	    public ImageView slideImage;
	    public ProgressBar progressBar;
	    public TextView slideIndexView;
	}
}
