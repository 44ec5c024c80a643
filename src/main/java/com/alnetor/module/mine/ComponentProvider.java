/*
 * Process-wide holder for the mine module's Dagger component, which is built lazily on first
 * request. The private constructor and Holder class make getInstance the only way to reach the
 * instance.
 */
package com.alnetor.module.mine;

import com.alnetor.module.mine.di.component.DaggerMineCommonComponent;
import com.alnetor.module.mine.di.component.MineCommonComponent;

public class ComponentProvider {
    private MineCommonComponent commonComponent;

    private ComponentProvider() {
    }

    public static ComponentProvider getInstance() {
        return Holder.INSTANCE;
    }

    public MineCommonComponent getCommonComponent() {
        // Built on the first call; later calls return the same component.
        if (commonComponent == null) {
            commonComponent = DaggerMineCommonComponent
                    .builder()
                    .build();
        }
        return commonComponent;
    }


    /**
     * The JVM initializes Holder only when getInstance first uses it, so INSTANCE is created
     * lazily and exactly once.
     */
    private static class Holder {
        static ComponentProvider INSTANCE = new ComponentProvider();
    }
}
