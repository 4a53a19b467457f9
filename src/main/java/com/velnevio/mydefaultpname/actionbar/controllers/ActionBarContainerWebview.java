package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Webview actionbar that uses the container webview menu.
 *
 */
public final class ActionBarContainerWebview extends ActionBarWebView {
    
    /**
     * Constructor
     * 
     * @param context 
     *      to work on
     * @param url
     *      to load
     */
    public ActionBarContainerWebview(final ConferenceContext context,
                                     final String url){
        // The url is kept by ActionBarWebView and opened by its open_browser item; only the menu
        // resource differs here.
        super(context,url);
    }
    
    @Override
    public final int getMenuResId(){
        return R.menu.container_webview_menu;
    }
}
