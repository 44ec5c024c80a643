/*
 * Declares an empty marker interface; implementing it adds no methods, fields or behavior.
 */
package com.welreria.vehicle.base;

public interface IKeepBean {
}
