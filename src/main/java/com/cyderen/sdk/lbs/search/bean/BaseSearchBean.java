package com.cyderen.sdk.lbs.search.bean;

/**
 * A place of a search reply (a suggestion carries only this).
 */
public class BaseSearchBean {
}
