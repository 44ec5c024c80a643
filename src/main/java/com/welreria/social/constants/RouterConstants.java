/*
 * Holds the router path strings used to look up the comment view provider and the news service.
 */
package com.welreria.social.constants;

public class RouterConstants {

    public static final String SOCIAL_COMMENT_PROVIDER = "/RSocialComment/commentViewProviderImpl";

    public static final String SOCIAL_NEWS_PROVIDER = "/RSocialComment/SocialNewsServiceImpl";

}
