package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.apps.AppInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Replaces the stored apps with those of the container manifest; an app the user
 * is logged in to stays logged in.
 */
final class SaveAppInfosCallable implements Callable {
    final ContainerInfoSaxHandler handler;

    SaveAppInfosCallable(ContainerInfoSaxHandler handler1) {
        handler = handler1;
    }

    @Override
    public final Object call()
            throws Exception {
        // Logged-in IDs are collected before the delete, because afterwards the rows that held
        // them are gone.
        Set<String> loggedIn = new HashSet<String>();
        for (AppInfo app : handler.appDao.queryForEq("loggedIn", true)) {
            loggedIn.add(app.getEventID());
        }
        handler.appDao.deleteBuilder().delete();
        for (AppInfo app : handler.appInfos) {
            // Apps are matched by event ID, so a new app starts logged out.
            app.setLoggedIn(loggedIn.contains(app.getEventID()));
            handler.appDao.create(app);
        }
        return null;
    }
}
