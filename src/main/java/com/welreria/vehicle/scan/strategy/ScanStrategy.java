package com.welreria.vehicle.scan.strategy;

/**
 * What one tab of the unified scan page does: the hint it shows, what a scanned code leads to and
 * how scanning resumes.
 */
public interface ScanStrategy {

    /** Shows this tab's hint and buttons. */
    void showScanHint();

    /** Scans again, e.g. after the torch was switched. */
    void restartScan();

    /** A code was scanned while this tab was selected. */
    void onCodeScanned(String code);
}
