/*
 * Share actionbar with the reversed share menu resource; item handling and enabled state are the
 * final ones inherited from ActionBarShare.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Share actionbar that uses the reversed share menu.
 * 
 *
 */
public final class ActionBarShareReverse extends ActionBarShare {

    protected ActionBarShareReverse(final ConferenceContext context){
        super(context);
    }

    @Override
    public final int getMenuResId(){
        return R.menu.share_reverse;
    }
}
