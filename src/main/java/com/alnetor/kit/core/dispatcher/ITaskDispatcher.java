/*
 * Controls task execution: starting, completing tasks, and satisfying their children.
 */
package com.alnetor.kit.core.dispatcher;

public interface ITaskDispatcher {
    void start();
    void satisfyChildren(Task task);
    void markTaskDone(Task task);
}
