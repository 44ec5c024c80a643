// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/** Maps a provider interface's fully qualified name to the provider's route meta. */
public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
