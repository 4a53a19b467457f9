/*
 * Share actionbar using the V2 share menu; everything else, including item handling, is inherited
 * unchanged from ActionBarShare.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class ActionBarShareV2 extends ActionBarShare {

    protected ActionBarShareV2(final ConferenceContext context){
        super(context);
    }

    @Override
    public final int getMenuResId(){
        return R.menu.share_v2;
    }
}
