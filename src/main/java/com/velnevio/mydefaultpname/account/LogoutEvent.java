package com.velnevio.mydefaultpname.account;

/**
 * Event handled by {@link LogoutPopupActivity} to complete a log out.
 */
public final class LogoutEvent {}
