package com.welreria.search.activity.rapp;

import com.welreria.search.activity.rwapp.RWSearchActivity;

/**
 * R-app 搜索页 (/RSearch/showSearchPage, the path GlobalSearchRouteProvider hands out): the same
 * search screen as RWSearchActivity.
 */
public class RSearchActivity extends RWSearchActivity {
}
