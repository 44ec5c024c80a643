// Stand-in for the Hyphenate IM SDK (not served): command body (action only, never stored in a conversation).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private Map<String, String> params = new HashMap<>();

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
