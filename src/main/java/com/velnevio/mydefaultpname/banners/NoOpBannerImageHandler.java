/*
 * Banner image loader whose apply call leaves the given ImageView untouched.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

public final class NoOpBannerImageHandler implements BannerImageLoader {
  @Override
  public void apply(ImageView imageView) {
    // NO-OP
  }
}
