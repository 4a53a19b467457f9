/*
 * Inserts each element of an untyped Iterable through the DAO's ORMLite Dao, so that
 * callBatchTasks can run all the inserts as one batch.
 */
package com.velnevio.mydefaultpname.banners;

import java.util.concurrent.Callable;

final class BannerBatchCallable implements Callable {
	
	final BannerDataDao bannerDao;
	final Iterable banners;
	
	BannerBatchCallable(BannerDataDao bannerDao, Iterable banners) {
		this.bannerDao	= bannerDao;
		this.banners	= banners;
	}
	
	@Override
	public final Object call() throws Exception {
		for(Object o : banners) {
			// Each element must be a BannerData; any other type throws ClassCastException and
			// aborts the batch.
			bannerDao.dao.create((BannerData) o);
		}
		return null;
	}
	
}
