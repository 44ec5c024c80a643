/*
 * An empty response type with no fields or methods.
 */
package com.welreria.social.model.bo;

public class RwRecommendServiceResponse {

}
