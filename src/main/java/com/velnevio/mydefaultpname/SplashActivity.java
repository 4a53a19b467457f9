/*
 * Shows a full-screen sponsor splash image chosen by screen orientation, then starts a separate
 * delay thread given this activity. The image is decoded from the image cache's file when one
 * exists, or fetched through the shared image loader otherwise. Back presses and destruction set a
 * flag that other threads can read.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.io.File;

public class SplashActivity extends BaseActivity{
	ImageView splashImage = null;
	Thread splashThread;
	/**
	 * volatile, so a true written on the UI thread is visible to any other thread that reads it.
	 */
	volatile boolean backPressed = false;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		splashImage = (ImageView) findViewById(R.id.splash);

		File splashio = ImageCache.getCachedFile(getSplashUrl());
		// Reading the cached file directly avoids a fetch; a null or missing file falls back to
		// the loader.
		if (splashio != null && splashio.exists()) {
			Bitmap splash = BitmapFactory.decodeFile(splashio.getAbsolutePath());
			splashImage.setImageBitmap(splash);
		} else {
			imageLoader.displayImage(splashImage, getSplashUrl());
		}

		splashThread = new SplashDelayThread(this);
		splashThread.start();

	}

	@Override
	protected final void setupActionBar() {
		// No banner necessary.
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
	}

	private String getSplashUrl() {
		// Landscape uses the landscape sponsor splash; every other orientation value uses the
		// portrait one.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? getAppInfo().getLandSponsorSplash()
				: getAppInfo().getPortSponsorSplash();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("ThreadStarted", true);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		backPressed = true;
		super.onDestroy();
		NetworkUtils.recycleImage(splashImage);
	}
}
