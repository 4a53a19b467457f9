/*
 * Actionbar with the container search menu whose only handled item is settings; it does not
 * delegate to the base class and skips config-driven hiding.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;

//This is the simple actionbar
public final class ActionBarSimple extends ActionBarBase {

    public ActionBarSimple(final ConferenceContext context){
        super(context);
    }
    
    @Override
    public final String getTitle(){
        return title;
    }
    
    @Override
    public final int getMenuResId(){
        return R.menu.container_search_menu;
    }

    /**
     * Unmatched items return false without calling super, so home, navigation, QR and camera items
     * get no handling here; settings opens with 1, where ActionBarHome passes 0.
     */
    @Override
    public final boolean onMenuItemSelected(final Context context,final MenuItem item){
        boolean retValue = false;
        switch(item.getItemId()){
            case R.id.settings:
                Navigator.openSettings(context, 1); // Open settings
                retValue = true;
                break;
            default:
                break;
        }
        return retValue;
    }

    @Override
    public final boolean isMenuEnabled(){
        return true;
    }

    /**
     * Left empty, so the base rules that hide QR, share and camera items never apply to this menu.
     */
    @Override
    public final void hideMenuItems(final Menu theMenu){
        // Not implemented
    }
    
    
}
