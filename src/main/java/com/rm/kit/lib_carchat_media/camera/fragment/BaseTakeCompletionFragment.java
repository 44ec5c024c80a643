/*
 * Base fragment for the screen shown after a photo or video is captured: it inflates a layout
 * chosen by the subclass, then passes control to the subclass's setUpView once the view exists.
 * While attached, the host context is held as a MediaCameraCompletionListener, and it is dropped
 * on detach, so subclasses and strategies must read it through the getter and null-check it. The
 * remaining lifecycle overrides wrap the framework calls with analytics and performance-session
 * hooks, each placed either before or after the super call.
 */
package com.rm.kit.lib_carchat_media.camera.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.camera.MediaCameraCompletionListener;

/**
 * Description:拍照/视频完成页面的继承类<br>
 */
public abstract class BaseTakeCompletionFragment extends Fragment {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MediaCameraCompletionListener; otherwise this cast throws
        // ClassCastException as soon as the fragment is attached.
        mediaCameraCompletionListener = (MediaCameraCompletionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mediaCameraCompletionListener != null) {
            // Cleared so the fragment keeps no reference to the host after detach; the getter
            // returns null from then until the next attach.
            mediaCameraCompletionListener = null;
        }
    }

    public MediaCameraCompletionListener getMediaCameraCompletionListener() {
        return mediaCameraCompletionListener;
    }

    protected MediaCameraCompletionListener mediaCameraCompletionListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment", container);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the layout id is requested here, which in the photo fragment is the
        // point where its strategy is first built.
        View inflate = inflater.inflate(setLayoutResourceID(), container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment");
        return inflate;
    }

    protected abstract @LayoutRes
    int setLayoutResourceID();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so getView() is already set; the strategies'
        // initView relies on this to find their buttons.
        setUpView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing start comes before super.onCreate and the session end after it, so the
        // recorded span encloses the framework's creation work.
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
    public void onPause() {
        // The pause hooks run before super.onPause, while isVisible() still reflects the state
        // before pausing.
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        // The begin and end calls bracket super.onResume, and the same pattern is used in onStart.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment");
    }

    protected abstract void setUpView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
