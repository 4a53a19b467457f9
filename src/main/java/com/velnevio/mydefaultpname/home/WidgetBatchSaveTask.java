/*
 * Callable that HomeScreenWidgetDao runs as one ORMLite batch; it creates or updates each widget
 * through the owner's dao field in iteration order, then returns null.
 */
package com.velnevio.mydefaultpname.home;

import java.util.concurrent.Callable;

final class WidgetBatchSaveTask implements Callable {
    final HomeScreenWidgetDao owner;
    final Iterable<HomeScreenWidget> widgets;

    WidgetBatchSaveTask(HomeScreenWidgetDao owner, Iterable<HomeScreenWidget> widgets) {
        this.owner = owner;
        this.widgets = widgets;
    }

    @Override
    public Object call() throws Exception {
        for (HomeScreenWidget scheduleObject : widgets) {
            owner.dao.createOrUpdate(scheduleObject);
        }
        return null;
    }
}
