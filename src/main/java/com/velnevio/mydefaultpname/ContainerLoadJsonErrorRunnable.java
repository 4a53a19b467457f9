/*
 * Runnable that shows the container loading screen a toast reporting a JSON syntax error,
 * including the exception's message.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;

final class ContainerLoadJsonErrorRunnable implements Runnable {

	final ContainerLoadActivity activity;
	final JsonSyntaxException error;
	ContainerLoadJsonErrorRunnable(ContainerLoadActivity a, JsonSyntaxException e) {
		activity = a;
		error = e;
	}

	@Override
	public final void run() {
		// The message is read from the stored exception only when the runnable runs.
		ToastUtils.showToast(activity, "Invalid json passed: " + error.getMessage());
	}
}
