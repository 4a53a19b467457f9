package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * 
 * This is the Home actionbar, it has the overflow menu
 * with the settings item.
 * 
 *
 */

public class ActionBarHome extends ActionBarBase{

    /**
     * Created by the factory for id 7. The V2 subclass changes only the menu.
     */
    protected ActionBarHome(final ConferenceContext context){
        super(context);
    }

    //The title will always be empty for the homescreen
    @Override
    public final String getTitle(){
        // setTitle has no effect on what this returns.
        return "";
    }
    
    @Override
    public int getMenuResId(){
        return R.menu.home;
    }
    

    @Override
    public final boolean onMenuItemSelected(final Context context,final MenuItem item){
        boolean retValue = false;
        switch (item.getItemId()) {
            case R.id.settings: // Open settings
                // Settings opens with argument 0 here, while the simple and titled bars pass 1.
                Navigator.openSettings(context, 0);
                retValue = true;
                break;
            default:
                // Other ids, home included, use the shared base handling.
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
