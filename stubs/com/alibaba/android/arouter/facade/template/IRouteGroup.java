// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/** Route table of one group: path as written in the caller's build(path) to its meta. */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
