/*
 * Dispatcher task whose run does nothing, keeping every default Task setting.
 */
package com.alnetor.init.tasks;

import com.alnetor.kit.core.dispatcher.Task;

public class TrackInitTask extends Task {
    @Override
    public void run() {
    }

}
