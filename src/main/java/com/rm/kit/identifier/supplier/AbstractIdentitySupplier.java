/*
 * Base type for identity sources. It keeps the given Context for subclasses, and its four getters
 * may yield null or empty, which IdentifierHelper treats as absent.
 */
package com.rm.kit.identifier.supplier;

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
