package com.cyderen.sdk.lbs.search.bean;

/**
 * A recommended search word.
 */
public class SearchBean extends BaseSearchBean {
}
