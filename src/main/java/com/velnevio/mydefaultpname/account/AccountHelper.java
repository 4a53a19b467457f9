/*
 * An empty final class that declares no fields or methods.
 */
package com.velnevio.mydefaultpname.account;

public final class AccountHelper {
}
