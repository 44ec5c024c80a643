/*
 * Defines the four identifier getters that each supplier implements, and holds the Context given
 * to the constructor, which subclasses use for their system lookups.
 */
package com.alnetor.kit.identifier.supplier;

import android.content.Context;

/**
 * 标识提供者抽象类
 */
public abstract class AbstractIdentitySupplier {

    protected Context mApplicationContext;

    public abstract String getUDID();

    public abstract String getOAID();

    public abstract String getVAID();

    public abstract String getAAID();

    public AbstractIdentitySupplier(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }
}
