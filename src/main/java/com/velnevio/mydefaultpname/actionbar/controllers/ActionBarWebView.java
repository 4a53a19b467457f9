/*
 * Actionbar for web views that keeps a URL given at construction and opens it externally from the
 * open browser item, passing all other items to the base class.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;

//All webview based actionbars need to have the open external menu
//just like the webviews.  This is the base class for those.
public class ActionBarWebView extends ActionBarBase {

    /**
     * Set once by the constructor and read only when open_browser is chosen; a null URL is passed
     * on as is.
     */
    private String url = null;

    public ActionBarWebView(final ConferenceContext context, final String urlString){
        super(context);
        this.url=urlString;
    }
    
    @Override
    public int getMenuResId(){
        return R.menu.webview_menu;
    }
    
    
    /**
     * Final, like isMenuEnabled, so subclasses can only change the menu resource.
     */
    @Override
    public final boolean onMenuItemSelected(final Context context,final MenuItem item){
        boolean retValue = false;
        switch(item.getItemId()){

            case R.id.open_browser:
                Navigator.openWebUrl(context,this.url);
                retValue = true;
                break;
            default:
                retValue = super.onMenuItemSelected(context, item);
                break;
        }
        
        return retValue;
    }

    @Override
    public final boolean isMenuEnabled(){
        return true;
    }

    

}
