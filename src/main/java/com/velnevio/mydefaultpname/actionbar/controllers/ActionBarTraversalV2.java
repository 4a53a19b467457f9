/*
 * Traversal actionbar using the V2 traversal menu; the final item handling and enabled menu are
 * inherited from ActionBarTraversal.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class ActionBarTraversalV2 extends ActionBarTraversal {

    protected ActionBarTraversalV2(final ConferenceContext context){
        super(context);
    }

    @Override
    public final int getMenuResId(){
        return R.menu.traversal_menu_v2;
    }
}
