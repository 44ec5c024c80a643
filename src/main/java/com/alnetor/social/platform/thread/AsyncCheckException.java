/*
 * Checked exception for asynchronous work, with the four standard constructors; the nested
 * Checkable interface declares one method, checkWeakReferenceInstance, that may throw it.
 */
package com.alnetor.social.platform.thread;

public class AsyncCheckException extends Exception {
    public AsyncCheckException() {
    }

    public AsyncCheckException(String message) {
        super(message);
    }

    public AsyncCheckException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsyncCheckException(Throwable cause) {
        super(cause);
    }

    public interface Checkable {
        void checkWeakReferenceInstance() throws AsyncCheckException;
    }
}
