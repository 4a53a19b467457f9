package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Present the message detail actionbar
 *
 */
public final class ActionBarSendMessage extends ActionBarBase {

    /**
     * Action Bar for sending messages
     * 
     * @param context
     *      conference Context
     */
    public ActionBarSendMessage(final ConferenceContext context){
        // Not created by the factory; callers construct it directly.
        super(context);
    }
    
    @Override
    public final String getTitle(){
        // Always empty, so setTitle has no visible effect. Item clicks use the base handling.
        return "";
    }
    
    /**
     * modify the overflow menu to have more items
     * 
     *@return int
     *          the resourceId of the menu to inflate.
     */
    @Override
    public final int getMenuResId() {
        return R.menu.send_message;
    }
    

    @Override
    public final boolean isMenuEnabled() {
        return true;
    }
}
