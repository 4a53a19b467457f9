/*
 * Contract for actionbar controllers: menu resource, item handling, item hiding, whether the menu
 * shows, and a settable title.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public interface ActionBarController {
    
    //menu methods
    int getMenuResId();
    boolean onMenuItemSelected(final Context context,final MenuItem item);
    void hideMenuItems(final Menu m);
    boolean isMenuEnabled();
    
    //title methods
    String getTitle();    
    void setTitle(final String s);
    
}
