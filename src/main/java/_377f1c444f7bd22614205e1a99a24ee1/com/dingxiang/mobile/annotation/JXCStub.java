package _377f1c444f7bd22614205e1a99a24ee1.com.dingxiang.mobile.annotation;

/**
 * Marker the hardening tool puts on its generated stubs; carries nothing.
 */
public @interface JXCStub {
}
