/*
 * Runnable that the login strategy posts with a delay; when it runs, it asks the strategy's
 * activity to refresh its scan fragment.
 */
package com.welreria.vehicle.scan.strategy;

class LoginRetryTask implements Runnable {

    final VehicleScanCarLoginStrategy strategy;

    LoginRetryTask(VehicleScanCarLoginStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        strategy.activity.refreshScanFragment();
    }

}
