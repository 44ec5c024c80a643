/*
 * Plays a frame-by-frame animation whose frames are the item elements of an XML resource, each
 * naming a drawable and a duration in milliseconds. startLoading runs an AsyncTask that reads each
 * frame's raw image bytes off the main thread, then stores them and starts playback on the main
 * thread. Playback is a chain of posts: the main thread shows a frame, a private HandlerThread
 * waits the frame's duration, decodes the next bitmap and posts back to continue, and after the
 * last frame the sequence restarts unless oneShot is set. Activity lifecycle callbacks pause the
 * chain while the host activity is stopped and restart it from frame 0 when it starts again.
 */
package com.welreria.vehicle.main.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.welreria.vehicle.core.config.ChargeConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 逐帧播放动画的ImageView,帧来自xml资源中的item节点(drawable、duration属性),
 * 通过{@link #startLoading(int)}加载并播放
 */


public class XAnimationImageView extends AppCompatImageView {

	private static final String TAG = "XAnimationImageView";

	/**
	 * Recreated by each startLoading and quit on detach; quitting drops any decode or delay still
	 * queued for the previous animation.
	 */
	private HandlerThread workerThread;


	private Handler workerHandler;


	private Handler mainHandler;

	/**
	 * True from startLoading until detach; playFrames does nothing while it is false, and
	 * startLoading skips reloading the same resource while it is true.
	 */
	private volatile boolean running;

	/**
	 * True while the host activity is stopped; decodeFrame and advanceFrame return early then,
	 * which breaks the playback chain.
	 */
	private volatile boolean stopped;

	private List<Frame> frames;
	private FrameLoadTask loadTask;


	/**
	 * Guards frame fields that are written and read on both the main and worker threads.
	 */
	private final Object frameLock = new Object();


	private boolean oneShot;

	private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		}

		@Override
		public void onActivityStarted(Activity activity) {
			onActivityVisibilityChanged(true, activity);
		}

		@Override
		public void onActivityResumed(Activity activity) {

		}

		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityStopped(Activity activity) {
			onActivityVisibilityChanged(false, activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Context context = getContext();
		// From API 29 the callbacks can be registered on the activity itself; below that they go
		// on the Application, which reports every activity, hence the identity check in
		// onActivityVisibilityChanged.
		if (context instanceof Activity) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				((Activity) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
			} else {
				((Activity) context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		Context context = getContext();
		if (context instanceof Activity) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				((Activity) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
			} else {
				((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
			}
		}
		// Clears queued work on both threads, stops the worker, cancels loading and clears
		// running, so a later startLoading of the same resource loads again.
		mainHandler.removeCallbacksAndMessages(null);
		if (workerHandler != null) workerHandler.removeCallbacksAndMessages(null);
		if (workerThread != null) workerThread.quit();
		if (loadTask != null) loadTask.cancel(true);
		loadTask = null;
		running = false;
		super.onDetachedFromWindow();
	}

	public XAnimationImageView(Context context) {
		this(context, null);
	}

	public XAnimationImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHandler();
	}


	private int resourceId = -1;

	public final void startLoading(int resourceId) {
		// A call for the resource already playing is ignored; otherwise the old task, queued posts
		// and worker thread are discarded first. oneShot is only ever set here, to false, so
		// playback loops.
		if (!running || this.resourceId != resourceId) {
			if (loadTask != null) loadTask.cancel(true);
			this.resourceId = resourceId;
			oneShot = false;
			running = true;
			stopped = false;
			mainHandler.removeCallbacksAndMessages(null);
			if (workerHandler != null) workerHandler.removeCallbacksAndMessages(null);
			if (workerThread != null) workerThread.quit();
			workerThread = new HandlerThread("back");
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper());
			loadTask = new FrameLoadTask(this);
			loadTask.execute(resourceId);
		}
	}


	private static class FrameLoadTask extends AsyncTask<Integer, Void, List<Frame>> {

		private final WeakReference<XAnimationImageView> viewRef;

		FrameLoadTask(XAnimationImageView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		protected List<Frame> doInBackground(Integer... integers) {
			// Stays null when no resource id is given or the view has been collected; an IO or
			// parse error ends parsing but keeps the frames read so far.
			List<Frame> frames = null;
			if (integers.length > 0) {
				int resId = integers[0];
				if (viewRef.get() != null) {
					Context c = viewRef.get().getContext();
					frames = new ArrayList<>();
					XmlResourceParser xml = c.getResources().getXml(resId);
					int eventType;
					try {
						eventType = xml.getEventType();
						// Cancellation is checked once per XML event, so cancel(true) stops
						// parsing at the next element.
						while (!isCancelled() && (eventType != XmlPullParser.END_DOCUMENT)) {
							if (eventType == XmlPullParser.START_TAG && xml.getName().equals("item")) {
								byte[] imageData = null;
								// An item without a duration attribute lasts 1000 ms; one without
								// a drawable attribute is still added, with null data.
								int duration = 1000;

								for (int i = 0; i < xml.getAttributeCount(); i++) {
									if (xml.getAttributeName(i).equals("drawable")) {
										// The attribute value with its first character dropped is
										// parsed as the decimal drawable resource id, whose raw
										// bytes are copied in 1 KB chunks and kept undecoded.
										int res = Integer.parseInt(xml.getAttributeValue(i).substring(1));
										InputStream inputStream = c.getResources().openRawResource(res);
										final int size = 1024;
										byte[] buf = new byte[size];
										ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
										int read;
										while ((read = inputStream.read(buf, 0, buf.length)) > 0) {
											bytestream.write(buf, 0, read);
										}
										imageData = bytestream.toByteArray();
										inputStream.close();
										bytestream.close();
									} else if (xml.getAttributeName(i).equals("duration")) {
										duration = xml.getAttributeIntValue(i, 1000);
									}
								}
								Frame frame = new Frame();
								frame.data = imageData;
								frame.duration = duration;
								frames.add(frame);
							}
							eventType = xml.next();
						}
					} catch (IOException | XmlPullParserException e) {
						e.printStackTrace();
					} finally {
						xml.close();
					}
				}

			}
			return frames;
		}

		@Override
		protected void onPostExecute(List<Frame> frames) {
			super.onPostExecute(frames);
			// The task holds the view only weakly, so a view released before loading ends just
			// drops the result.
			if (viewRef.get() != null) {
				applyFrames(viewRef.get(), frames);
			}
		}

	}

	private static void applyFrames(XAnimationImageView view, List<Frame> frames) {
		// A null or empty load leaves the view as it was and only logs in debug builds.
		if (frames == null || frames.isEmpty()) {
			if (ChargeConfig.isDebug()) {
				Log.e(TAG, "load resource drawable is empty!Please check out your drawable resource!!!");
			}
			return;
		}
		view.frames = frames;
		view.playFrames(frames, null, 0, view.oneShot);

	}

	private void initHandler() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * On stop this sets stopped so pending steps return early; on start it clears it and plays
	 * again from frame 0 with a null listener.
	 */
	private void onActivityVisibilityChanged(boolean visible, Activity activity) {
		if (activity == getContext() && running) {
			stopped = !visible;
			playFrames(frames, null, 0, oneShot);
		}
	}

	/**
	 * Frame 0 is decoded on the worker thread and shown through attachDrawable; later frames were
	 * decoded ahead by advanceFrame, so the main thread only swaps them in. Either way
	 * advanceFrame is scheduled after this frame's duration. With durations 100, 200 and 100 ms,
	 * frame 1 shows at 100 ms, frame 2 at 300 ms, and at 400 ms the end is reached and frame 0
	 * plays again.
	 */
	private void playFrames(List<Frame> frames, Runnable listener, int nextFrameIndex, boolean oneShot) {
		if (frames == null || frames.isEmpty()) return;
		final Frame frame = frames.get(nextFrameIndex);

		if (!running) return;
		if (nextFrameIndex == 0) {
			workerHandler.post(() -> decodeFrame(frame));
		} else {
			mainHandler.post(() -> displayFrame(frame, frames, nextFrameIndex));
		}
		int duration;
		synchronized (frameLock) {
			duration = frame.duration;
		}
		workerHandler.postDelayed(() -> advanceFrame(frames, nextFrameIndex, listener, oneShot), duration);
	}


	private void continueFrames(List<Frame> frames, Runnable listener, int frameIndex, boolean oneShot) {
		playFrames(frames, listener, frameIndex + 1, oneShot);
	}

	private void decodeFrame(final Frame frame) {
		if (stopped) return;

		byte[] data;
		int length;
		synchronized (frameLock) {
			data = frame.data;
			length = data.length;
		}
		final Drawable drawable = new BitmapDrawable(getContext().getResources(), BitmapFactory.decodeByteArray(data, 0, length));

		mainHandler.post(() -> attachDrawable(frame, drawable));
	}

	private void attachDrawable(Frame frame, Drawable drawable) {
		synchronized (frameLock) {
			frame.drawable = drawable;
		}
		setImageDrawable(drawable);
	}

	private void displayFrame(Frame frame, List<Frame> frames, int nextFrameIndex) {
		boolean decoded;
		Drawable drawable;
		synchronized (frameLock) {
			decoded = frame.decoded;
			drawable = frame.drawable;
		}
		if (decoded) {
			setImageDrawable(drawable);

			// 回收上一帧的位图
			synchronized (XAnimationImageView.class) {
				// nextFrameIndex is at least 1 here because frame 0 goes through decodeFrame, so a
				// previous frame exists; its bitmap is recycled once the new one is on screen.
				Frame previousFrame = frames.get(nextFrameIndex - 1);
				if (previousFrame != null) {
					Drawable previousDrawable = previousFrame.drawable;
					if (previousDrawable != null) {
						((BitmapDrawable) previousDrawable).getBitmap().recycle();
						previousFrame.drawable = null;
						previousFrame.decoded = false;
					}
				}
			}

		}
	}

	/**
	 * Runs on the worker thread after the current frame's duration: it decodes the following frame
	 * ahead of time and marks it decoded so displayFrame can show it, then hands control back to
	 * the main thread.
	 */
	private void advanceFrame(List<Frame> frames, int nextFrameIndex, Runnable listener, boolean oneShot) {
		if (stopped) return;

		Frame nextFrame = null;
		int size;
		synchronized (XAnimationImageView.class) {
			size = frames.size();
			if (nextFrameIndex + 1 < frames.size()) {
				nextFrame = frames.get(nextFrameIndex + 1);
			}
		}

		if (nextFrameIndex + 1 < size) {
			// 在工作线程预先解码下一帧
			if (nextFrame != null) {
				byte[] data;
				data = nextFrame.data;
				nextFrame.drawable = new BitmapDrawable(getContext().getResources(),
					                                       BitmapFactory.decodeByteArray(data, 0,
						                                                                        data.length));
				nextFrame.decoded = true;
			}
			mainHandler.post(() -> continueFrames(frames, listener, nextFrameIndex, oneShot));
		} else {
			mainHandler.post(() -> onFrameSequenceEnd(listener, oneShot, frames));
		}
	}

	/**
	 * The listener runs before any restart; with oneShot false playback restarts at frame 0
	 * keeping the same listener.
	 */
	private void onFrameSequenceEnd(Runnable listener, boolean oneShot, List<Frame> frames) {
		if (listener != null) listener.run();
		if (!oneShot) {
			playFrames(frames, listener, 0, false);
		}
	}

	private static final class Frame {
		byte[] data;
		int duration;
		Drawable drawable;
		boolean decoded = false;
	}
}
