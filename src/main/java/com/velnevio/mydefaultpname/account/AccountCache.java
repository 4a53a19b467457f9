package com.velnevio.mydefaultpname.account;

/**
 * Declares no members, so it holds no state and offers no operations.
 */
public final class AccountCache {
}
