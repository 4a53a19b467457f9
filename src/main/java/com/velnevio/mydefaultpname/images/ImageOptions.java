/*
 * Builds image display settings through a fluent builder whose setters forward to the library's
 * DisplayImageOptions.Builder; build freezes them into an ImageOptions that loader calls unwrap
 * with toOptions.
 */
package com.velnevio.mydefaultpname.images;

import android.os.Handler;

import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Wraps loading options like {@link DisplayImageOptions}.
 */
public final class ImageOptions {
	DisplayImageOptions imageOptions = null;
	
	private ImageOptions(ImageOptionsBuilder builder) {
		imageOptions = builder.optionsBuilder.build();
	}
	
	public DisplayImageOptions toOptions() {
		// The constructor always assigns a built value, so this fallback applies only if package
		// code later sets the field to null.
		return imageOptions == null ? DisplayImageOptions.createSimple() : imageOptions;
	}
	
	
	public static final class ImageOptionsBuilder {
		
		/**
		 * One library builder per ImageOptionsBuilder; each setter changes it and returns this so
		 * calls can be chained.
		 */
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

		public ImageOptionsBuilder setCacheInMemory(boolean val) {
			optionsBuilder.cacheInMemory(val);
			return this;
		}

		public ImageOptionsBuilder setCacheOnDisk(boolean val) {
			optionsBuilder.cacheOnDisk(val);
			return this;
		}

		public ImageOptionsBuilder setConsiderExif() {
			optionsBuilder.considerExifParams(true);
			return this;
		}

		public ImageOptionsBuilder setResetViewBeforeLoading() {
			optionsBuilder.resetViewBeforeLoading();
			return this;
		}

		public ImageOptionsBuilder setHandler(Handler handler) {
			optionsBuilder.handler(handler);
			return this;
		}

		public ImageOptionsBuilder setImageScaleType(ImageScaleType type) {
			optionsBuilder.imageScaleType(type);
			return this;
		}

		public ImageOptionsBuilder setDelayBeforeLoading() {
			// Each load waits 100 ms before it starts.
			optionsBuilder.delayBeforeLoading(100);
			return this;
		}
		
		/**
		 * Setting a displayer replaces any earlier one, so only the last of setDisplayAsCircle and
		 * setRoundedCorners takes effect.
		 */
		public ImageOptionsBuilder setDisplayAsCircle() {
			optionsBuilder.displayer(new CircleBitmapDisplayer());
			return this;
		}
		
		public ImageOptionsBuilder setRoundedCorners() {
			// A corner radius of 12 dp, passed through DeviceUtils.dpToPx before it reaches the
			// displayer.
			float radius = 12;
			optionsBuilder.displayer(new RoundedBitmapDisplayer(DeviceUtils.dpToPx(radius)));
			return this;
		}
		
		public ImageOptions build() {
			return new ImageOptions(this);
		}
	}
	
}
