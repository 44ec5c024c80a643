/*
 * Request body for getScanRules: a list, under the field dto, of tab code and version pairs.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.dto;

import java.util.List;

public class ScanRulesReq {


    /**
     * Null until setDto is called.
     */
    private List<ScanRulesReqData> dto;

    public List<ScanRulesReqData> getDto() {
        return dto;
    }

    public void setDto(List<ScanRulesReqData> dto) {
        this.dto = dto;
    }

    /**
     * One tab code and version pair; both fields stay null until set.
     */
    public static class ScanRulesReqData {

        private String tabCode;
        private String tabVersion;

        public String getTabCode() {
            return tabCode;
        }

        public void setTabCode(String tabCode) {
            this.tabCode = tabCode;
        }

        public String getTabVersion() {
            return tabVersion;
        }

        public void setTabVersion(String tabVersion) {
            this.tabVersion = tabVersion;
        }
    }
}
