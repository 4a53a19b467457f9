/*
 * Callable that saves each survey in the given iterable through the cache's ORMLite dao with
 * createOrUpdate, for use inside dao.callBatchTasks; it returns null.
 */
package com.velnevio.mydefaultpname.surveys;

import java.util.concurrent.Callable;

final class SurveyBatchTask implements Callable<Object> {
	
	final SurveyDataCache cache;
	final Iterable<SurveyData> surveys;
	
	SurveyBatchTask(final SurveyDataCache cache, final Iterable<SurveyData> surveys) {
		this.cache = cache;
		this.surveys = surveys;
	}
	
	@Override
	public Object call() throws Exception {
		for(SurveyData survey: surveys) {
			cache.dao.createOrUpdate(survey);
		}
		return null;
	}

}
