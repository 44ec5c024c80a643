/*
 * Immutable holder pairing a Status with optional data, message and error, created through the
 * success, error and loading factories.
 */
package com.rm.lib.basemodule.model.http;

import java.util.Objects;

public class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    public final Throwable error;

    public Resource(Status status, T data,
                    String message, Throwable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(T data, String message, Throwable error) {
        return new Resource<>(Status.ERROR, data, message, error);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        Resource<?> key = (Resource<?>) obj;

        // The error throwable is left out of equality, so two ERROR resources that differ only in
        // their throwable compare equal.
        return Objects.equals(status, key.status) &&
                Objects.equals(message, key.message) &&
                Objects.equals(data, key.data);
    }

    @Override
    public int hashCode() {
        // The factories never pass a null status, but a null status given to the constructor makes
        // this throw NullPointerException.
        int result = status.hashCode();
        // Folds in the same fields equals compares, using the 31 multiplier, so equal resources
        // always hash equally.
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
