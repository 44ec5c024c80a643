/*
 * Lets a module hand tasks to the dispatcher during deployment.
 */
package com.alnetor.kit.core.dispatcher;

public interface ITaskDependency {
    void deployTask(Task task);
}
