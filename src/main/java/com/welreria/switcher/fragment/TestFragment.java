/*
 * A simple fragment that shows the text from its first argument in tv_name; tapping that text
 * navigates to "/RStage/switcherChangePage" through RouterManager. Most lifecycle callbacks wrap
 * the super call in NBS tracing begin and end calls and VdsAgent notifications. onStart,
 * onDestroyView and onDestroy also log with hashCode so separate instances can be told apart.
 * onIntercept always returns false, so a PlaceHolderFragment that delegates to it never intercepts
 * a tab selection.
 */
package com.welreria.switcher.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.DispatchTabSelect;
import com.welreria.switcher.R;

public class TestFragment extends Fragment implements DispatchTabSelect {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Public so the NBS tracing code can use it; this class never assigns it.
     */
    public NBSTraceUnit _nbs_trace;

    private String test = "aaa";

    private String mParam1;
    private String mParam2;

    public TestFragment() {
        // Required empty public constructor
    }

    /**
     * Stores only ARG_PARAM1, so an instance made here keeps mParam2 null.
     */
    public static TestFragment newInstance(String param1) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the arguments are read, so the
        // measured span covers both.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.welreria.switcher.fragment.TestFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.switcher_ragment_test, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.welreria.switcher.fragment.TestFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If param1 was never set, setText receives null and the TextView shows empty text.
        view.<TextView>findViewById(R.id.tv_name).setText(mParam1);
        view.findViewById(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit hooks bracket the navigation call, so the traced click
                // includes the routing work.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RouterManager.getInstance().navigation("/RStage/switcherChangePage");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onStart() {
        // The session is opened before super.onStart and closed after it, matching the begin and
        // end pairs in the other callbacks.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.welreria.switcher.fragment.TestFragment");
        // Logged at error level under the tag "onStart"; the hash code separates instances when a
        // placeholder recreates its child.
        Log.e("onStart", "onStart" + hashCode());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.welreria.switcher.fragment.TestFragment");
    }


    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.welreria.switcher.fragment.TestFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welreria.switcher.fragment.TestFragment");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        // Reports whether the fragment is still visible at the moment of pausing, before
        // super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.e("onStart", "onDestroyView" + hashCode());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.e("onStart", "onDestroy" + hashCode());
        test = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // VdsAgent is told after super, so the fragment's hidden state has already changed when
        // the hook runs.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Notified after super, so the hook sees the updated visibility hint.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public boolean onIntercept() {
        return false;
    }
}
