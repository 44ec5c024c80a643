/*
 * Holds one comment in a comment list as a mutable bean. Every field is private and reached only
 * through a plain getter and setter, with no checks, defaults or derived values. Replies nest
 * through level2List, whose elements are this same class, so a top-level comment can carry its
 * sub-comments as one tree. Paging data (page, limit, total, lastCommentId) and viewer state
 * (isSelf, isPraised, currentUserPhone) sit on the same object as the comment itself. The nested
 * BlockRoleBean holds the block-role record that is attached through blockRole.
 */
package com.welreria.social.model.bo;

import com.welreria.social.model.vo.SocialCommentCallUserData;

import java.util.List;

/**
 * An instance can be a top-level comment or a reply; only the level value the caller sets tells
 * them apart.
 */
public class SocailFriendArticleCommentResponse {

	private String identityRole;

	/**
	 * Stores the caller's list reference as given, without copying or filtering, so later edits to
	 * that list show through getUserCarOwnerLabels.
	 */
	private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

	public String getIdentityRole() {
		return identityRole;
	}

	public void setIdentityRole(String identityRole) {
		this.identityRole = identityRole;
	}

	/**
	 * The limit and page fields are declared after their accessors; Java resolves fields
	 * regardless of declaration order, so these methods work as written.
	 */
	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	private int limit;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Left unset, page and limit read 0, and a reader of this bean cannot tell that apart from an
	 * explicit zero.
	 */
	private int page;

	// 评论关联子评论
	private Object childOfLevel1;
	// 评论id
	private String commentId;

	// 业务类型（0社区文章，1社区评论，2朋友圈文章，3朋友圈评论）
	private int businessType;
	// 文章id、评论id
	private String businessId;
	// 当前用户的手机号
	private String currentUserPhone;
	// 评论人的手机号
	private String phone;
	// 评论内容
	private String commentContent;
	// 评论时间
	private String commentTime;
	// 当前评论状态 0为正常 1删除 2被覆盖 3待审核
	private int status;
	// 评论点赞次数
	private int praiseCount;
	// 列表是否是自己的评论 0不是，1是的
	private int isSelf;
	// 评论人的头像
	private String commenterPhoto;
	// 评论人的姓名
	private String commenterName;
	// 当前评论人的类型
	private int userType;
	// 当前用户是否点赞过朋友圈评论 0未点赞 1已点赞
	private int isPraised;
	// 用户id
	private String userId;
	// 评论的等级
	private int level;
	// 对子评论的回复
	private long comment2UserId;
	// 楼层
	private int postFloor;
	// 黑白榜角色对象（1被禁言 2拉黑  0否)
	private BlockRoleBean blockRole;
	// 评论时间
	private String createTime;

	// 评论人的大V标志
	private int commenterBigVType;
	// 总页数
	private int total;

	// 服务时间
	private String currentServiceTime;

	// 订单标题：1赛力斯 2 荣威 3、名爵订单名称
	private String orderName;

	// 订单类型, H:星智慧，E:新能源订单 ，默认是H
	private String orderType;

	// 触发文章审核的评论废id
	private String commentIds;

	// 文章审核时间
	private String auditTime;

	// 文章置顶时间
	private String topTime;

	// 经销商代码
	private String dealerCode;
	// 经销商名称
	private String dealerName;

	

	// 评论的id
	private int comment2Id;
	// 被评论人名称
	private String commenterToName;
	// 被评论人头像
	private String commenterToPhoto;

	// 图片对象
	private Object imgs;
    
	// 被回复评论ID
	private String commentToCommentId;

	// 被评论人的大V标志
	private int commenterToBigVType;
	// 评论的子评论数量
	private int level2Count;

	// 命中敏感词
	private String sensitiveWords;
	// 源评论命中敏感词，仅限于编辑操作
	private String sourceSensitiveWords;
	// 源评论内容，仅限于编辑操作
	private String sourceContent;
	// 分页参数lastCommentId
	private String lastCommentId;

	// 评论战斗状态（1进行中，2已结束）
	private int battleStatus;

	// 首战选手（1是 0，否）
	private int taskFirstDoStatus;

	// 当前用户能量值
	private int energy;

	// 车系（1赛力斯 .....）
	private int seriesType;

	// 评论中的评论信息
	private List<SocailFriendArticleCommentResponse> level2List;

	// 评论数
	private int commentSize;

	// 会员类型: 0非会员、1银卡、2金卡、3黑卡、4白金
	private int memberType;

	// 车系名称
	private String seriesName;

	// 点赞数量字符
	private String praiseCountStr;

	// 荣誉勋章
	private List<?> medalList;

	// @人相关信息
	private List<SocialCommentCallUserData> callList;

	// 上传图片列表
	private List<?> imgsDto;

	// 发表时间
	private String publishTimeForMobile;

	public String getPublishTimeForMobile() {
		return publishTimeForMobile;
	}

	public void setPublishTimeForMobile(String publishTimeForMobile) {
		this.publishTimeForMobile = publishTimeForMobile;
	}

	public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
		return userCarOwnerLabels;
	}

	public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
		this.userCarOwnerLabels = userCarOwnerLabels;
	}

	/**
	 * Typed as Object, so callers must know the runtime type they stored; the bean neither checks
	 * nor converts it, and a wrong cast fails only at the reader.
	 */
	public Object getChildOfLevel1() {
		return childOfLevel1;
	}

	public void setChildOfLevel1(Object childOfLevel1) {
		this.childOfLevel1 = childOfLevel1;
	}

	/**
	 * The comment id is a String here while comment2Id is an int, so comparing a reply target with
	 * a comment id needs an explicit conversion.
	 */
	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * Unset, this reads 0, which by the field's own code list means a community article, so
	 * callers that skip the setter get that type silently.
	 */
	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getCurrentUserPhone() {
		return currentUserPhone;
	}

	public void setCurrentUserPhone(String currentUserPhone) {
		this.currentUserPhone = currentUserPhone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	/**
	 * commentTime, createTime and publishTimeForMobile are three independent strings; setting one
	 * never updates the others, and no format is enforced.
	 */
	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	/**
	 * Returns the raw code with no range check; an unset bean reads 0, the code for a normal
	 * comment, so a deleted or pending comment must be set explicitly.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	/**
	 * Like isPraised, this is an int flag rather than a boolean; the default 0 means the comment
	 * is shown as not the viewer's own.
	 */
	public int getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(int isSelf) {
		this.isSelf = isSelf;
	}

	public String getCommenterPhoto() {
		return commenterPhoto;
	}

	public void setCommenterPhoto(String commenterPhoto) {
		this.commenterPhoto = commenterPhoto;
	}

	public String getCommenterName() {
		return commenterName;
	}

	public void setCommenterName(String commenterName) {
		this.commenterName = commenterName;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getIsPraised() {
		return isPraised;
	}

	public void setIsPraised(int isPraised) {
		this.isPraised = isPraised;
	}

	/**
	 * userId is a String, while comment2UserId and BlockRoleBean.userId are longs, so matching a
	 * user across these fields means parsing or formatting one side.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getComment2UserId() {
		return comment2UserId;
	}

	public void setComment2UserId(long comment2UserId) {
		this.comment2UserId = comment2UserId;
	}

	public int getPostFloor() {
		return postFloor;
	}

	public void setPostFloor(int postFloor) {
		this.postFloor = postFloor;
	}

	public BlockRoleBean getBlockRole() {
		return blockRole;
	}

	public void setBlockRole(BlockRoleBean blockRole) {
		this.blockRole = blockRole;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getCommenterBigVType() {
		return commenterBigVType;
	}

	public void setCommenterBigVType(int commenterBigVType) {
		this.commenterBigVType = commenterBigVType;
	}

	/**
	 * total is set by the caller alongside page and limit; nothing here computes it from
	 * level2List or any other list.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getCurrentServiceTime() {
		return currentServiceTime;
	}

	public void setCurrentServiceTime(String currentServiceTime) {
		this.currentServiceTime = currentServiceTime;
	}

	/**
	 * orderName and orderType are free strings; the codes listed beside their fields are not
	 * checked by these accessors.
	 */
	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * commentIds is one String, not a list, so any grouping of several ids inside it is left to
	 * whoever builds and reads it.
	 */
	public String getCommentIds() {
		return commentIds;
	}

	public void setCommentIds(String commentIds) {
		this.commentIds = commentIds;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getTopTime() {
		return topTime;
	}

	public void setTopTime(String topTime) {
		this.topTime = topTime;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public int getComment2Id() {
		return comment2Id;
	}

	public void setComment2Id(int comment2Id) {
		this.comment2Id = comment2Id;
	}

	public String getCommenterToName() {
		return commenterToName;
	}

	public void setCommenterToName(String commenterToName) {
		this.commenterToName = commenterToName;
	}

	public String getCommenterToPhoto() {
		return commenterToPhoto;
	}

	public void setCommenterToPhoto(String commenterToPhoto) {
		this.commenterToPhoto = commenterToPhoto;
	}

	/**
	 * imgs is an untyped Object and imgsDto a separate List<?>; the two are stored independently
	 * and nothing keeps them consistent.
	 */
	public Object getImgs() {
		return imgs;
	}

	public void setImgs(Object imgs) {
		this.imgs = imgs;
	}

	public String getCommentToCommentId() {
		return commentToCommentId;
	}

	public void setCommentToCommentId(String commentToCommentId) {
		this.commentToCommentId = commentToCommentId;
	}

	public int getCommenterToBigVType() {
		return commenterToBigVType;
	}

	public void setCommenterToBigVType(int commenterToBigVType) {
		this.commenterToBigVType = commenterToBigVType;
	}

	/**
	 * level2Count is a stored number, not the size of level2List, so a page that carries only some
	 * replies can report a larger count.
	 */
	public int getLevel2Count() {
		return level2Count;
	}

	public void setLevel2Count(int level2Count) {
		this.level2Count = level2Count;
	}

	public String getSensitiveWords() {
		return sensitiveWords;
	}

	public void setSensitiveWords(String sensitiveWords) {
		this.sensitiveWords = sensitiveWords;
	}

	public String getSourceSensitiveWords() {
		return sourceSensitiveWords;
	}

	public void setSourceSensitiveWords(String sourceSensitiveWords) {
		this.sourceSensitiveWords = sourceSensitiveWords;
	}

	public String getSourceContent() {
		return sourceContent;
	}

	public void setSourceContent(String sourceContent) {
		this.sourceContent = sourceContent;
	}

	/**
	 * lastCommentId is a paging cursor held beside page; the bean stores both and does not decide
	 * which one applies.
	 */
	public String getLastCommentId() {
		return lastCommentId;
	}

	public void setLastCommentId(String lastCommentId) {
		this.lastCommentId = lastCommentId;
	}

	public int getBattleStatus() {
		return battleStatus;
	}

	public void setBattleStatus(int battleStatus) {
		this.battleStatus = battleStatus;
	}

	public int getTaskFirstDoStatus() {
		return taskFirstDoStatus;
	}

	public void setTaskFirstDoStatus(int taskFirstDoStatus) {
		this.taskFirstDoStatus = taskFirstDoStatus;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public int getSeriesType() {
		return seriesType;
	}

	public void setSeriesType(int seriesType) {
		this.seriesType = seriesType;
	}

	/**
	 * Returns the stored list reference itself, whose elements are this same class, so replies can
	 * hold further replies; it is null until set, so code walking the tree must guard for null at
	 * each level.
	 */
	public List<SocailFriendArticleCommentResponse> getLevel2List() {
		return level2List;
	}

	public void setLevel2List(List<SocailFriendArticleCommentResponse> level2List) {
		this.level2List = level2List;
	}

	public int getCommentSize() {
		return commentSize;
	}

	public void setCommentSize(int commentSize) {
		this.commentSize = commentSize;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	/**
	 * praiseCountStr is independent of praiseCount; updating the int does not refresh the string,
	 * so both must be set together.
	 */
	public String getPraiseCountStr() {
		return praiseCountStr;
	}

	public void setPraiseCountStr(String praiseCountStr) {
		this.praiseCountStr = praiseCountStr;
	}

	/**
	 * With List<?>, callers can read elements only as Object and cannot add anything but null
	 * through this type; the element type is fixed by whoever sets it.
	 */
	public List<?> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<?> medalList) {
		this.medalList = medalList;
	}

	public List<SocialCommentCallUserData> getCallList() {
		return callList;
	}

	/**
	 * Stores the given list reference without copying, like the other list setters in this class.
	 */
	public void setCallList(List<SocialCommentCallUserData> callList) {
		this.callList = callList;
	}

	public List<?> getImgsDto() {
		return imgsDto;
	}

	public void setImgsDto(List<?> imgsDto) {
		this.imgsDto = imgsDto;
	}

	/**
	 * Static, so an instance needs no outer response object; it is attached only through
	 * setBlockRole, and every field stays 0 or null until set.
	 */
	public static class BlockRoleBean {

		private int id;
		private int blockId;
		private long userId;
		private int articleRoleCode;
		private int articleNumber;
		private int commentNumber;
		private int praiseNumber;
		private int superNumber;
		private int topNumber;
		private String createDate;
		private int createBy;
		private String updateDate;
		private int  updateBy;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getBlockId() {
			return blockId;
		}

		public void setBlockId(int blockId) {
			this.blockId = blockId;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public int getArticleRoleCode() {
			return articleRoleCode;
		}

		public void setArticleRoleCode(int articleRoleCode) {
			this.articleRoleCode = articleRoleCode;
		}

		public int getArticleNumber() {
			return articleNumber;
		}

		public void setArticleNumber(int articleNumber) {
			this.articleNumber = articleNumber;
		}

		public int getCommentNumber() {
			return commentNumber;
		}

		public void setCommentNumber(int commentNumber) {
			this.commentNumber = commentNumber;
		}

		public int getPraiseNumber() {
			return praiseNumber;
		}

		public void setPraiseNumber(int praiseNumber) {
			this.praiseNumber = praiseNumber;
		}

		public int getSuperNumber() {
			return superNumber;
		}

		public void setSuperNumber(int superNumber) {
			this.superNumber = superNumber;
		}

		public int getTopNumber() {
			return topNumber;
		}

		public void setTopNumber(int topNumber) {
			this.topNumber = topNumber;
		}

		/**
		 * createDate and updateDate are kept as Strings, so ordering or comparing them depends on
		 * the format the caller writes.
		 */
		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public int getCreateBy() {
			return createBy;
		}

		public void setCreateBy(int createBy) {
			this.createBy = createBy;
		}

		public String getUpdateDate() {
			return updateDate;
		}

		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}

		public int getUpdateBy() {
			return updateBy;
		}

		public void setUpdateBy(int updateBy) {
			this.updateBy = updateBy;
		}
	}

}
