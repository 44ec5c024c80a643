/*
 * Shared string constants: the brand-code parameter key and the two path suffixes "/R" and "/RW".
 */
package com.rm.module.routerinterceptor.constant;

public interface Constant {
    /**
     * 默认品牌简码的key
     */
    String BRAND_KEY_PARAM = "brandCode";

    /**
     * 品牌操作相关的字母R开头，以R结尾，以/R结尾
     */
    String BRAND_LAST_CHAR_R = "/R";

    /**
     * 品牌操作相关的字母R开头，以RW结尾，以/RW结尾
     */
    String BRAND_LAST_CHAR_RW = "/RW";
}
