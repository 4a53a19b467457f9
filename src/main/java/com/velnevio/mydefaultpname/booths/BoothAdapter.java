package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

/**
 * An ArrayAdapter which contains booth information.
 */
public class BoothAdapter extends ArrayAdapter {

	/**
	 * Rows are read from this list, not from ArrayAdapter's own storage, so getItem, getCount and
	 * getView all need it to be non-null.
	 */
	protected List<BoothData> booths = null;
	protected int nameOrder = 1;
	protected BoothDataDao dao = null;
	protected boolean showActions = true;
	protected boolean showBoothNumber = false;
	protected boolean hideLogo = false;
	protected boolean showVisited = true;
	protected AccountDetails account = null;
	protected ConferenceContext eventConfig = null;
	/** {@link AppImageLoader} instance for loading booth logo images. */
	protected AppImageLoader imageLoader = null;

	/**
	 * Shared by every adapter instance and every image it loads (logos, badges, bookmark icons),
	 * caching each in memory and on disk.
	 */
	protected static ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
           .setCacheInMemory(true)
           .setCacheOnDisk(true)
           .setConsiderExif()
           .build();

	protected int layoutRes;
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Overridden because the superclass holds no items; returning from booths keeps getItem
		// consistent with getCount and getView.
		return booths.get(position);
	}


	/**
	 * Constructor for a Booth ArrayAdapter.
	 * @param context Context
	 * @param resource Int
	 * @param booths List<BoothData>
	 * @param nameOrder 1 to show the booth number before the name
	 * @param showActions to show actions or not
	 * @param showBoothNumber to show the booth number or not
	 * @param hideLogo to hide the logo
	 */
	public BoothAdapter(Context context, int resource, List<BoothData> booths,
                       BoothDataDao dao, int nameOrder, boolean showActions,
                       AppImageLoader imageLoader, boolean showBoothNumber,
                       boolean hideLogo, ConferenceContext configInfo) {
		
		// Only the layout is passed up, so ArrayAdapter's own list stays empty; add or clear on
		// this adapter would not change the rows shown.
		super(context, resource);
		
		this.layoutRes = resource;
		this.booths = booths;
		this.nameOrder = nameOrder;
		this.imageLoader = imageLoader;
		this.dao = dao;
		this.showActions = showActions;
		this.showBoothNumber = showBoothNumber;
		this.hideLogo = hideLogo;
		// Read once here; the bookmark listener syncs with this account, while the visited
		// listener uses the account from eventConfig.
		account = EventScribeApplication.getAccountDetails();
		this.eventConfig = configInfo;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	   ViewHolder vh = null;

	   ImageView logo, bookmarkIcon, visitedIcon, exLogo1, exLogo2;
	   TextView title;
	   
	   RelativeLayout badgeHolder;

	   // The hideLogo and showActions visibility is applied only when a row is inflated; recycled
	   // rows keep whatever visibility they already had.
	   if (convertView == null) {
	      // This is a new view we inflate the new layout
	      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      // attachToRoot is false because the ListView attaches the returned row itself.
	      convertView = inflater.inflate(layoutRes, parent, false);
	      logo = (ImageView) convertView.findViewById(R.id.list_icon);
	      if (hideLogo) {
	         logo.setVisibility(View.GONE);
	      }
	      title = (TextView) convertView.findViewById(R.id.list_content);
	      bookmarkIcon = (ImageView) convertView.findViewById(R.id.bookmarked);
	      visitedIcon = (ImageView) convertView.findViewById(R.id.visited);
	      exLogo1 = (ImageView) convertView.findViewById(R.id.exLogo1);
	      exLogo2 = (ImageView) convertView.findViewById(R.id.exLogo2);
	      badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
	      
	      if (!showActions) {
	         bookmarkIcon.setVisibility(View.GONE);
	         visitedIcon.setVisibility(View.GONE);
	      }
	      
	      vh = new ViewHolder();
	      vh.title = title;
	      vh.logo = logo;
	      vh.bookmarkIcon = bookmarkIcon;
	      vh.visitedIcon = visitedIcon;
	      vh.exLogo1 = exLogo1;
	      vh.exLogo2 = exLogo2;
	      vh.badgeHolder = badgeHolder;
	      // The holder is stored as the tag so recycled rows skip the findViewById lookups.
	      convertView.setTag(vh);
	   } else {
	      // recycling view
	      vh = (ViewHolder) convertView.getTag();
	      logo = vh.logo;
	      title = vh.title;
	      bookmarkIcon = vh.bookmarkIcon;
	      visitedIcon = vh.visitedIcon;
	      exLogo1 = vh.exLogo1;
         exLogo2 = vh.exLogo2;
	      badgeHolder = vh.badgeHolder;
	   }

	   BoothData item = booths.get(position);

	   // sets the item's logo, if exists
	   if (layoutRes == R.layout.sponsor_search_list) {
	      // for the Sponsors Search page
	      if (item.hasLogo() && !hideLogo) {
	         imageLoader.displayImageWithOptionsAndListener(logo,
					item.getBitmapURL(),
					imageOptions, new FadeInDisplayListener());
	      } else {
	         logo.setImageBitmap(null);
	         logo.setVisibility(View.INVISIBLE);
	      }
	   } else {
	      // check for Expo Browse By Images
	      if (badgeHolder != null && "2".equals(eventConfig.getConfigInfo().getExpoBrowseByImages())) {
	         // Before removing the icon, make sure the title will wrap around badges.
	         RelativeLayout.LayoutParams wrapLP = (RelativeLayout.LayoutParams) title.getLayoutParams();
	         wrapLP.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
	         
	         logo.setVisibility(RelativeLayout.GONE);
	         
	         // clear previous badge images
	         exLogo1.setImageBitmap(null);
	         exLogo1.setImageDrawable(null);
	         // A recycled row may still have a load pending for the previous booth; cancelling
	         // stops it from landing after this row is rebound.
	         imageLoader.cancelDisplayTask(exLogo1);
	         
	         exLogo2.setImageBitmap(null);
	         exLogo2.setImageDrawable(null);
	         imageLoader.cancelDisplayTask(exLogo2);
	         
	         if (StringUtils.hasText(item.getExLogo1())) {
	            imageLoader.displayImageWithOptionsAndListener(exLogo1,
	                  item.getExLogo1(),
	                  imageOptions, new FadeInDisplayListener());
	         } else {
	            // no badge image for this booth
	            exLogo1.setVisibility(RelativeLayout.GONE);
	         }
	         if (StringUtils.hasText(item.getExLogo2())) {
	            imageLoader.displayImageWithOptionsAndListener(exLogo2,
	                  item.getExLogo2(),
	                  imageOptions, new FadeInDisplayListener());
	         } else {
	            // no badge image for this booth
	            exLogo2.setVisibility(RelativeLayout.GONE);
	         }
	      } else {
	         // Expo Browse By Images badges are not shown, so handle the logo
	         if ("0".equals(eventConfig.getConfigInfo().getExpoBrowseByImages())) {
	            // don't download icon if logos are turned off
	            logo.setVisibility(RelativeLayout.GONE);
	         } else {
					// show the normal booth logo if it exists and logos
					// are not hidden
					logo.setImageBitmap(null);
					logo.setImageDrawable(null);
					// Cleared and cancelled for the same reason as the badges, so a recycled row
					// never shows another booth's logo.
					imageLoader.cancelDisplayTask(logo);

					if (item.hasLogo() && !hideLogo) {
						// INVISIBLE reserves the logo's space while the image loads, whereas GONE
						// below collapses it.
						logo.setVisibility(View.INVISIBLE);
						imageLoader.displayImageWithOptionsAndListener(logo,
								item.getBitmapURL(), imageOptions,
								new FadeInDisplayListener());
					} else {
						logo.setImageBitmap(null);
						logo.setVisibility(View.GONE);
					}
				}
	      }
	   }

	   // is this item bookmarked
	   if (StringUtils.isYes(item.getBookmarked())) {
	      // Set on every bind, because a recycled row would otherwise keep the previous booth's
	      // bookmark state.
	      imageLoader.displayImageWithOptions(bookmarkIcon, ViewSizeUtils.bookmarkOnUri, imageOptions);
	   } else {
	      imageLoader.displayImageWithOptions(bookmarkIcon, ViewSizeUtils.bookmarkOffUri, imageOptions);
	   }

	   // check if the item has been visited
	   if (showVisited) {
	      // A new listener is created on each bind so that it always refers to the booth now in
	      // this row.
	      visitedIcon.setOnClickListener(createVisitedListener(item));
	      
	      if (StringUtils.isYes(item.getVisited())) {
	         visitedIcon.setImageResource(R.drawable.visitedgreen);
	      } else {
	         visitedIcon.setImageResource(R.drawable.visitedgray);
	      }
	   } else {
	      visitedIcon.setVisibility(View.GONE);
	   }

	   // set click listeners if booth actions are displayed
	   if (showActions) {
	      // Attached only when actions are shown; otherwise the icon has been GONE since
	      // inflation.
	      bookmarkIcon.setOnClickListener(createBookmarkListener(item));

	      if (showBoothNumber && StringUtils.hasText(item.getCompanyBoothNumber())) {
	         // With booth number 101 and name Acme, nameOrder 1 gives "(101) Acme" and any other
	         // value gives "Acme (101)".
	         if (nameOrder == 1) {
	            title.setText("(" + item.getCompanyBoothNumber() + ") "	+ item.getCompanyName());
	         } else {
	            title.setText(item.getCompanyName() + " ("
	                  + item.getCompanyBoothNumber() + ")");
	         }
	      } else { // just show booth name
	         title.setText(item.getCompanyName());
	      }
	   } else { // booth actions hidden so just set the title
	      title.setText(item.getCompanyName());
	   }



      // The sponsor search layout keeps its own text color.
      if (layoutRes != R.layout.sponsor_search_list) {
         // highlight booths that have an order modifier
         if (item.getBoothOrderModifier() != null && !"0".equals(item.getBoothOrderModifier())) {
            // A null or "0" modifier gets the normal color, and any other value gets the
            // highlight.
            title.setTextColor(Color.parseColor("#2A63B8"));
         } else {
            // Resources.getColor(int) is deprecated, which is why the method suppresses
            // deprecation warnings.
            title.setTextColor(getContext().getResources().getColor(R.color.exhibitor_content));
         }
      }
	   
	   return convertView;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return booths.size();
	}
	
	/**
	 * These factory methods are protected so that subclasses can swap in their own click
	 * behaviour.
	 */
	protected View.OnClickListener createVisitedListener(BoothData item){
		return new VisitedClickListener(item);
	}
	
	protected View.OnClickListener createBookmarkListener(BoothData item){
		return new BookmarkClickListener(item);
	}
	

	/**
	 * An Onclick Listener when a visited icon is clicked on.
	 */
	private final class VisitedClickListener implements View.OnClickListener {
		
		BoothData booth = null;
		
		/**
		 * Toggles visited between "1" and "0". It updates the icon, saves the booth, syncs it with
		 * BoothSyncer and then starts auto sync, in that order.
		 */
		public VisitedClickListener(BoothData booth) {
			this.booth = booth;
		}
		
		@Override
		public final void onClick(View v) {
			// Set Visited Value
			if (StringUtils.isYes(booth.getVisited())) {
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgray);
				booth.setVisited("0");
			} else {
				imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visitedgreen);
				booth.setVisited("1");
			}
			
			// update record
			dao.update(booth);
			

			// sync booth data
			SyncDataDao syncDao = new SyncDataDao(getContext(), eventConfig);
			SyncParamDao paramDao = new SyncParamDao(getContext());
			final BoothSyncer syncer = new BoothSyncer(
					syncDao, paramDao, eventConfig.getAccountDetails());
			syncer.sync(booth);
			
			Navigator.startAutoSync(getContext(), eventConfig.getEventId());
		}		
	}

	/**
	 * An Onclick Listener when a booth bookmark icon is clicked
	 *
	 */
	private final class BookmarkClickListener implements View.OnClickListener {
		
		BoothData booth = null;
		
		/**
		 * Toggles bookmarked between "1" and "0". It saves the booth, then syncs it with
		 * BoothSyncHelper using the account captured when the adapter was created.
		 */
		public BookmarkClickListener(BoothData booth) {
			this.booth = booth;
		}
		
		@Override
		public final void onClick(View v) {
			// set bookmark value
			if (StringUtils.isYes(booth.getBookmarked())) {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
				booth.setBookmarked("0");
			} else {
				imageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
				booth.setBookmarked("1");
			}
			
			// update record
			dao.update(booth);
			
			
			// sync booth data
			SyncDataDao syncDao = new SyncDataDao(getContext(), eventConfig);
			SyncParamDao paramDao = new SyncParamDao(getContext());
			final BoothSyncHelper syncer = new BoothSyncHelper(
					syncDao, paramDao, account);
			syncer.syncBooth(booth);
			
			Navigator.startAutoSync(getContext(), eventConfig.getEventId());
		}		
	}
	
	/**
	 * A ViewHolder pattern.  Used to maintain references to widgets inside each row of the ListView.
	 * 
	 */
	private static final class ViewHolder {
		/**
		 * Fields are filled once at inflation; badgeHolder may be null for layouts that lack it.
		 */
		public TextView title;
		public ImageView logo;
		public ImageView bookmarkIcon;
		public ImageView visitedIcon;
		public ImageView exLogo1;
		public ImageView exLogo2;
		public RelativeLayout badgeHolder;
	}
}
