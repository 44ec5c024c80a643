// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.template;

/** Implemented by the generated Xxx$$ARouter$$Autowired classes. */
public interface ISyringe {
    void inject(Object target);
}
