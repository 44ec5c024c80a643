// Stand-in for FlutterBoost's FlutterFragment (not served): a fragment owning a Flutter engine; with no Flutter runtime its view is an empty container.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {

    private FlutterEngine flutterEngine;

    /** The fragment's engine, created on first use (the fragment must be attached). */
    @Nullable
    public FlutterEngine getFlutterEngine() {
        if (flutterEngine == null && getContext() != null) {
            flutterEngine = new FlutterEngine(getContext());
        }
        return flutterEngine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout flutterView = new FrameLayout(inflater.getContext());
        flutterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return flutterView;
    }
}
