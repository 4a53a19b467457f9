/*
 * News traversal actionbar that swaps in the V2 menu resource and inherits the final item handling
 * and enabled menu unchanged.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class ActionBarNewsTraversalV2 extends ActionBarNewsTraversal {

    protected ActionBarNewsTraversalV2(final ConferenceContext context){
        super(context);
    }

    @Override
    public final int getMenuResId(){
        return R.menu.news_traversal_menu_v2;
    }
}
