package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * This is the actionbar with the overflow menu for webviews.
 * This is the same as ActionBarWebview except the menu resId is different.
 *
 */

public final class ActionBarWebviewV2 extends ActionBarWebView {
    
    /**
     * Not chosen by the factory; callers pick between this and ActionBarWebView. The url handling
     * is the same.
     */
    public ActionBarWebviewV2(final ConferenceContext context,final String urlString){
        super(context,urlString);
    }
    
    @Override
    public final int getMenuResId(){
        return R.menu.webview_menu_v2;
    }
    
}
