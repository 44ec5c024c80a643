/*
 * Plays one video preview whose layout, setup and end-of-video behaviour come from a
 * VideoPreviewStrategy chosen by the "FROM_KEY" argument. onCreateView inflates the strategy's
 * layout, and onViewCreated then runs setUpView, setUpData and setUpListener in that order,
 * because the listeners need the player and loading views that setUpView looks up. Playback starts
 * through the strategy's videoInit with the "data" argument once both storage permissions are
 * held. Taps and deletes reach the host through ChatVideoPreviewCallback, which is held only
 * between onAttach and onDetach. Teardown pauses the player in onPause and releases players and
 * the stream in onDestroy.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.MediaCameraCompletionListener;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.factory.PickStrategyFactory;
import com.rm.kit.lib_carchat_media.picker.preview.video.strategy.VideoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.widget.ChatJZVideoPlayer;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public class ChatVideoPreviewFragment extends Fragment {
    /**
     * Sent with the permission request and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x01;
    public NBSTraceUnit _nbs_trace;
    private ChatJZVideoPlayer jsVideoPlayer;
    private RelativeLayout rlLoading;
    private MediaCameraCompletionListener mediaCameraCompletionListener;
    private ChatVideoPreviewCallback chatVideoPreviewCallback;
    /**
     * Built lazily by getChatVideoPreviewStrategy and then reused for the rest of the fragment's
     * life.
     */
    private VideoPreviewStrategy chatVideoPreviewStrategy;

    /**
     * The first call comes from onCreateView through setLayoutResourceID, so the arguments must be
     * set before the view is created. A missing "FROM_KEY" is passed to the factory as 0, and
     * later calls return the same instance.
     */
    public VideoPreviewStrategy getChatVideoPreviewStrategy() {
        if (chatVideoPreviewStrategy == null) {
            chatVideoPreviewStrategy = PickStrategyFactory.createVideoPreviewStrategy(getArguments().getInt("FROM_KEY", 0));
        }
        return chatVideoPreviewStrategy;
    }

    public MediaCameraCompletionListener getMediaCameraCompletionListener() {
        return mediaCameraCompletionListener;
    }

    /**
     * A field stays null when the host lacks that interface, and each use checks for null, so such
     * a host just gets no callbacks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChatVideoPreviewCallback) {
            chatVideoPreviewCallback = (ChatVideoPreviewCallback) context;
        }
        if (context instanceof MediaCameraCompletionListener) {
            mediaCameraCompletionListener = (MediaCameraCompletionListener) context;
        }
    }

    /**
     * Clearing both references means a player event arriving after detach reaches no activity.
     */
    @Override
    public void onDetach() {
        if (chatVideoPreviewCallback != null) {
            chatVideoPreviewCallback = null;
        }
        if (mediaCameraCompletionListener != null) {
            mediaCameraCompletionListener = null;
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        setUpData();
        setUpListener();
    }

    /**
     * The chosen layout must contain js_video_player and rl_loading, because setUpView looks both
     * up and setUpListener uses them without a null check.
     */
    protected int setLayoutResourceID() {
        return getChatVideoPreviewStrategy().getLayout();
    }

    protected void setUpView() {
        // The strategy gets the fragment before the view lookups. The player then receives the
        // same "FROM_KEY" value that chose the strategy.
        getChatVideoPreviewStrategy().initView(this);
        jsVideoPlayer = getView().findViewById(R.id.js_video_player);
        rlLoading = getView().findViewById(R.id.rl_loading);
        jsVideoPlayer.setFromKey(getArguments().getInt("FROM_KEY", 0));
    }

    protected void setUpData() {
        // Both permissions must be granted. If either is missing, the request asks for both at
        // once.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasPermission(getActivity(), perms)) {
            getChatVideoPreviewStrategy().videoInit(getArguments().getString("data"));
        } else {
            ActivityCompat.requestPermissions(getActivity(), perms, REQUEST_CODE);
        }
    }

    /**
     * 判断是否具有某些权限
     */
    private boolean hasPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            int result = ActivityCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which is the write permission given the order of perms.
        // An empty results array, such as a cancelled request, does nothing and leaves the preview
        // unplayed.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getChatVideoPreviewStrategy().videoInit(getArguments().getString("data"));
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // On denial a toast is shown and the host activity finishes, so no preview is left
                // open without the video.
                MediaToast.showToast(getActivity(), "请打开相应权限");
                getActivity().finish();
            }
        }
    }

    /**
     * A tap on the player, the loading layout or the thumbnail each ends the preview through
     * finishCallback.
     */
    protected void setUpListener() {
        jsVideoPlayer.onSetVideoClickListener(new ChatJZVideoPlayer.OnVideoClickListener() {
            @Override
            public void OnVideoClickListener(View videoPlayer) {
                if (chatVideoPreviewCallback != null) {
                    chatVideoPreviewCallback.finishCallback();
                }
            }
        });

        rlLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (chatVideoPreviewCallback != null) {
                    chatVideoPreviewCallback.finishCallback();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        jsVideoPlayer.onSetVideoLongPressListener(new ChatJZVideoPlayer.OnVideoLongPressListener() {
            @Override
            public void OnVideoLongPressListener(View videoPlayer) {
            }
        });

        jsVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (chatVideoPreviewCallback != null) {
                    chatVideoPreviewCallback.finishCallback();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        jsVideoPlayer.thumbImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so it is still treated as not
                // handled.
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });

        jsVideoPlayer.setOnVideoCompletionListener(new ChatJZVideoPlayer.VideoCompletionListener() {
            @Override
            public void onVideoCompletion() {
                // For this source the video restarts instead of completing
                if(getArguments().getInt("FROM_KEY", 0) == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY && jsVideoPlayer != null){
                    jsVideoPlayer.startVideo();
                }else{
                    // For every other source, what happens at the end of the video is left to the
                    // strategy.
                    getChatVideoPreviewStrategy().videoCompletion();
                }
            }
        });

        jsVideoPlayer.onSetVideoDeleteClickListener(new ChatJZVideoPlayer.OnVideoDeleteClickListener() {
            @Override
            public void OnVideoDelete(View videoPlayer) {
                if (chatVideoPreviewCallback != null) {
                    // Delete goes to deleteCallback rather than finishCallback so the host can set
                    // a result before closing.
                    chatVideoPreviewCallback.deleteCallback();
                }
            }
        });
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        try {
            // This is a static call on the player class, and any exception from it is ignored so
            // that super.onPause still runs.
            ChatJZVideoPlayer.goOnPlayOnPause();
        } catch (Exception ex) {

        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // If ArouterServiceUtil.isVoipCalling() reports true when the fragment stops, the host is
        // asked to finish instead of staying in the background.
        if (ArouterServiceUtil.isVoipCalling()) {
            if (chatVideoPreviewCallback != null) {
                chatVideoPreviewCallback.finishCallback();
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // releaseAllVideos is static and acts on players across the class, not only this
        // fragment's instance.
        JZVideoPlayer.releaseAllVideos();
        // This may create the strategy if it was never built, and it is called with false while
        // the fragment is being torn down.
        getChatVideoPreviewStrategy().optionVideoStream(false);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the host activity. finishCallback is used for taps and VoIP stops, and
     * deleteCallback for the player's delete action.
     */
    public interface ChatVideoPreviewCallback {
        void finishCallback();
        void deleteCallback();
    }
}
