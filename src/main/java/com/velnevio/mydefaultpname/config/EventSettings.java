/*
 * Serializable event-level flags, here whether the speaker role is suppressed, with accessors
 * generated by Lombok.
 */
package com.velnevio.mydefaultpname.config;

import android.support.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

@Data @Keep
public class EventSettings implements Serializable {

	private boolean isSpeakerRoleSuppressed;
}
