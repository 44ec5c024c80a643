package com.welreria.appointrepair.base;

/**
 * Inner wrapper of the fault-part replies: the list sits one level down, in data.
 */
public class BaseServicesBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
