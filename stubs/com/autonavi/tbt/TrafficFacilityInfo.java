// Stand-in for the AMap SDK (not served): navigation: a traffic facility payload named only by a listener method.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
