/*
 * Empty final class with no members, so it adds no behaviour.
 */
package com.velnevio.mydefaultpname.home;

public final class HomeScreenHelper {
}
