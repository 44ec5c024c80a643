package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * A module's redirects of route paths: old path to new path.
 */
public interface RouterPathReplaceService extends IProvider {

    Map<String, String> getRedirectRouterPath();
}
