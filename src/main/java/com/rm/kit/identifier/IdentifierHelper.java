/*
 * Picks one device identifier from a fixed, ordered set of suppliers. attachtoBaseContext must run
 * first, because getDeviceId iterates a list that stays null until then and would throw
 * NullPointerException. The result is the first non-empty value found, or "".
 */
package com.rm.kit.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.identifier.supplier.AbstractIdentitySupplier;
import com.rm.kit.identifier.supplier.IdentitySupplierForCustom;
import com.rm.kit.identifier.supplier.IdentitySupplierForSMC;
import com.rm.kit.identifier.supplier.IdentitySupplierForSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备识别码获取 适配器工具集
 */
public class IdentifierHelper {
    /**
     * The order of this list is the priority order: the SDK-based supplier, then the system one,
     * then the custom file.
     */
    private List<AbstractIdentitySupplier> identitySuppliers;
    private static IdentifierHelper ourInstance = new IdentifierHelper();

    public static final IdentifierHelper getInstance() {
        return ourInstance;
    }

    private IdentifierHelper() {
    }

    /**
     * 在Application#attachtoBaseContext()中进行初始化
     */
    public void attachtoBaseContext(Context context) {
        identitySuppliers = new ArrayList<>();
        identitySuppliers.add(new IdentitySupplierForSMC(context));
        identitySuppliers.add(new IdentitySupplierForSystem(context));
        identitySuppliers.add(new IdentitySupplierForCustom(context));
    }


    /**
     * 获取全局唯一标识，按顺序依次尝试各个提供者的UDID、OAID、VAID、AAID
     *
     * @return 设备唯一标识码
     */
    public final String getDeviceId() {
        // Within each supplier UDID, OAID, VAID and AAID are tried in turn. For example, if the
        // SDK supplier gives nothing and the system supplier has an IMEI, that IMEI is returned
        // and the custom supplier's file is never touched. Each getter whose value is non-empty is
        // called twice.
        for (AbstractIdentitySupplier supplier : identitySuppliers) {
            if (!TextUtils.isEmpty(supplier.getUDID())) return supplier.getUDID();
            if (!TextUtils.isEmpty(supplier.getOAID())) return supplier.getOAID();
            if (!TextUtils.isEmpty(supplier.getVAID())) return supplier.getVAID();
            if (!TextUtils.isEmpty(supplier.getAAID())) return supplier.getAAID();
        }
        // An empty string, not null, means no supplier had a value.
        return "";
    }


}
