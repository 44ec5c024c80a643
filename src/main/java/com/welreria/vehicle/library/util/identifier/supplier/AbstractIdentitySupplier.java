/*
 * Base for identity sources: keeps the given Context and declares four getters, where a null or
 * empty result means unavailable.
 */
package com.welreria.vehicle.library.util.identifier.supplier;

import android.content.Context;

public abstract class AbstractIdentitySupplier {
    protected Context mApplicationContext;

    public AbstractIdentitySupplier(Context context) {
        mApplicationContext = context;
    }

    public abstract String getUDID();

    public abstract String getOAID();

    public abstract String getVAID();

    public abstract String getAAID();
}
