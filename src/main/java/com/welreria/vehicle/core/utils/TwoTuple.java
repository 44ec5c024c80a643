package com.welreria.vehicle.core.utils;

/**
 * 二元组，用其来作无名Object类的存储
 *
 * @param <KEY>
 * @param <VALUE>
 */
public final class TwoTuple<KEY, VALUE> {

    /**
     * 键
     */
    public final KEY key;

    /**
     * 值
     */
    public final VALUE value;

    /**
     * Both fields are final and set only here; either may be null.
     */
    public TwoTuple(KEY key, VALUE value) {
        super();
        this.key = key;
        this.value = value;
    }
}
