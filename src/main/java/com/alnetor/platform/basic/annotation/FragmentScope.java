/*
 * Declares a package-private JSR-330 scope annotation, retained at runtime so injectors can read
 * it.
 */
package com.alnetor.platform.basic.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
@interface  FragmentScope {
}
