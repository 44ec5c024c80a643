package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.R;
import com.welreria.social.model.bo.SocialActivityBannerResponse;
import com.welreria.social.model.bo.SocialActivityListGroupByTopicResponse;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.bo.SocialLabelContentSearchResponse;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.bo.SocialNewsDetailsResponse;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.dto.SocialAddBlackListRequest;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivitySlideData;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialDistanceUtils;
import com.welreria.social.util.api.SocialService;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityHomeStrategy;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Each method creates a new NetworkBoundResource per call and returns its observable. Every
 * service call passes the same "4" argument, so changing it means changing each call.
 */
@BusinessScope
public class SocialRepository {
    private SocialService socialService;

    public Observable<Resource<List<SocialBlacklistData>>> addBlackList(String userId) {
        return new NetworkBoundResource<List<SocialBlacklistData>, List<SocialBlacklistData>>() {
               @Override
               protected Observable<BaseResponse<List<SocialBlacklistData>>> createCall() {
                   // Add and remove build identical requests, each holding exactly one id and
                   // blackType 1. Only the service method differs.
                   SocialAddBlackListRequest socialAddBlackListRequest = new SocialAddBlackListRequest();
                   List<String> idList = new ArrayList<>();
                   idList.add(userId);
                   socialAddBlackListRequest.setBlackIdList(idList);
                   socialAddBlackListRequest.setBlackType(1);
                   return socialService.addBlackList(socialAddBlackListRequest, "4");
               }

               @Override
               protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> blackListBeans) {
                   return blackListBeans;
               }
           }.asObservable();

    }

    public Observable<Resource<List<SocialBlacklistData>>> removeBlackList(String userId) {
        return new NetworkBoundResource<List<SocialBlacklistData>, List<SocialBlacklistData>>() {
            @Override
            protected Observable<BaseResponse<List<SocialBlacklistData>>> createCall() {
                SocialAddBlackListRequest socialAddBlackListRequest = new SocialAddBlackListRequest();
                List<String> idList = new ArrayList<>();
                idList.add(userId);
                socialAddBlackListRequest.setBlackIdList(idList);
                socialAddBlackListRequest.setBlackType(1);
                return socialService.removeBlackList(socialAddBlackListRequest,"4");
            }

            @Override
            protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> blackListBeans) {
                return blackListBeans;
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialAreaInformationSubData>>> getLabelContentSearch(SocialTagListRequest socialTagListRequest) {
        return new NetworkBoundResource<List<SocialAreaInformationSubData>, SocialLabelContentSearchResponse>() {
            @Override
            protected List<SocialAreaInformationSubData> dataTransform(SocialLabelContentSearchResponse socialLabelContentSearchResponse) {
                List<SocialLabelContentSearchResponse.Rows> rows = socialLabelContentSearchResponse.getRows();
                int rowCount = rows.size();
                // two items per line, the last line may hold only one
                int countLine = rowCount / 2 + rowCount % 2;
                List<SocialAreaInformationSubData> socialAreaInformationDataList = new ArrayList<>(countLine);
                for (int i = 0; i < countLine; i++) {
                    int firstIndex = i * 2;
                    int secondIndex = firstIndex + 1;

                    SocialLabelContentSearchResponse.Rows rows1 = rows.get(firstIndex);
                    SocialAreaInformationSubData.Item leftItem = new SocialAreaInformationSubData.Item(rows1.getId(), rows1.getBusinessType(), rows1.getLittleImage(), rows1.getTitle(), null, null, null);

                    // Preloading runs inside dataTransform, so building a page of n rows can start
                    // up to n separate detail requests, one per qualifying row.
                    preLoadDetailsInfo(rows1.getBusinessType(), rows1.getId());

                    SocialAreaInformationSubData.Item rightItem;
                    // secondIndex reaches rowCount only on the last line when rowCount is odd.
                    // That line then gets a null right item.
                    if (secondIndex < rowCount) {
                        SocialLabelContentSearchResponse.Rows rows2 = rows.get(secondIndex);
                        rightItem = new SocialAreaInformationSubData.Item(rows2.getId(), rows2.getBusinessType(), rows2.getLittleImage(), rows2.getTitle(), null, null, null);

                        preLoadDetailsInfo(rows2.getBusinessType(), rows2.getId());
                    } else {
                        rightItem = null;
                    }
                    // Every line uses the same item view id, whether it holds one item or two.
                    socialAreaInformationDataList.add(new SocialAreaInformationSubData(R.id.social_item_v_group_information_little, leftItem, rightItem));
                }
                return socialAreaInformationDataList;
            }

            @Override
            protected Observable<BaseResponse<SocialLabelContentSearchResponse>> createCall() {
                return socialService.getLabelContentSearch(socialTagListRequest, "4");
            }
        }.asObservable();
    }


    public Observable<Resource<SocialNewsDetailResponse>> getNewsLabelDetail(SocialTagListRequest socialTagListRequest) {
        return new NetworkBoundResource<SocialNewsDetailResponse, SocialNewsDetailResponse>() {
            @Override
            protected Observable<BaseResponse<SocialNewsDetailResponse>> createCall() {
                // Only the id field of the request is sent. Any other field set on it has no
                // effect here.
                return socialService.getNewsLabelDetail(socialTagListRequest.getId(), "4");
            }

            @Override
            protected SocialNewsDetailResponse dataTransform(SocialNewsDetailResponse labelSearchBean) {
                return labelSearchBean;
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialActivityAddressData>>> getActivityAddress() {
        return new NetworkBoundResource<List<SocialActivityAddressData>, List<SocialActivityAddressData>>() {
            @Override
            protected List<SocialActivityAddressData> dataTransform(List<SocialActivityAddressData> data) {
                // A null or empty list is returned unchanged.
                if (data != null && data.size() > 0) {
                    for (SocialActivityAddressData socialActivityAddressData : data) {
                        // TextUtils.isEmpty covers both null and "". After this loop no entry has
                        // a null first letter, so the comparator's compareTo below cannot meet a
                        // null.
                        if (TextUtils.isEmpty(socialActivityAddressData.getFirstLetter())) {
                            socialActivityAddressData.setFirstLetter("#");
                        }

                    }
                    // entries without a first letter go last
                    Collections.sort(data, (o1, o2) -> {
                        boolean firstIsHash = "#".equals(o1.getFirstLetter());
                        boolean secondIsHash = "#".equals(o2.getFirstLetter());
                        if (firstIsHash && secondIsHash) {
                            return 0;
                        }
                        if (firstIsHash) {
                            return 1;
                        }
                        if (secondIsHash) {
                            return -1;
                        }
                        // String.compareTo orders by character code, so an uppercase letter sorts
                        // before any lowercase one.
                        return o1.getFirstLetter().compareTo( o2.getFirstLetter());
                    });
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityAddressData>>> createCall() {
                return socialService.getActivityAddress("4");
            }
        }.asObservable();
    }


    public Observable<Resource<SocialActivityHomeData>> getActivityBanner(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityBannerResponse>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityBannerResponse> activityBannerResponses) {
                // The strategy builds the home data. This method only adds detail preloading for
                // the slides it returns.
                SocialActivityHomeData activityHomeData = activityStrategy.getBannerData(activityBannerResponses);
                if (activityHomeData.getSocialSlideDataList() != null && activityHomeData.getSocialSlideDataList() != null) {
                    Iterator<ISocialSocialData> iterator = activityHomeData.getSocialSlideDataList().iterator();
                    while (iterator.hasNext()){
                        ISocialSocialData next = iterator.next();
                        // isAssignableFrom also accepts subclasses of SocialActivitySlideData. Any
                        // other ISocialSocialData kind in the slide list is skipped and never
                        // preloaded.
                        if (SocialActivitySlideData.class.isAssignableFrom(next.getClass())){
                            SocialActivitySlideData slideData = (SocialActivitySlideData) next;
                            preLoadDetailsInfo(slideData.getBusinessType(), slideData.getBusinessId());
                        }
                    }
                }
                return activityHomeData;
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityBannerResponse>>> createCall() {
                return socialService.getActivityBanner("4");
            }
        }.asObservable();
    }

    public Observable<Resource<List<SocialActivityHomeData>>> getActivityListGroupByTopic(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<List<SocialActivityHomeData>, SocialActivityListGroupByTopicResponse>() {
            @Override
            protected List<SocialActivityHomeData> dataTransform(SocialActivityListGroupByTopicResponse activityBannerResponses) {
                // The shape of the result is left entirely to the strategy. This repository adds
                // no filtering or preloading for topic groups.
                return activityStrategy.getActivityListGroupByTopicData(activityBannerResponses);
            }

            @Override
            protected Observable<BaseResponse<SocialActivityListGroupByTopicResponse>> createCall() {
                return socialService.getActivityListGroupByTopic("4", activityStrategy.getListGroupByTopicRequest());
            }
        }.asObservable();
    }


    public Observable<Resource<SocialActivityHomeData>> getUpcomingActivityList(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                return activityStrategy.getActivityUpcomingOrHistoryData(responseActivityList, R.id.social_item_activity_upcoming);
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                // The request body comes from the strategy, so different home strategies can query
                // different upcoming sets through the same endpoint.
                return socialService.getUpcomingActivityList("4", activityStrategy.getUpcomingRequest());
            }
        }.asObservable();
    }


    /**
     * This overload takes an explicit request and returns a flat list. The strategy overload above
     * returns home data built by the strategy.
     */
    public Observable<Resource<List<SocialActivityData>>> getUpcomingActivityList(SocialActivityUpcomingRequest socialActivityUpcomingRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                // A null or empty server list yields null, not an empty list, so subscribers must
                // handle null data.
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(), time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        // The start time is parsed with FORMAT_YEAR_MOTH_DAY2, and the distance is
                        // formatted here, in addition to the combined start and end text built
                        // above.
                        activityData.setFirstTime(SocialDateUtils.parseDate(rows.getActivityStartTime(), SocialDateUtils.FORMAT_YEAR_MOTH_DAY2));
                        activityData.setActivityDistance(SocialDistanceUtils.formatActivityDistance(rows.getActivityDistance()));
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getUpcomingActivityList("4", socialActivityUpcomingRequest);
            }
        }.asObservable();
    }


    public Observable<Resource<SocialActivityHomeData>> getHomeActivityHistory(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                return activityStrategy.getActivityUpcomingOrHistoryData(responseActivityList, R.id.social_item_activity_history);
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                // The request is taken from the strategy, and the rows are shaped by it under the
                // history view id.
                return socialService.getActivityHistory(activityStrategy.geHistoryRequest(), "4");
            }
        }.asObservable();
    }

    public Observable<Resource<List<SocialActivityData>>> getHistoryActivity(SocialActivityHistoryRequest socialActivityHistoryRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(), time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        // Unlike the upcoming and by-topic lists, history entries get no first
                        // time and no distance. Those fields keep whatever SocialActivityData
                        // holds by default.
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getActivityHistory(socialActivityHistoryRequest, "4");
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialActivityData>>> getActivityByTopic(SocialActivityByTopicRequest socialActivityByTopicRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(),
                                time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        // This matches the upcoming-list mapping line for line. A change to one
                        // mapping has to be repeated in the other to keep both lists alike.
                        activityData.setFirstTime(SocialDateUtils.parseDate(rows.getActivityStartTime(), SocialDateUtils.FORMAT_YEAR_MOTH_DAY2));
                        activityData.setActivityDistance(SocialDistanceUtils.formatActivityDistance(rows.getActivityDistance()));
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getActivityByTopic(socialActivityByTopicRequest, "4");
            }
        }.asObservable();
    }


    public Observable<Resource<List<ActivityTopicData>>> getAllActivityTopics() {
        return new NetworkBoundResource<List<ActivityTopicData>, List<ActivityTopicData>>() {
            @Override
            protected List<ActivityTopicData> processResponse(BaseResponse<List<ActivityTopicData>> response) {
                // The system date is read from the response envelope before super.processResponse
                // unwraps it, since the unwrapped list no longer holds it. Every topic gets the
                // same date.
                final String systemDate = response.getSystemDate();
                List<ActivityTopicData> data = super.processResponse(response);
                // A null or empty topic list is passed through without change.
                if (data != null && data.size() > 0) {
                    for (ActivityTopicData activityTopicData : data) {
                        activityTopicData.setSystemDate(systemDate);
                    }
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<ActivityTopicData>>> createCall() {
                return socialService.getAllActivityTopics("4");
            }

            @Override
            protected List<ActivityTopicData> dataTransform(List<ActivityTopicData> activityTopicData) {
                return activityTopicData;
            }
        }.asObservable();
    }


    /**
     * The integer is passed through unchanged, so its meaning is whatever the server returns for
     * this activity id.
     */
    public Observable<Resource<Integer>> getCheckIdentity(String activityId) {
        return new NetworkBoundResource<Integer, Integer>() {
            @Override
            protected Integer processResponse(BaseResponse<Integer> response) {
                return super.processResponse(response);
            }

            @Override
            protected Observable<BaseResponse<Integer>> createCall() {
                return socialService.getCheckIdentity("4", activityId);
            }

            @Override
            protected Integer dataTransform(Integer response) {
                return response;
            }
        }.asObservable();
    }


    // fetches news details in the background so they are in the disk cache when opened
    private void preLoadDetailsInfo(int businessType, String businessId) {
        // Only businessType 1004 is preloaded. Any other type returns at once without a request.
        if (businessType == 1004) {
            NetworkBoundResource<SocialNewsDetailsResponse, SocialNewsDetailsResponse> networkBoundResource =
                    new NetworkBoundResource<SocialNewsDetailsResponse, SocialNewsDetailsResponse>() {
                        @Override
                        protected Observable<BaseResponse<SocialNewsDetailsResponse>> createCall() {
                            return socialService.getNewsDetails("4", businessId);
                        }

                        @Override
                        protected String getDiskCacheKey() {
                            // The disk cache key combines businessType and businessId, so each
                            // news item gets its own cache entry. Changing this string changes
                            // which stored entries can be found.
                            return "queryDetailNews , businessType : " + businessType + " , businessId : " + businessId;
                        }

                        @Override
                        protected SocialNewsDetailsResponse dataTransform(SocialNewsDetailsResponse newsDetailsResponse) {
                            return newsDetailsResponse;
                        }

                        @Override
                        protected boolean isNeedShowErrorToast(String code, String message) {
                            return false;
                        }
                    };
            // Subscribing with no observer is what starts the request. The result is used only for
            // the side effect of filling the cache, and the returned subscription is not kept.
            networkBoundResource.asObservable().subscribe();
        }
    }

}
