package com.cyderen.sdk.lbs.search.bean;

/**
 * A place of a full search reply, with its extended data.
 */
public class SearchBeanWithExt extends BaseSearchBean {
}
