/*
 * Defines an empty response class with no fields or methods, so an instance carries no data.
 */
package com.welreria.social.model.bo;

public class SocialAddBrowseNumberResponse {
}
