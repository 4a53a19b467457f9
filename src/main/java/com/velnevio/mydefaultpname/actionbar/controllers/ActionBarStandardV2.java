/*
 * Standard actionbar that returns the V2 standard menu; the enabled state and base item handling
 * are inherited unchanged.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class ActionBarStandardV2 extends ActionBarStandard {

    protected ActionBarStandardV2(final ConferenceContext context){
        super(context);
    }
    
    @Override
    public final int getMenuResId(){
        return R.menu.standard_menu_v2;
    }
}
