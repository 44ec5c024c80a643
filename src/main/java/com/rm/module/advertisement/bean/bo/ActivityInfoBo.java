/*
 * Declares ActivityInfoBo, a class with no fields or methods of its own.
 */
package com.rm.module.advertisement.bean.bo;

public class ActivityInfoBo {
}
