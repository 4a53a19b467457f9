package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * 
 * This is the null actionbar.  It is useful
 * for activities that dont have any type of actionbar
 * 
 *
 */
//This is the null actionbar with no overflow menu
public final class ActionBarNull extends ActionBarBase {

    /**
     * Public so screens without an action bar can build one directly as well as through factory id
     * 0.
     */
    public ActionBarNull(final ConferenceContext context){
        super(context);
    }
    
    @Override
    public final int getMenuResId(){
        return R.menu.null_menu;
    }
    
    @Override
    public final boolean onMenuItemSelected(final Context context,final MenuItem item){
        // Handles nothing, not even home, so every selection is left to the caller.
        return false;
    }

    @Override
    public final boolean isMenuEnabled(){
        return false;
    }
    
}
