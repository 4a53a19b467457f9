/*
 * Actionbar with the standard menu, enabled; it keeps ActionBarBase item handling and hiding, and
 * leaves getMenuResId overridable so ActionBarStandardV2 can swap the menu.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * 
 * This is the actionbar with the standard overflow menu.
 * 
 *
 */

public class ActionBarStandard extends ActionBarBase {

    protected ActionBarStandard(final ConferenceContext context){
        super(context);
    }
    
    @Override
    public int getMenuResId(){
        return R.menu.standard_menu;
    }
    
    @Override
    public final boolean isMenuEnabled(){
        return true;
    }
}
