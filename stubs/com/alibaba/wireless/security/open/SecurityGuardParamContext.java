// Stand-in for the Alibaba Security Guard SDK (not served): the signing request.
package com.alibaba.wireless.security.open;

import java.util.Map;

public class SecurityGuardParamContext {

    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
