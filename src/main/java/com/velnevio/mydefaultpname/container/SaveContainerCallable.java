/*
 * Batch task that replaces the stored container rows with the handler's parsed ContainerInfo.
 */
package com.velnevio.mydefaultpname.container;

import java.util.concurrent.Callable;

/**
 * Delete and save the container manifest.
 */
final class SaveContainerCallable implements Callable {
    final ContainerInfoSaxHandler handler;

    SaveContainerCallable(ContainerInfoSaxHandler handler1) {
        handler = handler1;
    }

    @Override
    public final Object call()
            throws Exception {
        // Every row is deleted first, so after create only the new row remains.
        handler.containerDao.deleteBuilder().delete();
        handler.containerDao.create(handler.containerInfo);
        return null;
    }
}
