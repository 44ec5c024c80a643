/*
 * Builds Android ViewModels from an injected map that pairs each ViewModel class with a provider.
 * create first looks up the exact requested class. If that fails, it falls back to the first map
 * key that is a subclass of the requested type. Any exception the provider throws is rethrown
 * wrapped in a RuntimeException.
 */
package com.rm.lib.basemodule.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ViewModelFactoryGuard;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Keyed by ViewModel class. When several keys are subclasses of a requested type, the map's
     * iteration order decides which one is used.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        if (this == null) {
            ViewModelFactoryGuard.access$0();
        }
        Exist.started();
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (this == null) {
            ViewModelFactoryGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // For example, asking for Base when only Sub is registered returns Sub's provider,
            // because Base.isAssignableFrom(Sub) is true.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
