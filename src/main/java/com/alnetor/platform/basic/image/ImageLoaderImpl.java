/*
 * Factory contract that turns a Context into a backend-specific ImageLoaderWrapper of type T.
 */
package com.alnetor.platform.basic.image;

import android.content.Context;

import com.alnetor.kit.imageloader.ImageLoaderWrapper;

interface ImageLoaderImpl<T> {

  ImageLoaderWrapper<T> provideImageLoader(Context context);
}
