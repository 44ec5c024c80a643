package com.obnonex.ossv2.bean;

/**
 * Reply of an OSS token call: the upload authorisation in data.
 */
public class OssResponseBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
