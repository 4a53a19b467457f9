package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Action Bar for sending information
 * requests to exhibitors
 *
 */
public final class ExhibitorActionBar extends ActionBarBase {

    /**
     * Action Bar for the Exhibitors
     * 
     * @param context
     *      conference Context
     */
    public ExhibitorActionBar(final ConferenceContext context){
        // Not built by the factory. The title is fixed from resources, so setTitle has no effect.
        super(context);
    }
    
    @Override
    public final String getTitle(){
        return (EventScribeApplication.getInstance())
                    .getString(R.string.send_me_information);
    }
    
    /**
     * modify the overflow menu to have more items
     * 
     *@return int
     *          the resourceId of the menu to inflate.
     */
    @Override
    public final int getMenuResId() {
        // Item clicks and hiding use the base, so shared items such as QR and camera follow the
        // config here too.
        return R.menu.send_exhibitor_info;
    }
    

    @Override
    public final boolean isMenuEnabled() {
        return true;
    }
}
