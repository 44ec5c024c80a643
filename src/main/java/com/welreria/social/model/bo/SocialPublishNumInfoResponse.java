/*
 * Mutable data holder for a user profile summary, with one getter and one setter per field and no
 * logic between them. Nearly every field is typed Object, so it keeps whatever is assigned,
 * whether text, a number, a list or null. Only the four counters (watch, fans, praise, article)
 * are Long; isNewFans and listCarNum are int, and identityRole is String. Reading an Object field
 * therefore needs a null check and a type check before any cast. Most entries in the sample block
 * below are null, so most getters can be expected to return null.
 */
package com.welreria.social.model.bo;

public class SocialPublishNumInfoResponse {

    /**
     * id : d9042d8450cfffde
     * saicUserId : 0
     * name :
     * mobilePhone : null
     * password :
     * photoUrl : null
     * accountStatus : 0
     * createDate :
     * updateDate :
     * userType : 0
     * email : null
     * lastErrTs : null
     * isUsernameUpdatable : null
     * laiwang : null
     * registerSource : null
     * loginTs : null
     * photoId : null
     * lastLoginTs : null
     * lowerName : null
     * wangwang : null
     * errCount : null
     * qq : null
     * userBackgroundId : null
     * userPendantId : null
     * sex : 0
     * birthday : null
     * background : null
     * pendant : null
     * medalCount : null
     * constellation : null
     * city : null
     * cityId : null
     * drivingYear : null
     * modelName : null
     * watchCount : 9
     * fansCount : 23
     * isNewFans : 0
     * praiseCount : 2
     * articleCount : 5
     * watchStatus : null
     * showAge : 80,90
     * roleBlock : null
     * nickChangeTimes : null
     * lastNickchangeTime : null
     * lastNickchangeTimeDate : null
     * nickModTimes : null
     * nickDaymodTimes : null
     * memberType : null
     * backgroundPraiseNumber : null
     * isPraised : null
     * customizedCarIdList : []
     * listCarNum : 0
     * brandType : null
     * officialSynopsis : null
     * personalSynopsis : null
     */

    private Object id;
    /**
     * saicUserId is Object, and the sample above gives it as a bare number while id is given as
     * text. Comparing the two kinds of identifier needs String.valueOf or a numeric parse, because
     * Integer 0 and "0" are not equal under equals.
     */
    private Object saicUserId;
    private Object name;
    private Object mobilePhone;
    /**
     * Stored and returned as is: getPassword hands back exactly the object set here, and nothing
     * in this class masks or clears it.
     */
    private Object password;
    private Object photoUrl;
    /**
     * nickName has no line in the sample block. Like name, it is Object, so deriving display text
     * needs a null check; String.valueOf on a null nickName yields the four-letter text "null",
     * not an empty string.
     */
    private Object nickName;
    private Object accountStatus;
    private Object createDate;
    private Object updateDate;
    private Object userType;
    private Object email;
    private Object lastErrTs;
    private Object isUsernameUpdatable;
    private Object laiwang;
    private Object registerSource;
    private Object loginTs;
    private Object photoId;
    private Object lastLoginTs;
    private Object lowerName;
    private Object wangwang;
    private Object errCount;
    private Object qq;
    private Object userBackgroundId;
    private Object userPendantId;
    private Object sex;
    private Object birthday;
    private Object background;
    private Object pendant;
    private Object medalCount;
    private Object constellation;
    private Object city;
    private Object cityId;
    private Object drivingYear;
    private Object modelName;
    /**
     * The four counters are Long rather than long, so they read as null when never set. Unboxing
     * one, as in long n = getWatchCount(), then throws NullPointerException; with the sample's
     * fansCount of 23, the same unboxing yields 23.
     */
    private Long watchCount;
    private Long fansCount;
    /**
     * isNewFans is a primitive int, so unlike the Long counters beside it, it reads as 0 when
     * never set and can never be null.
     */
    private int isNewFans;
    private Long praiseCount;
    private Long articleCount;
    private Object watchStatus;
    /**
     * showAge is Object, and the sample gives it as comma-separated text such as 80,90, so it is
     * not a single number. Casting it to Integer would throw ClassCastException when it holds that
     * text.
     */
    private Object showAge;
    private Object roleBlock;
    private Object nickChangeTimes;
    private Object lastNickchangeTime;
    private Object lastNickchangeTimeDate;
    private Object nickModTimes;
    private Object nickDaymodTimes;
    private Object memberType;
    private Object backgroundPraiseNumber;
    private Object isPraised;
    /**
     * customizedCarIdList is Object rather than List, even though the sample shows an empty list.
     * Code that iterates it must check instanceof java.util.List first, and must also allow for
     * null.
     */
    private Object customizedCarIdList;
    /**
     * listCarNum is stored separately from customizedCarIdList and is never computed from it, so
     * the count and the list's size can disagree, for instance listCarNum 0 beside a list that has
     * entries.
     */
    private int listCarNum;
    private Object brandType;
    private Object officialSynopsis;
    private Object personalSynopsis;
    /**
     * identityRole is the only String field and has no line in the sample; it holds whatever text
     * is set, with no check against a fixed set of roles.
     */
    private String identityRole;

    /**
     * Returns the id as Object. A cast to String throws ClassCastException if a number was set, so
     * calling toString() after a null check is the tolerant way to read it.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getSaicUserId() {
        return saicUserId;
    }

    public void setSaicUserId(Object saicUserId) {
        this.saicUserId = saicUserId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(Object mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public Object getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(Object photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public Object getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Object accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUserType() {
        return userType;
    }

    /**
     * userType is Object here, although the news details class stores userType as an int, so
     * values moved between the two classes need an explicit conversion.
     */
    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getLastErrTs() {
        return lastErrTs;
    }

    public void setLastErrTs(Object lastErrTs) {
        this.lastErrTs = lastErrTs;
    }

    public Object getIsUsernameUpdatable() {
        return isUsernameUpdatable;
    }

    public void setIsUsernameUpdatable(Object isUsernameUpdatable) {
        this.isUsernameUpdatable = isUsernameUpdatable;
    }

    public Object getLaiwang() {
        return laiwang;
    }

    public void setLaiwang(Object laiwang) {
        this.laiwang = laiwang;
    }

    public Object getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(Object registerSource) {
        this.registerSource = registerSource;
    }

    public Object getLoginTs() {
        return loginTs;
    }

    public void setLoginTs(Object loginTs) {
        this.loginTs = loginTs;
    }

    public Object getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Object photoId) {
        this.photoId = photoId;
    }

    public Object getLastLoginTs() {
        return lastLoginTs;
    }

    public void setLastLoginTs(Object lastLoginTs) {
        this.lastLoginTs = lastLoginTs;
    }

    public Object getLowerName() {
        return lowerName;
    }

    public void setLowerName(Object lowerName) {
        this.lowerName = lowerName;
    }

    public Object getWangwang() {
        return wangwang;
    }

    public void setWangwang(Object wangwang) {
        this.wangwang = wangwang;
    }

    public Object getErrCount() {
        return errCount;
    }

    public void setErrCount(Object errCount) {
        this.errCount = errCount;
    }

    public Object getQq() {
        return qq;
    }

    public void setQq(Object qq) {
        this.qq = qq;
    }

    public Object getUserBackgroundId() {
        return userBackgroundId;
    }

    public void setUserBackgroundId(Object userBackgroundId) {
        this.userBackgroundId = userBackgroundId;
    }

    public Object getUserPendantId() {
        return userPendantId;
    }

    public void setUserPendantId(Object userPendantId) {
        this.userPendantId = userPendantId;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getBackground() {
        return background;
    }

    public void setBackground(Object background) {
        this.background = background;
    }

    public Object getPendant() {
        return pendant;
    }

    public void setPendant(Object pendant) {
        this.pendant = pendant;
    }

    public Object getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(Object medalCount) {
        this.medalCount = medalCount;
    }

    public Object getConstellation() {
        return constellation;
    }

    public void setConstellation(Object constellation) {
        this.constellation = constellation;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public Object getDrivingYear() {
        return drivingYear;
    }

    public void setDrivingYear(Object drivingYear) {
        this.drivingYear = drivingYear;
    }

    public Object getModelName() {
        return modelName;
    }

    public void setModelName(Object modelName) {
        this.modelName = modelName;
    }

    /**
     * Returns the wrapper itself, possibly null. Compare with equals, or unbox only after a null
     * check, because == on two Long values outside the cached range of -128 to 127 compares
     * references, not numbers.
     */
    public Long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(Long watchCount) {
        this.watchCount = watchCount;
    }

    public Long getFansCount() {
        return fansCount;
    }

    public void setFansCount(Long fansCount) {
        this.fansCount = fansCount;
    }

    public int getIsNewFans() {
        return isNewFans;
    }

    public void setIsNewFans(int isNewFans) {
        this.isNewFans = isNewFans;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(Long articleCount) {
        this.articleCount = articleCount;
    }

    public Object getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(Object watchStatus) {
        this.watchStatus = watchStatus;
    }

    public Object getShowAge() {
        return showAge;
    }

    public void setShowAge(Object showAge) {
        this.showAge = showAge;
    }

    public Object getRoleBlock() {
        return roleBlock;
    }

    public void setRoleBlock(Object roleBlock) {
        this.roleBlock = roleBlock;
    }

    public Object getNickChangeTimes() {
        return nickChangeTimes;
    }

    public void setNickChangeTimes(Object nickChangeTimes) {
        this.nickChangeTimes = nickChangeTimes;
    }

    public Object getLastNickchangeTime() {
        return lastNickchangeTime;
    }

    public void setLastNickchangeTime(Object lastNickchangeTime) {
        this.lastNickchangeTime = lastNickchangeTime;
    }

    public Object getLastNickchangeTimeDate() {
        return lastNickchangeTimeDate;
    }

    public void setLastNickchangeTimeDate(Object lastNickchangeTimeDate) {
        this.lastNickchangeTimeDate = lastNickchangeTimeDate;
    }

    public Object getNickModTimes() {
        return nickModTimes;
    }

    public void setNickModTimes(Object nickModTimes) {
        this.nickModTimes = nickModTimes;
    }

    public Object getNickDaymodTimes() {
        return nickDaymodTimes;
    }

    public void setNickDaymodTimes(Object nickDaymodTimes) {
        this.nickDaymodTimes = nickDaymodTimes;
    }

    public Object getMemberType() {
        return memberType;
    }

    public void setMemberType(Object memberType) {
        this.memberType = memberType;
    }

    public Object getBackgroundPraiseNumber() {
        return backgroundPraiseNumber;
    }

    public void setBackgroundPraiseNumber(Object backgroundPraiseNumber) {
        this.backgroundPraiseNumber = backgroundPraiseNumber;
    }

    public Object getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(Object isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Returns the stored object itself, not a copy, so if it is a mutable list, changes made
     * through the returned reference alter this object's state.
     */
    public Object getCustomizedCarIdList() {
        return customizedCarIdList;
    }

    public void setCustomizedCarIdList(Object customizedCarIdList) {
        this.customizedCarIdList = customizedCarIdList;
    }

    public int getListCarNum() {
        return listCarNum;
    }

    /**
     * Accepts any int, including negative values; nothing ties it to customizedCarIdList or checks
     * its range.
     */
    public void setListCarNum(int listCarNum) {
        this.listCarNum = listCarNum;
    }

    public Object getBrandType() {
        return brandType;
    }

    public void setBrandType(Object brandType) {
        this.brandType = brandType;
    }

    public Object getOfficialSynopsis() {
        return officialSynopsis;
    }

    public void setOfficialSynopsis(Object officialSynopsis) {
        this.officialSynopsis = officialSynopsis;
    }

    public Object getPersonalSynopsis() {
        return personalSynopsis;
    }

    public void setPersonalSynopsis(Object personalSynopsis) {
        this.personalSynopsis = personalSynopsis;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }
}
