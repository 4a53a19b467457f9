/*
 * Shows one image whose URI arrives as an intent extra, and offers a share action for it. onCreate
 * loads the image into the bound view and reports to a SingleImageLoadListener. A progress
 * listener and display options are also built and kept in package-private fields.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageShareable;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SingleImageActivity extends BaseActivity {
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.image_iv) ImageView image;
	
	/**
	 * The URI travels under "uriExtra", the key onCreate reads.
	 */
	public static Intent newIntent(Context packageContext, String uri) {
		Intent intent = new Intent(packageContext, SingleImageActivity.class);
		intent.putExtra("uriExtra", uri);
		return intent;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//clears the image memory cache
		ImageCache.clearMemoryCache();

		setContentView(R.layout.single_image);
		
		imageUri = getIntent().getStringExtra("uriExtra");
		
		// The memory cache is cleared first. The image then loads with ImageScaleType.NONE and
		// with both caches off, so it is decoded at its own size and kept in neither cache.
		scaledOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(false).setCacheOnDisk(false).setImageScaleType(ImageScaleType.NONE).build();
		displayOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(false).setConsiderExif().build();
		
		progressCallback = new SingleImageListener(this);
		
		loadedCallback = new SingleImageLoadListener(this);
		
		loadImage(image, imageUri, loadedCallback, scaledOptions);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A tag that is set must hold a PhotoViewAttacher, or the cast throws ClassCastException.
		// Its cleanup runs after the base onDestroy.
		if (image.getTag() != null) {
			((PhotoViewAttacher) image.getTag()).cleanup();
		}
	}
	
	private String imageUri;
	ImageOptions displayOptions = null;
	private ImageLoadingCallback loadedCallback = null;
	ImageLoadingCallback progressCallback = null;
	private ImageOptions scaledOptions = null;
	void loadImage(ImageView imageTarget, String imageUri, ImageLoadingCallback callback, ImageOptions options) {
		imageLoader.displayImageWithOptionsAndListener(imageTarget, imageUri, options, callback);
	}
	
	@Override
	protected final void setupActionBar() {
		this.actionBar = ActionBarFactory.create(14, getConferenceContext());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// Shares the same URI the image was loaded from.
			Navigator.shareItem(this, new ImageShareable(imageUri, getConferenceContext()));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
