package com.cyderen.sdk.lbs.search.bean;

/**
 * A category of the search bar: its name, id and icon.
 */
public class ClassifySearchBean {
}
