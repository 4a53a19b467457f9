/*
 * Actionbar with the traversal menu, enabled, whose items are all handled by the base class.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * The actionbar with the traversal menu
 * for all the traversal based actionbars
 * 
 *
 */

public class ActionBarTraversal extends ActionBarBase {

    protected ActionBarTraversal(final ConferenceContext context){
        super(context);
    }


    @Override
    public int getMenuResId(){
        return R.menu.traversal_menu;
    }

    /**
     * Only a default case exists, so every item gets ActionBarBase behaviour, such as home
     * returning false after finishing the activity; the method is final, so V2 changes only the
     * menu.
     */
    @Override
    public final boolean onMenuItemSelected(final Context context,final MenuItem item){
        boolean retValue = false;
        switch(item.getItemId()){

            default:
                retValue = super.onMenuItemSelected(context,item);
                break;
        }
        return retValue;
    }

    @Override
    public final boolean isMenuEnabled(){
        return true;
    }

}
