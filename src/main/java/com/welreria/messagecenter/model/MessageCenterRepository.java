package com.welreria.messagecenter.model;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.api.BaseMessageResponseConvert;
import com.welreria.messagecenter.api.MessageCenterApiService;
import com.welreria.messagecenter.bean.bo.ParameterBean;
import com.welreria.messagecenter.bean.bo.QueryAllMessageByUserResponseBean;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Builds the request bodies and cache keys for the message center. It wraps list queries in
 * NetworkBoundResource; the update call and the unread-check call go straight to the API service.
 */
@BusinessScope
public class MessageCenterRepository {
    private MessageCenterApiService messageCenterService;
    private SwitcherService switcherService;
    private ILoginService loginService;

    @Inject
    public MessageCenterRepository(MessageCenterApiService messageCenterService,
                                   SwitcherService switcherService,
                                   ILoginService loginService) {
        this.messageCenterService = messageCenterService;
        this.switcherService = switcherService;
        this.loginService = loginService;
    }

    /**
     * A missing login service gives a null token, and the "token" field of the request then holds
     * JSON null.
     */
    private String getUserToken(){
        return loginService != null ? loginService.getUserToken() : null;
    }

    private String getBrandCode(){
        return switcherService != null ? switcherService.getBrandCode() : null;
    }

    /**
     * body里面公用参数
     */
    private JsonObject getBaseRequestJson(){
        JsonObject jsonObject = new JsonObject();
        // Each call creates a new object with the current epoch millis as a string. Callers can
        // therefore add fields without affecting other requests.
        jsonObject.addProperty("timestamp",String.valueOf(System.currentTimeMillis()));
        jsonObject.addProperty("token",getUserToken());
        return jsonObject;
    }
    /**
     * 获取ListView 数据
     */
    public List<MessageCenterHomeViewListBean> getListViewData(){
        // The list order is the display order: six rows, starting with the conversation row.
        List<MessageCenterHomeViewListBean> list = new ArrayList();
        list.add(MessageCenterHomeViewListBean.generateConversation());//消息会话
        list.add(MessageCenterHomeViewListBean.generateNewFriend());
        list.add(MessageCenterHomeViewListBean.generateNewConversation());
        list.add(MessageCenterHomeViewListBean.generateOrderMessage());//订单消息
        list.add(MessageCenterHomeViewListBean.generateActivityMessage());//活动消息
        list.add(MessageCenterHomeViewListBean.generateSystemMessage());//系统消息
        return list;
    }

    /**
     * 获取ListView 数据
     */
    public List<MessageCenterHomeViewListBean> getListViewData(boolean isShowConversation){
        List<MessageCenterHomeViewListBean> list = new ArrayList();
        // Passing false drops only the conversation row, which leaves five rows in the same order.
        if(isShowConversation) {
            list.add(MessageCenterHomeViewListBean.generateConversation());//消息会话
        }
        list.add(MessageCenterHomeViewListBean.generateNewFriend());
        list.add(MessageCenterHomeViewListBean.generateNewConversation());
        list.add(MessageCenterHomeViewListBean.generateOrderMessage());//订单消息
        list.add(MessageCenterHomeViewListBean.generateActivityMessage());//活动消息
        list.add(MessageCenterHomeViewListBean.generateSystemMessage());//系统消息
        return list;
    }

    /**
     * 查询我的消息首页
     */
    public Observable<Resource<Map<String,QueryAllMessageByUserResponseBean>>> queryAllMessageByUserRemote() {
        return new NetworkBoundResource<Map<String,QueryAllMessageByUserResponseBean>,List<QueryAllMessageByUserResponseBean>>(){
            @Override
            protected  Map<String,QueryAllMessageByUserResponseBean>  dataTransform(List<QueryAllMessageByUserResponseBean> items) {
                // Results are keyed by msgCate, and null items are skipped. If two items share a
                // category, the later one replaces the earlier.
                Map<String,QueryAllMessageByUserResponseBean> map =new HashMap<String,QueryAllMessageByUserResponseBean>();
                for(QueryAllMessageByUserResponseBean item : items){
                    if (item == null) {
                        continue;
                    }
                    map.put(item.getMsgCate(),item);
                }
                return map;
            }

            @Override
            protected String getDiskCacheKey() {
                // The key joins a prefix, build env, brand code and user id. For example, env "p",
                // brand "B" and user "42" give "messagemodule_all_keypB42". A null brand becomes
                // "null", and a missing login service gives an empty user id.
                return String.format("%s%s%s%s", "messagemodule_all_key",
                        BaseUrlConfig.getBuildEnv(),
                        getBrandCode(),
                        loginService != null ? loginService.getUserId() : "");
            }

            @Override
            protected Observable<BaseResponse<List<QueryAllMessageByUserResponseBean>>> createCall() {
                return messageCenterService.queryAllMessageByUser(getBaseRequestJson().toString())
                        .flatMap(new BaseMessageResponseConvert());
            }
        }.asObservable();
    }

    /**
     * 更新消息阅读状态
     */
    public Observable<JsonObject> updateSaicMsgReadStatus(String msgCat) {
        // The category goes into the body under "msgCate". The rest of the body is the shared
        // timestamp and token.
        JsonObject jsonObjectBody = getBaseRequestJson();
        jsonObjectBody.addProperty("msgCate",msgCat);
        return messageCenterService.updateSaicMsgReadStatus(jsonObjectBody.toString());
    }
    /**
     * 消息列表
     */
    public Observable<Resource<List<QueryMessageByUserResponseBean>>> queryMessageByUser(String cate,final int pageNo,int pageSize) {
        return new NetworkBoundResource<List<QueryMessageByUserResponseBean>,List<QueryMessageByUserResponseBean>>(){
            @Override
            protected List<QueryMessageByUserResponseBean> dataTransform(List<QueryMessageByUserResponseBean> items) {
                //parameter字段解析
                for(int i=0;i<items.size();i++){
                    QueryMessageByUserResponseBean bean = items.get(i);
                    String parameter = bean.getParameter();
                    ParameterBean paramBean = GsonUtils.fromJson(bean.getParameter(),ParameterBean.class);
                    int modelType = paramBean.getMsgTempId();
                    if(parameter.contains("msgTempId")) {
                        if (modelType > 0) {
                            bean.setCurrentModeltype(modelType);
                        } else {
                            bean.setCurrentModeltype(1);
                        }
                    }else{
                        //无msgTempId时按消息类别确定类型
                        if("0".equals(bean.getMsgCate())
                        || "1".equals(bean.getMsgCate())){
                            bean.setCurrentModeltype(997);
                        }else if("2".equals(bean.getMsgCate())){
                            bean.setCurrentModeltype(999);
                        }else if("3".equals(bean.getMsgCate())){
                            bean.setCurrentModeltype(998);
                        }
                    }
                }
                return items;
            }

            @Override
            protected String getDiskCacheKey() {
                // Only the first page (pageNo <= 1) gets a disk cache key. The key ends with the
                // category, so each category is stored under its own key.
                if(pageNo > 1){
                    return null;
                }
                return String.format("%s%s%s%s%s", "messagemodule_cate_key",
                        BaseUrlConfig.getBuildEnv(),
                        getBrandCode(),
                        loginService != null ? loginService.getUserId() : "",
                        cate);
            }

            @Override
            protected Observable<BaseResponse<List<QueryMessageByUserResponseBean>>> createCall() {
                JsonObject jsonObjectBody = getBaseRequestJson();
                jsonObjectBody.addProperty("msgCat",cate);
                // pageNo and pageSize are sent exactly as passed in; this method does not check
                // their range.
                jsonObjectBody.addProperty("pageNo",pageNo);
                jsonObjectBody.addProperty("pageSize",pageSize);
                return messageCenterService.queryMessageByUser(jsonObjectBody.toString())
                        .flatMap(new BaseMessageResponseConvert());
            }
        }.asObservable();

    }

    /**
     * 是否存在未读消息
     */
    public Observable<Boolean> queryMessageByUserExistNewMsg() {
        // This goes straight to the network without the disk cache. The call runs on the io
        // scheduler.
        return messageCenterService.queryAllMessageByUser(getBaseRequestJson().toString())
                .flatMap(new BaseMessageResponseConvert())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<QueryAllMessageByUserResponseBean>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(BaseResponse<List<QueryAllMessageByUserResponseBean>> listBaseResponse) throws Exception {
                        boolean isExistNewMsg = false;
                        // A null response, null data or an empty list all count as no new
                        // messages.
                        if(listBaseResponse == null || listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0)
                            return Observable.just(isExistNewMsg);
                        int unReadCount = 0;
                        // Stops at the first non-null item whose totalCount is positive. The
                        // result is true only if such an item exists.
                        for(QueryAllMessageByUserResponseBean item : listBaseResponse.getData()) {
                            if(item != null && item.getTotalCount() > 0) {
                                unReadCount = item.getTotalCount();
                                break;
                            }
                        }
                        return Observable.just(unReadCount > 0);
                    }
                });
    }

}
