// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Object/JSON conversion service. The generated Autowired classes only look it up with
 * navigation(SerializationService.class); none of its conversion methods is called in this app, so
 * none is declared here.
 */
public interface SerializationService extends IProvider {
}
