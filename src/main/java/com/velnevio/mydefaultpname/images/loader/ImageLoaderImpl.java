/*
 * Adapts the app's image-loader interface to the Universal Image Loader singleton. The first
 * instance configures the shared library with a memory cache sized from the device memory class,
 * disk files named from the URL, newest-first task order and an OkHttp downloader. Each instance
 * then keeps default display options and a LoadErrorListener for view-less loads, and hands every
 * call to the same singleton, so pausing or stopping through one instance affects all others.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;

/**
 * Implementation of ImageLoader based on UIL (Universal Image Loader).
 */
public final class ImageLoaderImpl implements AppImageLoader {
	
	/**
	 * Defaults for calls that take no ImageOptions: memory caching, EXIF rotation, no scaling and
	 * a 100 ms delay before each load.
	 */
	protected DisplayImageOptions options = null;
	protected ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Receives the results of preloadImage and loadImageWithOptions, which take no caller
	 * callback.
	 */
	protected ImageLoadingListener displayListener = null;
	/**
	 * Created once per instance, so getRecyclerScrollListener returns the same listener on every
	 * call.
	 */
	private RecyclerView.OnScrollListener scrollListener = new ScrollStateListener(this);
	
	
	public ImageLoaderImpl() {
		super();
		// Setup Core library - data fetching & caching
		if(!loader.isInited()) {			
	        // The memory class is in megabytes and this is an eighth of it in bytes: a 64 MB class
	        // gives 64/8 = 8, times 1024*1024 = 8388608 bytes, and memoryCacheSize is four times
	        // that, 32 MB; integer division makes a 60 MB class give 7 MB before the multiply.
	        final int m = (((ActivityManager) EventScribeApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()/8)*1024*1024;
            final int memoryCacheSize = m*4;
	        
	        // Only one decoded size per URL is kept in memory, the most recently requested image
	        // is processed first, and disk files take the URL's last path segment as their name.
	        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(EventScribeApplication.getInstance())
	        	.denyCacheImageMultipleSizesInMemory()
	            .memoryCacheSize(memoryCacheSize)
	            .diskCacheFileNameGenerator(new UrlFileNameGenerator())
	            .tasksProcessingOrder(QueueProcessingType.LIFO)
	            .imageDownloader(new OkHttpImageDownloader(EventScribeApplication.getInstance(), EventScribeApplication.getHttpClient()))
	        	.build();		
			loader.init(config);
		}
	
		// new Handler() binds to the looper of the constructing thread, so the instance must be
		// created on a thread with a Looper, and callbacks for these options are posted there.
		options =
				new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE)
				.delayBeforeLoading(100)
				.handler(new Handler())
				.build();
		displayListener = new LoadErrorListener(this);
	}
	
	@Override
	public final void preloadImage(String url) {
		loader.loadImage(url, options, displayListener);
	}
	
	@Override
	public final void displayImage(ImageView view, String url) {
		loader.displayImage(url, view, options);
	}
	
	@Override
	public final void setCachedBitmap(ImageView view, String url) {
		// loadImageSync blocks the calling thread until decoding ends and uses the library's
		// default options, not the options field.
		view.setImageBitmap(loader.loadImageSync(url));
	}

	@Override
	public final boolean hasCachedFile(String url) {
		// getCachedFile deletes a file that fails to decode, in which case this returns false.
		File file = ImageCache.getCachedFile(url);
		return file != null && file.exists();
	}

	@Override
	public final AbsListView.OnScrollListener getOnScrollListener() {
		// A new listener is made on each call; with both flags true it pauses loading during touch
		// scrolls and flings.
		return new PauseOnScrollListener(loader, true, true);
	}
	
	@Override
	public final RecyclerView.OnScrollListener getRecyclerScrollListener() {
		return scrollListener;
	}

	@Override
	public final void displayImageWithListener(ImageView view, String url,
			ImageLoadingCallback callback) {
		loader.displayImage(url, view, options, callback);
	}

	@Override
	public final void loadImageWithOptions(String url, ImageOptions options) {
		// The parameter shadows the field, so the caller's settings apply; null options throws
		// when toOptions is called.
		loader.loadImage(url, options.toOptions(), displayListener);
	}

	@Override
	public final void displayImageWithOptionsAndListener(ImageView view, String url, ImageOptions options, ImageLoadingCallback callback) {
		loader.displayImage(url, view, options.toOptions(), callback);
	}

	@Override
	public final void loadImageWithOptionsAndListener(String url, ImageOptions options, ImageLoadingCallback callback) {
		loader.loadImage(url, options.toOptions(), callback);
	}

	@Override
	public final void loadImageWithListener(String url, ImageLoadingCallback callback) {
		loader.loadImage(url, options, callback);
	}

	@Override
	public final void displayImageWithOptions(ImageView view, String url, ImageOptions options) {
		loader.displayImage(url, view, options.toOptions());
	}
	

	@Override
	public final void cancelDisplayTask(ImageView iv) {
		loader.cancelDisplayTask(iv);
	}

	@Override
	public final Bitmap loadBitmapSync(String url) {
		return loader.loadImageSync(url, options);
	}

	@Override
	public final void displayCachedOrLoad(ImageView view, String url) {
		// The lookup deletes a cached file that fails to decode, so a broken file takes the
		// asynchronous display path.
		File f = ImageFileUtil.findCachedFile(url);
		if(f == null) {
			loader.displayImage(url, view, options);
		} else {
			// A valid cached file is decoded synchronously on the calling thread, so the view gets
			// its image at once instead of after the 100 ms delay.
			setCachedBitmap(view, url);
		}
	}
	
	@Override
	public final void pause() {
		loader.pause();
	}
	
	@Override
	public final void resume() {
		loader.resume();
	}

	@Override
	public final void stop() {
		loader.stop();
	}

	@Override
	public final void cancelDisplay(ImageView iv) {
		// Same call as cancelDisplayTask.
		loader.cancelDisplayTask(iv);
	}

}
