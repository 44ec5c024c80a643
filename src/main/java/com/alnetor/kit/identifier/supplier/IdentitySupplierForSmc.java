/*
 * Exposes the OAID, VAID and AAID delivered asynchronously by MdidSdkHelper. On Android Q and
 * later the constructor starts the SDK with this object as the listener, and OnSupport later fills
 * the three fields. The getters therefore return null until that callback has run, and below Q the
 * SDK is never started. Certain init error codes set a flag after which the OAID, VAID and AAID
 * getters return null, and UDID is never provided.
 */
package com.alnetor.kit.identifier.supplier;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 基于 MSA SDK 的标识提供者
 */
public class IdentitySupplierForSmc extends AbstractIdentitySupplier implements IIdentifierListener {

    private String oaid;
    private String vaid;
    private String aaid;

    private boolean isNotSupportMSA;

    public IdentitySupplierForSmc(Context applicationContext) {
        super(applicationContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            int errCode = MdidSdkHelper.InitSdk(applicationContext, true, this);
            // Four specific return codes all set the same flag; any other code leaves it false and
            // relies on the callback to fill the fields.
            if (errCode == 1008612) {
                isNotSupportMSA = true;
            } else if (errCode == 1008613) {
                isNotSupportMSA = true;
            } else if (errCode == 1008611) {
                isNotSupportMSA = true;
            } else if (errCode == 1008615) {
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
    public void OnSupport(boolean limiedSpport, IdSupplier _supplier) {
        // A null supplier leaves any earlier values untouched.
        if (_supplier == null) {
            return;
        }
        oaid = _supplier.getOAID();
        vaid = _supplier.getVAID();
        aaid = _supplier.getAAID();
    }
}
