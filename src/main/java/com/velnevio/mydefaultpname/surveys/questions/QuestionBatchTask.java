/*
 * Callable that QuestionDataCache runs inside dao.callBatchTasks; it saves each question with
 * createOrUpdate through the cache's dao and returns null.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import java.util.concurrent.Callable;

final class QuestionBatchTask implements Callable<Object> {

	final QuestionDataCache cache;
	final Iterable<QuestionData> questions;
	
	QuestionBatchTask(final QuestionDataCache cache, final Iterable<QuestionData> questions) {
		this.cache = cache;
		this.questions = questions;
	}
	
	@Override
	public Object call() throws Exception {
		for(QuestionData q: questions) {
			cache.dao.createOrUpdate(q);
		}
		return null;
	}

}
