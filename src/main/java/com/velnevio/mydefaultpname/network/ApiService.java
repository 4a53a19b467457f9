package com.velnevio.mydefaultpname.network;

/**
 * Retrofit interface of the app's JSON server calls.
 */
public interface ApiService {
}
