/*
 * Relative endpoint paths for the Banma third-party login and token-refresh requests.
 */
package com.welreria.vehicle.core.banma;

public interface BanmaConstants {

    String THIRD_LOGIN = "thirdToken/1.0/thirdLogin";
    String REFRESH_TOKEN = "thirdToken/1.0/refreshToken";
}
