/*
 * Declares tracking constants in nested interfaces: GioEventVar holds variable names, and the
 * other two hold values for them. Interface fields are implicitly public static final.
 */
package com.welreria.login.constants;

/**
 * 埋点配置
 */
public interface GioLoginConfig {

    public interface GioEventVar{

        // 页面变量名
        String PAGE_PVAR = "page_pvar";

        // 页面类型变量名
        String PAGE_TYPE_PVAR = "pageType_pvar";

        // 用户名
        String USERNAME_VAR = "username_var";

        // 应用变量名
        String APPLICATION_VAR = "application_var";
    }

    public interface GioEventPageVar{

        // 设置-账户与安全-重置密码页面
        String PAGE_PVAR_SETUP_RESET_PASSWORD = "设置-账户与安全-重置密码页面";
    }

    public interface GioEventPageTypeVar{

        // 设置
        String PAGE_TYPE_SETUP = "设置";
    }
}
