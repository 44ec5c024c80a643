package com.alnetor.kit.core.utils;

import com.alnetor.kit.core.IModuleInitializeCore;

import java.util.List;

public final class Utils {

    private Utils() {
    }

    /**
     * Creates each module's IModuleInitializeCore from its class name (public no-arg constructor)
     * and adds it to modules. A name that is missing or of another type is skipped.
     */
    public static void createModuleImpl(List<IModuleInitializeCore> modules, List<String> classNames) {
        for (String className : classNames) {
            try {
                Object module = Class.forName(className).getDeclaredConstructor().newInstance();
                if (module instanceof IModuleInitializeCore) {
                    modules.add((IModuleInitializeCore) module);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
