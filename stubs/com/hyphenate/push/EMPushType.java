// Stand-in for the Hyphenate IM SDK (not served): push channel kinds.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH, FCM
}
