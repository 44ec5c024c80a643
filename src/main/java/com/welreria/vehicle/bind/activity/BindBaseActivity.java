package com.welreria.vehicle.bind.activity;

import android.os.Bundle;

import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the bind, PIN and unbind screens: a toolbar screen that closes when the bind flow ends
 * (BindFinishEvent), so the whole flow leaves together.
 */
public abstract class BindBaseActivity extends VehicleBaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindFinishEvent(BindFinishEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }
}
