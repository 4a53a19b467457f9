/*
 * Empty EventBus message posted after a downloaded home screen grid has been saved.
 */
package com.velnevio.mydefaultpname.home;

public class HomeScreenUpdatedEvent {
}
