/*
 * Supplies the global search page route and the cached default search word, reading the word from
 * the search module's shared preferences under a key built from the brand code and build
 * environment.
 */
package com.welreria.search.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.welreria.search.di.SearchBusinessProvider;

public class SearchRouterServiceImpl implements GlobalSearchRouteProvider {

    /**
     * Filled on first use by isRBrand and then reused; while the router returns null, each call
     * repeats the lookup.
     */
    private SwitcherService switcherService;

    private boolean isRBrand() {
        if (switcherService == null) {
            switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        }
        // A missing service counts as not matching, so the key falls back to the plain prefix.
        return switcherService != null && "4".equals(switcherService.getBrandCode());
    }

    /**
     * 按品牌和构建环境拼接默认搜索词的缓存key
     */
    private String getHotSearchWordKey() {
        // Joins prefix and environment with an underscore, e.g. hot_search_first_word_r_<env> when
        // the brand code is "4".
        return String.format("%s_%s",
                isRBrand() ? "hot_search_first_word_r" : "hot_search_first_word",
                BaseUrlConfig.getBuildEnv());
    }

    @Override
    public String getHotSearchKeyword() {
        String keyHotWord = SearchBusinessProvider.getInstance().getSpHelper().getString(getHotSearchWordKey());
        return keyHotWord;
    }

    @Override
    public String getGlobalSearchPath() {
        return "/RSearch/showSearchPage";
    }

    @Override
    public void init(Context context) {
    }
}
