package com.valberio.connectkit.version;

/**
 * Which protocol the current connection speaks. connect2 (account plus certificate) turns the
 * new, secure mode on; connect (phone number) turns it off. In the new mode payloads go through
 * the injected PKI and list ids and access groups use the new numbering.
 */
public class NewVersionCheck {

    public static final ConnectMode connectMode = new ConnectMode();

    private NewVersionCheck() {
    }

    public static class ConnectMode {

        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public static boolean isSecureMode() {
            return connectMode.enabled;
        }

        public static boolean isNewVersion() {
            return connectMode.enabled;
        }
    }
}
