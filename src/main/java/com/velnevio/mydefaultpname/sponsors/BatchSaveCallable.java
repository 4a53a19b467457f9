/*
 * Saves sponsors one at a time with createOrUpdate on the owning SponsorDao's ORMLite dao, to run
 * as one batch; every item must be SponsorData, and call returns null.
 */
package com.velnevio.mydefaultpname.sponsors;

import java.util.concurrent.Callable;

final class BatchSaveCallable implements Callable {
    final SponsorDao owner;
    final Iterable sponsors;

    BatchSaveCallable(SponsorDao owner, Iterable sponsors) {
        this.owner = owner;
        this.sponsors = sponsors;
    }

    @Override
    public Object call() throws Exception {
        for (SponsorData sponsorData : (Iterable<SponsorData>)sponsors) {
            owner.dao.createOrUpdate(sponsorData);
        }

        return null;
    }
}
