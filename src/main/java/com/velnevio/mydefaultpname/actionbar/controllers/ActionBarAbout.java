/*
 * Actionbar for the about screen: its title always comes from a string resource, and its menu adds
 * a feedback email and a website link on top of the base commands.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ShareUtils;

/**
 * 
 * This actionbar is for the About App(about_app.xml)  It
 * supports sending feedback email to support
 * and opening the web site.
 * 
 *
 */
public final class ActionBarAbout extends ActionBarBase {

    protected ActionBarAbout(final ConferenceContext context){
        super(context);

    }
    
    /**
     * Reads the resource on every call and ignores the title field, so setTitle has no effect on
     * this actionbar.
     */
    @Override
    public final String getTitle(){
        return ((EventScribeApplication.getInstance()).getString(R.string.about_es));
    }

    @Override
    public final int getMenuResId(){
        return R.menu.about_app;
    }
    
    /**
     * Handles the email and website items itself and passes every other item to the base class, so
     * home, navigation, search, QR and camera still behave as in ActionBarBase.
     */
    @Override
    public final boolean onMenuItemSelected(final Context context, final MenuItem item){
        boolean retValue = false;
        switch(item.getItemId()){
            case R.id.email: //feedback email
                ShareUtils.shareText(context,
                                     "EventScribe feedback for Android device",
                                     null,
                                     new String[] {(EventScribeApplication.getInstance()).getString(R.string.to_support_email)});
                retValue = true;
                break;
            case R.id.website: //website
                // Opens the link with the application instance rather than the context passed in.
                Navigator.openWebUrl((EventScribeApplication.getInstance()), "http://www.appmaker.example");
                retValue = true;
                break;
            default: 
                retValue=super.onMenuItemSelected(context, item);
                break;
            }
        return retValue;
    }
    
    @Override
    public final boolean isMenuEnabled(){
        return true;
    }
}
