package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * This actionbar uses the tweet menu.
 * 
 *
 */
public final class ActionBarTweet extends ActionBarBase {

    /**
     * Factory id 21 whatever the home screen version; the title comes from setTitle.
     */
    protected ActionBarTweet(final ConferenceContext context){
       
        super(context);
    }

    //Force user to define there own title

    @Override
    public final int getMenuResId(){
        return R.menu.tweet;
    }
    
    
    @Override
    public final boolean isMenuEnabled(){
        return true;
    }
    
}
