// Stand-in for the AMap SDK (not served): search: a route answer type named only by listener signatures.
package com.amap.api.services.route;

public class WalkRouteResult {
}
