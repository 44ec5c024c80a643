/*
 * Turns social-service calls into observable Resource streams: each public method wraps one
 * RwSocialService call in an anonymous NetworkBoundResource, whose createCall issues the request
 * with the literal "1" as first argument and whose dataTransform converts the response body into a
 * data object. Private helpers copy response rows field by field into new vo beans. For article
 * lists, foreachData first sets each row's gray-title flag from the on-disk view history, and only
 * then is the row copied, so the flag reaches the result. The class's only field is the injected
 * service; foreachData also reads the shared view-history cache singleton.
 */
package com.welreria.social.model.repository;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.bo.RwRecommendServiceResponse;
import com.welreria.social.model.bo.RwSocialFriendsArticleNoticesResponse;
import com.welreria.social.model.bo.RwSocialFriendsQueryAppListArticleResponese;
import com.welreria.social.model.bo.RwSocialFriendsQueryArticleTemplatesResponse;
import com.welreria.social.model.bo.RwSocialFriendsQueryListBlockResponse;
import com.welreria.social.model.dto.RwSocialFriendsArticleNoticesRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryAppListArticleRequst;
import com.welreria.social.model.dto.RwSocialFriendsQueryArticleRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryListBlockRequest;
import com.welreria.social.model.dto.SocialCarTagRequest;
import com.welreria.social.model.vo.RwSocialFriendsArticleNoticesResponseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryAppListArticleResponeseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryArticleTemplatesData;
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;
import com.welreria.social.model.vo.RwSocialFriendsViewCacheData;
import com.welreria.social.util.RwSocialFriendsDateUtil;
import com.welreria.social.util.api.RwSocialService;
import com.welreria.social.util.cache.RwSocialFriendsViewHistoryDiskLruUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 社区模块的朋友圈的数据仓库
 */
@BusinessScope
public class RwSocialRepository {

    /**
     * Set once by the constructor; every request in this class goes through it.
     */
    private RwSocialService socialService;

    /**
     * Dagger injects the service here, and the generated factory calls this same constructor.
     */
    @Inject
    public RwSocialRepository(RwSocialService socialService) {
        this.socialService = socialService;
    }

    /**
     * 查询推荐文章
     */
    public Observable<Resource<String>> getRecommendList(ArrayList request) {
        // The raw list request goes straight to the service, and the result is reduced to the
        // response list's toString() text rather than mapped beans.
        return new NetworkBoundResource<String, List<RwRecommendServiceResponse>>() {
            @Override
            protected String dataTransform(List<RwRecommendServiceResponse> response) {
                return response.toString();
            }

            @Override
            protected Observable<BaseResponse<List<RwRecommendServiceResponse>>> createCall() {
                return socialService.getRecommendList("1",request);
            }
        }.asObservable();
    }

    /**
     * 查询新增模版
     */
    public Observable<Resource<RwSocialFriendsQueryArticleTemplatesData>> queryArticleTemplates(RwSocialFriendsQueryArticleRequest request) {
        // Template rows are narrowed to template type and dealer-information size by the helper
        // below.
        return new NetworkBoundResource<RwSocialFriendsQueryArticleTemplatesData, RwSocialFriendsQueryArticleTemplatesResponse>() {
            @Override
            protected RwSocialFriendsQueryArticleTemplatesData dataTransform(RwSocialFriendsQueryArticleTemplatesResponse response) {
                return getRwSocialFriendsQueryArticleTemplatesData(response);
            }
            @Override
            protected Observable<BaseResponse<RwSocialFriendsQueryArticleTemplatesResponse>> createCall() {
                return socialService.queryArticleTemplates("1",request);
            }
        }.asObservable();
    }

    /**
     * Builds a new data object; when the response's rows list is null, setRows is never called and
     * the result keeps whatever rows a fresh object has, while an empty list becomes a new empty
     * list. For example, 3 response rows give 3 beans in the same order, each carrying only
     * templateType and dealerInformationSize.
     */
    private RwSocialFriendsQueryArticleTemplatesData getRwSocialFriendsQueryArticleTemplatesData(RwSocialFriendsQueryArticleTemplatesResponse response) {
        RwSocialFriendsQueryArticleTemplatesData rwSocialFriendsQueryArticleTemplatesData = new RwSocialFriendsQueryArticleTemplatesData();
        if(response.getRows() != null){
            List<RwSocialFriendsQueryArticleTemplatesResponse.RowsBean> responseRows = response.getRows();
            List<RwSocialFriendsQueryArticleTemplatesData.RowsBean> rowsBeans = new ArrayList<>();
            for (int i = 0; i < responseRows.size(); i++) {
                RwSocialFriendsQueryArticleTemplatesData.RowsBean rowsBean = new RwSocialFriendsQueryArticleTemplatesData.RowsBean();
                rowsBean.setTemplateType(responseRows.get(i).getTemplateType());
                rowsBean.setDealerInformationSize(responseRows.get(i).getDealerInformationSize());
                rowsBeans.add(rowsBean);
            }
            rwSocialFriendsQueryArticleTemplatesData.setRows(rowsBeans);
        }
        return rwSocialFriendsQueryArticleTemplatesData;
    }

    /**
     * 查询板块列表
     */
    public Observable<Resource<RwSocialFriendsQueryListBlockResponseData>> queryListBlock(RwSocialFriendsQueryListBlockRequest request){
        // Block rows are mapped to id, name and image by the helper below.
        return new NetworkBoundResource<RwSocialFriendsQueryListBlockResponseData, RwSocialFriendsQueryListBlockResponse>() {

            @Override
            protected RwSocialFriendsQueryListBlockResponseData dataTransform(RwSocialFriendsQueryListBlockResponse response) {
                return getRwSocialFriendsQueryListBlockResponseData(response);
            }

            @Override
            protected Observable<BaseResponse<RwSocialFriendsQueryListBlockResponse>> createCall() {
                return socialService.getQueryListBlock("1", request);
            }
        }.asObservable();
    }

    /**
     * 获取板块条目数据
     */
    private RwSocialFriendsQueryListBlockResponseData getRwSocialFriendsQueryListBlockResponseData(RwSocialFriendsQueryListBlockResponse response){
        // Follows the template helper: a null rows list skips setRows, otherwise each row's id,
        // block name and block image are copied in response order, with response.getRows() re-read
        // on every access.
        RwSocialFriendsQueryListBlockResponseData rwSocialFriendsQueryListBlockResponseData = new RwSocialFriendsQueryListBlockResponseData();
        if(response.getRows() != null){
            List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> rows = new ArrayList<>();
            for (int i = 0; i < response.getRows().size(); i++) {
                RwSocialFriendsQueryListBlockResponseData.RowsEntity rowsEntity = new RwSocialFriendsQueryListBlockResponseData.RowsEntity();
                rowsEntity.setId(response.getRows().get(i).getId());
                rowsEntity.setBlockName(response.getRows().get(i).getBlockName());
                rowsEntity.setBlockImage(response.getRows().get(i).getBlockImage());
                rows.add(rowsEntity);
            }
            rwSocialFriendsQueryListBlockResponseData.setRows(rows);
        }
        return rwSocialFriendsQueryListBlockResponseData;
    }

    /**
     * 查询ticker数据
     */
    public Observable<Resource<RwSocialFriendsArticleNoticesResponseData>> queryArticleNotices(RwSocialFriendsArticleNoticesRequest request) {
        // Ticker rows keep only id and title after mapping.
        return new NetworkBoundResource<RwSocialFriendsArticleNoticesResponseData, RwSocialFriendsArticleNoticesResponse>() {
            @Override
            protected RwSocialFriendsArticleNoticesResponseData dataTransform(RwSocialFriendsArticleNoticesResponse response) {
                return getRwSocialFriendsArticleNoticesResponseData(response);
            }

            @Override
            protected Observable<BaseResponse<RwSocialFriendsArticleNoticesResponse>> createCall() {
                return socialService.queryArticleNotices("1",request);
            }
        }.asObservable();
    }

    /**
     * 获取ticker数据
     */
    private RwSocialFriendsArticleNoticesResponseData getRwSocialFriendsArticleNoticesResponseData(RwSocialFriendsArticleNoticesResponse response) {
        // An empty rows list yields an empty list on the result, while a null rows list leaves
        // setRows uncalled.
        RwSocialFriendsArticleNoticesResponseData rwSocialFriendsArticleNoticesResponseData = new RwSocialFriendsArticleNoticesResponseData();
        if(response.getRows() !=null){
            List<RwSocialFriendsArticleNoticesResponseData.RowsBean> rowsBeanList = new ArrayList<>();
            for (int i = 0; i < response.getRows().size(); i++) {
                RwSocialFriendsArticleNoticesResponseData.RowsBean rowsBean = new RwSocialFriendsArticleNoticesResponseData.RowsBean();
                rowsBean.setId(response.getRows().get(i).getId());
                rowsBean.setTitle(response.getRows().get(i).getTitle());
                rowsBeanList.add(rowsBean);
            }
            rwSocialFriendsArticleNoticesResponseData.setRows(rowsBeanList);
        }
        return rwSocialFriendsArticleNoticesResponseData;
    }

    /**
     * 查询组件数据
     */
    public Observable<Resource<String>> getComponentData(Map<String, Object> request) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return socialService.getComponentData("1", request);
            }

            // Identity transform, since the service already returns the body as the String the
            // caller receives; the map request is forwarded unchanged.
            @Override
            protected String dataTransform(String response) {
                return response;
            }
        }.asObservable();
    }

    /**
     * 查询车标信息
     */
    public Observable<Resource<String>> getUserTagInfo(String devicesId) {
        return new NetworkBoundResource<String, List<SocialCarTagRequest>>() {
            @Override
            protected Observable<BaseResponse<List<SocialCarTagRequest>>> createCall() {
                return socialService.getUserTagInfo("1", devicesId);
            }

            @Override
            protected String dataTransform(List<SocialCarTagRequest> rowsBeans) {
                return null;
            }
        }.asObservable();
    }

    /**
     * 客户端APP文章列表查询
     */
    public Observable<Resource<RwSocialFriendsQueryAppListArticleResponeseData>> getQueryAppListArticleByTypeByBlockId(RwSocialFriendsQueryAppListArticleRequst request){
        // Article rows are decorated with gray-title flags before mapping, which needs the raw
        // response rows.
        return new NetworkBoundResource<RwSocialFriendsQueryAppListArticleResponeseData, RwSocialFriendsQueryAppListArticleResponese>() {
            @Override
            protected RwSocialFriendsQueryAppListArticleResponeseData dataTransform(RwSocialFriendsQueryAppListArticleResponese response) {
                // Must run before the copy below: foreachData writes showGrayTitle onto the
                // response rows and the mapper reads it back through isShowGrayTitle, so swapping
                // these lines would copy the flag as received instead of the view-history result.
                foreachData(response.getRows());
                return getRwSocialFriendsQueryAppListArticleResponeseData(response);
            }

            @Override
            protected Observable<BaseResponse<RwSocialFriendsQueryAppListArticleResponese>> createCall() {
                return socialService.getQueryAppListArticleByTypeByBlockId("1",request);
            }

        }.asObservable();
    }

    /**
     * 获取客户端文章列表的数据
     */
    private RwSocialFriendsQueryAppListArticleResponeseData getRwSocialFriendsQueryAppListArticleResponeseData(RwSocialFriendsQueryAppListArticleResponese response) {
        // Deep-copies each article row into a new RowsEntity, rebuilding the nested medal and
        // topic-label lists element by element. A null nested list leaves that setter uncalled
        // while an empty one becomes a new empty list, and a null rows list skips setRows
        // entirely. Values such as listPic and imageUrls are passed on exactly as their getters
        // return them.
        RwSocialFriendsQueryAppListArticleResponeseData rwSocialFriendsQueryAppListArticleResponeseData = new RwSocialFriendsQueryAppListArticleResponeseData();
        if(response.getRows() != null) {
            List<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity> rows = new ArrayList<>();
            // For a page of 20 rows, 20 RowsEntity objects are added in server order, so list
            // positions match the response.
            for (int i = 0; i < response.getRows().size(); i++) {
                RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity rowsEntity = new RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity();
                rowsEntity.setId(response.getRows().get(i).getId());
                rowsEntity.setUserId(response.getRows().get(i).getUserId());
                rowsEntity.setPhotoUrl(response.getRows().get(i).getPhotoUrl());
                rowsEntity.setName(response.getRows().get(i).getName());
                // Each medal copies its id, name, photo URL and owning user id.
                List<RwSocialFriendsQueryAppListArticleResponese.MedalListEntity> rowsMedalList = response.getRows().get(i).getMedalList();
                if (rowsMedalList != null) {
                    List<RwSocialFriendsQueryAppListArticleResponeseData.MedalListEntity> medalList = new ArrayList<>();
                    for(int j= 0;j<rowsMedalList.size();j++){
                        RwSocialFriendsQueryAppListArticleResponeseData.MedalListEntity medalListEntity = new RwSocialFriendsQueryAppListArticleResponeseData.MedalListEntity();
                        medalListEntity.setMedalId(rowsMedalList.get(j).getMedalId());
                        medalListEntity.setMedalName(rowsMedalList.get(j).getMedalName());
                        medalListEntity.setMedalPhotoUrl(rowsMedalList.get(j).getMedalPhotoUrl());
                        medalListEntity.setUserId(rowsMedalList.get(j).getUserId());
                        medalList.add(medalListEntity);
                    }
                    rowsEntity.setMedalList(medalList);
                }
                rowsEntity.setRecommend(response.getRows().get(i).isRecommend());
                rowsEntity.setBigVType(response.getRows().get(i).getBigVType());
                rowsEntity.setMemberType(response.getRows().get(i).getMemberType());
                rowsEntity.setSeriesName(response.getRows().get(i).getSeriesName());
                rowsEntity.setTitle(response.getRows().get(i).getTitle());
                rowsEntity.setTopStatus(response.getRows().get(i).getTopStatus());
                rowsEntity.setSuperStatus(response.getRows().get(i).getSuperStatus());
                rowsEntity.setTemplateType(response.getRows().get(i).getTemplateType());
                rowsEntity.setVoteStatus(response.getRows().get(i).getVoteStatus());
                rowsEntity.setListPic(response.getRows().get(i).getListPic());
                // Each topic label copies its article id, label text and label id.
                List<RwSocialFriendsQueryAppListArticleResponese.TopicLabelListEntity> rowsTopicLabelList = response.getRows().get(i).getTopicLabelList();
                if(rowsTopicLabelList != null){
                    List<RwSocialFriendsQueryAppListArticleResponeseData.TopicLabelListEntity> topicLabelList = new ArrayList<>();
                    for(int j= 0;j<rowsTopicLabelList.size();j++){
                        RwSocialFriendsQueryAppListArticleResponeseData.TopicLabelListEntity topicLabelListEntity = new RwSocialFriendsQueryAppListArticleResponeseData.TopicLabelListEntity();
                        topicLabelListEntity.setArticleId(rowsTopicLabelList.get(j).getArticleId());
                        topicLabelListEntity.setTopicLabel(rowsTopicLabelList.get(j).getTopicLabel());
                        topicLabelListEntity.setTopiclabelId(rowsTopicLabelList.get(j).getTopiclabelId());
                        topicLabelList.add(topicLabelListEntity);
                    }
                    rowsEntity.setTopicLabelList(topicLabelList);
                }
                rowsEntity.setHotspot(response.getRows().get(i).getHotspot());
                rowsEntity.setSinkPublishDate(response.getRows().get(i).getSinkPublishDate());
                rowsEntity.setLastUpdateDate(response.getRows().get(i).getLastUpdateDate());
                rowsEntity.setSinkLastReplyDate(response.getRows().get(i).getSinkLastReplyDate());
                rowsEntity.setPublishDate(response.getRows().get(i).getPublishDate());
                rowsEntity.setLastReplyDate(response.getRows().get(i).getLastReplyDate());
                rowsEntity.setBrowseNumber(response.getRows().get(i).getBrowseNumber());
                rowsEntity.setCommentNumber(response.getRows().get(i).getCommentNumber());
                rowsEntity.setListPicturesStatus(response.getRows().get(i).getListPicturesStatus());
                rowsEntity.setListTemplateType(response.getRows().get(i).getListTemplateType());
                rowsEntity.setImageUrls(response.getRows().get(i).getImageUrls());
                // Carries the flag that foreachData computed from view history, not the server's
                // original value.
                rowsEntity.setShowGrayTitle(response.getRows().get(i).isShowGrayTitle());
                rows.add(rowsEntity);
            }
            rwSocialFriendsQueryAppListArticleResponeseData.setRows(rows);
        }
        return rwSocialFriendsQueryAppListArticleResponeseData;
    }

    /**
     * 根据浏览记录设置文章标题是否置灰
     *
     * @param queryAppListArticleRowsEntities 数据列表
     */
    private void foreachData(List<RwSocialFriendsQueryAppListArticleResponese.RowsEntity> queryAppListArticleRowsEntities) {
        // A null list is a no-op, so a response without rows passes through untouched.
        if (queryAppListArticleRowsEntities == null)
            return;
        for (RwSocialFriendsQueryAppListArticleResponese.RowsEntity rowsEntity : queryAppListArticleRowsEntities) {
            // Null entries are skipped rather than failing the whole page.
            if (rowsEntity == null)
                continue;
            // The article id is the lookup key into the view-history cache.
            long articleId = rowsEntity.getId();
            // History entries are keyed by article id plus the literal "forum"; a lookup under any
            // other key would find no record and leave every title ungrayed.
            RwSocialFriendsViewCacheData rwSocialFriendsViewCacheData = RwSocialFriendsViewHistoryDiskLruUtils.getInstance().get(articleId, "forum");

            // Only a cache hit leads to a date comparison; a null lookup goes straight to the else
            // branch.
            if (rwSocialFriendsViewCacheData != null) {
                // 已浏览过的文章，按回复/更新时间与浏览时间比较决定标题是否置灰
                rowsEntity.setShowGrayTitle(RwSocialFriendsDateUtil.compareDate(rowsEntity.getLastReplyDate(), rowsEntity.getUpdateDate(),rwSocialFriendsViewCacheData.getViewTime()));
            } else {
                // Articles with no history entry get false explicitly, replacing whatever flag the
                // row carried from the server.
                rowsEntity.setShowGrayTitle(false);
            }
        }
    }
}
