/*
 * A Runnable that shows a long toast saying the poster is unavailable. It can be posted to a
 * thread that has a Looper, such as the main thread.
 */
package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;

final class UnavailableToast implements Runnable {

	final Context context;
	
	UnavailableToast(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void run() {
		Toast.makeText(context, 
				context.getString(R.string.poster_unavailable),
				Toast.LENGTH_LONG
		).show();
	}

}
