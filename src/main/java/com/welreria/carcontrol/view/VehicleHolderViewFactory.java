/*
 * Static registry mapping a row view type to the holder that binds it, filled by holder
 * constructors.
 */
package com.welreria.carcontrol.view;

import java.util.HashMap;
import java.util.Map;

public class VehicleHolderViewFactory {
    private static Map<Integer, BaseHolderView> strategyMap = new HashMap<>();

    public static BaseHolderView getHolderView(Integer viewType) {
        // Returns null for an unregistered type.
        return strategyMap.get(viewType);
    }

    public static void register(Integer viewType, BaseHolderView holderView) {
        // Null holders are ignored, and a repeated key overwrites the earlier holder.
        if (null == holderView) return;
        VehicleHolderViewFactory.strategyMap.put(viewType, holderView);
    }
}
