/*
 * Recycle-bin request that turns two booleans into the string codes the server expects, alongside
 * the id string and cloud id.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;

public class ManageRecycleRequest extends CloudIdBaseRequest implements IKeepBean {

    private static final String OP_DELETE = "0";
    private static final String OP_RECOVER = "1";
    private static final String OP_TARGET_ALL = "1";
    private static final String OP_TARGET_SPEC = "0";

    public final String ids;
    public final String operation;
    public final String isAll;

    public ManageRecycleRequest(String fileIds, boolean isRemove, boolean isAll) {
        this.ids = fileIds;
        // The two codes run in opposite senses: isRemove true gives operation "0" and false gives
        // "1", while isAll true gives "1" and false gives "0".
        this.operation = isRemove ? OP_DELETE : OP_RECOVER;
        this.isAll = isAll ? OP_TARGET_ALL : OP_TARGET_SPEC;
    }
}
