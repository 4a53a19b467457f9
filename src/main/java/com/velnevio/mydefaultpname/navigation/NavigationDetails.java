package com.velnevio.mydefaultpname.navigation;

/**
 * Extra details of an item of the navigation drawer.
 */
public final class NavigationDetails {
}
