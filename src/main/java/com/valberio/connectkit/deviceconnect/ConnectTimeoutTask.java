package com.valberio.connectkit.deviceconnect;

import java.util.TimerTask;

/**
 * Ends a connect attempt whose discovery found no head unit in time.
 */
class ConnectTimeoutTask extends TimerTask {

    private final DeviceConnectManager manager;

    ConnectTimeoutTask(DeviceConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.terminateConnect();
    }
}
