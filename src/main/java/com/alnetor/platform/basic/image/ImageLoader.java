/*
 * Wraps one image-loading backend behind the ImageLoaderWrapper API. get() looks up the Glide
 * backend class by reflection, records it in the static modeType, and wraps a new Glide loader
 * created through ImageLoaderGlideImpl. Builder and download calls forward to that wrapped loader.
 * The into() overloads first hand the wrapper a default placeholder, taken from the static
 * placeholderImage set through setDefaultPlaceholderImage. Both static fields are shared by every
 * instance.
 */
package com.alnetor.platform.basic.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alnetor.kit.imageloader.ImageLoaderWrapper;
import com.alnetor.kit.imageloader.PlaceholderImage;
import com.alnetor.kit.imageloader.ProgressListener;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ImageLoader<T> extends ImageLoaderWrapper<T> {

  /**
   * The concrete backend loader that every overridden builder and terminal method forwards to.
   */
  private final ImageLoaderWrapper<T> wrapper;

  private ImageLoader(ImageLoaderWrapper<T> wrapper) {
    this.wrapper = wrapper;
  }

  /**
   * Stays empty until get() finds the Glide class, and is then set to GLIDE so later calls skip
   * the lookup. If the lookup fails it stays empty, so every get() repeats Class.forName and
   * prints the stack trace again.
   */
  private static String modeType;

  /**
   * 设置默认的占位符
   */
  private static PlaceholderImage placeholderImage;

  /**
   * Static, so it affects every later into() call on any ImageLoader; passing null stops the
   * default placeholder from being installed.
   */
  public static void setDefaultPlaceholderImage(PlaceholderImage placeholderImage) {
    ImageLoader.placeholderImage = placeholderImage;
  }

  /**
   * Returns null when the Glide class cannot be loaded, because modeType then never equals GLIDE;
   * callers must check for null before chaining.
   */
  public static ImageLoader<Drawable> get(Context context) {
    if (TextUtils.isEmpty(modeType)) {
      Class glideClazz = null;
      try {
        // Probing by name turns a missing Glide module into a null result from get() instead of
        // reaching ImageLoaderGlideImpl, which references that class directly.
        glideClazz = Class.forName("com.alnetor.lib.imageloader.glide.GlideImageLoader");
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
      if (glideClazz != null) {
        modeType = MODE.GLIDE;
      }
    }

    if (MODE.GLIDE.equals(modeType)) {
      return new ImageLoader<Drawable>(
              new ImageLoaderGlideImpl().provideImageLoader(context));
    }

    return null;
  }


  /**
   * Like every builder override here, this returns the wrapper's result rather than this, so calls
   * chained after it act on the wrapper directly and skip the placeholder setup in this class's
   * into().
   */
  @Override
  public ImageLoaderWrapper<Drawable> asDrawable() {
    return wrapper.asDrawable();
  }

  @Override
  public ImageLoaderWrapper<Bitmap> asBitmap() {
    return wrapper.asBitmap();
  }

  @Override
  public ImageLoaderWrapper<File> asFile() {
    return wrapper.asFile();
  }

  @Override
  public ImageLoaderWrapper asGif() {
    return wrapper.asGif();
  }

  @Override
  public ImageLoaderWrapper<T> setRadius(int radius) {
    return wrapper.setRadius(radius);
  }

  @Override
  public ImageLoaderWrapper<T> setRadius(int radius, CornerType cornerType) {
    return wrapper.setRadius(radius, cornerType);
  }

  @Override
  public ImageLoaderWrapper<T> isBlur() {
    return wrapper.isBlur();
  }

  @Override
  public ImageLoaderWrapper<T> maxBmpHeight(int screenHeight) {
    return wrapper.maxBmpHeight(screenHeight);
  }

  @Override
  public ImageLoaderWrapper<T> load(Object model) {
    return wrapper.load(model);
  }

  @Override
  public ImageLoaderWrapper<T> placeholder(int resourceId) {
    return wrapper.placeholder(resourceId);
  }

  @Override
  public ImageLoaderWrapper<T> placeholder(Drawable drawable) {
    return wrapper.placeholder(drawable);
  }

  @Override
  public ImageLoaderWrapper<T> error(int resourceId) {
    return wrapper.error(resourceId);
  }

  @Override
  public ImageLoaderWrapper<T> isCircle() {
    return wrapper.isCircle();
  }

  @Override
  public ImageLoaderWrapper<T> progress(ProgressListener listener) {
    return wrapper.progress(listener);
  }

  @Override
  public ImageLoaderWrapper<T> disableDefaultUsePlaceholder() {
    return wrapper.disableDefaultUsePlaceholder();
  }

  @Override
  public ImageLoaderWrapper<T> preLoadQuality() {
    return wrapper.preLoadQuality();
  }

  @Override
  public ImageLoaderWrapper<T> setScaleType(ImageView.ScaleType scaleType) {
    return wrapper.setScaleType(scaleType);
  }

  @Override
  public void downLoad(Consumer<T> call) {
    wrapper.downLoad(call);
  }

  @Override
  public void downLoad(Consumer<T> call, ProgressListener listener) {
    wrapper.downLoad(call, listener);
  }

  @Override
  public void into(View view) {
    // The provider is installed right before delegating, so the wrapper has the global placeholder
    // when the load starts. The lambda reads the static field each time it runs; with no default
    // set, the wrapper's own provider is left alone.
    if (placeholderImage != null)
      wrapper.setDefaultPlaceholderProvider(newView -> placeholderImage.into(newView));

    wrapper.into(view);
  }

  @Override
  public void into(View view, Consumer<T> callback) {
    if (placeholderImage != null)
      wrapper.setDefaultPlaceholderProvider(newView -> placeholderImage.into(newView));

    wrapper.into(view, callback);
  }

  /**
   * Empty and final: the actual loading runs inside the wrapped loader, reached through into() and
   * downLoad().
   */
  @Override
  protected final void loadImage(int resId) {
  }

  @Override
  protected final void start() {
  }

  /**
   * Source-only holder for the backend names that modeType is compared against; "glide" is the
   * only value.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MODE {
    String GLIDE = "glide";
  }
}
