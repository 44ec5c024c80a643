/*
 * Hands the application context to the Blankj utilcode Utils, keeping every default Task setting.
 */
package com.alnetor.init.tasks;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.alnetor.kit.core.dispatcher.Task;

public class BlankjInitTask extends Task {
    @Override
    public void run() {
        Utils.init((Application) mContext.getApplicationContext());
    }
}
