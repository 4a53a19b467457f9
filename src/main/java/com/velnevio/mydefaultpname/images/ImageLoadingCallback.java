package com.velnevio.mydefaultpname.images;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Defines the callback which the image loading request can trigger.
 */
public interface ImageLoadingCallback extends ImageLoadingListener {

}
