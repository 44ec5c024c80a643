/*
 * Trend view data for a personal-space vote; it adds nothing to SocialPersonalSpaceTrendsViewData
 * and inherits all of its behaviour.
 */
package com.welreria.social.model.vo;

public class SocialPersonalSpaceVoteViewData extends SocialPersonalSpaceTrendsViewData {
}
