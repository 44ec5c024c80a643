package com.welreria.imsdk;

/**
 * Every base URL ends with a slash, so paths are appended directly.
 */
public enum RMIMEnvironment {
    QA("https://vchat-qa-pv.example/api/"),
    PP("https://vchat-pp-pv.example/api/"),
    PRO("https://vchat-pv.example/api/");

    private String baseUrl;

    RMIMEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        // The host comes from the app's backend setting; the environment keeps its path.
        return com.rm.lib.res.r.BaseUrlConfig.getVChatHost() + java.net.URI.create(baseUrl).getPath();
    }
}
