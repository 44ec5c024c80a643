// Stand-in for the AMap SDK (not served): navigation: a navigation event payload named only by listener signatures.
package com.amap.api.navi.model;

public class AMapModelCross {
}
