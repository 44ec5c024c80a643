// Stand-in for the Alibaba Security Guard SDK (not served): no keys here, so it signs nothing.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

/**
 * Initializing does nothing. There is no key store to sign with, so every signRequest throws
 * SecException and the callers take their own no-sign path.
 */
public class SecurityGuardManager {

    private static final int ERROR_NO_SECURITY_GUARD = 1;

    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    private SecurityGuardManager() {
    }

    public static IInitializeComponent getInitializer() {
        return context -> {
        };
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        return INSTANCE;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return (paramContext, authCode) -> {
            throw new SecException("Security Guard is not available", ERROR_NO_SECURITY_GUARD);
        };
    }
}
