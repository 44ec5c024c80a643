package com.rm.module.emoji.env;

/**
 * Each constant fixes one API base URL, each ending with a trailing slash after "api".
 */
public enum EmojiEnvironment {
    QA("https://vchat-qa-pv.vendor.example/api/"),
    PP("https://vchat-pp-pv.vendor.example/api/"),
    PRO("https://vchat-pv.vendor.example/api/")
    ;
    private String baseUrl;

    EmojiEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        // The host comes from the app's backend setting; the environment keeps its path.
        return com.rm.lib.res.r.BaseUrlConfig.getVChatHost() + java.net.URI.create(baseUrl).getPath();
    }
}
