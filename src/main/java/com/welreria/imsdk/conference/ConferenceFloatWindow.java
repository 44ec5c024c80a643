/*
 * Shows a draggable overlay window for an ongoing conference call, in either an audio look
 * (avatar, name, call time) or a video look (a surface rendering one conference stream). show
 * inflates the view, adds it to the WindowManager and registers a conference listener; a cancel,
 * reject, timeout or busy event then dismisses the window. updateState switches the window to
 * audio and update switches it to video, and the type chosen decides which call screen a tap
 * opens. Dragging moves the window, and on release it animates to the nearer side edge. The view
 * fields are set only in show, so updateState and update need show to have run first.
 */
package com.welreria.imsdk.conference;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.callback.RMIMConferenceLisenter;
import com.welreria.imsdk.ui.AudioCallActivity;
import com.welreria.imsdk.ui.VideoCallActivity;
import com.superrtc.sdk.VideoView;

import java.util.ArrayList;
import java.util.List;

public class ConferenceFloatWindow {
	private static final String TAG = "FloatWindow";

	/**
	 * STATE_CALLING makes updateState show the waiting text; STATE_CONNECTED shows the call time
	 * passed in.
	 */
	public static final int STATE_CALLING = 0;
	public static final int STATE_CONNECTED = 1;

	/**
	 * 音频窗口
	 */
	public static final int TYPE_AUDIO = 0;
	/**
	 * 视频窗口
	 */
	public static final int TYPE_VIDEO = 1;

	private static ConferenceFloatWindow INSTANCE = null;

	private Context context;
	/**
	 * -1 means no type chosen yet. updateState sets TYPE_AUDIO, update sets TYPE_VIDEO, and
	 * dismiss resets it to -1. A tap treats any value other than TYPE_AUDIO, including -1, as
	 * video.
	 */
	private int floatType = -1;

    private View floatView;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private EaseImageView avatarView;
    private TextView tvCallName;
    private TextView tvCallTime;
	private View layoutCallVoice;
	private View layoutCallVideo;
	/**
	 * Read once in the constructor and never refreshed, so edge snapping uses the display width as
	 * it was at creation.
	 */
	private int screenWidth;
	/**
	 * Stays zero until the first layout pass; with zero, snapping splits the screen at its exact
	 * middle.
	 */
	private int floatViewWidth;

	/**
	 * Notified only for taps in video mode; adding the same listener twice keeps one entry.
	 */
	private List<WindowClickListener> windowClickListenerList = new ArrayList<>();

	private EMCallSurfaceView remoteSurfaceView;
	/**
	 * Created lazily by prepareSurfaceView and released in dismiss, so each shown window builds at
	 * most one surface.
	 */
	private EMCallSurfaceView surfaceView;

	public ConferenceFloatWindow(Context context) {
    	this.context = context;
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		Point point = new Point();
		windowManager.getDefaultDisplay().getSize(point);
		screenWidth = point.x;
	}

	/**
	 * Lazily creates the shared instance. The context from the first call is kept and later
	 * contexts are ignored, and the null check takes no lock.
	 */
	public static ConferenceFloatWindow getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ConferenceFloatWindow(context);
		}
		return INSTANCE;
	}

    public void show() {
    	// A second show while the window is up does nothing, so views and the conference listener
    	// are never added twice.
    	if(floatView != null)
    		return;

		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		layoutParams = wl;
        // With END gravity, x is the distance from the right edge and y from the top. Both start
        // at 0, which places a new window in the top-right corner.
        wl.gravity = Gravity.END | Gravity.TOP;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.format = PixelFormat.TRANSPARENT; // 窗口外区域透明
        wl.type = EaseCompat.getSupportedWindowType();
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 窗口外区域可点击
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        // Inflated without a parent, so the window's size comes from the WindowManager params set
        // above.
        floatView = LayoutInflater.from(context).inflate(R.layout.im_em_widget_conference_float_window, null);
		windowManager.addView(floatView, layoutParams);
		// The width is known only after layout, hence the post. The null check covers dismiss
		// running before the runnable does.
		floatView.post(new Runnable() {
			@Override
			public void run() {
				if (floatView != null) {
					floatViewWidth = floatView.getWidth();
				}
			}
		});

        avatarView = (EaseImageView) floatView.findViewById(R.id.iv_avatar);
        tvCallName = (TextView) floatView.findViewById(R.id.tv_nick);
        tvCallTime = (TextView) floatView.findViewById(R.id.tv_time);
		layoutCallVoice = floatView.findViewById(R.id.layout_call_voice);
		layoutCallVideo = floatView.findViewById(R.id.layout_call_video);

		// click event
		floatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if(floatType == TYPE_AUDIO){
					Intent intent = new Intent(context, AudioCallActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					dismiss();
				}else{
					Intent intent = new Intent(context, VideoCallActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					for (WindowClickListener listener : windowClickListenerList) {
						listener.onWindowClick();
					}
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// The return value decides between a drag and a tap. Once the finger has moved more than
		// 20 px on either axis, later events are consumed, so the view never sees the release as a
		// click. Example: a 15 px wiggle still moves the window and still fires the click on
		// release.
		floatView.setOnTouchListener(new View.OnTouchListener() {
			float startX = 0;
			float startY = 0;
			int left;
			int top;
			boolean result = false;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						result = false;
						startX = event.getRawX();
						startY = event.getRawY();
						// Records the window position at touch-down so each move is applied from
						// this fixed origin and offsets do not accumulate.
						left = layoutParams.x;
						top = layoutParams.y;
						EMLog.i(TAG, "startX: " + startX + ", startY: " + startY + ", left: " + left + ", top: " + top);
						break;
					case MotionEvent.ACTION_MOVE:
						if (Math.abs(event.getRawX() - startX) > 20 || Math.abs(event.getRawY() - startY) > 20) {
							result = true;
						}
						// gravity is END, so x grows towards the left
						layoutParams.x = left + (int) (startX - event.getRawX());
						// y grows downward, as raw screen coordinates do, so the offset is added
						// unchanged.
						layoutParams.y = (int) (top + (event.getRawY() - startY));
						EMLog.i(TAG, "startX: " + (event.getRawX() - startX) + ", startY: " + (event.getRawY() - startY)  + ", left: " + left + ", top: " + top);
						windowManager.updateViewLayout(floatView, layoutParams);
						break;
					case MotionEvent.ACTION_UP:
						// Snapping runs on every release, a tap included.
						smoothScrollToBorder();
						break;
				}
				return result;
			}
		});

		// Paired with the removal in dismiss, so the listener is registered only while the window
		// is shown.
		RMIMClient.getInstance().addConferenceListener(lisenter);
    }

	/**
	 * Each of the four call-ending events closes the window through dismiss, which also
	 * unregisters this listener.
	 */
	private RMIMConferenceLisenter lisenter = new RMIMConferenceLisenter() {
		@Override
		public void onConferenceCancel() {
			dismiss();
		}

		@Override
		public void onConferenceReject() {
			dismiss();
		}

		@Override
		public void onConferenceTimeOut() {
			dismiss();
		}

		@Override
		public void onConferenceBusy() {
			dismiss();
		}
	};

	public void addWindowClickListener(WindowClickListener windowClickListener) {
		if (!windowClickListenerList.contains(windowClickListener)) {
			windowClickListenerList.add(windowClickListener);
		}
	}

	public void removeWindowClickListener(WindowClickListener windowClickListener) {
		if (windowClickListenerList.contains(windowClickListener)) {
			windowClickListenerList.remove(windowClickListener);
		}
	}

    /**
     * A null user is ignored. Each avatar style option is applied only when non-zero, so zero
     * keeps the view's own default. The avatar is then set again with the application context,
     * whatever the options.
     */
    public void updateUser(EaseUser user) {
		if (user == null) {
			return;
		}

		EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
		if (avatarOptions != null && avatarView instanceof EaseImageView) {
			EaseImageView imageView = avatarView;
			if(avatarOptions.getAvatarShape() != 0)
				imageView.setShapeType(avatarOptions.getAvatarShape());
			if(avatarOptions.getAvatarBorderWidth() != 0)
				imageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
			if(avatarOptions.getAvatarBorderColor() != 0)
				imageView.setBorderColor(avatarOptions.getAvatarBorderColor());
			if(avatarOptions.getAvatarRadius() != 0)
				imageView.setRadius(avatarOptions.getAvatarRadius());

			EaseUserUtils.setUserAvatar(context, user.getUsername(), avatarView);
		}
		EaseUserUtils.setUserAvatar(RMIMClient.getInstance().getApplicationContext(), user.getUsername(), avatarView);
		// Falls back to the username when the nickname is empty or null.
		EaseUserUtils.setUserNick(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname(), tvCallName);

    }

	/**
	 * Every call forces the audio layout and type, even after a video update. A state other than
	 * the two constants leaves the time text unchanged.
	 */
	public void updateState(int state, String callTime) {
		layoutCallVideo.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(layoutCallVideo, View.GONE);
		layoutCallVoice.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(layoutCallVoice, View.VISIBLE);
		floatType = TYPE_AUDIO;

		switch (state) {
			case STATE_CALLING:
				tvCallTime.setText(context.getText(R.string.em_chat_wait_for_called));
				break;
			case STATE_CONNECTED:
				tvCallTime.setText(callTime);
				break;
		}
	}

	/**
	 * A null stream or stream id is ignored. The layout and type switch to video even when the
	 * window is hidden, but the surface is bound only while it is shown.
	 */
	public void update(EMConferenceStream stream) {
		if ((stream == null || stream.getStreamId() == null)) {
			return ;
		}
		floatType = TYPE_VIDEO;
		layoutCallVoice.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(layoutCallVoice, View.GONE);
		layoutCallVideo.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(layoutCallVideo, View.VISIBLE);

		if(!isShowing()){
			return;
		}

		prepareSurfaceView();
		if(stream == null){
			return;
		}
		// The current user's own stream feeds the local preview; any other stream is bound by its
		// id. Both go to the same single surface.
		if(stream.getUsername().equals(EMClient.getInstance().getCurrentUser())) {
			EMClient.getInstance().conferenceManager().updateLocalSurfaceView(surfaceView);
		}else{
			EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(stream.getStreamId(), surfaceView);
		}
	}

	public boolean isShowing() {
		return floatView != null;
	}

    /**
     * dismiss float window
     */
    public void dismiss(){
		Log.i(TAG, "dismiss: ");
    	// The renderer is disposed before the surface is released. Clearing the field lets the
    	// next video update build a fresh surface.
    	if(surfaceView != null){
    		if (surfaceView.getRenderer() != null) {
				surfaceView.getRenderer().dispose();
			}
			surfaceView.release();
    		surfaceView = null;
		}

        // Clearing floatView makes isShowing false and lets show run again. A repeated dismiss
        // skips the surface and view steps.
        if(windowManager != null && floatView != null){
        	windowManager.removeView(floatView);
        	floatView = null;
        }
		// call state
		floatType = -1;
		RMIMClient.getInstance().removeConferenceListener(lisenter);
    }

	private void prepareSurfaceView() {
		if (surfaceView != null) {
			return;
		}
		// create SurfaceView object and set in the layout
		RelativeLayout localSurfaceLayout = (RelativeLayout)floatView.findViewById(R.id.layout_call_video);
		// The video container is emptied before the new surface is added.
		localSurfaceLayout.removeAllViews();
		surfaceView = new EMCallSurfaceView(context);
		RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		surfaceView.setZOrderOnTop(false);
		// Draws the video surface above other media surfaces while it stays beneath the window's
		// regular views.
		surfaceView.setZOrderMediaOverlay(true);
		localSurfaceLayout.addView(surfaceView, localParams);
		surfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
	}

	/**
	 * Snaps by the window centre. Example: screenWidth 1080 and floatViewWidth 200 give space 440.
	 * x = 300 animates to 0, the right edge; x = 600 animates to 880, which puts the window flush
	 * with the left edge. y stays at its release value for the 100 ms animation.
	 */
	private void smoothScrollToBorder() {
		EMLog.i(TAG, "screenWidth: " + screenWidth + ", floatViewWidth: " + floatViewWidth);
		int space = screenWidth / 2 - floatViewWidth / 2;
		int left = layoutParams.x;
		int top = layoutParams.y;
		ValueAnimator animator = ValueAnimator.ofInt(left, left < space ? 0 : screenWidth - floatViewWidth);
		animator.setDuration(100).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animation can outlive dismiss, so updates stop once the view is gone.
				if (floatView == null) {
					return;
				}
				int animateLeft = (int) animation.getAnimatedValue();
				EMLog.i(TAG, "onAnimationUpdate, value: " + animateLeft);
				layoutParams.x = animateLeft;
				layoutParams.y = top;
				windowManager.updateViewLayout(floatView, layoutParams);
			}
		});
		animator.start();
	}

	/**
	 * Fired when the window is tapped while it is showing video.
	 */
	public interface WindowClickListener {
		void onWindowClick();
	}

}
