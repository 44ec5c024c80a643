/*
 * Keeps the string names of page-level tracking variables for this module, plus the page type
 * value "H5".
 */
package com.rm.module.browser.inner;

/**
 * 当前模块支持的GIO埋点配置
 */
public interface BrowserGioConfig {

    public interface GioPageVar {
        String USERID_VAR = "userid_var";
        String PAGENAME_PVAR = "Pagename_pvar";
        String PAGETYPE_PVAR = "pagetype_pvar";
        String APPLICATION_VAR = "application_var";
        String PAGE_TYPE_H5 = "H5";
    }
}
