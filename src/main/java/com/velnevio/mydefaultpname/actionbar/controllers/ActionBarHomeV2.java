/*
 * Home actionbar with the V2 menu resource; the empty title, settings handling and enabled menu
 * come unchanged from ActionBarHome.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class ActionBarHomeV2 extends ActionBarHome {

    protected ActionBarHomeV2(final ConferenceContext context){
        super(context);
    }

    @Override
    public final int getMenuResId(){
        return R.menu.home_v2;
    }
}
