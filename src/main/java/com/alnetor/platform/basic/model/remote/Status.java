/*
 * The three states a Resource can report: success, error or loading.
 */
package com.alnetor.platform.basic.model.remote;

public enum Status {SUCCESS, ERROR, LOADING}
