// Stand-in for the AMap SDK (not served): search: a geocoding answer (only named by listener signatures).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
