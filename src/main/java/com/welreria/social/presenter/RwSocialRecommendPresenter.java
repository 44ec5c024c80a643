/*
 * Routes three request streams through DataCreator objects whose transformers call the repository:
 * requestRecommendList, requestComponentData and the phase update push trigger values, and
 * getRecommendList, getComponentData and getUserTagInfo subscribe to the results. User tags are
 * cached in memory and in SharedPreferences together with their token. The constructor restores
 * them only for the same token, and a token change clears both. Recommend requests send the cached
 * tags when logged in, and a successful phase update fetches fresh tags that replace the cache.
 * The view must be attached through onSubscribe before any get method runs.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.DataCreator;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.Status;
import com.welreria.social.contract.RwSocialRecommendContract;
import com.welreria.social.model.repository.RwSocialRecommendRepository;
import com.welreria.social.model.vo.RwSocialRecommendComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendUserTagData;
import com.welreria.social.util.SocialLoginUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>Description: 圈子推荐-Presenter
 */
public class RwSocialRecommendPresenter implements RwSocialRecommendContract.RwSocialRecommendFragmentPresenter {

    /**
     * SharedPreferences key holding the token saved alongside the cached tags, used to tell
     * whether the stored tags belong to the current user.
     */
    private static String KEY_LAST_USER_ID = "community_last_user_id";
    /**
     * SharedPreferences key holding the cached user tags as a JSON list; an empty string means no
     * cache.
     */
    private static String KEY_USER_PHASE = "community_user_phase";
    private RwSocialRecommendContract.RwSocialRecommendFragmentView view;
    private RwSocialRecommendRepository repository;
    private DataCreator<String, List<RwSocialRecommendData>> recommendDataCreator;
    /**
     * Its trigger string is ignored; each request starts a repository phase update whose result
     * getUserTagInfo consumes.
     */
    private DataCreator<String, List<RwSocialRecommendUserTagData>> userPhase;
    private DataCreator<Map<String, Object>, RwSocialRecommendComponentData > componentDataCreator;
    /**
     * Token seen at the last check; requestRecommendList compares it with the current one to
     * detect a user switch.
     */
    private String lastUserId;
    /**
     * In-memory tags used for recommend requests; null means none. It is restored in the
     * constructor or written by getUserTagInfo.
     */
    private List<RwSocialRecommendUserTagData> userTagDataCache;

    @Inject
    public RwSocialRecommendPresenter(RwSocialRecommendRepository repository) {
        this.repository = repository;
        recommendDataCreator = new DataCreator<String, List<RwSocialRecommendData>>() {
            @Override
            public ObservableTransformer<String, Resource<List<RwSocialRecommendData>>> dataTransformer() {
                return new ObservableTransformer<String, Resource<List<RwSocialRecommendData>>>(){

                    @Override
                    public ObservableSource<Resource<List<RwSocialRecommendData>>> apply(@NonNull Observable<String> upstream) {
                        // switchMap drops the inner request of an older trigger when a newer one
                        // arrives, so only the latest recommend list is delivered; the trigger
                        // string itself is unused.
                        return upstream.switchMap(new Function<String, ObservableSource<Resource<List<RwSocialRecommendData>>>>() {
                            @Override
                            public ObservableSource<Resource<List<RwSocialRecommendData>>> apply(@NonNull String s) throws Exception {
                                // Cached tags are used only for a logged-in user; a null or empty
                                // cache falls back to whatever the repository's converter builds
                                // from null.
                                List<RwSocialRecommendUserTagData> userTagDataCache = SocialLoginUtils.checkLogin() ? getUserTagDataCache() : null;
                                if(userTagDataCache == null || userTagDataCache.size() == 0){
                                    userTagDataCache = RwSocialRecommendRepository.convertCarDtoToUserTagData(null);
                                }
                                return repository.getRecommendList(userTagDataCache);
                            }
                        });
                    }
                };
            }
        };

        componentDataCreator = new DataCreator<Map<String, Object>, RwSocialRecommendComponentData>() {
            @Override
            public ObservableTransformer<Map<String, Object>, Resource<RwSocialRecommendComponentData>> dataTransformer() {
                return new ObservableTransformer<Map<String, Object>, Resource<RwSocialRecommendComponentData>>() {
                    @NonNull
                    @Override
                    public ObservableSource<Resource<RwSocialRecommendComponentData>> apply(@NonNull Observable<Map<String, Object>> upstream) {
                        // flatMap keeps every component request running, so results for several
                        // components can arrive in any order.
                        return upstream.flatMap(new Function<Map<String, Object>, ObservableSource<Resource<RwSocialRecommendComponentData>>>() {
                            @Override
                            public ObservableSource<Resource<RwSocialRecommendComponentData>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                                // Keys "0" to "3" must match those written by
                                // requestComponentData; an absent "0" fails on unboxing to int,
                                // and a wrong value type throws ClassCastException.
                                int id = (Integer)stringObjectMap.get("0");
                                String label = (String)stringObjectMap.get("1");
                                String ownerId = (String)stringObjectMap.get("2");
                                List<RwSocialRecommendUserTagData> userTagDataList = (List<RwSocialRecommendUserTagData>)stringObjectMap.get("3");
                                return repository.getComponentData(id,label,ownerId,userTagDataList);
                            }
                        });

                    }
                };
            }
        };

        // Restore happens only when both a tag string and a saved token exist and the token equals
        // the current one, so another user's tags are never loaded.
        String userTagDataString = SPUtils.getInstance().getString(KEY_USER_PHASE, "");
        String savedLastUserId = SPUtils.getInstance().getString(KEY_LAST_USER_ID, "");
        if(!TextUtils.isEmpty(userTagDataString) && !TextUtils.isEmpty(savedLastUserId)){
            if(savedLastUserId.equals(SocialLoginUtils.getToken())){
                try {
                    // Malformed JSON is swallowed and leaves the cache null, so startup continues
                    // without tags.
                    userTagDataCache = GsonUtils.fromJson(userTagDataString, new TypeToken<List<RwSocialRecommendUserTagData>>() {}.getType());
                }catch (JsonSyntaxException e){
                }
            }
        }

        // Recorded after the restore, so the first requestRecommendList sees no switch unless the
        // token changes meanwhile.
        lastUserId = SocialLoginUtils.getToken();
        userPhase = new DataCreator<String, List<RwSocialRecommendUserTagData>>() {

            @Override
            public ObservableTransformer<String, Resource<List<RwSocialRecommendUserTagData>>> dataTransformer() {
                return new ObservableTransformer<String, Resource<List<RwSocialRecommendUserTagData>>>(){
                    @Override
                    public ObservableSource<Resource<List<RwSocialRecommendUserTagData>>> apply(@NonNull Observable<String> upstream) {
                        // Unlike the recommend stream this uses flatMap, so a newer trigger does
                        // not cancel a running phase update.
                        return upstream.flatMap(new Function<String, ObservableSource<Resource<List<RwSocialRecommendUserTagData>>>>() {
                            @Override
                            public ObservableSource<Resource<List<RwSocialRecommendUserTagData>>> apply(@NonNull String s) throws Exception {
                                return repository.updateUserPhase();
                            }
                        });
                    }

                };
            }
        };

    }

    @Override
    public void requestComponentData(int id, String label, String ownerId, List<RwSocialRecommendUserTagData> userTagDataList) {
        // Packs the arguments under string keys "0" to "3" for componentDataCreator, which unpacks
        // them in the same order; a null tag list is stored as null.
        Map<String, Object> componentParams = new HashMap<>();
        componentParams.put("0", id);
        componentParams.put("1",  label);
        componentParams.put("2", ownerId);
        if(null == userTagDataList){
            componentParams.put("3", null);
        }else{
            componentParams.put("3", userTagDataList);
        }

        componentDataCreator.request(componentParams);
    }

    @Override
    public void requestRecommendList() {
        // On a token change, persisted and in-memory tags are dropped before requesting, so the
        // previous user's tags are never sent. A change from or to no token counts as a switch.
        if(!TextUtils.equals(lastUserId, SocialLoginUtils.getToken())){
            // 切换用户,清空userPhase和用户标签缓存
            lastUserId = SocialLoginUtils.getToken();
            // Both keys are blanked, not removed; the constructor treats an empty string as
            // absent.
            SPUtils.getInstance().put(KEY_USER_PHASE,"");
            SPUtils.getInstance().put(KEY_LAST_USER_ID,"");
            clearUserTagDataCache();
        }

        if(null != recommendDataCreator){
            // The current time only makes each trigger a new value; downstream ignores it.
            recommendDataCreator.request(String.valueOf(System.currentTimeMillis()));
        }
        // The phase update is requested only for a logged-in user; its results reach the cache
        // through getUserTagInfo.
        if(null != userPhase && SocialLoginUtils.checkLogin()){
            userPhase.request(String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void getComponentData() {
        // There is no null check on view here, so this must run after onSubscribe; results are
        // bound to the view's DESTROY event.
        componentDataCreator.getResult()
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RwSocialRecommendComponentData >() {
                    @Override
                    public void onLoading(RwSocialRecommendComponentData data) {
                        view.onLoading(data);
                    }

                    @Override
                    public void onSuccess(RwSocialRecommendComponentData data) {
                        view.onComponentDataSuccess(data);
                    }

                    @Override
                    public void onFailed(RwSocialRecommendComponentData data, Throwable error) {
                        view.onRComponentDataFailed(data);
                    }
                });
    }

    @Override
    public void getRecommendList() {
        // Same precondition as getComponentData; loading calls the no-argument onLoading, unlike
        // the component stream.
        recommendDataCreator.getResult()
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<RwSocialRecommendData>>() {
                    @Override
                    public void onLoading(List<RwSocialRecommendData> data) {
                        view.onLoading();
                    }

                    @Override
                    public void onSuccess(List<RwSocialRecommendData> data) {
                        view.onRecommendListSuccess(data);
                    }

                    @Override
                    public void onFailed(List<RwSocialRecommendData> data, Throwable error) {
                        view.onRecommendListFailed(data);
                    }
                });
    }

    @Override
    public void getUserTagInfo() {
        // Phase results are processed on the io scheduler, tags are fetched for each successful
        // non-empty phase list, and saving happens back on the main thread.
        userPhase.getResult()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Resource<List<RwSocialRecommendUserTagData>>, ObservableSource<List<RwSocialRecommendUserTagData>>>() {
                    @Override
                    public ObservableSource<List<RwSocialRecommendUserTagData>> apply(@NonNull Resource<List<RwSocialRecommendUserTagData>> resource)
                            throws Exception {
                        // Anything other than a successful, non-null, non-empty phase list yields
                        // nothing, so the stored tags stay unchanged.
                        if (resource.status == Status.SUCCESS && resource != null && resource.data != null && !resource.data.isEmpty()) {
                            // A failed tag request is skipped so later phase results are still handled.
                            return Observable.wrap(repository.requestUserTagInfo(resource.data))
                                    .onErrorResumeNext(Observable.<List<RwSocialRecommendUserTagData>>empty());
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Consumer<List<RwSocialRecommendUserTagData>>() {
                    @Override
                    public void accept(List<RwSocialRecommendUserTagData> rwSocialRecommendUserTagData) throws Exception {
                        // Saving the current token with the tags lets the constructor restore them
                        // on the next launch, but only for the same user.
                        SPUtils.getInstance().put(KEY_USER_PHASE,GsonUtils.toJson(rwSocialRecommendUserTagData));
                        SPUtils.getInstance().put(KEY_LAST_USER_ID, SocialLoginUtils.getToken());
                        userTagDataCache = rwSocialRecommendUserTagData;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable ) throws Exception {
                        // A failed tag request is skipped above; an error reaching here is
                        // printed and ends this subscription.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns the field as is, null when nothing is cached.
     */
    public List<RwSocialRecommendUserTagData> getUserTagDataCache() {
        return userTagDataCache != null ? userTagDataCache : null;
    }

    /**
     * Drops only the in-memory tags; requestRecommendList blanks the stored copies itself.
     */
    public void clearUserTagDataCache() {
        if (userTagDataCache != null) {
            userTagDataCache = null;
        }
    }

    @Override
    public void onSubscribe(RwSocialRecommendContract.RwSocialRecommendFragmentView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        // Calls clear on the phase and recommend creators, then detaches the view.
        if(null != userPhase){
            userPhase.clear();
        }

        if(null != recommendDataCreator){
            recommendDataCreator.clear();
        }
        this.view = null;
    }
}
