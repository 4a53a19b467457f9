package com.velnevio.mydefaultpname.actionbar.controllers;

import android.view.Menu;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * This actionbar is for the Exhibitor Booth Display.
 * The send info item is hidden unless the configuration
 * enables it.
 * 
 *
 */
public final class ActionBarBoothDisplay extends ActionBarBase {

    /**
     * The title is not overridden, so it comes from setTitle and is empty until set.
     */
    protected ActionBarBoothDisplay(final ConferenceContext context){
        super(context);
    }

    //Force user to define there own title
    @Override
    public final int getMenuResId(){
        return R.menu.booth_display;
    }

    @Override
    public final boolean isMenuEnabled(){
        return true;
    }
    
    @Override
    public final void hideMenuItems(final Menu theMenu){
        super.hideMenuItems(theMenu);
        // Runs after the shared items are hidden. This check needs a non-null context and config.
        if(!conferenceContext.getConfigInfo().showExhibitorSendInfo()){
            hideItem(theMenu.findItem(R.id.sendInfo));
        }
    }  
}
