/*
 * Empty singleton-scoped component interface that declares no provision methods or injection
 * targets.
 */
package com.velnevio.mydefaultpname.injection;

import javax.inject.Singleton;

@Singleton
public interface ApplicationComponent {
}
