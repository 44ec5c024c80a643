package com.welreria.vehicle.core.component.event;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 封装 GIO 事件上报
 *
 */
public interface VehicleGIOEventReporter {
    /**
     * @param eventId   事件 id
     * @param variables 携带的属性
     */
    void report(String eventId, @Nullable Map<String, String> variables);
}
