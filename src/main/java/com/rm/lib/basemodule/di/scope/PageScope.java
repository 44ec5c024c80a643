/*
 * Public JSR-330 scope annotation, retained at runtime, for bindings that share a page's lifetime.
 */
package com.rm.lib.basemodule.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PageScope {
}
