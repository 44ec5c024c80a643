// Stand-in for a vendor code-protection dispatcher (not served): the protected method bodies are not here; does nothing.
package com.security.inner.enhance;

public class MethodDispatcher {

    public static void dispatch(int methodId, Object... args) {
    }
}
