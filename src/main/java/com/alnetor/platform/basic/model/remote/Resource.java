/*
 * Immutable value passed to UI code: a Status, optional data, a message and an error. The static
 * factories fix the status, and only error() sets message and error. equals and hashCode compare
 * status, message and data, and ignore the error.
 */
package com.alnetor.platform.basic.model.remote;

import java.util.Objects;

public class Resource<T> {

  public final Status status;

  public final T data;

  public final String message;
  public final Throwable error;

  public Resource(Status status, T data, String message, Throwable error) {
    this.status = status;
    this.data = data;
    this.message = message;
    this.error = error;
  }

  public static <T> Resource<T> success(T data) {
    return new Resource<>(Status.SUCCESS, data, null, null);
  }

  /**
   * Keeps data alongside the failure, so a failed load can still deliver cached or default
   * content.
   */
  public static <T> Resource<T> error(T defaultData, String msg, Throwable error) {
    return new Resource<>(Status.ERROR, defaultData, msg, error);
  }

  public static <T> Resource<T> loading(T data) {
    return new Resource<>(Status.LOADING, data, null, null);
  }

  /**
   * The error field is not compared, so two failures with the same message and data are equal even
   * when their throwables differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Resource<?> resource = (Resource<?>) o;
    if (!Objects.equals(status, resource.status)) return false;
    if (!Objects.equals(message, resource.message)) return false;
    return Objects.equals(data, resource.data);
  }

  /**
   * Uses the same three fields as equals, combined with the usual multiplier of 31, so equal
   * Resources hash alike.
   */
  @Override
  public int hashCode() {
    int result = status.hashCode();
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
