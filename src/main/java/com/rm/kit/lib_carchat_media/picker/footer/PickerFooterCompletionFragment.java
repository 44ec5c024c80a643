/*
 * Shows the media picker's footer, whose layout and behaviour come from a footer strategy chosen
 * by the "FROM_KEY" argument through PickStrategyFactory. The view is inflated from the strategy's
 * layout, and once it exists the fragment passes itself to the strategy's initView so the strategy
 * can find and wire its buttons. The host context is cast to MediaPickCompletionListener on attach
 * and dropped on detach. Strategies reach the listener only through getMediaPickCompletionListener
 * and check it for null before use. The remaining lifecycle overrides add NBS and VdsAgent
 * instrumentation calls around the framework super calls.
 */
package com.rm.kit.lib_carchat_media.picker.footer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.MediaPickCompletionListener;
import com.rm.kit.lib_carchat_media.picker.factory.PickStrategyFactory;
import com.rm.kit.lib_carchat_media.picker.footer.strategy.FooterCompletionStrategy;

public class PickerFooterCompletionFragment extends Fragment {

    public NBSTraceUnit _nbs_trace;
    private MediaPickCompletionListener mediaPickCompletionListener;
    /**
     * Created lazily on the first getStrategy call and then reused for as long as this fragment
     * instance lives.
     */
    private FooterCompletionStrategy strategy;

    public FooterCompletionStrategy getStrategy() {
        // The arguments Bundle must be set before the first call, because getInt is called on it
        // directly. A missing "FROM_KEY" falls back to 0.
        if (null == strategy) {
            strategy = PickStrategyFactory.createFooterCompletionStrategy(getArguments().getInt("FROM_KEY", 0));
        }
        return strategy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Activity must implement MediaPickCompletionListener; otherwise the cast
        // throws ClassCastException during attach.
        this.mediaPickCompletionListener = (MediaPickCompletionListener) context;
    }

    public MediaPickCompletionListener getMediaPickCompletionListener() {
        return mediaPickCompletionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getStrategy().getLayout(), container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here rather than in onCreateView because the strategies look up their
        // widgets through getView(), which only returns the inflated view after onCreateView has
        // returned.
        getStrategy().initView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means the fragment no longer points at the host after detach.
        // Strategy click handlers then see null and skip their calls.
        if (mediaPickCompletionListener != null)
            mediaPickCompletionListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and the session end is recorded after it, so the
        // trace brackets the framework call.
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
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
