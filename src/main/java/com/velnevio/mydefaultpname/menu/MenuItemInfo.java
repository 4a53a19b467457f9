package com.velnevio.mydefaultpname.menu;

/**
 * Extra information attached to a secondary menu item.
 */
public final class MenuItemInfo {
}
