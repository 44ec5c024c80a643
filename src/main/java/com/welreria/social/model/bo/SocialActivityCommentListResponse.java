/*
 * Bundles two comment lists, top3List and commentList, behind plain accessors; nothing checks
 * their sizes or keeps an item from appearing in both.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityCommentListResponse {
	private List<SocialCommentListResponse> top3List;

	private List<SocialCommentListResponse> commentList;
	public List<SocialCommentListResponse> getTop3List() {
		return top3List;
	}

	public void setTop3List(List<SocialCommentListResponse> top3List) {
		this.top3List = top3List;
	}

	public List<SocialCommentListResponse> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<SocialCommentListResponse> commentList) {
		this.commentList = commentList;
	}
}
