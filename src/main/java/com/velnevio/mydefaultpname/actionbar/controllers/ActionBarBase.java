package com.velnevio.mydefaultpname.actionbar.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permission.CameraPermission;
import com.velnevio.mydefaultpname.permission.NavigationPermission;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * 
 * The base class off which all other actionbars
 * extends. This has general menu commands that
 * will be in just about every menu in EventScribe.
 * Specific actionbar classes can override the methods
 * to return there own values.
 * @implements ActionBarController 
 *
 */

public class ActionBarBase implements ActionBarController{

    //conferenceContext so we can get at the accountDetails and other needed classes.
    protected ConferenceContext conferenceContext = null;
    protected String title = "";

    
    /**
     * hideMenuItems tolerates a null context, but the nav menu and QR items require a non-null
     * one.
     */
    public ActionBarBase(final ConferenceContext context){
        this.conferenceContext = context;
    };

    @Override
    public String getTitle(){
        return title;
    }
    
    @Override
    public final void setTitle(final String s){
     title = s;
    }

    /**
     * The default is the empty null menu, so a subclass that does not override this shows no
     * items.
     */
    @Override
    public int getMenuResId(){
            //this will be used if the default is actually used.
            return R.menu.null_menu;
    }
    
    /**
     * Method that is called for all Activity menu button selections
     * @param MenuItem
     *            that is selected
     * @return boolean on if i was handled or not
     */
    @Override
    public boolean onMenuItemSelected(final Context context,final MenuItem item) {
        // Starts as handled; only home and unknown ids set it to false.
        boolean returnVal = true;
        // The nav menu, QR and camera cases cast context to BaseActivity, and home casts it to
        // Activity, so the host must be one.
        switch (item.getItemId()) {
            
            // When home is selected, we should navigate to the home
            case R.id.home:
                // Starts the home screen and then closes the current activity.
                Navigator.openHome(context);
                ((Activity) context).finish();
                // home is not reported as handled
                returnVal = false;
                break;
                
            // Opens the navigation menu fragment
            case R.id.nav_menu:
                 ((BaseActivity) context).getSupportFragmentManager()
                           .beginTransaction()
                           .add(R.id.navContainerId,
                                NavigationFragment.newInstance(conferenceContext.getEventId()),
                                FragmentType.NAVIGATION_FRAG.getName())
                           .addToBackStack(FragmentType.NAVIGATION_FRAG.getName())
                           .commit();
                 break;
            case R.id.qr:
                BaseActivity baseActivity = (BaseActivity) context;
                // QR scanning is blocked until event info has downloaded, and the user gets a long
                // toast instead.
                if (!this.conferenceContext.getAccountDetails().isEventInfoDownloaded()) {
                    Toast.makeText(baseActivity,
                                   "Event Information is still being downloaded.  Please be patient.",
                                   Toast.LENGTH_LONG)
                         .show();
                } else {
                    // Scanning starts through a navigation permission request rather than opening
                    // directly.
                    NavigationPermission navigationPermission = new NavigationPermission(baseActivity);
                    navigationPermission.request();
                }
                break;
            case R.id.universal_search:
                Navigator.openUniversalSearch(context);
                break;
            case R.id.camera:
                baseActivity = (BaseActivity) context;
                CameraPermission camPermission = new CameraPermission(baseActivity);
                camPermission.request();
                break;
            default:
                // Unknown ids return false so the caller can pass them on.
                returnVal = false;
                break;
        }
        return returnVal;
    }

    @Override
    public boolean isMenuEnabled(){
        return false;
    }

    /**
     * Hides the menu items for the camera, QR scanner,
     * and sharing when the settings state that they should be hidden
     * 
     * @param Menu
     *      menu to hide items on
     */
    @Override
    public void hideMenuItems(final Menu theMenu){

        // Without a context or config nothing is hidden, so every item stays visible.
        if (null != conferenceContext && null != conferenceContext.getConfigInfo()) {
            // QR is hidden unless the poster scanner setting is yes and the device has a camera.
            if((!StringUtils.isYes(conferenceContext.getConfigInfo().getPosterQRscanner())) || (!DeviceFeatures.hasCamera())){
                hideItem(theMenu.findItem(R.id.qr));
            }
            if(conferenceContext.getConfigInfo().supressSharing()){
                hideItem(theMenu.findItem(R.id.share));
            }
            if(conferenceContext.getConfigInfo().suppressCamera()){
                hideItem(theMenu.findItem(R.id.camera));
            }
        }
    }
    
    /**
     * Hides an item from the actionbar menu.
     * 
     * @param item
     *      item to hide
     */
    protected static void hideItem(final MenuItem item) {
        // findItem returns null when the inflated menu lacks that id, so bars with different menus
        // can share these checks.
        if (null != item) {
            item.setVisible(false);
        }
    }
}
