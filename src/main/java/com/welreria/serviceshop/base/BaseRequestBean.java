/*
 * Empty serializable base type for request objects, with no fields of its own.
 */
package com.welreria.serviceshop.base;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
}
