/*
 * Names a type as an exported task; kept in class files, not readable by reflection.
 */
package com.alnetor.kit.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ExportTask {
    String name();
}
