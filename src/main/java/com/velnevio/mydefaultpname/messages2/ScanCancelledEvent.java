/*
 * Empty marker event, so only its type matters to receivers.
 */
package com.velnevio.mydefaultpname.messages2;

public final class ScanCancelledEvent {

}
