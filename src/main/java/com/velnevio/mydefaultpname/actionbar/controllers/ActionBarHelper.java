/*
 * Actionbar with base item handling, the base null menu resource and a menu reported disabled,
 * overriding nothing else.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * An actionbar with its menu disabled.
 *
 */
public final class ActionBarHelper extends ActionBarBase {

    public ActionBarHelper(final ConferenceContext context){
        super(context);
    }
    
    @Override
    public final boolean isMenuEnabled(){
        return false;
    }
}
