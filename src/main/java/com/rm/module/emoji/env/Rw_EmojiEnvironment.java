package com.rm.module.emoji.env;

/**
 * Same shape as EmojiEnvironment, but it offers DEV where that one offers PRO.
 */
public enum Rw_EmojiEnvironment {
    QA("https://social-qa.brand.example/api/"),
    PP("https://social-pp.brand.example/api/"),
    DEV("https://social.vendor-dev.example/api/")
    ;
    private String baseUrl;

    Rw_EmojiEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        // The host comes from the app's backend setting; the environment keeps its path.
        return com.rm.lib.res.r.BaseUrlConfig.getSocialHost() + java.net.URI.create(baseUrl).getPath();
    }


}
