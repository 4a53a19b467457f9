package com.desmond.squarecamera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for SquareCamera's CameraActivity, which no package registry serves.
 * Taking a picture needs the camera device, so it returns at once without a photo.
 */
public class CameraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
