/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.welreria.social.model.vo;

public class SocialCommentCallUserData {
}
