/*
 * Receives the outcome of an asynchronous request: a typed result or an error message.
 */
package com.valberio.connectkit.base

interface BMResultCallback<T> {
    fun onSuccess(result: T)
    fun onFail(error: String)
}
