package com.welreria.search.util.constants;

/**
 * 搜索模块 GrowingIO 埋点事件与变量名
 */
public interface SearchGioConstants {

    /** 搜索事件 */
    String SEARCH = "search";

    /** 搜索结果点击事件 */
    String SEARCHRESULTCLICK = "searchResultClick";

    /** 搜索词 */
    String SEARCH_WORD_VAR = "searchWord_var";

    /** 搜索结果数 */
    String SEARCHREULTNUMBER = "searchResultNumber_var";

    /** 是否有搜索结果 */
    String IFSEARCHRESULT_VAR = "ifSearchResult_var";

    /** 搜索栏目 */
    String SEARCHCOLUMN_VAR = "searchColumn_var";

    /** 应用 */
    String GIO_APPLICATION_VAR = "application_var";

    /** 用户 */
    String GIO_USER_ID_VAR = "username_var";
}
