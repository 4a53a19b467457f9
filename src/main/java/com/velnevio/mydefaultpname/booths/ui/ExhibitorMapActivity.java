/*
 * Hosts the exhibitor screens (hub, list, map and booth detail) in separate frames, and moves
 * between them by hiding and showing fragments looked up by tag. currentTag records the visible
 * screen and previousTag a single step back. Showing a booth detail records the prior screen, and
 * back returns to it once. Event-bus events from the fragments and secondary-menu ids received
 * through invoke drive the switches, sometimes after posting a list event first. selectedBoothId
 * controls the share menu item, and updateShareButton is called after each change to it.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

public class ExhibitorMapActivity extends BaseActivity implements StringCallback {
	
 
	 /************************************
     * Variables
     ************************************/
	 private final String activeFragTagKey    = "savedActiveFragTag";
	 private RelativeLayout secondaryMenu     = null;
	 /**
	  * Each tag equals the fragment title that showFragment uses as the fragment tag, which is
	  * what lets findFragmentByTag locate the fragment later.
	  */
	 private static String mapTag             = FragmentType.EXHIBITOR_MAP.getName();
	 private static String listTag            = FragmentType.EXHIBITOR_LIST.getName();
	 private static String displayTag         = FragmentType.EXHIBITOR_DISPLAY.getName();
	 private static String hubTag             = FragmentType.EXHIBITOR_HUB.getName();
	 /**
	  * Tag of the fragment on screen, or null before any is shown. It is saved in
	  * onSaveInstanceState.
	  */
	 private String currentTag                = null;
	 /**
	  * The one screen back will return to; cleared once used, so a second back falls through to
	  * the default behaviour.
	  */
	 private String previousTag               = null;
	 private Menu menu                        = null;
	 private Drawable shareIcon               = null;
	 /**
	  * Booth shown in the detail screen. Non-null means the share item is visible and its query
	  * has an ID.
	  */
	 private String selectedBoothId           = null;
	 	 		 
 
  	/****************************
  	 * onCreate
  	 * @Override
  	 ****************************/ 
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		
  		// Only warns; the screen still loads whatever exhibitor data is present.
  		if(!EventScribeApplication.getAccountDetails().isExhibitorsDownloaded()) {
  			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
  		}
  		
  		setContentView(R.layout.exhibitor_map_holder);  		
  		    
  		secondaryMenu = (RelativeLayout) findViewById(R.id.secondary_menu);
  		// Without the hub the secondary menu is hidden; otherwise it is built from the expo hub
  		// JSON.
  		if(getConfigInfo().noExHub()) {
  			secondaryMenu.setVisibility(View.GONE);
  		} else {
  			LinearLayout buttons = (LinearLayout) findViewById(R.id.secondary_menu_icons);
  			// The button container is emptied first so populate starts from no buttons.
  			buttons.removeAllViews();
  			ImageView background = (ImageView) findViewById(R.id.secondary_menu_background_iv);
  			SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(this)
  												.setEventData(getConferenceContext())
  												.setHarvestMenu(this)
  												.setAccount(EventScribeApplication.getAccountDetails())
  												.setHarvestId("ExpoHub");
  			SecondaryMenu menu                = new SecondaryMenu.Builder()
  														.setActivity(this)
  														.setImageLoader(imageLoader)
  														.setEventInfo(getConferenceContext())
  														.setMenuKey(getConfigInfo().getExpoHubJson())
  														.setBarImageView(background)
  														.setBarLayout(secondaryMenu)
  														.setButtonContainer(buttons)
  														.setItemLoader(builder)
  														.build();
  			menu.populate();
  		}	
  		
  		String boothId = getIntent().getStringExtra("boothId");
  		// In the no-hub path, the list fragment is added on every creation, including recreation,
  		// and the saved tag is not read. With a boothId, the detail opens with currentTag still
  		// null.
  		if(getConfigInfo().noExHub()) {
  			Bundle args = new Bundle();
  	    	args.putString("eventIdExtra", getConferenceContext().getEventId());
  	    	showListFragment(args);
  	    	
  	    	if(boothId != null) {
  	    		showBoothDetail(boothId);
  	    	} else {
  	    		showContainer(listTag);
  	  	    	currentTag = listTag;
  	    	}
  	    	
  		} else if (savedInstanceState == null) {
  	    	Bundle args = new Bundle();
  	    	args.putString("eventIdExtra", getConferenceContext().getEventId());

  	    	// All three fragments are added at once into their own frames, and only the chosen
  	    	// frame is made visible.
  	    	showFragment(FragmentFactory.createFragment(FragmentType.EXHIBITOR_HUB, args), R.id.exhibitor_hub_frame);
  	    	showListFragment(args);
  	    	showFragment(FragmentFactory.createFragment(FragmentType.EXHIBITOR_MAP, args), R.id.exhibitor_map_frame);	    	
  	    	
  	    	boolean showMap = getIntent().getBooleanExtra("showMapExtra", false);
  	    	if(boothId != null) {
  	    		showBoothDetail(boothId);
  	    	} else {
  	    		if(showMap) {
  	    			findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
  	  	    		currentTag = mapTag;
  	    		} else {
  	    			findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
  	  	    		currentTag = hubTag;
  	    		}
  	    	}
  	    	
      	} else {
      		// On recreation, the saved tag is shown with no old fragment to hide, and the back
      		// stack is popped.
      		switchFragment(savedInstanceState.getString(activeFragTagKey), null, true);
      	}
     }
  	
  	
  	
  	 /************************************
     * Methods
     ************************************/
     @Override
	protected final void setupActionBar() {
    	actionBar = ActionBarFactory.create(15, getConferenceContext());
    	actionBar.setTitle(""); 	
	}
  	
  	@Override
  	public void onSaveInstanceState(Bundle outState) {
  		// The active tag is written before super so it lands in the bundle onCreate reads back.
  		outState.putString(activeFragTagKey, currentTag);
		super.onSaveInstanceState(outState);
  	}  	   
     
     private void showFragment(ESFragment fragment, int container) {       
			getSupportFragmentManager().beginTransaction().replace(container, fragment, fragment.getTitle()).commit();
	 }
  	
  	private void showListFragment(Bundle args) {
  		ESFragment newFragment = FragmentFactory.createFragment(FragmentType.EXHIBITOR_LIST, args);
		showFragment(newFragment, R.id.exhibitor_list_frame); 
  	}
  	
  	public void onEventMainThread(BoothEvents.MessageEvent event) {		
		
		showBoothDetail(event.getMessage());
    	
    }
	
	public void onEventMainThread(BoothEvents.BoothSelectedEvent boothEvent) {
		
		showBoothDetail(boothEvent.getBoothId());
    	
    }
  	
  	private void showBoothDetail(String bID) {	
  		
  		// Set before updateShareButton so the share item appears for this booth.
  		this.selectedBoothId = bID;
  		updateShareButton();
  		
  		secondaryMenu.setVisibility(View.GONE);
  		
  		Bundle args = new Bundle();
    	args.putString("eventIdExtra", getConferenceContext().getEventId());
    	args.putString(ExhibitorDisplayFrag.boothIdExtraKey, bID);
    	ESFragment newFragment = FragmentFactory.createFragment(FragmentType.EXHIBITOR_DISPLAY, args);
  		
    	if(currentTag != null) {
    		// Hides the current fragment and puts a new detail fragment into the display frame,
    		// remembering where back should return.
    		previousTag = new String(currentTag);
    		getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(currentTag)).replace(R.id.exhibitor_display_frame, newFragment, displayTag).commit();
    	} else {
    		// With no current fragment, for example opening a booth straight from the intent in
    		// the no-hub path, there is nothing to hide, and back will leave the activity.
    		getSupportFragmentManager().beginTransaction().replace(R.id.exhibitor_display_frame, newFragment, displayTag).commit();
    	}
    	
  		currentTag = displayTag;
  	}
  	
  	@Override
	public void onBackPressed() {
  		// Leaving the detail always clears the selection and hides share, even when back then
  		// exits the activity.
  		selectedBoothId = null;
  		updateShareButton();
  		
  		if(previousTag != null) {
  			
  			
  		
  			
  			if(!getConfigInfo().noExHub()) {
  				secondaryMenu.setVisibility(View.VISIBLE);
  			}
  			
  			// Returns to the earlier screen and pops the back stack. previousTag is then cleared
  			// because switchFragment had set it to the old tag.
  			switchFragment(previousTag, currentTag, true);
  			previousTag = null;
  		} else {
  			super.onBackPressed();
  		}
	}
  	
  	public void onEventMainThread(BoothEvents.HighlightEvent event) {
  			switchFragment(mapTag, currentTag, true);
    } 
  	
  	private void switchFragment(String newFragment, String oldFragment, boolean left) {
  		
  		// The menu is hidden on the detail screen; for any other screen the booth selection is
  		// dropped and the menu is restored if the hub is enabled.
  		if(newFragment.equals(displayTag)) {
        	secondaryMenu.setVisibility(View.GONE);
        }
  		else {
  			
  			selectedBoothId = null;
  			updateShareButton();
  			if(!getConfigInfo().noExHub()) {
  				secondaryMenu.setVisibility(View.VISIBLE);
  			}
  		}
  		
  		// After a switch, back returns to the screen just left. A null oldFragment, as on restore,
  		// leaves no back target.
  		previousTag = oldFragment;
  		  			
  			// Frames are only ever made visible here; leaving a screen relies on hiding its
  			// fragment, not its frame.
  			showContainer(newFragment);
  			if(oldFragment == null) {
  				getSupportFragmentManager().beginTransaction().show(getSupportFragmentManager().findFragmentByTag(newFragment)).commit();
  			} else {
  				getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(oldFragment)).show(getSupportFragmentManager().findFragmentByTag(newFragment)).commit();
  			}
  			currentTag = newFragment;
  			// Only calls passing true (back and restore) pop the back stack; menu and event
  			// switches pass false.
  			if(left) {
  				getSupportFragmentManager().popBackStack();
  			}  			
  		}
  	
  	private void showContainer(String newFragment) {
  		// Any tag other than list, hub or map, including displayTag, maps to the display frame.
  		int container = newFragment.equals(listTag) ? R.id.exhibitor_list_frame : 
  			newFragment.equals(hubTag) ? R.id.exhibitor_hub_frame : 
  				newFragment.equals(mapTag) ? R.id.exhibitor_map_frame : R.id.exhibitor_display_frame;
  		findViewById(container).setVisibility(View.VISIBLE);
  	}
  	
  	public void onEventMainThread(BoothEvents.CloseEvent event) {
        switchFragment(mapTag, currentTag, false);
        // The invalidate event is posted after the switch, so subscribers get it with the map
        // already shown.
        EventBus.getDefault().post(new BoothEvents.InvalidateEvent());
    }
  	
  	public void onEventMainThread(BoothEvents.QueryEvent event) {
  		switchFragment(mapTag, currentTag, false);
  	}
  	
	/**
  	 * Used for the secondary menu link
  	 */	
  	@Override
	public final void invoke(String dID) {
  		
  		// Three of the recognised ids post a list event first, so the list fragment resets its
  		// ordering before being shown; the other shows the hub. Unknown ids change no screen but
  		// still clear the selection below.
  		if(dID.equals("58")) {
  			EventBus.getDefault().post(new BoothEvents.ResetEvent());
  			switchFragment(listTag, currentTag, false);
  			} 
  		else if(dID.equals("60")) {
  			switchFragment(hubTag, currentTag, false);
  		} 
  		else if(dID.equals("56")) {
  			EventBus.getDefault().post(new BoothEvents.ClearFilterEvent());
  			switchFragment(listTag, currentTag, false);
  				} 
  		else if(dID.equals("62")) {
  			EventBus.getDefault().post(new BoothEvents.ReloadEvent());
  			switchFragment(listTag, currentTag, false); 	
  			}
  		
  		selectedBoothId = null;
  		updateShareButton();
  		
  	}
  	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        	    	
    	boolean b = super.onCreateOptionsMenu(menu);
    	this.menu = menu;
		// The original icon is kept because updateShareButton sets it to null when no booth is
		// selected and must restore it later.
		this.shareIcon = menu.findItem(R.id.share).getIcon();
		updateShareButton();
    	
    	return b;
    	
    }
	
	private void updateShareButton() {
		
		// Before onCreateOptionsMenu runs, menu is null and this does nothing; onCreateOptionsMenu
		// then applies the current selection.
		if(menu != null) {
			MenuItem share = menu.findItem(R.id.share);
	    	if(share != null) {
	    		if(selectedBoothId != null) {	    			
	    			share.setIcon(shareIcon);
	    			share.setEnabled(true);
	    			share.setVisible(true);
	    		} else {
	    			share.setIcon(null);
	    			share.setEnabled(false);
	    			share.setVisible(false);
	    		}	    		
	    	}
		}		
	}
	
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	boolean result = false;
    	
		switch (item.getItemId()) {
		
			case R.id.share: {
				
					// Loads the selected booth for the current event and hands it to Navigator as
					// a shareable. The item is only visible while selectedBoothId is set.
					BoothDataDao boothRepository = new BoothDataDao(EventScribeApplication.getInstance());			
				    
					QueryParams params = new QueryParams(); 
					params.addEquals("appEventID", getConferenceContext().getEventId());
					params.addEquals("boothID", selectedBoothId);
					
					BoothData booth = boothRepository.queryFirst(params);
					
					BoothShareable shareable = new BoothShareable(booth);
					Navigator.shareItem(this, shareable);
					
					result = true;
				
				} break;
				
				
		
				default: {
					// Any other item goes to BaseActivity's handling.
					result = super.onOptionsItemSelected(item);
				}
		}
		
		return result;

    }
    
    
     
 }
