/*
 * Supplies OAID, VAID and AAID from MdidSdkHelper, which reports them to this object through the
 * OnSupport listener. The constructor starts the SDK only on Android Q and later, and marks the
 * source unsupported for some InitSdk result codes. When unsupported, the getters return null.
 * Otherwise they return what the last callback stored, which is null until a callback arrives.
 * UDID is never provided.
 */
package com.welreria.vehicle.library.util.identifier.supplier;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class IdentitySupplierForSMC extends AbstractIdentitySupplier implements IIdentifierListener {

    /**
     * MdidSdkHelper.InitSdk 返回的错误码
     */
    private static final int ERR_MANUFACTURER = 1008611;
    private static final int ERR_DEVICE = 1008612;
    private static final int ERR_CONFIG = 1008613;
    private static final int ERR_NOSUPPORT = 1008614;
    private static final int ERR_ANDROIDVERSION = 1008615;

    private String oaid;
    private String vaid;
    private String aaid;

    /**
     * Set only in the constructor; once true, every getter returns null even after a callback
     * stores values.
     */
    private boolean isNotSupportMSA = false;

    public IdentitySupplierForSMC(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int initResult = MdidSdkHelper.InitSdk(context, true, this);
            // Device, config, manufacturer and Android-version errors mark the source unsupported.
            // ERR_NOSUPPORT and any other code leave the flag false, so callback values can still
            // be returned.
            if (initResult == ERR_DEVICE) {
                isNotSupportMSA = true;
            } else if (initResult == ERR_CONFIG) {
                isNotSupportMSA = true;
            } else if (initResult == ERR_MANUFACTURER) {
                isNotSupportMSA = true;
            } else if (initResult == ERR_NOSUPPORT) {
                // 该错误码不标记为不支持
            } else if (initResult == ERR_ANDROIDVERSION) {
                isNotSupportMSA = true;
            }
        }
    }

    @Override
    public String getUDID() {
        return null;
    }

    @Override
    public String getOAID() {
        if (isNotSupportMSA) {
            return null;
        }
        return oaid;
    }

    @Override
    public String getVAID() {
        if (isNotSupportMSA) {
            return null;
        }
        return vaid;
    }

    @Override
    public String getAAID() {
        if (isNotSupportMSA) {
            return null;
        }
        return aaid;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier iDs) {
        // A null supplier leaves earlier values untouched. isSupport is not checked, so values are
        // stored whenever iDs is non-null.
        if (iDs == null) {
            return;
        }
        // 把获取到的信息保存到对应的object
        oaid = iDs.getOAID();
        vaid= iDs.getVAID();
        aaid = iDs.getAAID();
    }
}
