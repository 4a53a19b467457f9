/*
 * Shows poster rows from a private copy of the given PosterData list, inflating
 * speakers_poster_list and caching child views in a ViewHolder tag. Each bind resets the thumbnail
 * and starts an image load only when thumbnails are on and the poster has an image. It then sets
 * the bookmark icon from the poster's yes/no bookmark value, the poster number, the title (bold on
 * large screens) and the audio marker. A bookmark tap swaps the icon, toggles the poster, saves it
 * through PosterDataStore, stores a SyncData record and starts a sync, in that order.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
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
import com.velnevio.mydefaultpname.images.ImageOptions.ImageOptionsBuilder;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for poster rows, with thumbnail and bookmark toggle.
 */
public final class PosterListAdapter extends ArrayAdapter {

	/**
	 * These options are shared by all instances and enable memory and disk caching with EXIF
	 * handling; the delay setting used for ListableAdapter's bookmark options is not included
	 * here.
	 */
	protected static ImageOptions imageOptions=new ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build();
	List<PosterData> posters = null;
	PosterDataStore posterManager = null;
	
	protected ConferenceContext posterSource = null;

	
	private static final class ViewHolder{
		
		public TextView contentText;
		public ImageView iconView;
		public ImageView bookmarkView;
		public TextView subheadText;
		public TextView numberText;
		public TextView audioText;
		
	}
	
	
	boolean ready	= false;
	boolean showThumbnails = false;
	int rowLayoutId = 0;
	
	AccountDetails accountDetails = null;
	AppInfo appInfo = null;
	ConfigInfo configInfo = null;
	private AppImageLoader imageLoader = null;
	
	public PosterListAdapter(Context context, List<PosterData> posters, PosterDataStore posterManager, AppImageLoader imageLoader,boolean showThumbnails, ConferenceContext posterSource) {
	
		super(context, R.layout.speakers_poster_list);
		
		this.rowLayoutId = R.layout.speakers_poster_list;
		
		this.imageLoader = imageLoader;
		
		// The list is copied, so later changes to the caller's list do not change the rows shown.
		this.posters = new ArrayList<PosterData>(posters);		
		this.posterManager = posterManager;
		
		this.ready = true;
		this.showThumbnails = showThumbnails;
				
		// Account, app and config info are read once at construction; accountDetails is used later
		// by bookmark taps for toggling and for building sync post data.
		this.accountDetails = EventScribeApplication.getAccountDetails();
		this.appInfo = EventScribeApplication.getAppInfo();
		this.configInfo = EventScribeApplication.getConfigInfo();
		
		this.posterSource = posterSource;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// Retrieve the layout via inflater
		TextView  content  = null;
		TextView  posterNumberText  = null;
		ImageView icon     = null;
		ImageView bookmark = null;
		TextView subhead = null;
		TextView hasAudio = null;
		
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(this.rowLayoutId, parent, false);
			
			icon = (ImageView)	 convertView.findViewById(R.id.list_icon);
			content = (TextView)  convertView.findViewById(R.id.list_content);
			bookmark = (ImageView)convertView.findViewById(R.id.bookmarked);
			
			subhead = (TextView)convertView.findViewById(R.id.list_subhead);
			posterNumberText = (TextView)convertView.findViewById(R.id.posterNumberTV);
			
			// With thumbnails off, the icon is hidden when the row is inflated, and bind keeps it
			// GONE.
			if(!this.showThumbnails){
				icon.setVisibility(View.GONE);
			}
			
			hasAudio = (TextView) convertView.findViewById(R.id.hasAudioTV);
			
			ViewHolder holder = new ViewHolder();
			holder.contentText = content;
			holder.iconView = icon;
			holder.bookmarkView = bookmark;
			holder.subheadText = subhead;
			holder.numberText = posterNumberText;
			holder.audioText = hasAudio;
			
			convertView.setTag(holder);
			
		} else {
			
			ViewHolder holder = (ViewHolder)convertView.getTag();
			
			icon = holder.iconView;
			content = holder.contentText;
			bookmark = holder.bookmarkView;
			posterNumberText = holder.numberText;
			hasAudio = holder.audioText;
			
		}
		
		// Setup based on the item
		PosterData poster = this.posters.get(position);
		
		
		// Clearing the image and cancelling a pending load keeps a recycled row from showing the
		// previous poster's thumbnail.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		
		this.imageLoader.cancelDisplayTask(icon);
		
		if (poster.bmpExists() && this.showThumbnails) {
			// INVISIBLE holds the icon's space while loading; the thumbnail size string from
			// resources is passed to getThumbnailURL.
			icon.setVisibility(View.INVISIBLE);
			String iconImage = poster.getThumbnailURL(this.getContext().getResources().getString(R.string.thumbnail_poster_size));
			this.imageLoader.displayImageWithOptionsAndListener(icon, iconImage, imageOptions, new FadeInDisplayListener());
		} else {
			icon.setVisibility(View.GONE);
		}
		
		// A new listener is set on each bind, so a recycled view's bookmark acts on the poster it
		// now shows.
		bookmark.setOnClickListener(new BookmarkClickListener(poster));
        
		if(StringUtils.isYes(poster.getBookmarked())){
			this.imageLoader.displayImage(bookmark, ViewSizeUtils.bookmarkOnUri);
		}else{
			this.imageLoader.displayImage(bookmark, ViewSizeUtils.bookmarkOffUri);
		}		

		Spanned numberText = Html.fromHtml(poster.getPosterNumber());
		// Both the raw number string and its parsed HTML form are passed; the helper receives the
		// raw string for its check.
		TextViewUtils.setSpannedOrGone(posterNumberText, poster.getPosterNumber(), numberText);
		
		// The islarge boolean resource selects a bold title.
		if(this.getContext().getResources().getBoolean(R.bool.islarge)){
			content.setText(Html.fromHtml("<b>"+poster.getPosterTitle()+"</b>"));
		}else{
			content.setText(Html.fromHtml(poster.getPosterTitle()));
		}
		

		if(poster.hasAudio()){
			
			hasAudio.setVisibility(View.VISIBLE);
			// Rows without audio call ViewSizeUtils.setHeight with 0, and a recycled view keeps
			// that height, so audio rows restore WRAP_CONTENT and request a new layout.
			hasAudio.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			hasAudio.requestLayout();
			
		}else{
			
			ViewSizeUtils.setHeight(hasAudio, 0);
			
		}

		

		return convertView;
	}
	
	@Override
	public final Object getItem(int position){
		return posters.get(position);
	}
	
	@Override
	public final int getCount(){
		// A null list reports zero rows.
		return (posters!=null) ? posters.size() : 0;
	}

	
	private final class BookmarkClickListener implements View.OnClickListener {


		PosterData poster = null;
		
		
    	public BookmarkClickListener(PosterData poster) {
    		
    		this.poster = poster;
    	}
    	
		
		@Override
		public final void onClick(View v) {
			
			// The current bookmark value decides the direction: the icon is swapped first, then
			// toggleBookmark receives the new state along with the account.
			if(StringUtils.isYes(poster.getBookmarked())){
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
				poster.toggleBookmark(accountDetails, false);
			} else {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
				poster.toggleBookmark(accountDetails, true);
			}
			
			// The poster is saved locally before the sync record is built from it.
			posterManager.update(poster);
			
			// The sync record holds the poster ID, the type "PosterData" and the post data built
			// for this account; it is saved through a DAO tied to posterSource and then passed to
			// Navigator.startSync.
			SyncDataDao syncDao = new SyncDataDao(getContext(), posterSource);
			SyncData syncData = new SyncData();
			syncData.setDataId(poster.getPosterID());
			syncData.setDataType("PosterData");
			syncData.setPostData(poster.getSyncPostData(accountDetails));
			syncDao.saveSyncData(syncData);
			
			Navigator.startSync(getContext(), syncData);
			
		}

	}


}
