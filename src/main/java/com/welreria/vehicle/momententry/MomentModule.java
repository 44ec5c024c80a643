package com.welreria.vehicle.momententry;

/**
 * The events-and-reminders ("flash assistant") module; obtaining it readies the module before its
 * pages open.
 */
public final class MomentModule {

    private static final MomentModule INSTANCE = new MomentModule();

    private MomentModule() {
    }

    public static MomentModule getInstance() {
        return INSTANCE;
    }
}
