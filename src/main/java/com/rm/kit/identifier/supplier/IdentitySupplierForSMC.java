/*
 * Obtains OAID, VAID and AAID from the imported identifier SDK. On API 29 and above the
 * constructor initialises the SDK with this object as listener, and OnSupport stores the three
 * values. The getters return null while any of four init result codes marked the device
 * unsupported, and null until OnSupport has stored values. UDID is always null.
 */
package com.rm.kit.identifier.supplier;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 读取OAID 增强类
 */
public class IdentitySupplierForSMC extends AbstractIdentitySupplier implements IIdentifierListener {
    private String oaid;
    private String aaid;
    private String vaid;
    private boolean isNotSupportMSA;


    public IdentitySupplierForSMC(Context context) {
        super(context);
        // Below API 29 the SDK is not initialised here, so the fields stay null unless OnSupport
        // is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int result = MdidSdkHelper.InitSdk(context, true, this);
            //判断是否不支持oaid
            if (result == 1008612) {
                isNotSupportMSA = true;
            } else if (result == 1008613) {
                isNotSupportMSA = true;
            } else if (result == 1008611) {
                isNotSupportMSA = true;
            } else if (result == 1008615) {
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
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier leaves earlier values untouched. The boolean argument is not checked, so
        // values are stored whenever a supplier is given.
        if (idSupplier == null) {
            return;
        }
        oaid = idSupplier.getOAID();
        vaid = idSupplier.getVAID();
        aaid = idSupplier.getAAID();
    }
}
