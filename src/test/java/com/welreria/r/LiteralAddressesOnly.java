package com.welreria.r;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * Android's numeric-address check, as on a device: only an IP literal is one. Robolectric's own shadow resolves the
 * name, so the OSS SDK takes a host name that resolves (the OSS endpoint that the backend stand-in names) for an IP
 * and then sends a null Host header. Part of the device for the start command and every test (robolectric.properties).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class LiteralAddressesOnly {

    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(IPV4.matcher(address).matches() || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address); // a literal: parsed, not looked up
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
