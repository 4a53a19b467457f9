package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class SlideShowNotDownloadedToast implements Runnable {

	final SlideShowActivity.SimplePagerAdapter adapter;
	SlideShowNotDownloadedToast(SlideShowActivity.SimplePagerAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		Toast.makeText(adapter.this$0, "Slide was not downloaded", Toast.LENGTH_LONG).show();
	}
}
