package com.rm.lib.basemodule.di.component;

import com.rm.lib.basemodule.model.DataManager;

/**
 * Provisions every business component hands on to its page components.
 */
public interface BaseComponent {

    DataManager getDataManager();
}
