// Stand-in for a vendor code-protection bridge (not served): the protected method bodies are not here; answers null.
package com.security.inner.enhance;

public class SecurityBridge {

    public static Object invoke(int methodId, Object... args) {
        return null;
    }
}
