/*
 * Common base for request bodies, carrying a brand code that defaults to "4" and a login token
 * read from the login service once, in the constructor.
 */
package com.welreria.appointmaintain.base;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {

    private String brandCode = "4";
    private String token;

    public BaseRequestBean() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        // With no login service available the token stays null, and a later login does not update
        // beans already built.
        if (loginService != null) {
            setToken(loginService.getUserToken());
        }
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
