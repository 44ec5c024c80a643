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
        return baseUrl;
    }
}
