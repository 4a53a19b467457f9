/*
 * Builds the JSON and REST plumbing: createGson configures Gson, and createRestAdapter wraps that
 * Gson in a Retrofit adapter for a given endpoint. Each call creates new instances.
 */
package com.velnevio.mydefaultpname.injection;

import com.velnevio.mydefaultpname.network.ApiService;
import com.velnevio.mydefaultpname.network.BooleanTypeAdapter;
import com.velnevio.mydefaultpname.network.IntegerTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public final class NetworkModule {

    private static volatile ApiService client = null;

    public static Gson createGson() {
        final BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
        final IntegerTypeAdapter integerTypeAdapter = new IntegerTypeAdapter();

        // The adapters are registered for both boxed and primitive types because Gson looks them
        // up as distinct types, so a field of either kind gets the same parsing.
        return new GsonBuilder()
            .setExclusionStrategies(new ForeignCollectionExclusion())
            .registerTypeAdapter(Boolean.class, booleanTypeAdapter)
            .registerTypeAdapter(boolean.class, booleanTypeAdapter)
            .registerTypeAdapter(Integer.class, integerTypeAdapter)
            .registerTypeAdapter(int.class, integerTypeAdapter)
            .create();
    }

    public static RestAdapter createRestAdapter(String endpoint) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        // Logging is fixed at NONE, and every response body goes through a fresh Gson from
        // createGson.
        return new RestAdapter.Builder()
            .setEndpoint(endpoint)
            .setLogLevel(logLevel)
            .setConverter(new GsonConverter(createGson()))
            .build();
    }
}
