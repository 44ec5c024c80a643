/*
 * Runnable that the bind strategy posts with a delay; when it runs, it asks the strategy's
 * activity to refresh its scan fragment.
 */
package com.welreria.vehicle.scan.strategy;

class BindRetryTask implements Runnable {

    final VehicleScanCarBindStrategy strategy;

    BindRetryTask(VehicleScanCarBindStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        strategy.activity.refreshScanFragment();
    }

}
